/*
 * Feeds one RecyclerView that mixes several kinds of rows: banners, a notice, "up" pages, ads,
 * albums, dramas, two video layouts and an all-look title and grid. The constructor registers one
 * ViewTypeDelegate per kind. Each delegate claims the items whose AdapterItem.getType() equals its
 * TYPE_ constant, names the row layout and builds the matching holder, whose bindData then fills
 * the views. Rows that hold a pager or grid create their inner adapter once in the holder
 * constructor and only feed it data on bind. The video rows share BaseVideoViewHolder, where
 * parseCount turns the item's display rule into a page size and countVideoData picks the page for
 * the current refresh counter.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.manager.AdManager;
import com.braneren.rrmj.society.common.manager.SettingsManager;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewPagerAdapter;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.ViewTypeDelegate;
import com.braneren.rrmj.society.common.ui.widget.ad.BannerAdView;
import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;
import com.braneren.rrmj.society.view.viewpagerIndicator.CirclePageIndicator;
import com.braneren.rrmj.society.common.utils.CollectionUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.function.main.bean.AllLookItemBean;
import com.braneren.rrmj.society.function.main.bean.HotSelectContentUpBean;
import com.braneren.rrmj.society.function.main.bean.HotSelectContentVideoBean;
import com.braneren.rrmj.society.function.main.bean.HotSelectItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 精选adapter
 */
public class HotSelectChannelAdapter extends
        MultipleRecyclerViewAdapter<AdapterItem> {


    /**
     * Row type codes carried by each AdapterItem. Each delegate compares against exactly one of
     * them, so an item whose type matches none of these is claimed by no delegate here.
     */
    public static final int TYPE_TOP_BANNER = 1;
    public static final int TYPE_TOP_NOTICE = 2;
    public static final int TYPE_UP = 3;
    public static final int TYPE_AD = 4;
    public static final int TYPE_ALBUM = 5;
    public static final int TYPE_DRAMA = 6;
    public static final int TYPE_VIDEO_S2 = 7;
    public static final int TYPE_VIDEO_L1S4 = 8;
    public static final int TYPE_ALL_LOOK_TITLE = 10;
    public static final int TYPE_ALL_LOOK = 11;

    /**
     * Registers the ten delegates. The type codes they test are all different, so at most one of
     * them claims any item.
     */
    public HotSelectChannelAdapter(Context context) {
        super(context);
        addViewModel(new TopBannerViewModel());
        addViewModel(new TopNoticeViewModel());
        addViewModel(new UpViewModel());
        addViewModel(new AlbumViewModel());
        addViewModel(new DramaViewModel());
        addViewModel(new VideoS2ViewModel());
        addViewModel(new VideoL1S4ViewModel());
        addViewModel(new ADViewModel());
        addViewModel(new AllLookTitleViewModel());
        addViewModel(new AllLookViewModel());
    }

    /**
     * 计算在找一找和视频刷新这一块要显示内容的数量
     *
     * @param display 规则
     * @return 数量
     */
    protected int parseCount(String display) {
        // Reads the single digit that follows the first 'L', 'S', 'V' and 'H' in display, matching
        // letters by case. A missing letter, a letter in last place, or a non-digit after the
        // letter gives 0 for that letter, and the parse error is only printed. For example, "L1S4"
        // gives L = 1 and S = 4, so the count is 5. "S2" gives 2, and "S12" reads only the "1".
        int count = 0;
        if (!StringUtils.isEmpty(display)) {
            int sIndex = display.indexOf("S");
            int lIndex = display.indexOf("L");

            int vIndex = display.indexOf("V");
            int hIndex = display.indexOf("H");
            int l = 0;
            // lIndex + 2 <= length checks that a character follows the letter, so substring never
            // runs past the end of the string.
            if (lIndex >= 0 && lIndex + 2 <= display.length()) {
                try {
                    l = Integer.parseInt(display.substring(lIndex + 1, lIndex + 2));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            int s = 0;
            if (sIndex >= 0 && sIndex + 2 <= display.length()) {
                try {
                    s = Integer.parseInt(display.substring(sIndex + 1, sIndex + 2));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            int v = 0;
            if (vIndex >= 0 && vIndex + 2 <= display.length()) {
                try {
                    v = Integer.parseInt(display.substring(vIndex + 1, vIndex + 2));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            int h = 0;
            if (hIndex >= 0 && hIndex + 2 <= display.length()) {
                try {
                    h = Integer.parseInt(display.substring(hIndex + 1, hIndex + 2));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Order of precedence: L and S together are summed, S alone counts by itself, then V,
            // then H. L without S is ignored, so "L1V3" gives 3 and "L2" gives 0.
            if (l > 0 && s > 0) {
                count = l + s;
            } else if (l <= 0 && s > 0) {
                count = s;
            } else if (v > 0) {
                count = v;
            } else if (h > 0) {
                count = h;
            }
        }
        return count;
    }

    private final class TopBannerViewModel extends ViewTypeDelegate {

        /**
         * Every delegate casts the item to AdapterItem, so the adapter's list must hold only
         * AdapterItem objects.
         */
        @Override
        public final boolean isForViewType(Object item) {
            return ((AdapterItem) item).getType() == TYPE_TOP_BANNER;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_hot_select_top_banner;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new TopBannerViewHolder(context, itemView);
        }

    }

    /**
     * Banner row: a list of ad controls shown as auto-scrolling pages with a dot indicator. The
     * pager adapter is created once per holder, and each bind only swaps its data.
     */
    public class TopBannerViewHolder extends BaseViewHolder<AdapterItem<List<ADListControlParcel>>> {
        @BindView(R.id.vp_banner)
        AutoScrollViewPager                    vp_banner;
        @BindView(R.id.cpi_indicator)
        CirclePageIndicator                    cpi_indicator;
        private HotSelectTopBannerImagePagerAdapter mHotSelectTopBannerImagePagerAdapter;

        public TopBannerViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mHotSelectTopBannerImagePagerAdapter = new HotSelectTopBannerImagePagerAdapter(HotSelectChannelAdapter.this.mContext);
            // Page clicks go to mOnViewClickListener. When the pager reports no holder, this
            // holder is passed instead, so the listener always receives one.
            mHotSelectTopBannerImagePagerAdapter.setViewPagerClickListener(new BaseViewPagerAdapter.OnViewPagerClickListener() {
                @Override
                public void onItemClick(View v, BaseViewHolder holder, int position, Object object) {
                    if (mOnViewClickListener != null) {
                        holder = holder == null ? TopBannerViewHolder.this : holder;
                        mOnViewClickListener.onItemClick(v, holder, position, object);
                    }
                }
            });
            vp_banner.setAdapter(mHotSelectTopBannerImagePagerAdapter);
            vp_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // onPageShow is reported only while getIsVisible() is true. Pages selected while
                // the row is not visible are not passed on.
                @Override
                public void onPageSelected(int position) {
                    if (mHotSelectTopBannerImagePagerAdapter != null && getIsVisible()) {
                        mHotSelectTopBannerImagePagerAdapter.onPageShow(position);
                    }
                }
            });
            cpi_indicator.setViewPager(vp_banner);
            // Auto scroll starts here in the constructor, with interval 3000, before any data is
            // bound. Nothing in this adapter stops it.
            vp_banner.setInterval(3000);
            vp_banner.startAutoScroll();
        }


        @Override
        public void bindData(AdapterItem<List<ADListControlParcel>> adapterItem, int position) {
            List<ADListControlParcel> data = adapterItem.getData();
            // An empty list returns early, and the pager keeps whatever an earlier bind gave it.
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            // On each bind that has data, the cache limit is set to the number of banners, then
            // the adapter is reattached to the pager, then the pages are handed over, in that
            // order.
            mHotSelectTopBannerImagePagerAdapter.setMaxCacheSize(data.size());
            vp_banner.setAdapter(mHotSelectTopBannerImagePagerAdapter);
            mHotSelectTopBannerImagePagerAdapter.setData(data);
        }
    }

    private final class TopNoticeViewModel extends ViewTypeDelegate {
        @Override
        public final boolean isForViewType(Object item) {
            return ((AdapterItem) item).getType() == TYPE_TOP_NOTICE;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_hot_select_top_notice;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new TopNoticeViewHolder(context, itemView);
        }

    }

    /**
     * Notice row: a single ad control's title plus a close icon.
     */
    public class TopNoticeViewHolder extends BaseViewHolder<AdapterItem<ADListControlParcel>> {
        @BindView(R.id.tv_title_notice)
        TextView tv_title_notice;
        @BindView(R.id.iv_close_notice)
        ImageView iv_close_notice;


        public TopNoticeViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final AdapterItem<ADListControlParcel> adapterItem, final int position) {
            ADListControlParcel itemBean = adapterItem.getData();
            tv_title_notice.setText(StringUtils.nullToEmpty(itemBean.getTitle()));
            SettingsManager sp = SettingsManager.getInstance();
            // The close icon shows only when this notice's id equals the id saved under
            // "public_hot_select_notice_id". When nothing is saved, the default -1 is compared
            // instead.
            int id = sp.getInt("public_hot_select_notice_id", -1);
            if (itemBean.getId() == id) {
                iv_close_notice.setVisibility(View.VISIBLE);
            } else {
                iv_close_notice.setVisibility(View.GONE);
            }
            // The title and the close icon pass the same holder, position and item, so the click
            // listener has to tell them apart by the view it receives.
            setClickListener(tv_title_notice, this, position, adapterItem);
            setClickListener(iv_close_notice, this, position, adapterItem);
        }
    }

    private final class UpViewModel extends ViewTypeDelegate {
        @Override
        public final boolean isForViewType(Object item) {
            return ((AdapterItem) item).getType() == TYPE_UP;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_hot_select_up;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new UpViewHolder(context, itemView);
        }

    }

    /**
     * "Up" row: content pages in a pager with an indicator, wired like the banner row. Unlike the
     * banner row, it never starts auto scroll.
     */
    public class UpViewHolder extends BaseViewHolder<AdapterItem<HotSelectItemBean<List<HotSelectContentUpBean>>>> {
        @BindView(R.id.vp_up)
        AutoScrollViewPager vp_up;
        @BindView(R.id.cpi_indicator)
        CirclePageIndicator                cpi_indicator;
        private HotSelectUpPagerAdapter mHotSelectUpPagerAdapter;

        public UpViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mHotSelectUpPagerAdapter = new HotSelectUpPagerAdapter(HotSelectChannelAdapter.this.mContext);
            mHotSelectUpPagerAdapter.setViewPagerClickListener(new BaseViewPagerAdapter.OnViewPagerClickListener() {
                @Override
                public void onItemClick(View v, BaseViewHolder holder, int position, Object object) {
                    // Uses the same click forwarding as the banner row, with this holder as the
                    // fallback.
                    if (mOnViewClickListener != null) {
                        holder = holder == null ? UpViewHolder.this : holder;
                        mOnViewClickListener.onItemClick(v, holder, position, object);
                    }
                }
            });
            vp_up.setAdapter(mHotSelectUpPagerAdapter);
            vp_up.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (mHotSelectUpPagerAdapter != null && getIsVisible()) {
                        mHotSelectUpPagerAdapter.onPageShow(position);
                    }
                }
            });
            cpi_indicator.setViewPager(vp_up);
        }


        @Override
        public void bindData(AdapterItem<HotSelectItemBean<List<HotSelectContentUpBean>>> adapterItem, int position) {
            HotSelectItemBean<List<HotSelectContentUpBean>> itemBean = adapterItem.getData();
            List<HotSelectContentUpBean> data = itemBean.getContent();
            // Only the content list is checked. When it is empty, the pager, its data and its item
            // bean all stay as they were.
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            mHotSelectUpPagerAdapter.setMaxCacheSize(data.size());
            // The parent bean goes to the pager adapter before the adapter is reattached and given
            // the pages.
            mHotSelectUpPagerAdapter.setHotSelectItemBean(itemBean);
            vp_up.setAdapter(mHotSelectUpPagerAdapter);
            mHotSelectUpPagerAdapter.setData(data);
        }
    }

    private final class AlbumViewModel extends ViewTypeDelegate {
        @Override
        public final boolean isForViewType(Object item) {
            return ((AdapterItem) item).getType() == TYPE_ALBUM;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_hot_select_album;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new AlbumViewHolder(context, itemView);
        }

    }

    /**
     * Album row: a title row that forwards clicks, a video count and a two-column grid of at most
     * four videos.
     */
    public class AlbumViewHolder extends BaseViewHolder<AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>>> {
        private HotSelectAlbumItemAdapter mHotSelectAlbumItemAdapter;
        @BindView(R.id.ll_title_album)
        LinearLayout ll_title_album;
        @BindView(R.id.rv_album)
        RecyclerView   rv_album;
        @BindView(R.id.tv_title_album)
        TextView       tv_title_album;
        @BindView(R.id.tv_count_album)
        TextView       tv_count_album;

        public AlbumViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mHotSelectAlbumItemAdapter = new HotSelectAlbumItemAdapter(HotSelectChannelAdapter.this.mContext);
            // Clicks inside the grid go to mInnerAdapterViewClickListener, not through this
            // holder's setClickListener.
            mHotSelectAlbumItemAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            rv_album.setLayoutManager(new GridLayoutManager(HotSelectChannelAdapter.this.mContext, 2));
            rv_album.setAdapter(mHotSelectAlbumItemAdapter);
        }


        @Override
        public void bindData(AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>> adapterItem, final int position) {
            HotSelectItemBean<List<HotSelectContentVideoBean>> itemBean = adapterItem.getData();
            tv_title_album.setText(StringUtils.nullToEmpty(itemBean.getName()));
            // The count text is the album_video_count string, formatted with the bean's video
            // count.
            tv_count_album.setText(HotSelectChannelAdapter.this.mContext.getString(R.string.album_video_count, itemBean.getVideoCount()));
            List<HotSelectContentVideoBean> data = itemBean.getContent();
            // At most four videos are kept, which is two rows in the two-column grid. subList
            // gives a view over the bean's own list, not a copy. For example, 7 videos leaves
            // items 0 to 3.
            if (!CollectionUtils.isEmpty(data) && data.size() > 4) {
                data = data.subList(0, 4);
            }
            mHotSelectAlbumItemAdapter.setParentItem(itemBean);
            mHotSelectAlbumItemAdapter.setData(data);
            setClickListener(ll_title_album, this, position, adapterItem);
        }
    }

    private final class DramaViewModel extends ViewTypeDelegate {
        @Override
        public final boolean isForViewType(Object item) {
            return ((AdapterItem) item).getType() == TYPE_DRAMA;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_hot_select_drama;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new DramaViewHolder(context, itemView);
        }

    }

    /**
     * Drama row: a title, an optional "more" text that forwards clicks, and a three-column grid.
     */
    public class DramaViewHolder extends BaseViewHolder<AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>>> {
        private HotSelectDramaItemAdapter mHotSelectDramaItemAdapter;
        @BindView(R.id.tv_more_drama)
        TextView     tv_more_drama;
        @BindView(R.id.rv_drama)
        RecyclerView rv_drama;
        @BindView(R.id.tv_title_drama)
        TextView     tv_title_drama;

        public DramaViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mHotSelectDramaItemAdapter = new HotSelectDramaItemAdapter(HotSelectChannelAdapter.this.mContext);
            mHotSelectDramaItemAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            // Three columns together with the three-item cap in bindData give a single row.
            rv_drama.setLayoutManager(new GridLayoutManager(HotSelectChannelAdapter.this.mContext, 3));
            rv_drama.setAdapter(mHotSelectDramaItemAdapter);
        }


        @Override
        public void bindData(AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>> adapterItem, final int position) {
            HotSelectItemBean<List<HotSelectContentVideoBean>> itemBean = adapterItem.getData();
            List<HotSelectContentVideoBean> videoBeanList = itemBean.getContent();
            // Keeps the first three videos. Shorter lists pass through unchanged.
            if (!CollectionUtils.isEmpty(videoBeanList) && videoBeanList.size() > 3) {
                videoBeanList = videoBeanList.subList(0, 3);
            }
            // When there is no "more" text, tv_more_drama keeps the text it already has, from the
            // layout or from an earlier bind of this recycled holder.
            if (!StringUtils.isEmpty(itemBean.getMoreText())) {
                tv_more_drama.setText(StringUtils.nullToEmpty(itemBean.getMoreText()));
            }
            tv_title_drama.setText(StringUtils.nullToEmpty(itemBean.getName()));
            mHotSelectDramaItemAdapter.setParentItem(itemBean);
            mHotSelectDramaItemAdapter.setData(videoBeanList);
            setClickListener(tv_more_drama, this, position, adapterItem);
        }
    }

    public final class VideoS2ViewModel extends ViewTypeDelegate {
        @Override
        public final boolean isForViewType(Object item) {
            return ((AdapterItem) item).getType() == TYPE_VIDEO_S2;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_hot_select_video_s2;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new VideoS2ViewHolder(context, itemView);
        }

    }

    /**
     * Video row with a two-column grid showing one page of mCount videos.
     */
    public class VideoS2ViewHolder extends BaseVideoViewHolder {
        @BindView(R.id.rv_video)
        RecyclerView rv_video;
        private HotSelectVideoItemAdapter mHotSelectVideoItemAdapter;

        public VideoS2ViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mHotSelectVideoItemAdapter = new HotSelectVideoItemAdapter(HotSelectChannelAdapter.this.mContext);
            mHotSelectVideoItemAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            rv_video.setLayoutManager(new GridLayoutManager(HotSelectChannelAdapter.this.mContext, 2));
            rv_video.setAdapter(mHotSelectVideoItemAdapter);
        }


        @Override
        public void bindData(AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>> adapterItem, int position) {
            // super.bindData must run first. It resets the refresh counter for a new bean and sets
            // mCount, which refreshChangeVideo uses.
            super.bindData(adapterItem, position);
            HotSelectItemBean<List<HotSelectContentVideoBean>> itemBean = adapterItem.getData();
            mHotSelectVideoItemAdapter.setParentItem(itemBean);
            refreshChangeVideo(itemBean);
        }

        /**
         * Redraws only the grid, for the current refresh counter and the mCount set by the last
         * bind; it does not recompute mCount. With display "S4" and only 3 videos, countVideoData
         * returns an empty list and the grid is emptied.
         */
        public void refreshChangeVideo(HotSelectItemBean<List<HotSelectContentVideoBean>> itemBean) {
            List<HotSelectContentVideoBean> data = itemBean.getContent();
            mHotSelectVideoItemAdapter.setData(countVideoData(data, mCount));
        }
    }

    public final class VideoL1S4ViewModel extends ViewTypeDelegate {
        @Override
        public final boolean isForViewType(Object item) {
            return ((AdapterItem) item).getType() == TYPE_VIDEO_L1S4;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_hot_select_video_l1s4;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new VideoL1S4ViewHolder(context, itemView);
        }

    }

    /**
     * Video row with one large first video above a two-column grid that holds the rest of the
     * page.
     */
    public class VideoL1S4ViewHolder extends BaseVideoViewHolder {
        @BindView(R.id.sdv_video_first)
        SimpleDraweeView sdv_video_first;
        @BindView(R.id.tv_title_video_first)
        TextView         tv_title_video_first;
        @BindView(R.id.tv_duration_video_first)
        TextView         tv_duration_video_first;
        @BindView(R.id.rl_first_video)
        RelativeLayout   rl_first_video;
        @BindView(R.id.rv_video)
        RecyclerView     rv_video;
        private HotSelectVideoItemAdapter mHotSelectVideoItemAdapter;

        public VideoL1S4ViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mHotSelectVideoItemAdapter = new HotSelectVideoItemAdapter(HotSelectChannelAdapter.this.mContext);
            mHotSelectVideoItemAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            rv_video.setLayoutManager(new GridLayoutManager(HotSelectChannelAdapter.this.mContext, 2));
            rv_video.setAdapter(mHotSelectVideoItemAdapter);
        }


        @Override
        public void bindData(AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>> adapterItem, final int position) {
            // Same order as VideoS2ViewHolder: the base bind sets mCount before the page is taken.
            super.bindData(adapterItem, position);
            HotSelectItemBean<List<HotSelectContentVideoBean>> itemBean = adapterItem.getData();
            mHotSelectVideoItemAdapter.setParentItem(itemBean);
            refreshChangeVideo(itemBean);
            // The large first video's whole block forwards clicks with this row's position and
            // item.
            setClickListener(rl_first_video, this, position, adapterItem);
        }

        /**
         * Splits the current page into one large item and the rest for the grid. For example,
         * display "L1S4" gives mCount 5: the page's first video fills the big slot, and the other
         * four go to the grid as two rows.
         */
        public void refreshChangeVideo(HotSelectItemBean<List<HotSelectContentVideoBean>> itemBean) {
            List<HotSelectContentVideoBean> data = itemBean.getContent();
            data = countVideoData(data, mCount);
            // An empty page, from too few videos or an mCount of 0, returns before any view is
            // touched, so the row keeps what it showed before.
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            HotSelectContentVideoBean firstBean = data.get(0);
            ImageLoadUtils2.showPictureWithSquarePlaceHolder(HotSelectChannelAdapter.this.mContext, firstBean.getCover(),
                    sdv_video_first, 160, 89);
            tv_title_video_first.setText(StringUtils.nullToEmpty(firstBean.getTitle()));
            // The duration label is hidden for an empty duration and for the zero strings "00:00"
            // and "00:00:00".
            if (StringUtils.isEmpty(firstBean.getDuration()) ||
                    StringUtils.isEqual(firstBean.getDuration(), "00:00") || StringUtils.isEqual(firstBean.getDuration(), "00:00:00")) {
                tv_duration_video_first.setVisibility(View.GONE);
            } else {
                tv_duration_video_first.setVisibility(View.VISIBLE);
                tv_duration_video_first.setText(firstBean.getDuration());
            }
            // For a one-item page the grid is not updated and keeps its earlier items.
            if (data.size() > 1) {
                mHotSelectVideoItemAdapter.setData(data.subList(1, data.size()));
            }
        }
    }

    /**
     * Shared header for the video rows: a title, a "more" row that is shown only when there is
     * "more" text, and a "change" row that appears only when there are more videos than fit on one
     * page. It also holds the page size and page counter that the subclasses use to pick which
     * videos to show.
     */
    public class BaseVideoViewHolder extends BaseViewHolder<AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>>> {
        @BindView(R.id.ll_more_video)
        LinearLayout ll_more_video;
        @BindView(R.id.tv_title_video)
        TextView tv_title_video;
        @BindView(R.id.ll_change_video)
        LinearLayout ll_change_video;
        @BindView(R.id.tv_more_video)
        TextView  tv_more_video;
        /**
         * Page size from parseCount of the bound bean's display rule. bindData sets it, and the
         * subclasses' refreshChangeVideo reads it.
         */
        protected int mCount;
        /**
         * Number of pages already stepped through. setRefreshTimes changes it, and binding a
         * different item resets it to 0.
         */
        private   int mRefreshTimes = 0;
        /**
         * The last bound bean, compared by identity. A different bean object, even with equal
         * content, resets the page counter.
         */
        private HotSelectItemBean<List<HotSelectContentVideoBean>> mBoundItem;

        public BaseVideoViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void bindData(AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>> adapterItem, final int position) {
            HotSelectItemBean<List<HotSelectContentVideoBean>> itemBean = adapterItem.getData();
            if (!StringUtils.isEmpty(itemBean.getMoreText())) {
                tv_more_video.setText(itemBean.getMoreText());
            }
            // The "more" row is hidden whenever the "more" text is empty, so the text left over
            // from an earlier bind is never shown.
            ll_more_video.setVisibility(StringUtils.isEmpty(itemBean.getMoreText()) ? View.GONE : View.VISIBLE);
            List<HotSelectContentVideoBean> data = itemBean.getContent();
            // Rebinding the same bean keeps the counter, so a row that scrolls off screen and back
            // shows the same page.
            if (itemBean != mBoundItem) {
                mBoundItem = itemBean;
                mRefreshTimes = 0;
            }
            // mCount is recomputed only while on page 0. After setRefreshTimes moves to another
            // page, the same bean keeps its earlier count.
            if (getRefreshTimes() == 0) {
                mCount = parseCount(itemBean.getDisplay());
            }
            // For example, with mCount 4, six videos show the "change" row, while exactly four
            // hide it.
            ll_change_video.setVisibility(data.size() > mCount ? View.VISIBLE : View.GONE);
            tv_title_video.setText(StringUtils.nullToEmpty(itemBean.getName()));
            // Both rows pass the same position and item, so the listener has to tell them apart by
            // the view.
            setClickListener(ll_more_video, this, position, adapterItem);
            setClickListener(ll_change_video, this, position, adapterItem);
        }

        /**
         * 刷新视频 计算顺序
         *
         * @param data  源数据
         * @param count 显示的数量
         * @return 当前页显示的数据
         */
        protected List<HotSelectContentVideoBean> countVideoData(List<HotSelectContentVideoBean> data, int count) {
            List<HotSelectContentVideoBean> result = new ArrayList<>();
            // Returns a new empty list when there is no data, when there are fewer videos than
            // count, or when count is 0 or less.
            if (CollectionUtils.isEmpty(data) || data.size() < count || count <= 0) {
                return result;
            }
            int size = data.size();
            // i is the number of page starts the counter cycles through: size / count full pages
            // plus one. For example, size 10 and count 4 give i = 3, so counter values 0, 1, 2, 3
            // start the page at 0, 4, 8, 0.
            int i = size / count + 1;
            // counter % i is at most size / count, so from never exceeds size. It equals size only
            // when size is a multiple of count.
            int from = getRefreshTimes() % i * count;
            int end = (getRefreshTimes() % i + 1) * count;
            // Case where the page lies inside the list: size 10, count 4 and counter 1 give items
            // 4 to 7, returned as a subList view of data.
            if (from < size && end <= size) {
                result = data.subList(from, end);
            } else if (from < size && end > size) {
                result.addAll(data.subList(from, size));
                result.addAll(data.subList(0, end - size));
            } else if (from >= size && end > size) {
                result = data.subList(from % size, end % size);
            }
            return result;
        }

        public int getRefreshTimes() {
            return mRefreshTimes;
        }

        /**
         * countVideoData reduces the value modulo the page cycle. bindData sets it back to 0 when
         * a different bean is bound.
         */
        public void setRefreshTimes(int refreshTimes) {
            mRefreshTimes = refreshTimes;
        }
    }

    private final class ADViewModel extends ViewTypeDelegate {
        @Override
        public final boolean isForViewType(Object item) {
            return ((AdapterItem) item).getType() == TYPE_AD;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_hot_select_ad;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new ADViewHolder(context, itemView);
        }

    }

    /**
     * Ad row: puts one banner ad view, built from the item's ad control, into fl_ad.
     */
    public class ADViewHolder extends BaseViewHolder<AdapterItem<HotSelectItemBean<ADListControlParcel>>> {
        @BindView(R.id.fl_ad)
        FrameLayout fl_ad;
        /**
         * The control whose ad view is currently in fl_ad, compared by identity in bindData.
         */
        private ADListControlParcel mShownAdControl;

        public ADViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void bindData(final AdapterItem<HotSelectItemBean<ADListControlParcel>> adapterItem, final int position) {
            ADListControlParcel adControl = adapterItem.getData().getContent();
            // The ad view is built when the control asks for a refresh or this holder shows
            // another control's ad. The flag is cleared right after, so later binds of the same
            // control keep the view already in fl_ad.
            if (adControl.getIsNeedRefresh() || adControl != mShownAdControl) {
                // mContext is cast to Activity for createFloatAd, so the adapter must be built
                // with an Activity context or this cast throws ClassCastException.
                BannerAdView bannerAdView = AdManager.getInstance().createFloatAd((Activity) HotSelectChannelAdapter.this.mContext, adControl);
                bannerAdView.setAdClickListener(new AdManager.ClickCallback() {
                    @Override
                    public void onClick() {
                        // position and adapterItem are the ones from the bind that built this
                        // view. Later binds of the same control keep this listener and these
                        // values.
                        if (mOnViewClickListener != null) {
                            mOnViewClickListener.onItemClick(fl_ad,
                                    ADViewHolder.this, position, adapterItem);
                        }
                    }
                });
                adControl.setIsNeedRefresh(false);
                mShownAdControl = adControl;
                fl_ad.removeAllViews();
                // -1 for both width and height is MATCH_PARENT, so the ad fills the frame. The
                // removeAllViews just before leaves this ad as the only child.
                fl_ad.addView(bannerAdView, -1, -1);
            }
        }
    }

    private final class AllLookTitleViewModel extends ViewTypeDelegate {
        @Override
        public final boolean isForViewType(Object item) {
            return ((AdapterItem) item).getType() == TYPE_ALL_LOOK_TITLE;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_hot_select_all_look_title;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new AllLookTitleViewHolder(context, itemView);
        }

    }

    /**
     * Title row with a fixed layout. It has no bound views and ignores its string data.
     */
    public class AllLookTitleViewHolder extends BaseViewHolder<AdapterItem<String>> {


        public AllLookTitleViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(AdapterItem<String> adapterItem, int position) {
        }
    }

    private final class AllLookViewModel extends ViewTypeDelegate {
        @Override
        public final boolean isForViewType(Object item) {
            return ((AdapterItem) item).getType() == TYPE_ALL_LOOK;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_hot_select_all_look;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new AllLookViewHolder(context, itemView);
        }

    }

    /**
     * All-look row: a two-column grid that receives the item's whole list.
     */
    public class AllLookViewHolder extends BaseViewHolder<AdapterItem<List<AllLookItemBean>>> {
        private HotSelectAllLookVideoAdapter mHotSelectAllLookVideoAdapter;
        @BindView(R.id.rv_all_look)
        RecyclerView rv_all_look;

        public AllLookViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mHotSelectAllLookVideoAdapter = new HotSelectAllLookVideoAdapter(HotSelectChannelAdapter.this.mContext);
            mHotSelectAllLookVideoAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(HotSelectChannelAdapter.this.mContext, 2);
            rv_all_look.setLayoutManager(gridLayoutManager);
            rv_all_look.setAdapter(mHotSelectAllLookVideoAdapter);
        }

        @Override
        public void bindData(AdapterItem<List<AllLookItemBean>> adapterItem, int position) {
            List<AllLookItemBean> data = adapterItem.getData();
            // The list is passed through with no cap, unlike the album and drama rows.
            mHotSelectAllLookVideoAdapter.setData(data);
        }
    }

}
