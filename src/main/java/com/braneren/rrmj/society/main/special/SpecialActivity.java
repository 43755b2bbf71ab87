/*
 * Shows a paged list of SpecialDetailParcel rows for an id and type taken from the launching
 * Intent. onCreate sets the layout and title and reads the extras, then initViews wires the
 * pull-to-refresh and scroll listeners, builds the adapter over the shared specialListParcel list,
 * creates SpecialDetailPresenter and requests page 1. Results come back through the DataCallback
 * methods: onShowProgress and onHideProgress bracket each request through isLoadingData, and the
 * one-argument onAddData appends rows and advances page. The presenter must exist before
 * onRefreshList or loadMore run, and it is destroyed in onDestroy.
 */
package com.braneren.rrmj.society.main.special;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.parcel.SpecialDetailParcel;
import com.braneren.rrmj.society.ui.helper.ActivityDataHelper;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑详情界面
 */
public class SpecialActivity extends BaseActivity implements LoadingView.ScrollLocationListener, DataCallback<List<SpecialDetailParcel>> {

	private static final String TAG = SpecialActivity.class.getSimpleName();

	private Presenter presenter;

	private SwipeRefreshLayout srl_refresh;
	private RecyclerView recycler;
	private SpecialDetailAdapter adapter;

	private long id;
	private String type;
	/**
	 * The adapter is built over this same list, so rows reach the screen by mutating it and
	 * calling notifyDataSetChanged; the field must not be reassigned.
	 */
	private List<SpecialDetailParcel> specialListParcel = new ArrayList<SpecialDetailParcel>();
	/**
	 * Next page number to request: reset to 1 by onRefreshList and incremented only after a
	 * non-empty page arrives.
	 */
	private int page = 1;
	/**
	 * True from onShowProgress until onHideProgress; loadMore checks it so that a second request
	 * is not stacked on one in flight.
	 */
	private boolean isLoadingData = false;

	@Override
	public void onShowProgress() {
		isLoadingData = true;
	}

	@Override
	public void onHideProgress() {
		// Ends both loading indicators, the refresh spinner and the adapter footer, before
		// clearing the flag that lets loadMore run again.
		srl_refresh.setRefreshing(false);
		adapter.footerViewVisibility(View.INVISIBLE);
		isLoadingData = false;
	}

	@Override
	public void onAddData(List<SpecialDetailParcel> data, boolean isEnd) {

	}

	@Override
	public void onAddData(List<SpecialDetailParcel> data) {
		// Empty pages are dropped. A page-1 result replaces the rows already in the list.
		if (data.size() == 0) {
			return;
		}
		if (page == 1) {
			specialListParcel.clear();
		}
		specialListParcel.addAll(data);
		adapter.notifyDataSetChanged();
		page++;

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
		setContentTitle(getResources().getString(R.string.special_detail_title));
		// Falls back to 1 when the Intent carries no "id" extra; type stays null when "type" is
		// absent.
		id = getIntent().getLongExtra("id", 1);
		type = getIntent().getStringExtra("type");

		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		// Pull-to-refresh is handled by SpecialRefreshListener, which is given this activity.
		srl_refresh.setOnRefreshListener(new SpecialRefreshListener(this));
		recycler = (RecyclerView) findViewById(R.id.recycler);

		ActivityDataHelper adapterExtraProvider = new ActivityDataHelper(mActivity, CApplication.sharedConfig, this);
		adapter = new SpecialDetailAdapter(mActivity, specialListParcel, adapterExtraProvider, new BRVLinearLayoutManager(mActivity));
		adapter.setOnRecyclerViewScrollLocationListener(recycler, new SpecialScrollListener(this));
		recycler.setLayoutManager(adapter.getLayoutManager());
		recycler.setAdapter(adapter);

		// Created after the adapter, because onAddData touches the adapter as soon as the
		// presenter delivers data.
		presenter = new SpecialDetailPresenter(this, id, type);
		onRefreshList();
	}

	/**
	 * Resetting page to 1 makes the next onAddData clear the old rows first. Example: after two
	 * pages page is 3; a refresh sets it to 1, the result replaces the list and page becomes 2.
	 */
	void onRefreshList() {
		this.page = 1;
		this.presenter.loadData(mActivity, "url", page);
	}

	@Override
	public void refreshUI(Message msg) {

	}

	void loadMore() {
		// Requests the current page, which onAddData has already moved past the last one received;
		// skipped while a request is in flight.
		if (isLoadingData) {
			return;
		}
		this.presenter.loadData(mActivity, "url", page);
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The presenter is destroyed with the activity.
		this.presenter.destroy();
	};

}
