/*
 * Main news feed: a pull-to-refresh list of info items with an image-carousel header that is
 * always attached. initViews reads the user id, wires the pager, header and NewsAdapter, and
 * starts the list load at once through NewsInfoDataSource. Each onResume restarts the carousel and
 * sends itself message 170. Only the first one calls loadInfoTop, which queues a Volley request
 * for the top images. If that request fails, handleNetworkError marks the top download complete
 * and refreshes the list. Category buttons pass a NewsBaseFragment type constant to
 * ActivityUtils.goNewsOtherActivity.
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
import com.braneren.rrmj.society.adapter.news.NewsAdapter;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.view.AdViewGoogle;
import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;
import com.braneren.rrmj.society.view.viewpagerIndicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsInfoFragment extends BaseFragment {
	private static final String TAG = NewsInfoFragment.class.getSimpleName();

	public static final String VOLLEY_TAG_DOWNLOAD_NEWS = "NewsFragment_VOLLEY_TAG_DOWNLOAD_NEWS";
	public static final String VOLLEY_TAG_DOWNLOAD_NEWS_TOP = "NewsFragment_VOLLEY_TAG_DOWNLOAD_NEWS_TOP";
	/**
	 * Request id for the top-image download. It travels in Message.arg1, so handleNetworkError can
	 * recognise this request's failures.
	 */
	private static final int MSG_DOWNLOAD_NEWS_TOP = 1;

	protected SwipeRefreshLayout srl_refresh;
	protected LinearLayout mHeader;
	protected ListView mListView;

	protected AutoScrollViewPager viewpager_content;
	protected CirclePageIndicator viewpager_indicator;
	protected TextView tv_indicator_title;
	List<TopImageParcel> mTopImageList = new ArrayList<>();
	/**
	 * Set to true when the top-image request fails, as handled in handleNetworkError.
	 */
	boolean bDownloadTopComplete = false;

	private long mUserId;

	private HashMap<Integer, AdViewGoogle> ADposMap = new HashMap<>();
	public DataSource<List<InfoView4ListParcel>> mDataSource = new NewsInfoDataSource(this);

	MVCHelper<List<InfoView4ListParcel>> listViewHelper;
	private AdapterView.OnItemClickListener mOnItemClickListener = new NewsInfoItemClickListener(this);
	com.youdao.sdk.nativeads.YouDaoAdAdapter mAdAdapter;
	com.youdao.sdk.nativeads.RequestParameters mRequestParameters;
	NewsAdapter newsAdapter;

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_swipe_refresh_and_list_view;
	}

	@Override
	protected void initViews() {
		super.initViews();

		mUserId = UserSession.getInstance().userId;

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
		mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);

		mListView.setOnItemClickListener(mOnItemClickListener);

		mHeader = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_header_carousel_image, null);
		// The header is always added here, unlike NewsBaseFragment, which adds it only for
		// ratings.
		mListView.addHeaderView(mHeader);

		viewpager_content = (AutoScrollViewPager) mHeader.findViewById(R.id.viewpager_content);
		// Taps on carousel images go to TopImageClickListener, built with the hosting activity.
		viewpager_content.setAdapter(new ImagePagerAdapter<TopImageParcel>(mActivity, mTopImageList).setOnClick(new TopImageClickListener(mActivity)));
		viewpager_content.setCycle(true);
		viewpager_content.setInterval(10 * 1000);
		viewpager_content.addOnPageChangeListener(new MyOnPageChangeListener());
		// The touch listener receives this fragment, so it can reach the pager and the other
		// fields.
		viewpager_content.setOnTouchListener(new NewsInfoTouchListener(this));
		viewpager_indicator = (CirclePageIndicator) mHeader.findViewById(R.id.viewpager_indicator);
		viewpager_indicator.setViewPager(viewpager_content);
		tv_indicator_title = (TextView) mHeader.findViewById(R.id.tv_indicator_title);

		listViewHelper = new MVCSwipeRefreshHelper<List<InfoView4ListParcel>>(srl_refresh);
		listViewHelper.setDataSource(mDataSource);

		newsAdapter = new NewsAdapter(mActivity);
		listViewHelper.setAdapter(newsAdapter);

		// The list loads right away, independent of the top-image request started later in
		// refreshUI.
		listViewHelper.refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume restarts scrolling with a 5000 ms argument, after onPause stopped it.
		viewpager_content.startAutoScroll(5000);
		// Goes through the same path as an external 170 message. The bFirst check inside means
		// only the first resume downloads the top images.
		refreshUI(CommonUtils.createMessage(170));
	}

	@Override
	public void onPause() {
		super.onPause();
		viewpager_content.stopAutoScroll();
	}

	@Override
	public void onDestroy() {
		// The ad adapter, if one exists, is destroyed before the base teardown. The list helper
		// and both request tags follow.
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
		switch (msg.what) {
		case 170:
			if (bFirst) {
				bFirst = false;
				// download top
				loadInfoTop();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void btnClickEvent(View v) {
		switch (v.getId()) {
		// These two cases do nothing and do not reach the base handler. Only unmatched ids fall to
		// super.
		case R.id.ll_go_topic:
			break;
		case R.id.ll_go_welfare:
			break;
		case R.id.ll_go_criticism:
			ActivityUtils.goNewsOtherActivity(mActivity, NewsBaseFragment.TYPE_REVIEW_INT);
			break;
		case R.id.ll_go_schedule:
			ActivityUtils.goNewsOtherActivity(mActivity, NewsBaseFragment.TYPE_SCHEDULE_INT);
			break;
		case R.id.ll_go_rating:
			ActivityUtils.goNewsOtherActivity(mActivity, NewsBaseFragment.TYPE_RATING_INT);
			break;
		default:
			super.btnClickEvent(v);
			break;
		}
	}

	@Override
	public void handleNetworkError(Message msg) {
		super.handleNetworkError(msg);
		if (msg != null) {
			// Only a failed top-image request refreshes the list here. Other errors get only the
			// base handling.
			if (msg.arg1 == MSG_DOWNLOAD_NEWS_TOP) {
				bDownloadTopComplete = true;
				listViewHelper.refresh();
			}
		}
	}

	private void loadInfoTop() {
		// The error listener gets this message, with arg1 set to MSG_DOWNLOAD_NEWS_TOP. That is
		// how handleNetworkError tells the top request apart from other failures.
		Message msg = new Message();
		msg.arg1 = MSG_DOWNLOAD_NEWS_TOP;

		VolleyResponseListener responseListener = new NewsInfoTopResponseListener(this, mActivity);
		// The response listener is re-created with the top URL and the request id before it is
		// handed to the request and to the error listener.
		responseListener = responseListener.create(true, ApiUrls.getNewsTopUrl(), MSG_DOWNLOAD_NEWS_TOP);
		ApiRequest request = new ApiRequest(mActivity, ApiUrls.getNewsTopUrl(), ApiParams.buildParams("", ""), responseListener, new VolleyErrorListener(mActivity, mHandler, msg).create(responseListener, ApiUrls.getNewsTopUrl(), MSG_DOWNLOAD_NEWS_TOP));
		// The tag lets onDestroy cancel this request if the fragment goes away first.
		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_DOWNLOAD_NEWS_TOP);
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
			tv_indicator_title.setText(mTopImageList.get(postion).getTitle());
		}

	}

}
