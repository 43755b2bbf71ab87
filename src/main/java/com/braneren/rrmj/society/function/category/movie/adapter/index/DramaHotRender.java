/*
 * Renders a ranked drama section: a title row with an optional text link and an optional more
 * button, above a nested list driven by DramaMovie6Adapter. The dramas, title and both click
 * handlers come in through the constructor, not from the outer adapter's items, so each bind
 * redraws the same list. bindListeners attaches the handlers and fitData sets texts, visibilities
 * and the inner adapter's data. The fluent setters restyle the link view straight away. A null or
 * empty list, or any exception while binding, collapses the section.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollRecyclerView;
import com.braneren.rrmj.society.common.ui.widget.old.view.RecommendImageView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.listener.ActorItemListener;
import com.braneren.rrmj.society.function.old.ui.main.DramaMovie6Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集热门排行
 */
public final class DramaHotRender extends BaseItemRender<RecDramaParcel> {
    String tag = "DramaHotRender";
    /**
     * Created once with an empty list and mode 1; fitData replaces its data on every bind.
     */
    DramaMovie6Adapter movieAdapter;
    RecyclerView recyclerView;
    List<RecDramaParcel> dramas;
    private String typeName = "";
    private String moreButtonText = "", moreText = "";
    /**
     * Either listener may be null, in which case bindListeners leaves that view without a handler.
     */
    private View.OnClickListener moreButtonListener, moreListener;

    public DramaHotRender(Context context, BaseRecyclerViewAdapter adapter, ActorItemListener
            listener, String moreButtonText, View.OnClickListener moreButtonListener, String
                                  moreText, View.OnClickListener moreListener, String typeName,
                          List<RecDramaParcel> dramas, String location) {
        super(context, R.layout.layout_drama_lastupdate, adapter);
        movieAdapter = new DramaMovie6Adapter(context, new ArrayList<RecDramaParcel>(), null,
                listener, 1, location);
        this.moreButtonText = moreButtonText;
        this.moreText = moreText;
        this.moreButtonListener = moreButtonListener;
        this.moreListener = moreListener;
        this.typeName = typeName;
        this.dramas = dramas;
    }

    /**
     * Acts on the view at once through holder rather than at bind time, and returns this so
     * styling calls can be chained after construction.
     */
    public DramaHotRender setMoreBackground(Drawable drawable) {
        holder.obtainView(R.id.tv_more, TextView.class).setBackground(drawable);
        return this;
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        if (moreListener != null) {
            holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(moreListener);
        }

        if (moreButtonListener != null) {
            holder.obtainView(R.id.btn_dram_more,
                    TextView.class).setOnClickListener(moreButtonListener);
        }
    }

    @Override
    public final void fitData(int position) {
        try {
            // With nothing to rank only the root is hidden; the other views keep whatever state
            // they had.
            if (dramas == null || dramas.size() == 0) {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            } else {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.imageView_video_index_type, RecommendImageView.class)
                        .setVisibility(View.GONE);
                holder.obtainView(R.id.tv_type, TextView.class).setText(typeName);
                // An empty or null link text hides the link view rather than showing an empty
                // label.
                if (TextUtils.isEmpty(moreText)) {
                    holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.GONE);
                } else {
                    holder.obtainView(R.id.tv_more, TextView.class).setText(moreText);
                    holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.VISIBLE);
                }
                // The button needs both a label and at least six dramas. For example, five dramas
                // with a label set still hide it.
                if (TextUtils.isEmpty(moreButtonText) || dramas.size() < 6) {
                    holder.obtainView(R.id.btn_dram_more, TextView.class).setVisibility(View.GONE);
                } else {
                    holder.obtainView(R.id.btn_dram_more,
                            TextView.class).setText(moreButtonText);
                    holder.obtainView(R.id.btn_dram_more, TextView.class).setVisibility(View.VISIBLE);
                }
                recyclerView = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
                // 数值填充
                movieAdapter.setData(dramas);
                // setData is followed by an explicit notify. The layout manager and adapter are
                // set again on each bind because the RecyclerView is fetched afresh from holder.
                movieAdapter.notifyDataSetChanged();
                recyclerView.setLayoutManager(movieAdapter.getLayoutManager());
                recyclerView.setAdapter(movieAdapter);
            }
        } catch (Exception e) {
            // On any failure the error is reported with the position and full adapter data. The
            // list, root and title are all hidden so no partial section shows.
            ErrorReporter.reportError(e, position + "-" + recyclerAdapter.getData().toString());
            holder.obtainView(R.id.rv_tvshow, NoScrollRecyclerView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.GONE);
        }
    }

    public DramaHotRender setMoreTextColor(int color) {
        holder.obtainView(R.id.tv_more, TextView.class).setTextColor(color);
        return this;
    }

    public DramaHotRender setMoreDrawables(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // to its minimum size here. A null drawable clears the left icon.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        holder.obtainView(R.id.tv_more, TextView.class).setCompoundDrawables(drawable, null, null, null);
        return this;
    }

}
