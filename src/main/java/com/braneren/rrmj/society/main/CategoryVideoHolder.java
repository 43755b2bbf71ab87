/*
 * Binds one grid cell for three parcel kinds and routes clicks by the same type check. bindData
 * takes the cover, title and an info line from a RecDramaParcel, HotVideoParcel or
 * CategoryIndexListParcel, and onClick opens drama, movie or video detail. The viewType fixed at
 * construction chooses the vertical cover and brief for movies, and together with area it decides
 * where a HotVideoParcel opens. The bound item is kept in a field so the click handler acts on the
 * last bound data.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 网格里的一项：竖版封面和标题，下面一行是剧集的更新信息或视频的播放数。
 * 点击：剧集打开剧集详情；电影(类型2)打开电影详情；其他视频打开视频详情
 */
public class CategoryVideoHolder extends ExtraTypeRender<Object> implements View.OnClickListener {

    /**
     * Values passed as viewType; within this class only TYPE_MOVIE changes behaviour.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_DRAMA = 1;
    public static final int TYPE_MOVIE = 2;

    private final int viewType;
    /**
     * Compared with "MOVIE" on click; null is allowed because equals is called on the literal.
     */
    private final String area;
    private Object item;

    public CategoryVideoHolder(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter, int viewType, String area) {
        super(context, R.layout.item_category_video, parent, adapter);
        this.viewType = viewType;
        this.area = area;
    }

    @Override
    public void initListener() {
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        item = adapter.getData().get(position);
        // All three stay null when the item is none of the three types handled below.
        String cover = null;
        String title = null;
        String info = null;
        if (item instanceof RecDramaParcel) {
            RecDramaParcel drama = (RecDramaParcel) item;
            cover = drama.getVerticalUrl();
            title = drama.getTitle();
            // A finished drama, or one with no update info, shows its short brief; otherwise, for
            // example, upInfo 12 gives 更新至12集.
            info = drama.isFinish() || drama.getUpInfo() == null ? drama.getShortBrief() : "更新至" + drama.getUpInfo() + "集";
        } else if (item instanceof HotVideoParcel) {
            HotVideoParcel video = (HotVideoParcel) item;
            cover = viewType == TYPE_MOVIE ? video.getVerticalCoverUrl() : video.getCover();
            title = video.getTitle();
            info = viewType == TYPE_MOVIE ? video.getBrief() : video.getViewCount();
        } else if (item instanceof CategoryIndexListParcel) {
            CategoryIndexListParcel video = (CategoryIndexListParcel) item;
            // Prefers the vertical cover and falls back to the plain cover only when the vertical
            // one is null.
            cover = video.getVerticalCoverUrl() != null ? video.getVerticalCoverUrl() : video.getCover();
            title = video.getTitle();
            info = video.getViewCount();
        }
        ImageLoadUtils.showPictureWithVerticalPlaceHolder(context, cover, holder.obtainView(R.id.iv_item_cover, ImageView.class));
        holder.obtainView(R.id.tv_item_title, TextView.class).setText(title);
        holder.obtainView(R.id.tv_item_info, TextView.class).setText(info);
    }

    @Override
    public void onClick(View v) {
        if (item instanceof RecDramaParcel) {
            ActivityUtils.goTVDetailActivity(context, ((RecDramaParcel) item).getId());
        } else if (item instanceof HotVideoParcel) {
            // Either condition leads to movie detail, so a TYPE_VIDEO holder whose area is "MOVIE"
            // still opens the movie page.
            if (viewType == TYPE_MOVIE || "MOVIE".equals(area)) {
                ActivityUtils.goMovieDetailActivity(context, ((HotVideoParcel) item).getId());
            } else {
                ActivityUtils.goVideoDetail(context, ((HotVideoParcel) item).getId());
            }
        } else if (item instanceof CategoryIndexListParcel) {
            // 分类更多里的网格是电影
            ActivityUtils.goMovieDetailActivity(context, ((CategoryIndexListParcel) item).getId());
        }
    }
}
