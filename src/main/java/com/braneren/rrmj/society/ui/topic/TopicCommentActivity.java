/*
 * Shows the latest comments on one topic as a paged list and opens a comment's detail screen when
 * a row is tapped. The topic arrives as a parcel under "key_parcel", is saved under the same key
 * and is read back in initIntent. initDatas uses it to set the base list's adapter, request URL,
 * parameters and Gson target type.
 */
package com.braneren.rrmj.society.ui.topic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.topic.TopicDetailAdapter;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.TopicCommentParcel;
import com.braneren.rrmj.society.parcel.TopicParcel;
import com.braneren.rrmj.society.ui.base.BaseListActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;

/**
 * 话题评论界面
 *
 */
public class TopicCommentActivity extends BaseListActivity<TopicCommentParcel> {

    private static final String TAG = "TopicCommentActivity";
    private TopicParcel mTopicParcel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // INVISIBLE hides the right header button but keeps its space, so the header layout does
        // not shift.
        findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initIntent(Bundle savedInstanceState) {
        if (getIntent() != null) {
            mTopicParcel = getIntent().getParcelableExtra("key_parcel");
        }
        // Checked after the intent, so a saved state wins over the launching intent when the
        // activity is recreated.
        if (savedInstanceState != null) {
            mTopicParcel = savedInstanceState.getParcelable("key_parcel");
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        mAdapter = new TopicDetailAdapter(mActivity);
        mDataSource.setUrl(RrmjApiURLConstant.getTopicLastestCommentURL());
        // Needs mTopicParcel set: if neither the intent nor the saved state supplied it, getId
        // throws a NullPointerException. The topic id is sent with the fixed values "1" and "10".
        mDataSource.setParams(RrmjApiParams.getCommonWithTopicIdAndPRParam(String.valueOf(mTopicParcel.getId()), String.valueOf(1), String.valueOf(10)));
        // Tells the base list to parse the response as an ArrayList of TopicCommentParcel.
        type = new TypeToken<ArrayList<TopicCommentParcel>>() {
        }.getType();

        mListView.setOnItemClickListener(mOnClickItemListener);
    }

    public AdapterView.OnItemClickListener mOnClickItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Log.v("MyMessage", "position : " + position);
            // The clicked position is passed straight to the adapter to fetch the row's comment,
            // which is then handed to the detail screen.
            TopicCommentParcel topicCommentParcel = mAdapter.getItem(position);
            Log.v("MyMessage", topicCommentParcel.toString());
            ActivityUtils.goTopicCommentDetailActivity(mActivity, topicCommentParcel);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the key initIntent reads from the saved state, so the topic survives
        // recreation.
        outState.putParcelable("key_parcel", mTopicParcel);
        super.onSaveInstanceState(outState);
    }
}
