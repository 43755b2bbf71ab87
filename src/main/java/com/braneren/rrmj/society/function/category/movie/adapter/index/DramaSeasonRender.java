/*
 * Renders a new-season drama section on the same layout as the ranked drama section, with a nested
 * list driven by DramaMovieSeasonNewAdapter. Unlike its ranked counterpart, it wires the inner
 * RecyclerView once in the constructor, so each bind only pushes the constructor-supplied dramas
 * into the existing adapter. The title and an optional text link are shown, while the more button
 * and view_root are always hidden. A null or empty list, or any exception while binding, collapses
 * the section.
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
import com.braneren.rrmj.society.function.category.movie.adapter.DramaMovieSeasonNewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.listener.ActorItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集新季来袭
 */
public final class DramaSeasonRender extends BaseItemRender<RecDramaParcel> {
    /**
     * Created with an empty list and mode 1, then attached to the RecyclerView in the constructor;
     * later binds only call setData on it.
     */
    DramaMovieSeasonNewAdapter seasonAdapter;
    RecyclerView recyclerView;
    List<RecDramaParcel> dramas;
    private String typeName = "";
    private String subtitle = "";
    private String moreText = "";
    private String region = "USK";

    private View.OnClickListener moreButtonListener, moreListener;

    public DramaSeasonRender(Context context, BaseRecyclerViewAdapter adapter, ActorItemListener
            listener, String subtitle, String moreText, View.OnClickListener moreClickListener, String
                                     typeName, List<RecDramaParcel> dramas, String location) {
        super(context, R.layout.layout_drama_lastupdate, adapter);
        seasonAdapter = new DramaMovieSeasonNewAdapter<>(context, new ArrayList<RecDramaParcel>
                (), null, listener, 1, location);
        // holder is already usable here, right after the super call, which lets the list be set up
        // once instead of on each bind.
        recyclerView = holder.obtainView(R.id.rv_tvshow, RecyclerView.class);
        this.subtitle = subtitle;
        this.moreText = moreText;
        // Always null, so the guard in bindListeners never attaches a handler to btn_dram_more.
        this.moreButtonListener = null;
        this.moreListener = moreClickListener;
        this.typeName = typeName;
        this.dramas = dramas;

        recyclerView.setLayoutManager(seasonAdapter.getLayoutManager());
        recyclerView.setAdapter(seasonAdapter);
    }

    public DramaSeasonRender setMoreBackground(Drawable drawable) {
        holder.obtainView(R.id.tv_more, TextView.class).setBackground(drawable);
        return this;
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        // Only the text link can get a handler, and it is skipped when the caller passed a null
        // listener.
        if (moreListener != null) {
            holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(moreListener);
        }
        if (moreButtonListener != null) {
            holder.obtainView(R.id.btn_dram_more, TextView.class).setOnClickListener
                    (moreButtonListener);
        }
    }

    @Override
    public final void fitData(int position) {
        try {
            // With no dramas only the root is hidden; the other views are left untouched.
            if (dramas == null || dramas.size() == 0) {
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
                // This section never shows the more button, whatever texts were passed in.
                holder.obtainView(R.id.btn_dram_more, TextView.class).setVisibility(View.GONE);

                holder.obtainView(R.id.view_root, View.class).setVisibility(View.GONE);
                // The RecyclerView already holds this adapter, so only the data is replaced here;
                // the layout manager and adapter are not set again.
                seasonAdapter.setData(dramas);
            }
        } catch (Exception e) {
            // Reports the position and the adapter's data, then hides list, root and title
            // together.
            ErrorReporter.reportError(e, position + "-" + recyclerAdapter.getData().toString());
            holder.obtainView(R.id.rv_tvshow, NoScrollRecyclerView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.llyt_title, LinearLayout.class).setVisibility(View.GONE);
        }
    }

    public DramaSeasonRender setMoreTextColor(int color) {
        holder.obtainView(R.id.tv_more, TextView.class).setTextColor(color);
        return this;
    }

    public DramaSeasonRender setMoreDrawables(Drawable drawable) {
        if (drawable != null) {
            // Bounds are required because setCompoundDrawables uses them as given. A null drawable
            // removes the left icon.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }

        holder.obtainView(R.id.tv_more, TextView.class).setCompoundDrawables(drawable, null,
                null, null);
        return this;
    }

}
