/*
 * Standalone activity showing the news feed as a plain pull-to-refresh list with no carousel
 * header. onCreate inflates the layout and then builds the list, so the view lookups in initViews
 * find their views. Data comes from NewsListDataSource through an MVCSwipeRefreshHelper into a
 * NewsAdapter, and it loads once at creation. Item taps go to NewsListItemClickListener, built
 * with this activity. The back button finishes the activity. onDestroy releases the ad adapter if
 * there is one, destroys the helper and cancels the two Volley tags.
 */
package com.braneren.rrmj.society.ui.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.news.NewsAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;

import java.util.HashMap;
import java.util.List;

public class NewsListActivity extends BaseColorActivity {

	private static final String TAG = NewsListActivity.class.getSimpleName();

	/**
	 * These tag strings match NewsInfoFragment's exactly. A cancel by either tag therefore also
	 * matches requests queued under that tag by the fragment.
	 */
	public static final String VOLLEY_TAG_DOWNLOAD_NEWS = "NewsFragment_VOLLEY_TAG_DOWNLOAD_NEWS";
	public static final String VOLLEY_TAG_DOWNLOAD_NEWS_TOP = "NewsFragment_VOLLEY_TAG_DOWNLOAD_NEWS_TOP";

	protected SwipeRefreshLayout srl_refresh;
	protected ListView mListView;

	private long mUserId;

	private int adView;
	HashMap<Integer, View> ADposMap = new HashMap<>();
	public DataSource<List<InfoView4ListParcel>> mDataSource = new NewsListDataSource(this);

	private MVCHelper<List<InfoView4ListParcel>> listViewHelper;
	com.youdao.sdk.nativeads.YouDaoAdAdapter mAdAdapter;
	com.youdao.sdk.nativeads.RequestParameters mRequestParameters;
	private AdapterView.OnItemClickListener mOnItemClickListener = new NewsListItemClickListener(this);
	NewsAdapter newsAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newslist);
		// Must follow setContentView, because initViews looks up views in that layout.
		initViews();
	}

	private void initViews() {
		mUserId = UserSession.getInstance().userId;

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);

		mListView.setOnItemClickListener(mOnItemClickListener);

		listViewHelper = new MVCSwipeRefreshHelper<List<InfoView4ListParcel>>(srl_refresh);
		listViewHelper.setDataSource(mDataSource);

		newsAdapter = new NewsAdapter(mActivity);
		listViewHelper.setAdapter(newsAdapter);

		// The first page is requested immediately. No resume message is needed, unlike the
		// fragment variants.
		listViewHelper.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Destroyed only if it exists. The base teardown, helper release and request cancellation
		// follow.
		if (mAdAdapter != null) {
			mAdAdapter.destroy();
		}
		super.onDestroy();
		listViewHelper.destory();
		CApplication.getInstance().cancelAll(VOLLEY_TAG_DOWNLOAD_NEWS_TOP);
		CApplication.getInstance().cancelAll(VOLLEY_TAG_DOWNLOAD_NEWS);
	}

	@Override
	public void refreshUI(Message msg) {
	}

	@Override
	public void btnClickEvent(View v) {
		// Base click handling runs first for every id, then back finishes the activity.
		super.btnClickEvent(v);
		switch (v.getId()) {
		case R.id.ibtn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void handleNetworkError(Message msg) {
		super.handleNetworkError(msg);
	}

}
