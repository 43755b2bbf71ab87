/*
 * Shows the TV drama screen as a pull-to-refresh RecyclerView backed by TVDramaAdapter, with paged
 * loading through a presenter. A refresh resets page to 1, and reaching the bottom or tapping the
 * footer requests the current page. The presenter answers through DataCallback: onShowProgress and
 * onHideProgress bracket each request via isLoadingData, and onAddData either replaces the list or
 * appends dramas. Resume and pause switch the adapter's auto-play renderers on and off.
 */
package com.braneren.rrmj.society.main.drama;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.DramaIndexParcel;
import com.braneren.rrmj.society.ui.helper.DramaListConfig;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TVDramaFragment extends BaseFragment implements
		View.OnClickListener, LoadingView.ScrollLocationListener,
		DataCallback<List<DramaIndexParcel>> {
	private static final String TAG = TVDramaFragment.class.getSimpleName();

	private RecyclerView recycler;
	private SwipeRefreshLayout srl_refresh;

	private TVDramaAdapter adapter;
	/**
	 * Handed to the adapter at construction; it is only mutated in place and never reassigned, and
	 * notifyDataSetChanged then refreshes the rows.
	 */
	private List<DramaIndexParcel> meijuIndexParcelList = new ArrayList<>();

	/**
	 * The next page to request: it starts at 1, is reset by a refresh, and is incremented only
	 * after a non-empty result. After the first load it is 2, so loadMore asks for page 2.
	 */
	private int page = 1;
	/**
	 * Set in onShowProgress and cleared in onHideProgress; it stops both scroll-triggered loads
	 * and refreshes from overlapping a request.
	 */
	private boolean isLoadingData = false;

	private Presenter presenter;

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_tv_meiju;
	}

	@Override
	protected void initViews() {
		super.initViews();

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff);
		recycler = (RecyclerView) findViewById(R.id.recycler);
		srl_refresh
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						onSwifeLayoutRefresh();
					}
				});

		DramaListConfig config = new DramaListConfig(getActivity(),
				CApplication.footerStyle, this);
		adapter = new TVDramaAdapter(getContext(),
				meijuIndexParcelList, config,
				new BRVLinearLayoutManager(getContext()));
		adapter.setOnRecyclerViewScrollLocationListener(recycler, new RecyclerScrollLocationListener() {
			@Override
			public void onScrollToTop() {
			}

			@Override
			public void onScrollToBottom() {
				// Hitting the bottom while a request is in flight is ignored rather than queued.
				if (!isLoadingData)
					loadMore();
			}
		});

		recycler.setLayoutManager(adapter.getLayoutManager());
		recycler.setAdapter(adapter);
		presenter = new DramaPresenterImpl(this, mActivity);
		// Loads page 1 as soon as the views are ready.
		onSwifeLayoutRefresh();
	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	public void onShowProgress() {
		isLoadingData = true;
		adapter.getFooterView().showLoading();
	}

	@Override
	public void onAddData(List<DramaIndexParcel> indexParcels, boolean isFinishing) {
	}

	@Override
	public void onAddData(List<DramaIndexParcel> indexes) {
		if (indexes != null && indexes.size() > 0) {
			// Page 1 replaces everything; later pages extend only the first stored entry's
			// dramaList with the first returned entry's dramas, so the stored list must already
			// hold an entry with a non-null dramaList.
			if (page == 1) {
				meijuIndexParcelList.clear();
				meijuIndexParcelList.addAll(indexes);
			} else {
				meijuIndexParcelList.get(0).dramaList.addAll(indexes.get(0).dramaList);
			}
			adapter.notifyDataSetChanged();
			page++;
		} else {
			// An empty or null result leaves page unchanged and marks the footer as finished.
			adapter.getFooterView().showOver();
		}
	}

	@Override
	public void onHideProgress() {
		isLoadingData = false;
		srl_refresh.setRefreshing(false);
		adapter.footerViewVisibility(View.INVISIBLE);
	}

	@Override
	public void onShowFailMsg(String msg) {
		adapter.getFooterView().showFail();
	}

	private void loadMore() {
		String url = "url";
		presenter.loadData(getContext(), url, page);
	}

	void onSwifeLayoutRefresh() {
		// A pull during an active request only stops the spinner, leaving page untouched.
		if (isLoadingData) {
			srl_refresh.setRefreshing(false);
			return;
		}
		page = 1;
		String url = "url";
		presenter.loadData(getContext(), url, page);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onLoadingViewClick(View view) {
		// A footer tap requests the current page directly, without the isLoadingData check used on
		// scroll.
		loadMore();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes auto-play on the header renderers created so far.
		adapter.setAutoController(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		adapter.setAutoController(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the presenter when the fragment is destroyed, after the base class teardown.
		presenter.destroy();
	}
}
