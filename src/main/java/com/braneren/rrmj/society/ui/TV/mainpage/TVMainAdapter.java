/*
 * Binds the rows of a home-page list, where each row is either an ad slot or a content section.
 * QuickAdapter's multi-item support picks each row's layout and view type from
 * TVMainParcel.getType and, for type 0, the display type. Content rows hold a nested RecyclerView:
 * a three-column grid for "flow", a horizontal strip for "list", and a horizontal album strip for
 * type 1. The "flow" and "list" rows also get a title and a "more" link. Two ad views are built
 * once in the constructor and placed into the first ad row that is bound. Data arrives through
 * notifyDataChanged, either replacing or appending.
 */
package com.braneren.rrmj.society.ui.TV.mainpage;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickAdapter;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.TVMainParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.view.AdViewGoogle;
import com.braneren.rrmj.society.view.AdViewTencentNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IDataAdapter, so an external data source can push pages of rows through
 * notifyDataChanged.
 */
public class TVMainAdapter extends QuickAdapter<TVMainParcel> implements IDataAdapter<List<TVMainParcel>> {
    /**
     * These are view-type ids, and they differ from the parcel's type codes. For example, a parcel
     * of type 2 gets view type TYPE_AD_GOOGLE, which is 4.
     */
    private static final int TYPE_LIST = 1;    //heng
    private static final int TYPE_FLOW = 2;    //shu
    private static final int TYPE_ALBUM = 3;
    private static final int TYPE_AD_GOOGLE = 4;  //广告
    private static final int TYPE_AD_TENCENT = 5;
    private final int DEFAULT_INT = -999;

    private Activity mActivity;
    /**
     * Each ad view is created once per adapter and reused. A view can have only one parent, so
     * convert inserts it only once.
     */
    private AdViewGoogle googleAD_1;
    private AdViewTencentNative tencentAD_1;

    private MultiItemTypeSupport<TVMainParcel> mMultiItem;
    private List<TVMainParcel> mList = new ArrayList<>();
    /**
     * One flag covers both ad types. Once the first ad row of either kind is filled, later ad rows
     * are bound without inserting anything, until this is set back to false.
     */
    public boolean isShow = false;

    public TVMainAdapter(Activity activity) {
        super(activity, null, null);
        mMultiItem = new MultiItemTypeSupport<TVMainParcel>() {
            @Override
            public int getLayoutId(int position, TVMainParcel msg) {
                // Type codes: 2 is a Google ad, 3 a Tencent ad, 0 a video section split by display
                // type "flow" or "list", and 1 an album. Any other code or display type yields
                // DEFAULT_INT here and view type 0 in getItemViewType. This method,
                // getItemViewType and convert must branch the same way.
                int typeLayout = DEFAULT_INT;
                if (msg.getType() == 2) {
                    typeLayout = R.layout.item_listview_tv_google_ad;
                } else if (msg.getType() == 3){
                    typeLayout = R.layout.item_listview_tv_tencent_ad;
                } else if (msg.getType() == 0) {
                    if (msg.getVideoIndexInfoParcel().getDisplayType().equals("flow")) {
                        typeLayout = R.layout.layout_tvshow_flow;
                    } else if (msg.getVideoIndexInfoParcel().getDisplayType().equals("list")) {
                        typeLayout = R.layout.layout_tvshow_type;
                    }
                } else if (msg.getType() == 1) {
                    typeLayout = R.layout.layout_tvshow_album;
                }
                return typeLayout;
            }

            @Override
            public int getViewTypeCount() {
                // One count per TYPE_ constant, values 1 to 5, plus 0 for an unrecognised row.
                return 6;
            }

            @Override
            public int getItemViewType(int postion, TVMainParcel msg) {
                // Example: a type 0 parcel whose display type is "flow" gets TYPE_FLOW (2) here,
                // and layout_tvshow_flow from getLayoutId.
                int typeView = 0;
                if (msg.getType() == 2) {
                    typeView = TYPE_AD_GOOGLE;
                } else if (msg.getType() == 3){
                    typeView = TYPE_AD_TENCENT;
                } else if (msg.getType() == 0) {
                    if (msg.getVideoIndexInfoParcel().getDisplayType().equals("flow")) {
                        typeView = TYPE_FLOW;
                    } else if (msg.getVideoIndexInfoParcel().getDisplayType().equals("list")) {
                        typeView = TYPE_LIST;
                    }
                } else if (msg.getType() == 1) {
                    typeView = TYPE_ALBUM;
                }
                return typeView;
            }
        };
        setData(mList);
        setMultiItemSupport(mMultiItem);
        // mActivity must be set before the ad views are built, because both constructors below
        // take it.
        mActivity = activity;
        // google横幅广告
        googleAD_1 = new AdViewGoogle(mActivity).setAdUnitId("YOUR_ADMOB_AD_UNIT_ID").setAdSize(AdSize.BANNER).init();
        // 腾讯原生广告
        tencentAD_1 =  new AdViewTencentNative(mActivity).setAppId("YOUR_TENCENT_APP_ID").setPosId("YOUR_TENCENT_POS_ID").init();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final TVMainParcel item) {

        // Ad rows return early. Only the ad frame is touched, never the content views.
        if (item.getType() == 2) {
            // 实现广告的插入显示的语言
            if (!isShow) {
                // The frame is cleared before adding, so the ad view is its only child.
                FrameLayout flyt = (FrameLayout) helper.getView(R.id.flyt_ad_google);
                flyt.removeAllViews();
                flyt.addView(googleAD_1);
                isShow = true;
            }
            return;
        } else if (item.getType() == 3) {
            // 实现广告的插入显示的语言
            if (!isShow) {
                FrameLayout flyt = (FrameLayout) helper.getView(R.id.flyt_ad_tencent);
                flyt.removeAllViews();
                flyt.addView(tencentAD_1);
                isShow = true;
            }
            return;
        } else if (item.getType() == 0) {
            if (item.getVideoIndexInfoParcel().getDisplayType().equals("flow")) {
                helper.setText(R.id.tv_type, item.getVideoIndexInfoParcel().getTitle());
                // A new layout manager and adapter are set on every bind. A recycled RecyclerView
                // therefore always shows the season list of the row it is now bound to.
                GridLayoutManager mgr = new GridLayoutManager(context, 3);

                ((RecyclerView) helper.getView(R.id.rv_tvshow)).setLayoutManager(mgr);
                TypeTVItemAdapter adapter = new TypeTVItemAdapter(context, item.getVideoIndexInfoParcel().getSeasonList());

                ((RecyclerView) helper.getView(R.id.rv_tvshow)).setAdapter(adapter);
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target URL is the versioned base with the section's request URL
                        // appended. The section title is passed along as well.
                        ActivityUtils.goTypeMoreActivity(mActivity, RrmjApiURLConstant.appendVersion(RrmjApiURLConstant.URL_VERSION_2) + item.getVideoIndexInfoParcel().getRequestUrl(), item.getVideoIndexInfoParcel().getTitle());
                    }
                });

            } else if (item.getVideoIndexInfoParcel().getDisplayType().equals("list")) {
                helper.setText(R.id.tv_type, item.getVideoIndexInfoParcel().getTitle());
                // Same as the "flow" branch, except the seasons scroll in one horizontal row
                // instead of a three-column grid.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((RecyclerView) helper.getView(R.id.rv_tvshow)).setLayoutManager(linearLayoutManager);
                TypeTVItemAdapter adapter = new TypeTVItemAdapter(context, item.getVideoIndexInfoParcel().getSeasonList());
                ((RecyclerView) helper.getView(R.id.rv_tvshow)).setAdapter(adapter);
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.goTypeMoreActivity(mActivity, RrmjApiURLConstant.appendVersion(RrmjApiURLConstant.URL_VERSION_2) + item.getVideoIndexInfoParcel().getRequestUrl(), item.getVideoIndexInfoParcel().getTitle());
                    }
                });

            }
        } else if (item.getType() == 1) {

            // Album rows set no title and no "more" link. They only get a horizontal strip of
            // albums.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            ((RecyclerView) helper.getView(R.id.rv_tvshow)).setLayoutManager(linearLayoutManager);
            TypeAlbumAdapter adapter = new TypeAlbumAdapter(context, item.getVideoIndexAlbumParcelList());
            ((RecyclerView) helper.getView(R.id.rv_tvshow)).setAdapter(adapter);

        }

    }

    @Override
    public void notifyDataChanged(List<TVMainParcel> TVMainParcels, boolean isRefresh) {
        // A refresh replaces every row, and a later page appends its rows after the existing ones.
        if (isRefresh) {
            replaceAll(TVMainParcels);
        } else {
            addAll(TVMainParcels);
        }
    }

    @Override
    public List<TVMainParcel> getData() {
        // Returns QuickAdapter's own backing list, the one replaceAll and addAll change.
        return data;
    }

    @Override
    public boolean isEmpty() {
        // Reports whether the backing list has no rows.
        return data.isEmpty();
    }


}
