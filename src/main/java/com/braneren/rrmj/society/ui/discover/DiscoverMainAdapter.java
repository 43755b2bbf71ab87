/*
 * Feeds the discover page a list of mixed sections through a QuickAdapter with multi-item support.
 * Type 2 parcels get the topic layout and view type 1, and all other types get the detail layout
 * and view type 0. convert fills a type 1 section with a nested DiscoverDynamicAdapter and a type
 * 2 section with a DiscoverTopicAdapter, and wires each section's buttons to analytics events and
 * navigation. Parcels of any other type are inflated with the detail layout but left unbound. As
 * an IDataAdapter, it lets a paging controller either replace the whole list on refresh or append
 * a loaded page.
 */
package com.braneren.rrmj.society.ui.discover;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickAdapter;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.DiscoverParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

public class DiscoverMainAdapter extends QuickAdapter<DiscoverParcel> implements IDataAdapter<List<DiscoverParcel>> {
    /**
     * Empty backing list handed to setData in the constructor, so the adapter starts with zero
     * rows instead of null data.
     */
    private List<DiscoverParcel> mList = new ArrayList<DiscoverParcel>();

    private MultiItemTypeSupport<DiscoverParcel> mMultiItem = new MultiItemTypeSupport<DiscoverParcel>() {

        @Override
        public int getLayoutId(int position, DiscoverParcel msg) {
            // Type 1 and any unknown type keep the default detail layout; only type 2 switches to
            // the topic layout.
            int layoutId = R.layout.layout_discover_detail_view;
            switch (msg.getType()) {
                case 1:
                    //明星动态
                    break;
                case 2:
                    //话题
                    layoutId = R.layout.layout_discover_show_topic;
                    break;
            }
            return layoutId;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int postion, DiscoverParcel feed) {
            // 视图类型须在 0..getViewTypeCount()-1 内：话题行为1，其余（与布局一致）为0
            return feed.getType() == 2 ? 1 : 0;
        }
    };

    private Activity mActivity;

    public DiscoverMainAdapter(Activity activity) {
        // Field initializers run right after this super call, so mMultiItem and mList already
        // exist when the next two lines use them; the multi-item support is registered before the
        // data is set.
        super(activity, null, null);
        setMultiItemSupport(mMultiItem);
        setData(mList);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, DiscoverParcel item) {
        // 包含2种ItemType
        if (item.getType() == 1) {
            //明星动态
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // Every bind installs a fresh vertical layout manager and a new
            // DiscoverDynamicAdapter, so a recycled row always shows this parcel's activity list
            // and never the previous parcel's.
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((RecyclerView) helper.getView(R.id.rv_tvstar)).setLayoutManager(linearLayoutManager);
            DiscoverDynamicAdapter adapter = new DiscoverDynamicAdapter(context, item.getActivelList());
            ((RecyclerView) helper.getView(R.id.rv_tvstar)).setAdapter(adapter);
            // Click listeners are also replaced on each bind, and they use the Activity from the
            // constructor rather than the inherited context. The daily-question button opens an
            // HTML page at the URL from the API constant, with an empty last argument.
            helper.getView(R.id.discover_image_daily_topic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhugeSDK.getInstance().track(mActivity, "每日一题");
                    ActivityUtils.goHtmlAndShareActivity(mActivity, RrmjApiURLConstant.getUserPageQuestionURL(), "每日一题", "");
                }
            });
            helper.getView(R.id.discover_image_comprehensive_community).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhugeSDK.getInstance().track(mActivity, "综合社区");
                    ActivityUtils.goCommunityComprehensiveActivity(mActivity);
                }
            });
            helper.getView(R.id.discovery_more_star).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhugeSDK.getInstance().track(mActivity, "更多明星动态链接");
                    ActivityUtils.goDynamicDiscoverActivity(mActivity);
                }
            });
        } else if (item.getType() == 2) {
            //话题
            GridLayoutManager mgr = new GridLayoutManager(context, 2);
            ((RecyclerView) helper.getView(R.id.rv_topic)).setLayoutManager(mgr);
            // Topics are laid out two per row, so in DiscoverTopicAdapter a position's parity
            // matches its column, which its separator rules rely on.
            DiscoverTopicAdapter adapter = new DiscoverTopicAdapter(context, item.getTopicList());
            ((RecyclerView) helper.getView(R.id.rv_topic)).setAdapter(adapter);
            helper.getView(R.id.ll_ratings).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhugeSDK.getInstance().track(mActivity, "收视率一览");
                    ActivityUtils.goNewsOtherActivity(mActivity, 1);
                }
            });
            helper.getView(R.id.discovery_more_topic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhugeSDK.getInstance().track(mActivity, "查看更多话题");
                    ActivityUtils.goTopicMainActivity(mActivity);
                }
            });
        }
    }

    @Override
    public void notifyDataChanged(List<DiscoverParcel> discoverParcels, boolean isRefresh) {
        // A refresh swaps the whole content for the given list; otherwise the page is appended
        // after the existing rows, so a page delivered twice shows twice.
        if (isRefresh) {
            replaceAll(discoverParcels);
        } else {
            addAll(discoverParcels);
        }
    }

    @Override
    public List<DiscoverParcel> getData() {
        // Returns the inherited data list that the replaceAll and addAll calls above update.
        return data;
    }

    @Override
    public boolean isEmpty() {
        // Reports whether that same list is empty, so it is true before the first page arrives.
        return data.isEmpty();
    }
}
