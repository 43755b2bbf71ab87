/*
 * Shows a profile page for the account whose id arrives as the long extra "key_long", with a
 * collapsing header, a subscribe button and tabbed content pages. onCreate stores that id and
 * calls initViews, which finds the views, registers the header offset listener and starts an MVC
 * helper. That helper loads the profile through mDataSource and decides whether the page is empty
 * only by testing whether uperInfoParcel is set. initFragments is not called inside this class,
 * and it relies on mViewPager and mTabLayout already found by initViews. doFocusOperate switches
 * the subscribe button's look before it sends a tagged request, and onDestroy cancels pending
 * requests under both tags.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.UserFocusTask;
import com.braneren.rrmj.society.parcel.UperInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.TV.Album.AlbumListFragment;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.view.BlurringView;

public class ZiMuZuIndexActivity extends BaseActivity {
	/**
	 * Created with this activity as its argument, and registered on the AppBarLayout in initViews.
	 */
	private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new ZiMuZuOffsetChangedListener(this);
	ViewPager mViewPager;
	CollapsingToolbarLayout collapsingToolbar;
	private AppBarLayout ablBar;
	private CoordinatorLayout cl_content;
	BlurringView blurring_view;
	TextView fansiNum;
	private final static String TAG = "ZiMuZuIndexActivity";
	Toolbar toolbar;
	ImageButton ibtnBack;
	ImageView imgShare;
	TextView tvTopName;
	LinearLayout llytToFocus;
	TextView tvSubscribe;
	ImageView ivSubscribe;
	/**
	 * Both volley tags are passed to UserFocusTask, so onDestroy can cancel whichever subscribe or
	 * unsubscribe request is still pending.
	 */
	private final String TAG_volley_subscribe = "ZiMuZuIndexActivity_TAG_volley_subscribe";
	private final String TAG_volley_unsubscribe = "ZiMuZuIndexActivity_TAG_volley_unsubscribe";
	/**
	 * Account id from the launching intent, which is 0 when the extra is absent; every page gets
	 * it as a string under "key_string".
	 */
	long mID = 0;
	ImageView iv_show_season_cover;
	private com.shizhefei.mvc.MVCHelper<UperInfoParcel> mMVCHelper;
	public static final int CURRENT_ITEM_0 = 0;
	/** Tab指示器 */
	private TabLayout mTabLayout;
	/** Tab标题 */
	private String[] tabTitles = {"最新", "最热", "合辑"};
	/** viewPager对应的adapter */
	private MyFragmentPagerAdapter mPageAdapter;
	TextView tv_name, tv_desc;
	ImageView cover;
	UperInfoParcel uperInfoParcel;
	/**
	 * Maps pager position to fragment; initFragments fills it and the pager adapter reads it.
	 */
	SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
	/**
	 * Start page taken from the "key_integer" extra, which defaults to the first tab.
	 */
	private int currentItem = 0;
	private int pos;
	public ZiMuZuIndexActivity() {
		super();
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_zimuzu);
		mID = getIntent().getLongExtra("key_long", 0);
		initViews();

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		tvTopName = (TextView) findViewById(R.id.tv_top_name);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
		imgShare = (ImageView) findViewById(R.id.iv_share);

		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
		ablBar = (AppBarLayout) findViewById(R.id.abl_bar);

		llytToFocus = (LinearLayout) findViewById(R.id.llyt_to_focus);
		tvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
		ivSubscribe = (ImageView) findViewById(R.id.iv_subscribe);

		iv_show_season_cover = (ImageView) findViewById(R.id.iv_show_season_cover);
		blurring_view = (BlurringView) findViewById(R.id.blurring_view);
		blurring_view.setBlurredView(iv_show_season_cover);
		cl_content = (CoordinatorLayout) findViewById(R.id.cl_content);
		mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);

		tv_name = (TextView) findViewById(R.id.tv_name);
		cover = (ImageView) findViewById(R.id.iv_show_background);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		fansiNum = (TextView) findViewById(R.id.tv_subscribe_cout);

		// Read here so it is set before initFragments selects the starting page.
		currentItem = getIntent().getIntExtra("key_integer", 0);
		mViewPager = (ViewPager) findViewById(R.id.view_tab_pager);

		// 启动MVC
		mMVCHelper = new com.shizhefei.mvc.MVCNormalHelper<>(cl_content);
		// The data source and the empty check are attached before refresh starts the first load.
		// Without the adapter the helper could not tell an empty result from a loaded one.
		mMVCHelper.setDataSource(mDataSource);
		mMVCHelper.setAdapter(new EmptyDataSource());
		mMVCHelper.refresh();

		collapsingToolbar.setTitle("");// 标题
		// From here on, header offset changes reach mOnOffsetChangedListener.
		ablBar.addOnOffsetChangedListener(mOnOffsetChangedListener);

		// Only a fling reports the touch as handled; every other callback returns false, so other
		// gestures fall through to the toolbar's own onTouchEvent.
		final GestureDetector detector = new GestureDetector(mActivity, new GestureDetector.OnGestureListener() {
			@Override
			public boolean onDown(MotionEvent motionEvent) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent motionEvent) {

			}

			@Override
			public boolean onSingleTapUp(MotionEvent motionEvent) {
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent motionEvent) {

			}

			@Override
			public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
				return true;
			}
		});
		toolbar.setClickable(true);
		// Every toolbar touch goes through the detector first, and a fling stops there.
		toolbar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return detector.onTouchEvent(motionEvent);
			}
		});
	}

	/**
	 * 初始化Fragment
	 */
	final void initFragments(boolean isUper) {
		// Page 0 asks for videos sorted by update time and page 1 by play count. Page 2 is an
		// album list added only when isUper is true; with isUper false the map holds keys 0 and 1
		// only.
		for (int i = 0; i < tabTitles.length; i++) {
			Bundle args;
			if (i == 0) {
				ZiMuZuIndexVideoFragment zimuzu_video0 = new ZiMuZuIndexVideoFragment();
				args = new Bundle();
				args.putString("key_string", String.valueOf(mID));
				args.putString("key_string_one", ZiMuZuIndexVideoFragment.TYPE_SORT_TYPE_lastUpdate);
				zimuzu_video0.setArguments(args);
				mPageReferenceMap.put(i, zimuzu_video0);
			} else if (i == 1) {
				ZiMuZuIndexVideoFragment zimuzu_video1 = new ZiMuZuIndexVideoFragment();
				args = new Bundle();
				args.putString("key_string", String.valueOf(mID));
				args.putString("key_string_one", ZiMuZuIndexVideoFragment.TYPE_SORT_TYPE_hotest);
				zimuzu_video1.setArguments(args);
				mPageReferenceMap.put(i, zimuzu_video1);
			} else if (i == 2 && isUper) {
				AlbumListFragment albumListFragment = new AlbumListFragment();
				args = new Bundle();
				args.putString("key_string", String.valueOf(mID));
				args.putInt("key_integer", 0);
				albumListFragment.setArguments(args);
				mPageReferenceMap.put(i, albumListFragment);
			}
		}
		// The adapter takes the same map, so the pages and their positions are fixed by the loop
		// above.
		mPageAdapter = new MyFragmentPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
		mViewPager.setAdapter(mPageAdapter);
		// ViewPager clamps an out-of-range index to the nearest valid page.
		mViewPager.setCurrentItem(currentItem);

		mTabLayout.setupWithViewPager(mViewPager);
		// Tapping a tab moves the pager to the same position, keeping the tab strip and the pages
		// in step.
		mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				mViewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
		// The back button closes the page. The share icon builds a share from the loaded profile,
		// so uperInfoParcel must be set before sharing, because it is never assigned in this
		// class.
		switch (v.getId()) {
		case R.id.ibtn_back:
			this.finish();
			break;
		case R.id.iv_share:
			// A missing head image URL is passed on as an empty string instead of null.
			String iconurl = uperInfoParcel.getHeadImgUrl() == null ? "" : uperInfoParcel.getHeadImgUrl();
			ShareClickListener shareClickListener = new ShareClickListener(mActivity, uperInfoParcel.getNickName(), uperInfoParcel.getIntro(), ApiUrls.getUserShareUrl(uperInfoParcel.getId()),
					iconurl);
			// shareType and shareId are set on the listener before onClick(null) starts the share.
			shareClickListener.shareType = 11;
			shareClickListener.shareId = uperInfoParcel.getId() + "";
			shareClickListener.onClick(null);
			break;
		}
	}

	/**
	 * 关注与取消关注
	 */
	final void doFocusOperate(boolean isFocusOperation, long userId, String zimuZuId) {
		// The progress indicator shows before either request starts.
		showProgress(true);
		// The button changes at once, before any reply arrives. When isFocusOperation is true it
		// shows the unsubscribed look and the unsubscribe URL is sent; when false it shows the
		// subscribed look and the subscribe URL is sent. Both send userId together with the
		// session token.
		if (isFocusOperation) {
			llytToFocus.setBackgroundResource(R.drawable.shape_areward_blue3);
			tvSubscribe.setText("订阅");
			tvSubscribe.setTextColor(getResources().getColor(R.color.drop_down_selected));
			ivSubscribe.setImageResource(R.drawable.ic_take_subscribe);
			new UserFocusTask(mActivity, new Handler(), TAG_volley_unsubscribe, new ZiMuZuUnsubscribeListener(this, userId))
					.prepare(ApiUrls.getUnsubscribeUrl(), ApiParams.buildFocusParams(String.valueOf(userId), UserSession.getInstance().token)).start();
		} else {
			llytToFocus.setBackgroundResource(R.drawable.shape_areward_gray3);
			tvSubscribe.setText("已订阅");
			tvSubscribe.setTextColor(getResources().getColor(R.color.gray));
			ivSubscribe.setImageResource(R.drawable.ic_take_check);
			new UserFocusTask(mActivity, new Handler(), TAG_volley_subscribe, new ZiMuZuSubscribeListener(this, userId))
					.prepare(ApiUrls.getSubscribeUrl(), ApiParams.buildFocusParams(String.valueOf(userId), UserSession.getInstance().token)).start();
		}
	}

	/**
	 * 只用于判断数据是否为空的适配器
	 */
	private final class EmptyDataSource implements com.shizhefei.mvc.IDataAdapter {

		/**
		 * Results are not stored here, because this adapter exists only to answer isEmpty.
		 */
		@Override
		public final void notifyDataChanged(Object result, boolean isRefresh) {
		}

		@Override
		public final boolean isEmpty() {
			// The helper shows its empty state until uperInfoParcel has been set.
			return uperInfoParcel == null;
		}
	}

	/**
	 * 刷新数据
	 */
	public DataSource<UperInfoParcel> mDataSource = new ZiMuZuInfoDataSource(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper is torn down first, and then any subscribe or unsubscribe request still in
		// flight is cancelled by its tag.
		mMVCHelper.destory();
		CApplication.getInstance().cancelPendingRequests(TAG_volley_subscribe);
		CApplication.getInstance().cancelPendingRequests(TAG_volley_unsubscribe);
	}

	/**
		 * 定制程序化的viewpageradapter
	 */
	public class MyFragmentPagerAdapter extends MyViewPagerAdapter {
		public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
			super(fm, mPageReferenceMap);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is also passed to UMShareAPI, so the share flow started from
		// btnClickEvent can receive the result of any screen it opened.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
