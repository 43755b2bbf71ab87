/*
 * Renders a mixed search result list in which each AllSearchContentParcel's type picks the row
 * layout, the view type and the binding. Type 0 rows show a horizontal cover and a video count and
 * open the subject list. Type 1 rows show a vertical cover, finish state and brief and open the
 * show detail. Any other type uses the video layout and opens the video detail. The ViewPager
 * passed in is used only by the subject row's "more" button.
 */
package com.braneren.rrmj.society.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.AllSearchContentParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;

/**
 * 综合搜索结果: 0 专辑, 1 剧, 2 视频; 专辑行的"更多"切到搜索结果的专辑页
 */
public class AllSearchContentAdapter extends QuickListAdapter<AllSearchContentParcel> {

    /**
     * Compared with item.getType() and also returned as the view type ids.
     */
    public static final int TYPE_SUBJECT = 0;
    public static final int TYPE_SEASON = 1;
    public static final int TYPE_VIDEO = 2;
    /** 搜索结果里专辑页的位置 */
    private static final int PAGE_SUBJECT = 2;

    private final Activity activity;
    private final ViewPager viewPager;

    public AllSearchContentAdapter(Activity activity, ViewPager viewPager) {
        // The adapter starts with an empty list; the type support maps each item to its layout and
        // view type.
        super(activity, new ArrayList<AllSearchContentParcel>(), new MultiItemTypeSupport<AllSearchContentParcel>() {
            @Override
            public int getLayoutId(int position, AllSearchContentParcel item) {
                switch (item.getType()) {
                    case TYPE_SUBJECT:
                        return R.layout.item_all_search_subject;
                    case TYPE_SEASON:
                        return R.layout.item_all_search_season;
                    default:
                        return R.layout.item_all_search_video;
                }
            }

            @Override
            public int getViewTypeCount() {
                // Must match the values getItemViewType returns; since that returns the raw type,
                // item types have to stay within 0 to 2.
                return 3;
            }

            @Override
            public int getItemViewType(int position, AllSearchContentParcel item) {
                return item.getType();
            }
        });
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final AllSearchContentParcel item) {
        // The title is bound for every type; the other views depend on the layout chosen for the
        // item.
        helper.setText(R.id.tv_title, item.getTitle());
        switch (item.getType()) {
            case TYPE_SUBJECT:
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, item.getHorizontalImg(),
                        (SimpleDraweeView) helper.getView(R.id.iv_cover), 135, 75);
                // The count is followed by the 个视频 suffix, so 12 shows "12个视频".
                helper.setText(R.id.tv_info, item.getVideoCount() + "个视频");
                helper.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches the host pager to its subject results page instead of opening a
                        // new screen.
                        viewPager.setCurrentItem(PAGE_SUBJECT);
                    }
                });
                // A tap on the whole row, as opposed to the "more" button, opens the subject's
                // detail list.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.goSubjectDetailListActivity(activity, item.getSubjectId());
                    }
                });
                break;
            case TYPE_SEASON:
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(activity, item.getVerticalUrl(),
                        (SimpleDraweeView) helper.getView(R.id.iv_cover), 100, 135);
                // A finished show reads 已完结; otherwise upInfo 8 shows 更新至8集.
                helper.setText(R.id.tv_info, item.isFinish() ? "已完结" : "更新至" + item.getUpInfo() + "集");
                helper.setText(R.id.tv_brief, item.getBrief());
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.goTVDetailActivity(activity, item.getSeasonId(), false);
                    }
                });
                break;
            default:
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, item.getUrl(),
                        (SimpleDraweeView) helper.getView(R.id.iv_cover), 135, 75);
                // The author may be null, and the info line is then left blank.
                helper.setText(R.id.tv_info, item.getAuthor() != null ? item.getAuthor().getNickName() : "");
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.goVideoDetail(activity, item.getVideoId());
                    }
                });
                break;
        }
    }

}
