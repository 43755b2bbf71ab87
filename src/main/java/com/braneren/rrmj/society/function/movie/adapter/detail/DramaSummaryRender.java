/*
 * Renders the collapsible synopsis block of a drama detail page from the season inside the
 * DramaDetailBean at index 0. fillData fills the summary, the area and year line, the category
 * line and the actor list, and always leaves the block collapsed. The header click listener then
 * toggles the shared expanded flag, showing or hiding those extra lines. One DramaActorAdapter,
 * created in the constructor, is reused for each bind.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ActorParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.CrashLogger;
import com.braneren.rrmj.society.function.movie.adapter.DramaActorAdapter;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.bean.SeasonBean;
import com.braneren.rrmj.society.function.movie.event.MovieDetailAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.listener.ActorItemListener;

import java.util.ArrayList;
import java.util.List;

public final class DramaSummaryRender extends BaseItemRender<DramaDetailBean> {
    String tag = "DramaDetailMsgRender";
    /**
     * Tracks whether the block is open. fillData resets it to false, and each header click flips
     * it.
     */
    boolean expanded = false;
    RecyclerView tagsView;
    List<ActorParcel> actors;
    DramaActorAdapter actorAdapter;

    /**
     * 拟剧简介.
     */
    public DramaSummaryRender(Context context, BaseRecyclerViewAdapter adapter, ActorItemListener mActorItemListener) {
        super(context, R.layout.item_recycleview_tv_detail_summary, adapter);
        // Starts with an empty list; fillData later replaces the data and attaches the adapter to
        // the tags RecyclerView.
        actorAdapter = new DramaActorAdapter<>(context, new ArrayList<>(), null, mActorItemListener);
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        mHolder.obtainView(R.id.ll_drama_msg_tittle, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    String value = getItem(0).getSeason().getId() + "";
                    MovieDetailAction.addDramaDetailMSGEvent(value);
                } catch (Exception e) {
                    CrashLogger.ErrorReporter.reportError(e, "");
                }

                // Collapsing clamps the summary to 2 lines and hides the area, type and actor
                // rows. Expanding allows up to 100 lines and shows area and type. The actor row is
                // shown only if the season has at least one actor, so an empty cast keeps it
                // hidden.
                if (expanded) {
                    expanded = false;
                    mHolder.obtainView(R.id.iv_more, ImageView.class).setImageDrawable(mContext.getResources().getDrawable(R.drawable.path_1));
                    mHolder.obtainView(R.id.tv_summary, TextView.class).setMaxLines(2);
                    mHolder.obtainView(R.id.tv_drama_area, TextView.class).setVisibility(View.GONE);
                    mHolder.obtainView(R.id.tv_drama_type, TextView.class).setVisibility(View.GONE);
                    mHolder.obtainView(R.id.ll_drama_actor, LinearLayout.class).setVisibility(View.GONE);
                } else {
                    expanded = true;
                    mHolder.obtainView(R.id.iv_more, ImageView.class).setImageDrawable(mContext.getResources().getDrawable(R.drawable.path_2));
                    mHolder.obtainView(R.id.tv_summary, TextView.class).setMaxLines(100);
                    mHolder.obtainView(R.id.tv_drama_area, TextView.class).setVisibility(View.VISIBLE);
                    mHolder.obtainView(R.id.tv_drama_type, TextView.class).setVisibility(View.VISIBLE);
                    if (getItem(0).getSeason().getActors() != null && getItem(0).getSeason().getActors().size() > 0) {
                        mHolder.obtainView(R.id.ll_drama_actor, LinearLayout.class).setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * When the bean is null, the whole block is hidden by setting ll_parent to GONE.
     */
    @Override
    public final void fillData(int position) {
        try {
            if (getItem(0) != null) {
                SeasonBean mSeasonBean = getItem(0).getSeason();
                mHolder.obtainView(R.id.tv_summary, TextView.class).setText(mSeasonBean.getBrief());
                // Each bind starts collapsed, so an open state is not kept after the data is
                // rebound.
                mHolder.obtainView(R.id.tv_summary, TextView.class).setMaxLines(2);
                mHolder.obtainView(R.id.iv_more, ImageView.class).setImageDrawable(CApplication.getContext().getResources().getDrawable(R.drawable.path_1));
                expanded = false;
                mHolder.obtainView(R.id.tv_drama_area, TextView.class).setVisibility(View.GONE);
                mHolder.obtainView(R.id.tv_drama_type, TextView.class).setVisibility(View.GONE);
                mHolder.obtainView(R.id.ll_drama_actor, LinearLayout.class).setVisibility(View.GONE);
                // The area and year are combined into one line. If both are set, the result is the
                // area label plus the area, four spaces, then the year label plus the year. If
                // only the year is set, the line is just the year label plus the year. If neither
                // is set, the drama_detail_empty placeholder is shown.
                String area = "";

                if (!TextUtils.isEmpty(mSeasonBean.getArea())) {
                    area = mContext.getString(R.string.drama_detail_msg_area) + mSeasonBean.getArea();
                }
                if (!TextUtils.isEmpty(mSeasonBean.getYear())) {
                    if (!TextUtils.isEmpty(area)) {
                        area += "    " + mContext.getString(R.string.drama_detail_msg_year) + mSeasonBean.getYear();
                    } else {
                        area = mContext.getString(R.string.drama_detail_msg_year) + mSeasonBean.getYear();
                    }
                }
                if (TextUtils.isEmpty(area)) {
                    mHolder.obtainView(R.id.tv_drama_area, TextView.class).setText(mContext.getString(R.string.drama_detail_empty));
                } else {
                    mHolder.obtainView(R.id.tv_drama_area, TextView.class).setText(area);
                }
                // An empty category also falls back to the drama_detail_empty placeholder.
                if (!TextUtils.isEmpty(mSeasonBean.getCat())) {
                    mHolder.obtainView(R.id.tv_drama_type, TextView.class).setText(mContext.getString(R.string.drama_detail_msg_cat) + mSeasonBean.getCat());
                } else {
                    mHolder.obtainView(R.id.tv_drama_type, TextView.class).setText(mContext.getString(R.string.drama_detail_empty));
                }
                tagsView = mHolder.obtainView(R.id.rv_video_detail_tags, RecyclerView.class);

                // The actor adapter gets its layout manager and the RecyclerView its adapter only
                // when the season has actors. Otherwise the actor row stays hidden, even when the
                // block is expanded.
                if (mSeasonBean.getActors() != null && mSeasonBean.getActors().size() > 0) {
                    actors = mSeasonBean.getActors();
                    actorAdapter.setData(actors);
                    actorAdapter.notifyDataSetChanged();
                    tagsView.setLayoutManager(actorAdapter.getLayoutManager());
                    tagsView.setAdapter(actorAdapter);
                } else {
                    mHolder.obtainView(R.id.ll_drama_actor, LinearLayout.class).setVisibility(View.GONE);
                }
            } else {
                //没有简介信息
                mHolder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // The report includes the tag and the adapter's data to give context. The block is
            // then hidden, as it is when no bean is present.
            CrashLogger.ErrorReporter.reportError(e, tag + "-" + mAdapter.getData());
            mHolder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
        }
    }
}
