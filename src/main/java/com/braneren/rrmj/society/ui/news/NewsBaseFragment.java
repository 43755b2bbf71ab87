/*
 * Shared base for the review, rating and schedule news lists. Each is a pull-to-refresh ListView
 * fed by NewsBaseDataSource through an MVCSwipeRefreshHelper. Subclasses set iType, and initViews
 * reads it for two things. It decides whether the image-carousel header is added, which happens
 * only for ratings. It is also passed to NewsBaseAdapter. Loading is lazy: nothing is fetched in
 * initViews. The first message 170 to refreshUI calls refresh once, guarded by the inherited
 * bFirst flag. The data source and both listeners are built with this fragment, so they can reach
 * its fields.
 */
package com.braneren.rrmj.society.ui.news;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.news.NewsBaseAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;
import com.braneren.rrmj.society.view.viewpagerIndicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NewsBaseFragment extends BaseFragment {

	private static final String TAG = "NewsBaseFragment";

	public static final String VOLLEY_TAG_DOWNLOAD_TOP = "NewsBaseFragment_VOLLEY_TAG_DOWNLOAD_COMMENUNITY_TOP";

	/**
	 * The string and integer type constants are separate values. NewsBaseActivity switches on the
	 * integer ones.
	 */
	public static final String TYPE_REVIEW = "review";
	public static final String TYPE_RATING = "rating";
	public static final int TYPE_REVIEW_INT = 0;
	public static final int TYPE_RATING_INT = 1;
	public static final int TYPE_SCHEDULE_INT = 2;

	protected LinearLayout llyt_indicator;
	protected TextView tv_indicator_title;
	protected SwipeRefreshLayout srl_refresh;
	protected LinearLayout mHeader;
	protected ListView mListView;
	protected AutoScrollViewPager viewpager_content;
	protected CirclePageIndicator viewpager_indicator;
	/**
	 * Shared between the pager adapter and MyOnPageChangeListener. A page position is used
	 * directly as an index into this list.
	 */
	List<TopImageParcel> mTopImageList = new ArrayList<TopImageParcel>();

	private MVCHelper<List<ReportView4ListParcel>> listViewHelper;

	protected int iType = 0;
	/**
	 * Public so NewsBaseDataSource and other holders of this fragment can read it.
	 */
	public DataSource<List<ReportView4ListParcel>> mDataSource = new NewsBaseDataSource(this);
	private AdapterView.OnItemClickListener mOnItemClickListener = new NewsBaseItemClickListener(this);
	private View.OnClickListener mClick = new NewsBaseClickListener(this);

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_swipe_refresh_and_list_view;
	}

	@Override
	protected void initViews() {
		super.initViews();

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);

		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);

		mListView.setOnItemClickListener(mOnItemClickListener);

		mHeader = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_header_carousel_image, null);
		mHeader.findViewById(R.id.ll_other).setVisibility(View.GONE);
		llyt_indicator = (LinearLayout) mHeader.findViewById(R.id.llyt_indicator);

		// iType must already be set by the subclass when this runs, or the header choice and the
		// adapter type fall back to the default 0 (review).
		if (iType == TYPE_RATING_INT) {
			mListView.addHeaderView(mHeader);
		}

		viewpager_content = (AutoScrollViewPager) mHeader.findViewById(R.id.viewpager_content);
		viewpager_content.setAdapter(new ImagePagerAdapter<TopImageParcel>(mActivity, mTopImageList).setOnClick(mClick));
		viewpager_content.setCycle(true);
		// The auto-scroll interval is in milliseconds: 10 * 1000 = 10 seconds per page.
		viewpager_content.setInterval(10 * 1000);
		viewpager_content.addOnPageChangeListener(new MyOnPageChangeListener());
		viewpager_indicator = (CirclePageIndicator) mHeader.findViewById(R.id.viewpager_indicator);
		// The dot indicator stays hidden, but it is still bound to the pager.
		viewpager_indicator.setVisibility(View.INVISIBLE);
		viewpager_indicator.setViewPager(viewpager_content);
		tv_indicator_title = (TextView) mHeader.findViewById(R.id.tv_indicator_title);

		// The helper drives the swipe spinner and pulls pages from mDataSource into
		// NewsBaseAdapter. Nothing loads until refresh() is called.
		listViewHelper = new MVCSwipeRefreshHelper<List<ReportView4ListParcel>>(srl_refresh);
		listViewHelper.setDataSource(mDataSource);
		listViewHelper.setAdapter(new NewsBaseAdapter(mActivity, iType));
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int postion) {
			// Shows the title of the selected top image. Page 2 reads mTopImageList.get(2).
			tv_indicator_title.setText(mTopImageList.get(postion).getTitle());
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the carousel timer while the fragment is not in the foreground.
		viewpager_content.stopAutoScroll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the list helper and cancels queued Volley requests under the top-image tag.
		listViewHelper.destory();
		CApplication.getInstance().cancelAll(VOLLEY_TAG_DOWNLOAD_TOP);
	}

	@Override
	public void refreshUI(Message msg) {
		switch (msg.what) {
		case 170:
			// bFirst makes only the first 170 message trigger a load. Later resumes leave the list
			// as it is.
			if (bFirst) {
				bFirst = false;
				if (listViewHelper != null) {
					// download
					listViewHelper.refresh();
				}
			}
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
