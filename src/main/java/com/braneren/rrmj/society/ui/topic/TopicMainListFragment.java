/*
 * Shows one of three topic lists in a paged recycler list, picked by a type code passed in the
 * fragment arguments. onCreate reads the type. initDatas then sets the adapter, the request URL
 * and parameters for that type, and the Gson element type the base class uses to parse responses.
 * Only the weekly-hot tab loads itself on resume. Scrolling is reported to the parent fragment's
 * listener. Tapping a row opens the topic detail screen by the topic's title.
 */
package com.braneren.rrmj.society.ui.topic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.adapter.topic.TopicMainListAdapter;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.TopicParcel;
import com.braneren.rrmj.society.ui.base.BaseListRecycleFragment;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;

public class TopicMainListFragment extends BaseListRecycleFragment<TopicParcel> {
    private static final String TAG = TopicMainListFragment.class.getSimpleName();
    /**
     * Type codes stored under "key_integer"; the default 0x00 matches none of them, so initDatas
     * then leaves the data source without a URL or parameters.
     */
    public static final int TYPE_HOT_WEEK = 0x01;
    public static final int TYPE_UP_FAST = 0x02;
    public static final int TYPE_MY_TOPIC = 0x03;

    private int iType = 0x00;
    /**
     * Looks up the tapped item by adapter position and passes its title, not an id, to the detail
     * screen.
     */
    public BaseQuickAdapter.OnItemClickListener mItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            TopicParcel topicParcel = mAdapter.getItem(position);
            ActivityUtils.goTopicDetailActivity(mActivity, topicParcel.getTitle());
        }
    };

    public static TopicMainListFragment newInstance(int type) {
        TopicMainListFragment tabFragment = new TopicMainListFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in onCreate.
        bundle.putInt("key_integer", type);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            iType = getArguments().getInt("key_integer");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the weekly-hot tab calls firstRefresh here; the other two types do not load from
        // this method.
        if (iType == TYPE_HOT_WEEK) {
            firstRefresh();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Requires the parent fragment to be a TopicMainFragment; with another parent the cast
        // throws, and with no parent the call throws a NullPointerException.
        mRecycleView.setOnScrollListener(((TopicMainFragment) getParentFragment()).mRecyclerScrollListener);
    }

    @Override
    public void initMVCHelper() {
        super.initMVCHelper();
    }

    @Override
    public void initDatas() {
        TopicMainListAdapter topicMainListAdapter = new TopicMainListAdapter(mActivity);
        mAdapter = topicMainListAdapter;
        mAdapter.setOnItemClickListener(mItemClick);
        Log.v("MyMessage", " iType : " + iType);
        switch (iType) {
            case TYPE_HOT_WEEK:
                mDataSource.setUrl(RrmjApiURLConstant.getTopicWeekHotURL());
                // Sends the values 1 and 10 as strings for the paging parameters.
                mDataSource.setParams(RrmjApiParams.getCommonWithPRParam(String.valueOf(1), String.valueOf(10)));
                break;
            case TYPE_UP_FAST:
                mDataSource.setUrl(RrmjApiURLConstant.getTopicUpFastestURL());
                mDataSource.setParams(RrmjApiParams.getCommonWithPRParam(String.valueOf(1), String.valueOf(10)));
                break;
            case TYPE_MY_TOPIC:
                mDataSource.setUrl(RrmjApiURLConstant.getTopicMyTopicURL());
                // The user's own topics also need the current user id, read from UserInfoConfig at
                // the time initDatas runs.
                mDataSource.setParams(RrmjApiParams.getCommonWithUserIdAndPRParam(String.valueOf(UserInfoConfig.getInstance().getId()),
                        String.valueOf(1), String.valueOf(10)));
                break;
            default:
                break;
        }

        // The anonymous TypeToken subclass keeps the generic type ArrayList<TopicParcel> at
        // runtime, so the base class can parse a response into that list.
        type = new TypeToken<ArrayList<TopicParcel>>() {
        }.getType();
    }

}
