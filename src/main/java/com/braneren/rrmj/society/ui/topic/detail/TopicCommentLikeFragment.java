/*
 * Lists the users who liked one comment, whose id comes in the arguments under "key_long". It uses
 * a like-specific load view factory and the like adapter. It turns off the refresh control and
 * reloads the list on every resume.
 */
package com.braneren.rrmj.society.ui.topic.detail;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MyLoadViewLikeFactory;
import com.braneren.rrmj.society.adapter.LikeAdapter;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.SimpleUserParcel;
import com.braneren.rrmj.society.ui.base.BaseListRecycleFragment;

import java.util.ArrayList;

public class TopicCommentLikeFragment extends BaseListRecycleFragment<SimpleUserParcel> {
    private static final String TAG = TopicCommentLikeFragment.class.getSimpleName();
    /**
     * Stays 0 when no arguments were set.
     */
    private long mID = 0;

    public static TopicCommentLikeFragment newInstance(long id) {
        TopicCommentLikeFragment tabFragment = new TopicCommentLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_long", id);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mID = getArguments().getLong("key_long");
        }
    }

    @Override
    public void initMVCHelper() {
        super.initMVCHelper();
        // Runs after super so that this factory replaces the base one.
        mMVCHelper.setLoadViewFractory(new MyLoadViewLikeFactory());
    }

    @Override
    public void initDatas() {
        super.initDatas();
        mAdapter = new LikeAdapter(mActivity);
        mDataSource.setUrl(RrmjApiURLConstant.getTopicLikeListURL());
        // Only the comment id is sent; unlike the sibling lists, no paging values are passed.
        mDataSource.setParams(RrmjApiParams.getCommonWithCommentIDParam(String.valueOf(mID)));
        type = new TypeToken<ArrayList<SimpleUserParcel>>() {
        }.getType();
        // Turns off srl_refresh, so the list is refreshed from onResume rather than by the user.
        srl_refresh.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume.
        firstRefresh();
    }
}
