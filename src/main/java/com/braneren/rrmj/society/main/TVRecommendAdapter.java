/*
 * Maps each VideoIndexParcel in the adapter's data to one of six section view types by its numeric
 * type code, and builds a matching renderer for each view type. The fragment drives the rest:
 * after data loads and on subscription events it calls updateUperSubscribeStatus to mark which
 * recommended uploaders are followed, and it toggles banner scrolling through setAutoController on
 * resume and pause and through setPullToRefresh when a refresh starts. Only the banner branch of
 * getAdapterTypeRenderExcludeExtraView adds to renders, and both toggles act only on what renders
 * holds.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.model.SubscribeUperParcel;
import com.braneren.rrmj.society.parcel.RecommendUp;
import com.braneren.rrmj.society.parcel.VideoIndexParcel;

import java.util.ArrayList;
import java.util.List;

public class TVRecommendAdapter extends BaseRecyclerViewAdapter<VideoIndexParcel> {
    private String TAG = TVRecommendAdapter.class.getSimpleName();
    /**
     * These are the adapter's own view-type values, separate from the server type codes. For
     * example, parcel type 10 becomes TYPE_bannerTop, which is 1.
     */
    private final int TYPE_bannerTop = 1;
    private final int TYPE_todayRecommend = 2;
    private final int TYPE_officalAlbum = 3;
    private final int TYPE_recommendUp = 4;
    private final int TYPE_categoryList = 5;
    private final int TYPE_notice = 6;

    /**
     * Renderers kept here are what setAutoController and setPullToRefresh reach. The list grows by
     * one each time a banner renderer is created and is not cleared in this class.
     */
    List<AdapterTypeRender<ABRecyclerViewTypeExtraHolder>> renders = new ArrayList<>();

    public TVRecommendAdapter(Context context, List<VideoIndexParcel> datas, AdapterExtraProvider header, AdapterExtraListener footer) {
        super(context, datas, null, header, footer);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts only the data rows; header and footer rows are handled by the base class around
        // this count.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        VideoIndexParcel videoIndexParcel = getData().get(position);
        int videoIndexType = 0;
        // Example: type 1 gives 2 (today's picks), 15 gives 4 (recommended uploaders), and an
        // unlisted code such as 3 falls to the default, giving 5 (category list).
        switch (videoIndexParcel.getType()) {
            case 1://今日推荐
                videoIndexType = TYPE_todayRecommend;
                break;
            case 10://轮播图
                videoIndexType = TYPE_bannerTop;
                break;
            case 14://官方专辑
                videoIndexType = TYPE_officalAlbum;
                break;
            case 15://推荐UP主
                videoIndexType = TYPE_recommendUp;
                break;
            case 16://公告
                videoIndexType = TYPE_notice;
                break;
            default:
                videoIndexType = TYPE_categoryList;
                break;
        }
        return videoIndexType;
    }

    /**
     * Finds the first section with type 15 and clears the focused flag on every uploader in it. It
     * then sets the flag again for each uploader whose id equals some uperId in up_list, so
     * up_list fully decides the result. It returns without notifying if there is no such section
     * or it has no uploaders, and up_list must not be null because it is iterated directly.
     */
    public void updateUperSubscribeStatus(List<SubscribeUperParcel> up_list) {
        VideoIndexParcel parcel = null;
        int position = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getType() == 15) {
                parcel = getData().get(i);
                position = i;
                // Stops at the first match, so only one uploader section is ever updated.
                break;
            }
        }
        if (null == parcel) {
            return;
        }
        List<RecommendUp> recommendUpList = parcel.getRecommendUp();
        if (null == recommendUpList || recommendUpList.size() == 0) {
            return;
        }
        // Clearing first means an uploader missing from up_list ends unfocused; an empty up_list
        // unmarks everyone.
        for (int j = 0; j < recommendUpList.size(); j++) {
            recommendUpList.get(j).setFocused(false);
        }
        for (int j = 0; j < recommendUpList.size(); j++) {
            for (int k = 0; k < up_list.size(); k++) {
                // Example: uploader ids 7 and 9 with up_list uperIds [9, 12] leave 7 unfocused and
                // 9 focused; 12 matches nothing and is ignored.
                if (recommendUpList.get(j).getId() == up_list.get(k).getUperId()) {
                    recommendUpList.get(j).setFocused(true);
                }
            }
        }
        getData().get(position).setRecommendUp(recommendUpList);
        // A full data-set refresh redraws every row, not just the uploader section.
        notifyDataSetChanged();
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        ExtraTypeRender renderer;
        switch (viewType) {
            case TYPE_recommendUp:
                renderer = new RecommendUpRender(context, this, new BRVLinearLayoutManager(context, 0));
                break;
            case TYPE_todayRecommend:
                renderer = new TodayRecommendRender(context, this);
                break;
            case TYPE_bannerTop:
                renderer = new AutoScrollRender(context, this);
                // Records the banner renderer so later lifecycle and refresh toggles can reach it.
                renders.add(renderer);
                break;
            case TYPE_officalAlbum:
                renderer = new OfficialAlbumRender(context, this);
                break;
            case TYPE_notice:
                renderer = new NoticeRender(context, this);
                break;
            case TYPE_categoryList:
            default:
                renderer = new CategoryListRender(context, this);
                break;
        }
        return renderer;
    }

    /**
     * Passes the flag to each AutoScrollRender in renders. For BannerViewHolder and CarouselHolder
     * entries it starts or stops the scroller only when the current state differs, and it skips
     * null entries and null scrollers.
     */
    public void setAutoController(boolean autoScroll) {
        for (AdapterTypeRender<ABRecyclerViewTypeExtraHolder> render : renders) {
            if (null == render) {
                continue;
            }
            if (render instanceof AutoScrollRender) {
                ((AutoScrollRender) render).setAutoScroll(autoScroll);
            } else if (render instanceof BannerViewHolder) {
                BannerViewHolder holder = (BannerViewHolder) render;
                if (holder.scroller != null) {
                    if (autoScroll) {
                        if (!holder.scroller.isAutoScroll()) {
                            holder.scroller.startAutoScroll();
                        }
                    } else {
                        if (holder.scroller.isAutoScroll()) {
                            holder.scroller.stopAutoScroll();
                        }
                    }
                }
            } else if (render instanceof CarouselHolder) {
                CarouselHolder holder = (CarouselHolder) render;
                if (holder.scroller != null) {
                    if (autoScroll) {
                        if (!holder.scroller.isAutoScroll()) {
                            holder.scroller.startAutoScroll();
                        }
                    } else {
                        if (holder.scroller.isAutoScroll()) {
                            holder.scroller.stopAutoScroll();
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the flag into the pullToRefresh field of each AutoScrollRender in renders; the
     * fragment calls this with true at the start of every refresh.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        for (AdapterTypeRender<ABRecyclerViewTypeExtraHolder> render : renders) {
            if (null == render) {
                continue;
            }
            if (render instanceof AutoScrollRender) {
                ((AutoScrollRender) render).pullToRefresh = pullToRefresh;
            }
        }
    }
}
