/*
 * Shows a list of recommended stars or recommended users, chosen by an int that newInstance stores
 * in the fragment arguments. onCreate reads that int back. initDatas then builds the adapter with
 * it and picks the matching URL and request parameters. onResume calls firstRefresh, so the list
 * reloads every time the fragment resumes.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.adapter.dynamic.DynamicAddFollowAdapter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ActiveListParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseListFragment;

public class DynamicAddFollowTabFragment extends BaseListFragment<ActiveListParcel> {
    private static final String TAG = "DynamicAddFollowTab";

    public static final String TYPE_STAR = "recActor";
    public static final String TYPE_USER = "recUser";
    /**
     * These values are what newInstance stores and what initDatas compares against.
     */
    public static final int TYPE_RECOMMENT_STAR = 1;
    public static final int TYPE_RECOMMENT_USER = 2;

    /**
     * This stays TYPE_RECOMMENT_STAR when no arguments were set.
     */
    int iType = TYPE_RECOMMENT_STAR;

    public static DynamicAddFollowTabFragment newInstance(int Type) {
        DynamicAddFollowTabFragment dynamicRecomFragment = new DynamicAddFollowTabFragment();
        Bundle bundle  = new Bundle();
        bundle.putInt("key_integer",Type);
        dynamicRecomFragment.setArguments(bundle);
        return dynamicRecomFragment;

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to 1, which is TYPE_RECOMMENT_STAR.
            iType = getArguments().getInt("key_integer", 1);
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        type = new RecommendListTypeToken(this).getType();
        mAdapter = new DynamicAddFollowAdapter(mActivity, mHandler,iType);
        // The adapter's click handler is set here to mClick, which is built with this fragment.
        mAdapter.mClick = mClick;

        // Any value other than 1 or 2 leaves the data source URL unset.
        if (iType == TYPE_RECOMMENT_STAR){
            mDataSource.setUrl(ApiUrls.getRecommendStarListUrl());
        }else if (iType == TYPE_RECOMMENT_USER){
            mDataSource.setUrl(ApiUrls.getRecommendUserListUrl());
        }
        // The request parameters carry the current user id followed by the fixed strings "1" and
        // "10".
        mDataSource.params = ApiParams.getRecommendListParams(String.valueOf(UserSession.getInstance().userId),
                "1",
                "10");

        mListView.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling this on every resume makes the list reload each time the fragment comes back.
        firstRefresh();
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new RecommendItemClickListener(this);

    private View.OnClickListener mClick = new RecommendClickListener(this);

}
