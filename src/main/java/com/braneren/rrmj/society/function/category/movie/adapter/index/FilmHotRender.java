/*
 * Renders a ranked film section that mirrors the ranked drama section but takes HotVideoParcel
 * items and builds DramaMovie6Adapter in mode 2. The films, title, link and button texts and their
 * handlers come from the constructor, so every bind shows the same list regardless of position.
 * fitData fills the title row and shows the link when its text is non-empty. The button appears
 * only with a label and at least six films, and then the films go to the inner adapter. Errors go
 * to the Umeng MobclickAgent report and collapse the section.
 */
package com.braneren.rrmj.society.function.category.movie.adapter.index;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.common.ui.widget.old.view.NoScrollRecyclerView;
import com.braneren.rrmj.society.common.ui.widget.old.view.RecommendImageView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.listener.ActorItemListener;
import com.braneren.rrmj.society.function.old.ui.main.DramaMovie6Adapter;

import java.util.ArrayList;
import java.util.List;

/* 电影热门排行 */
public final class FilmHotRender extends BaseItemRender<HotVideoParcel> {
    String tag = "FilmHotRender";
    /**
     * Built once with an empty list; fitData swaps in the films on each bind.
     */
    DramaMovie6Adapter movieAdapter;
    RecyclerView recyclerView;
    List<HotVideoParcel> films;
    private String typeName = "";
    private String moreButtonText = "", moreText = "";
    /**
     * Null listeners are allowed; bindListeners then leaves the matching view without a handler.
     */
    private View.OnClickListener moreButtonListener, moreListener;

    public FilmHotRender(Context context, BaseRecyclerViewAdapter adapter, ActorItemListener
            listener, String moreButtonText, View.OnClickListener moreButtonListener, String
                                 moreText, View.OnClickListener moreListener, String typeName,
                         List<HotVideoParcel> films, String location) {
        super(context, R.layout.layout_drama_lastupdate, adapter);
        movieAdapter = new DramaMovie6Adapter(context, new ArrayList<HotVideoParcel>(), null,
                listener, 2, location);
        this.moreButtonText = moreButtonText;
        this.moreText = moreText;
        this.moreButtonListener = moreButtonListener;
        this.moreListener = moreListener;
        this.typeName = typeName;
        this.films = films;
    }

    /**
     * Applied to the view immediately; returns this so the setters can be chained.
     */
    public FilmHotRender setMoreBackground(Drawable drawable) {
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
            // With no films the root is hidden and nothing else is touched.
            if (films == null || films.size() == 0) {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            } else {
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.imageView_video_index_type, RecommendImageView.class)
                        .setVisibility(View.GONE);
                holder.obtainView(R.id.tv_type, TextView.class).setText(typeName);
                if (TextUtils.isEmpty(moreText)) {
                    holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.GONE);
                } else {
                    holder.obtainView(R.id.tv_more, TextView.class).setText(moreText);
                    holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.VISIBLE);
                }
                // Six is the threshold: with six films and a label the button shows, with five it
                // stays hidden.
                if (TextUtils.isEmpty(moreButtonText) || films.size() < 6) {
                    holder.obtainView(R.id.btn_dram_more, TextView.class).setVisibility(View.GONE);
                } else {
                    holder.obtainView(R.id.btn_dram_more,
                            TextView.class).setText(moreButtonText);
                    holder.obtainView(R.id.btn_dram_more, TextView.class).setVisibility(View.VISIBLE);
                }
                recyclerView = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
                // 数值填充
                movieAdapter.setData(films);
                // Data is set and the adapter notified before it is attached again, since the
                // RecyclerView is looked up anew from holder on each bind.
                movieAdapter.notifyDataSetChanged();
                recyclerView.setLayoutManager(movieAdapter.getLayoutManager());
                recyclerView.setAdapter(movieAdapter);
            }
        } catch (Exception e) {
            // Unlike the drama sections, the error goes to MobclickAgent with the context and no
            // position. The list, root and title are then hidden.
            MobclickAgent.reportError(context, e);
            holder.obtainView(R.id.rv_tvshow, NoScrollRecyclerView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.GONE);
        }
    }

    public FilmHotRender setMoreTextColor(int color) {
        holder.obtainView(R.id.tv_more, TextView.class).setTextColor(color);
        return this;
    }

    public FilmHotRender setMoreDrawables(Drawable drawable) {
        if (drawable != null) {
            // Bounds sized to the drawable's minimum are needed for setCompoundDrawables to draw
            // it. Passing null clears the left icon.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        holder.obtainView(R.id.tv_more, TextView.class).setCompoundDrawables(drawable, null, null, null);
        return this;
    }

}
