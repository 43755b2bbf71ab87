/*
 * Shows the users who liked one dynamic as a list: newInstance stores the dynamic's id in the
 * arguments, onCreate reads it back, initDatas points the inherited data source at the like
 * endpoint for that id, and onResume starts the load.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import android.os.Bundle;

import com.braneren.rrmj.society.adapter.LikeAdapter;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.SimpleUserParcel;
import com.braneren.rrmj.society.ui.base.BaseListRecycleFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态点赞用户列表
 */
public class DynamicLikeFragment extends
		BaseListRecycleFragment<SimpleUserParcel> {
	private static final String TAG = "DynamicLikeFragment";
	private long mID = 0;

	public static DynamicLikeFragment newInstance(long id) {
		DynamicLikeFragment fragment = new DynamicLikeFragment();
		Bundle args = new Bundle();
		// onCreate reads this same "key_long" key, so the two must stay in step.
		args.putLong("key_long", id);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 初始化参数
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.isWhiteBg = true;
		if (getArguments() != null) {
			// Without arguments mID stays 0, and 0 is then sent as activeId.
			mID = getArguments().getLong("key_long");
		}
	}

	@Override
	public void initMVCHelper() {
		super.initMVCHelper();
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initDatas() {
		super.initDatas();
		mAdapter = new LikeAdapter(mActivity);
		mDataSource.setUrl(ApiUrls.getLikeUrl());

		String id = String.valueOf(mID);
		Map<String, String> params = new HashMap<String, String>();
		params.put("activeId", id);
		params.put("page", "1");
		params.put("rows", "10");
		mDataSource.params = params;

		type = new LikeTypeToken(this).getType();

		// Pull-to-refresh is off, so loading happens only through firstRefresh.
		srl_refresh.setEnabled(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the list reloads each time the fragment returns to the
		// foreground.
		firstRefresh();
	}

}
