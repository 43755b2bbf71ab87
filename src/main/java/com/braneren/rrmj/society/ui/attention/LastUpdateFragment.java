/*
 * List of recently updated videos built on BaseListRecycleFragment. initDatas sets the adapter and
 * its click listener, the request URL and params, and the parse type. Every onResume triggers a
 * fresh load.
 */
package com.braneren.rrmj.society.ui.attention;

import android.os.Bundle;
import android.view.View;

import com.braneren.rrmj.society.adapter.attention.LastUpdateAdapter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.VideoListParcel;
import com.braneren.rrmj.society.ui.base.BaseListRecycleFragment;

/** 最近更新 */
public class LastUpdateFragment extends BaseListRecycleFragment<VideoListParcel> {
    @SuppressWarnings("unused")
    private static final String TAG = LastUpdateFragment.class.getSimpleName();

    /**
     * Shared click handler; it receives this fragment so it can act on the tapped entry.
     */
    public View.OnClickListener mClick= new LastUpdateClickListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so the list is refetched whenever it becomes
        // visible again.
        mMVCHelper.refresh();
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // 设置adapter
        mAdapter = new LastUpdateAdapter(mActivity,"LastUpdate");
        mAdapter.setOnClickListener(mClick);
        // 设置原始数据地址
        mDataSource.setUrl(ApiUrls.getLastUpdateUrl());
        // These params carry no user token, unlike the series follow list.
        mDataSource.params= ApiParams.buildParams("", "");
        // Parse type for the response, taken from a type token created with this fragment.
        type = new LastUpdateTypeToken(this).getType();
    }
}
