/*
 * Fragment showing a three-column grid of categories that are loaded through
 * MainCategoryPresenter. Setup wires the views, builds the DragAdapter over categoryParcelList and
 * starts a first load at once; pull-to-refresh repeats that load. Results arrive through the
 * DataCallback methods: onAddData replaces or appends, and onHideProgress stops the spinner. A
 * guide image hides itself on tap and records that it was shown.
 */
package com.braneren.rrmj.society.main;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.settings.GuideHelper;
import com.braneren.rrmj.society.adapter.DragAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.ui.helper.DramaListConfig;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryFragment extends BaseFragment implements View.OnClickListener
		,LoadingView.ScrollLocationListener,DataCallback<List<CategoryParcel>> {
	private List<CategoryParcel> categoryParcelList = new ArrayList<>();

	private DragAdapter adapter;
	private ImageView ibtn_guide_page;
	private SwipeRefreshLayout srl_refresh;
	private RecyclerView recyclerView_category;
	private Presenter presenter;

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_main_category;
	}

	/**
	 * Starts at 0. Each refresh sets it to 1, and each non-empty result raises it by one. It
	 * decides whether onAddData clears the list first.
	 */
	private int page = 0;

	@Override
	protected void initViews() {
		super.initViews();
		initView();
	}

	private void initView() {
		ibtn_guide_page = (ImageView) findViewById(R.id.ibtn_guide_page);
		ibtn_guide_page.setOnClickListener(this);
		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		recyclerView_category = (RecyclerView) findViewById(R.id.recyclerView_category);

		srl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onSwifeLayoutRefresh();
			}
		});
		new DramaListConfig(getContext(), CApplication.instance,this);
		// categoryParcelList is handed to the adapter and later changed in place by onAddData,
		// followed by notifyDataSetChanged.
		adapter = new DragAdapter(getContext(), categoryParcelList, null, null,
				new BRVGridLayoutManager(getContext(), 3),getEnterTime());

		recyclerView_category.setLayoutManager(adapter.getLayoutManager());
		recyclerView_category.setAdapter(adapter);
		// The presenter must exist before onSwifeLayoutRefresh runs, because that method calls
		// presenter.loadData. Reversing these two lines would throw a NullPointerException.
		presenter = new MainCategoryPresenter(this);
		onSwifeLayoutRefresh();
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void refreshUI(Message msg) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ibtn_guide_page:
				// Hides the tapped guide image at once and records through GuideHelper that it has
				// been shown.
				v.setVisibility(View.GONE);
				GuideHelper.markShown();
				break;
		}
	}

	@Override
	public void onLoadingViewClick(View view) {

	}

	void onSwifeLayoutRefresh() {
		// Resetting page to 1 makes the next onAddData clear the list before adding, so a refresh
		// replaces the list rather than appending to it.
		page = 1;
		presenter.loadData(getContext(), "url", page);

	}

	@Override
	public void onShowProgress() {
	}


	@Override
	public void onAddData(List<CategoryParcel> data) {
		// Null or empty results change nothing: the list, the grid and page keep their values. For
		// example, after a refresh page is 1, so 9 items clear the list, add 9 and page becomes 2.
		// A later 6 items append to 15 and page becomes 3.
		if (data != null) {
			if (data.size() > 0) {

				if (page == 1) {
					categoryParcelList.clear();
				}
				categoryParcelList.addAll(data);
				adapter.notifyDataSetChanged();
				page++;
			}
		}
	}

	@Override
	public void onAddData(List<CategoryParcel> data,boolean isReload) {
	}


	@Override
	public void onHideProgress() {
		// Ends both the swipe spinner and the adapter's footer indicator.
		srl_refresh.setRefreshing(false);
		adapter.footerViewVisibility(View.INVISIBLE);
	}

	@Override
	public void onShowFailMsg(String msg) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The presenter is destroyed together with the fragment, after the superclass teardown.
		presenter.destroy();
	}
}
