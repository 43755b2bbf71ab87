/*
 * Shows a paged list of SpecialListParcel rows. onCreate sets the layout and header title, then
 * initViews wires the refresh and scroll listeners, builds SpecialListAdapter over the shared
 * list, creates SpecialListPresenter and asks for page 1. Results come back through the
 * two-argument onAddData, which appends rows, advances page and switches the footer to its end
 * state once the presenter reports the last page. isLoadingData and isEnd are package-visible
 * fields that only the callbacks write.
 */
package com.braneren.rrmj.society.main.special;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.parcel.SpecialListParcel;
import com.braneren.rrmj.society.ui.helper.ActivityDataHelper;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑列表界面
 */
public class SpecialListActivity extends BaseActivity implements LoadingView.ScrollLocationListener, DataCallback<List<SpecialListParcel>> {

	private static final String TAG = SpecialListActivity.class.getSimpleName();

	private Presenter presenter;

	private SwipeRefreshLayout srl_refresh;
	private RecyclerView recycler;
	private SpecialListAdapter adapter;

	/**
	 * The adapter is built over this same list, so it must be mutated in place and never
	 * reassigned.
	 */
	private List<SpecialListParcel> specialListParcel = new ArrayList<SpecialListParcel>();
	private int page = 1;
	/**
	 * Holds the last isEnd flag passed to onAddData.
	 */
	boolean isEnd = false;
	/**
	 * True between onShowProgress and onHideProgress.
	 */
	boolean isLoadingData = false;

	@Override
	public void onShowProgress() {
		isLoadingData = true;

	}

	@Override
	public void onHideProgress() {
		srl_refresh.setRefreshing(false);
		adapter.footerViewVisibility(View.INVISIBLE);
		isLoadingData = false;
	}

	@Override
	public void onAddData(List<SpecialListParcel> data, boolean isEnd) {
		new StringBuilder(" onAddData list size = ").append(data.size());
		// Stored before the empty-page check, so an empty last page still records the end flag.
		this.isEnd = isEnd;
		// Empty pages are dropped. A page-1 result replaces any rows already in the list.
		if (data.size() == 0) {
			return;
		}
		if (page == 1) {
			specialListParcel.clear();
		}
		specialListParcel.addAll(data);
		adapter.notifyDataSetChanged();
		// Example: page 1 arrives, page becomes 2, and the next loadMore asks for page 2.
		page++;
		// Runs only after a non-empty page; an empty final page updates isEnd but leaves the
		// footer unchanged.
		if (isEnd) {
			adapter.getFooterView().showOver();
		}
	}

	@Override
	public void onAddData(List<SpecialListParcel> data) {

	}

	@Override
	public void onShowFailMsg(String msg) {

	}

	@Override
	public void onLoadingViewClick(View view) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_list);
		TextView tv_title = (TextView) findViewById(R.id.tv_header_title);
		tv_title.setText("专辑列表");
		initViews();
	}

	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;
		}
	};

	/**
	 * 初始化视图
	 */
	public void initViews() {
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		srl_refresh.setOnRefreshListener(new SpecialListRefreshListener(this));
		recycler = (RecyclerView) findViewById(R.id.recycler);

		ActivityDataHelper adapterExtraProvider = new ActivityDataHelper(mActivity, CApplication.sharedConfig, this);
		adapter = new SpecialListAdapter(mActivity, specialListParcel, adapterExtraProvider, new BRVLinearLayoutManager(mActivity));
		adapter.setOnRecyclerViewScrollLocationListener(recycler, new SpecialListScrollListener(this));
		recycler.setLayoutManager(adapter.getLayoutManager());
		recycler.setAdapter(adapter);

		// Created after the adapter, since onAddData uses the adapter when data arrives.
		presenter = new SpecialListPresenter(this);
		onRefreshList();
	}

	/**
	 * Setting page to 1 makes the next result replace the rows instead of appending to them.
	 */
	void onRefreshList() {
		this.page = 1;
		this.presenter.loadData(mActivity, "url", page);
	}

	/**
	 * Asks for the current page, which onAddData has already moved one past the last page
	 * received.
	 */
	void loadMore() {
		this.presenter.loadData(mActivity, "url", page);
	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.presenter.destroy();
	}

}
