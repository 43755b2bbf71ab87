/*
 * Shows one series as two fragments stacked in the same container, a front list and a behind list,
 * and slides between them. init reads the entry type and parcel from the intent to get the series
 * id and to decide whether the behind fragment is used. On a fresh start it adds the fragments;
 * after recreation it takes them from the fragment manager. The slide methods line up the two
 * lists' scroll positions, animate the front fragment and keep isFront current, so Back slides the
 * front back in before leaving. The edit button opens the publish screen, and a successful publish
 * reloads the front articles.
 */
package com.braneren.rrmj.society.ui.community.series;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityMng;
import com.braneren.rrmj.society.parcel.SeriesParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.dynamic.Publish.PublishActivity;

public class SeriesDetailActivity extends BaseActivity {

	private static final String TAG = "SeriesDetailActivity";

	public static final int MSG_DOWNLOAD_COMPLETE = 1;

	public static final int TYPE_FROM_BAR = 1; // 首页入口
	public static final int TYPE_FROM_SERIES = 2; // 其他入口
	/**
	 * Chooses which parcel type init reads from "key_parcel"; it defaults to TYPE_FROM_SERIES when
	 * the extra is missing.
	 */
	public int iType = TYPE_FROM_SERIES;

	/**
	 * Becomes false only when a SeriesParcel with id 2 or less arrives. In that case the
	 * background view is hidden and only the front fragment is added.
	 */
	public boolean bSeries = true;

	private TopImageParcel mTopImageParcel;
	public SeriesParcel mSeriesParcel;
	public UserInfoParcel mUserInfoParcel;
	public long mSeriesID;

	private static final int REQ_CODE_PUBLISH_ARTICLE = 0x0001;

	/**
	 * True while the front fragment is showing. The slide methods set it, and onBackPressed reads
	 * it.
	 */
	private boolean isFront = true;
	private SeriesDetailFrontFragment mDetailFrontFragment;
	private SeriesDetailBehindFragment mDetailBehindFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_series_detail);
		ActivityMng.addAmericanTVActivity(this);
		init(savedInstanceState);
	}

	private void init(Bundle savedInstanceState) {
		if (getIntent() != null) {
			iType = getIntent().getIntExtra("key_integer", TYPE_FROM_SERIES);
			if (iType == TYPE_FROM_BAR) {
				mTopImageParcel = getIntent().getParcelableExtra("key_parcel");
				if (mTopImageParcel != null && !TextUtils.isEmpty(mTopImageParcel.getTarget())) {
					// An empty target leaves mSeriesID at 0, and a non-numeric target makes
					// parseLong throw NumberFormatException.
					mSeriesID = Long.parseLong(mTopImageParcel.getTarget());
				}
			} else if (iType == TYPE_FROM_SERIES) {
				mSeriesParcel = (SeriesParcel) getIntent().getParcelableExtra("key_parcel");
				if (mSeriesParcel != null) {
					bSeries = mSeriesParcel.getId() > 2;
					mSeriesID = mSeriesParcel.getId();
				}
			}
		}

		((ImageButton) findViewById(R.id.ibtn_sure)).setVisibility(View.VISIBLE);
		((ImageButton) findViewById(R.id.ibtn_sure)).setImageResource(R.drawable.ic_navbar_edit);

		if (!bSeries) {
			findViewById(R.id.v_bg).setVisibility(View.GONE);
		}

		// Fragments are built only on a fresh start. After recreation the fragment manager
		// restores them, and the fields are taken from it.
		if (savedInstanceState == null) {
			mDetailBehindFragment = new SeriesDetailBehindFragment();
			mDetailFrontFragment = new SeriesDetailFrontFragment();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (bSeries) {
				transaction.add(R.id.content, mDetailBehindFragment);
				transaction.add(R.id.content, mDetailFrontFragment);
				transaction.hide(mDetailBehindFragment);
			} else {
				transaction.replace(R.id.content, mDetailFrontFragment);
			}
			transaction.commit();
			isFront = true;
		} else {
			// A field stays null when its fragment was never added, e.g. the behind fragment when
			// bSeries was false.
			for (Fragment fragment : fragmentManager.getFragments()) {
				if (fragment instanceof SeriesDetailFrontFragment) {
					mDetailFrontFragment = (SeriesDetailFrontFragment) fragment;
				} else if (fragment instanceof SeriesDetailBehindFragment) {
					mDetailBehindFragment = (SeriesDetailBehindFragment) fragment;
				}
			}
		}

	}

	/**
	 * Only MSG_DOWNLOAD_COMPLETE is handled, and it goes to the behind fragment; other message
	 * codes are ignored.
	 */
	@Override
	public void refreshUI(Message msg) {
		switch (msg.what) {
		case MSG_DOWNLOAD_COMPLETE:
			if (mDetailBehindFragment != null) {
				mDetailBehindFragment.refreshUI(msg);
			}
			break;
		}
	}

	@Override
	public void btnClickEvent(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.ibtn_back:
			finish();
			break;
		case R.id.ibtn_sure:

			// A user who is not logged in is sent to login and stops here. For bar entries
			// mSeriesParcel was never set, so null is forwarded.
			if (!isLogin()) {
				loginActivity();
				break;
			}

			Intent intentActivity = new Intent(SeriesDetailActivity.this, PublishActivity.class);
			intentActivity.putExtra("key_parcel", mSeriesParcel);
			startActivityForResult(intentActivity, REQ_CODE_PUBLISH_ARTICLE);
		default:
			super.btnClickEvent(view);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics events are sent only for series entries whose id is 1 or 2.
		if (iType == TYPE_FROM_SERIES) {
			if (mSeriesID == 1) {
				MobclickAgent.onEvent(mActivity, "EVT1003");
			}
			if (mSeriesID == 2) {
				MobclickAgent.onEvent(mActivity, "EVT1004");
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQ_CODE_PUBLISH_ARTICLE:
			// Only RESULT_OK from the publish screen reloads the front list.
			if (resultCode == RESULT_OK && mDetailFrontFragment != null) {
				mDetailFrontFragment.getArticles(false, true);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// While the behind list is showing, Back slides the front fragment back in instead of
		// closing the screen.
		if (!isFront) {
			slideInAnimation();
		} else {
			super.onBackPressed();
		}
	}

    public void hideFrontFragment(){
        hideFragment(mDetailFrontFragment);
    }

    public void hideBehindFragment(){
        hideFragment(mDetailBehindFragment);
    }

	private void hideFragment(BaseFragment fragment) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(fragment);
		transaction.commit();
	}

	public void showFrontFragment(){
		showFragment(mDetailFrontFragment);
	}

	public void showBehindFragment(){
		showFragment(mDetailBehindFragment);
	}

	/**
	 * Nothing is committed while the activity is finishing. commitAllowingStateLoss lets the show
	 * go through even after state is saved, and any exception is printed and the show dropped.
	 */
	private void showFragment(Fragment fragment) {
		try {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.show(fragment);
			if (!isFinishing()) {
				transaction.commitAllowingStateLoss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * posY is the front header's top when the front list's first visible item is 0, otherwise
	 * -Integer.MAX_VALUE, which makes div negative for any height. E.g. with height 300: header
	 * top -400 gives div -100, so both lists jump to row 0 and 300 is animated. Header top -120
	 * gives div 180: on API 19+ the behind list scrolls by its own header top minus posY and 180
	 * is animated, while older APIs smooth-scroll it to row 0 and animate posY.
	 */
	public void slideOutAnimation() {
		isFront = false;
		// header scrolled out of view: forces the full-height branch below
		int posY = mDetailFrontFragment.getFirstVisibleItem() == 0 ? mDetailFrontFragment.getListHeaderViewTop() : -Integer.MAX_VALUE;
		int height = getResources().getDimensionPixelSize(R.dimen.series_detail_widget_movie_height);
		int div = posY + height; // 高度差
		if (div < 0) {
			mDetailBehindFragment.setListViewSelection(0);
			mDetailFrontFragment.setListViewSelection(0);
		} else {
			if (Build.VERSION.SDK_INT >= 19) {
				mDetailBehindFragment.setListViewScrollBy(mDetailBehindFragment.getListHeaderViewTop() - posY);
				height = div;
			} else {
				mDetailBehindFragment.setListViewSmoothScrollToPosition(0);
				height = posY;
			}
		}
		mDetailFrontFragment.slideOutAnimation(height, mSlideOutAnimatorListener);
	}

	/**
	 * The front fragment is hidden whether the slide ends or is cancelled, so its visibility
	 * matches isFront being false.
	 */
	private AnimatorListenerAdapter mSlideOutAnimatorListener = new AnimatorListenerAdapter() {

		@Override
		public void onAnimationEnd(Animator animation) {
			hideFrontFragment();
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			hideFrontFragment();
		}
	};

	/**
	 * Works like slideOutAnimation with the roles swapped. The front fragment is shown first so it
	 * is visible while it animates, and a negative div animates the full height with
	 * slideInAnimationWithMovie.
	 */
	public void slideInAnimation() {
		showFrontFragment();
		isFront = true;
		// header scrolled out of view: forces the full-height branch below
		int posY = mDetailBehindFragment.getFirstVisibleItem() == 0 ? mDetailBehindFragment.getListHeaderViewTop() : -Integer.MAX_VALUE;
		int height = getResources().getDimensionPixelSize(R.dimen.series_detail_widget_movie_height);
		int div = posY + height; // 高度差
		if (div < 0) {
			mDetailFrontFragment.setListViewSelection(0);
			mDetailFrontFragment.slideInAnimationWithMovie(height, mSlideInAnimatorListener);
		} else {
			if (Build.VERSION.SDK_INT >= 19) {
				mDetailFrontFragment.setListViewScrollBy(mDetailFrontFragment.getListHeaderViewTop() - posY);
				height = div;
			} else {
				mDetailFrontFragment.setListViewSmoothScrollToPosition(0);
				height = posY;
			}
			mDetailFrontFragment.slideInAnimation(height, mSlideInAnimatorListener);
		}
	}

	/**
	 * Once the slide-in ends or is cancelled, the hidden behind list is reset to row 0, so the
	 * next slide-out starts from its top.
	 */
	private AnimatorListenerAdapter mSlideInAnimatorListener = new AnimatorListenerAdapter() {

		@Override
		public void onAnimationEnd(Animator animation) {
			mDetailBehindFragment.setListViewSelection(0);
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			mDetailBehindFragment.setListViewSelection(0);
		}
	};

}
