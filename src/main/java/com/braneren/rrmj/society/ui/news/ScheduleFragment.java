/*
 * Shows one day's series updates as a three-column grid. newInstance stores a millisecond time in
 * the arguments, and onCreate turns it into yyyy-MM-dd text. initViews sets the ScheduleDataSource
 * URL plus its date and userId params, then hands the source to an MVCSwipeRefreshHelper. The
 * adapter and the first fetch wait for firstRefresh, which runs from onResume or message 170 and
 * acts only once, after the views exist. Each cell shows a poster, a title and episode text, and
 * sends clicks to ScheduleItemClickListener.
 */
package com.braneren.rrmj.society.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ScheduleParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CalendarUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排期条目级单日剧集更新信息
 */
public class ScheduleFragment extends BaseFragment {

    private static final String TAG = "ScheduleFragment";
    private String showDate;
    private RecyclerView rvContent;
    private com.shizhefei.mvc.MVCHelper<List<ScheduleParcel>> mMVCHelper;
    private SwipeRefreshLayout srl_refresh;

    /**
     * Created at field initialization with this fragment; initViews later fills in its URL and
     * params.
     */
    public DataSource<List<ScheduleParcel>> mDataSource = new ScheduleDataSource(this);

    /**
     * create fragment instance
     */
    public static ScheduleFragment newInstance(long longTime) {
        ScheduleFragment fragment = new ScheduleFragment();
        Bundle args = new Bundle();
        // onCreate reads the time back under the same "key_long" key.
        args.putLong("key_long", longTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments showDate stays null, and the "date" param put in initViews is then
        // null.
        if (getArguments() != null) {
            showDate = CalendarUtils.getStrTime(getArguments().getLong("key_long"), null, "yyyy-MM-dd");
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_schedule;
    }

    @Override
    protected void initViews() {
        super.initViews();

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

        mDataSource.setUrl(ApiUrls.getScheduleListUrl());
        // Read once while the views are built. The params keep this user id for every later
        // refresh of this fragment.
        long userId = UserSession.getInstance().userId;
        System.out.println("RrmjApiParams.getScheduleScheduleListParam-" + showDate + "-" + userId);
        Map<String, String> params = new HashMap<>();
        params.put("date", showDate);
        params.put("userId", String.valueOf(userId));
        // Replaces the source's params with this map, whose two keys are date and userId.
        mDataSource.params = params;
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvContent.setLayoutManager(gridLayoutManager);

        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setLoadViewFractory(new com.shizhefei.mvc.MyLoadViewFactory());
        // No adapter is set here, so nothing loads until firstRefresh attaches one.
        mMVCHelper.setDataSource(mDataSource);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but the bFirst check in firstRefresh means only the first
        // qualifying call loads.
        firstRefresh();
    }

    @Override
    public void refreshUI(Message msg) {
        switch (msg.what) {
            // Message what 170 triggers the same guarded first load; other messages are ignored.
            case 170:
                firstRefresh();
                break;
        }
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_sure:
                ActivityUtils.goTVSearchActivity(mActivity);
                break;
        }
    }

    /**
     * 第一次刷新数据
     */
    public void firstRefresh() {
        // bFirst and bInitView come from BaseFragment. Clearing bFirst before loading turns later
        // calls from onResume or message 170 into no-ops, and bInitView keeps a call made before
        // initViews from touching the null helper.
        if (bFirst && bInitView) {
            bFirst = false;
            // The new adapter starts from an empty list; the helper's refresh supplies the rows.
            mMVCHelper.setAdapter(new ScheduleAdapter(mActivity, new ArrayList<ScheduleParcel>()));
            mMVCHelper.refresh();
        }
    }

    public class ScheduleAdapter extends QuickListAdapter<ScheduleParcel> {

        private Context mContext;

        public ScheduleAdapter(Context context, ArrayList<ScheduleParcel> data) {
            super(context, R.layout.item_gridview_type_drama_movie, data);
            mContext = context;
        }

        @Override
        public int getItemCount() {
            // The count comes from getData(), so that list, not any other, sets how many cells
            // show.
            return getData().size();
        }

        @Override
        protected void convert(BaseAdapterHelper helper, ScheduleParcel item) {
            // Loads the vertical poster with a vertical placeholder, passing 115 and 145 as the
            // size.
            ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mContext, item.getVerticalUrl(),
                    (SimpleDraweeView) helper.getImageView(R.id.iv_poster), 115, 145);
            // The numbers block is hidden in every schedule cell.
            helper.setVisible(R.id.llyt_numbers, false);
            helper.setText(R.id.tv_title, item.getSeriesName());
            helper.setText(R.id.tv_uper, item.getEpisode());

            // The listener is attached on each bind, so it gets the item shown in that cell now,
            // even when the view is reused.
            helper.setOnClickListener(R.id.ll_tv_main, new ScheduleItemClickListener(this, item));
        }

        @Override
        public void notifyDataChanged(List<ScheduleParcel> data, boolean isLoadMore) {
            super.notifyDataChanged(data, isLoadMore);
        }
    }
}
