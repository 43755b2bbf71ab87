/*
 * Lists the dynamics the signed-in user has published, on top of the inherited list activity.
 * initIntent sets the header; initDatas wires the item and in-row click handlers, the adapter, the
 * endpoint, token-based parameters and the parse type. onDestroy cancels requests under this
 * screen's tag.
 */
package com.braneren.rrmj.society.ui.me;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.dynamic.ActiveDynamicAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseListActivity;

/**
 * 我发布的动态
 * 
 */
public class MyDynamicActivity extends BaseListActivity<ActiveParcel> {
	private static final String TAG = "MyDynamicActivity";
	private static final String VOLLEY_TAG_GET_MY_DYNAMIC = "MyPostActivity_VOLLEY_TAG_GET_MY_POST";
	/**
	 * Starts at -1, which is outside every valid list position.
	 */
	int iClickPostion = -1;

	@Override
	public void initIntent(Bundle bundle) {
		super.initIntent(bundle);
		setContentTitle(getTitle().toString());
		// INVISIBLE rather than GONE keeps the header layout the same.
		findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
	}

	@Override
	public void initDatas() {
		super.initDatas();
		mListView.setOnItemClickListener(mOnItemClickListener);
		mAdapter = new ActiveDynamicAdapter(mActivity);
		// mClickCallBack is set by a field initializer during construction, so it is already
		// non-null when initDatas runs.
		mAdapter.mClick = mClickCallBack;
		mDataSource.setUrl(ApiUrls.getMyDynamicUrl());
		mDataSource.params = ApiParams.buildParams(UserSession.getInstance().token, "", "");
		type = new DynamicTypeToken(this).getType();
	}

	/**
	 * 列表项中的点击回调
	 */
	protected View.OnClickListener mClickCallBack = new DynamicClickListener(this);

	@Override
	public void refreshUI(Message msg) {

	}

	/**
	 * 列表项点击事件
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new DynamicItemClickListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels in-flight requests tagged VOLLEY_TAG_GET_MY_DYNAMIC so none of them complete
		// after the screen is gone.
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_MY_DYNAMIC);
	}

}
