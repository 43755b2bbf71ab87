/*
 * Implements pull-to-refresh for a scroll container whose layout holds a refresh header
 * (main_refresh) and a ListView (main_listview), and sends top and bottom notifications while
 * scrolling. A downward drag reaches onMove from onTouchEvent only when the scroll offset is 0.
 * onMove scales the drag distance and moves the state from NONE to PULL to RELESE. Releasing in
 * RELESE enters REFRESHING and calls the refresh listener, and only onRefreshComplete returns the
 * state to NONE. refreshViewByState redraws the header for each state, topMargin moves both views
 * together by setting their Y, and in PULL or RELESE onInterceptTouchEvent takes every event from
 * the children.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CommonConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainScrollView extends ScrollView implements CommonConstant {

	private static final String TAG = MainScrollView.class.getSimpleName();

	private boolean bScroll = false;
	/** ScrollView滑动时状态 **/
	private int mScrollState;

	private LinearLayout mRefreshLayout;
	private ListView mListView;

	private ViewGroup.MarginLayoutParams mRefreshLayoutParams;
	private ViewGroup.MarginLayoutParams mListViewLayoutParams;

	/** 刷新布局高度 **/
	private int mRefreshHight;
	/** ViewPager高度 **/
	private int mViewPagerHight;
	/** ListView上边距 **/
	private int mListViewTopMargin;
	/** 刷新布局上边距 **/
	private int mRefreshTopMargin;
	/** 两者之间的差 **/
	private int mMargin;
	/** 下拉刷新监听器 **/
	private OnRefreshListener mRefreshListener;
	/** 触点相对y0开始滑动 **/
	private int mStartY = 0;

	/** 滚动时的上边距 **/
	private int topPadding;
	/** 空闲状态 **/
	private static final int NONE = 0;
	/** 下拉状态 **/
	private static final int PULL = 1;
	/** 放开刷新状态 **/
	private static final int RELESE = 2;
	/** 刷新状态 **/
	private static final int REFRESHING = 3;
	/** 刷新状态 **/
	private int mRefreshState = NONE;

	/**
	 * When false, onScrollChanged skips the border callbacks entirely.
	 */
	private boolean bHasMore = true;

	/**
	 * Drag damping: each pixel of finger travel moves the list by 0.6 px, so a 100 px drag gives a
	 * 60 px displacement.
	 */
	private static final float SCROLL_FACTOR = 0.6f;

	private OnBorderListener mOnBorderListener;

	public MainScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	public MainScrollView(Context context) {
		this(context, null);
	}

	public MainScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Reads the layout dimensions once. mMargin is the gap between the ViewPager height and the
	 * list's resting top margin, and together with the header height it sets the release threshold
	 * in onMove.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {
		mViewPagerHight = (int) getResources().getDimension(R.dimen.main_viewpager_hight);
		mListViewTopMargin = (int) getResources().getDimension(R.dimen.main_list_top_margin);
		mMargin = mViewPagerHight - mListViewTopMargin;
		mRefreshHight = (int) getResources().getDimension(R.dimen.main_refresh_hight);
		mRefreshTopMargin = (int) getResources().getDimension(R.dimen.main_refresh_top_margin);
	}

	public boolean isHasMore() {
		return bHasMore;
	}

	public void setHasMore(boolean bHasMore) {
		this.bHasMore = bHasMore;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both views are looked up among the children by id, so the inflated layout must contain
		// main_listview and main_refresh; the header starts hidden until a pull begins.
		mListView = (ListView) findViewById(R.id.main_listview);
		mRefreshLayout = (LinearLayout) findViewById(R.id.main_refresh);
		mRefreshLayout.setVisibility(View.INVISIBLE);

		mRefreshLayoutParams = (ViewGroup.MarginLayoutParams) mRefreshLayout.getLayoutParams();
		mListViewLayoutParams = (ViewGroup.MarginLayoutParams) mListView.getLayoutParams();
		// While this container is at its top and a pull has moved the list away from its resting
		// margin, moves on the list are consumed so its rows do not scroll during the gesture;
		// otherwise the list handles them normally.
		mListView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isScrollListView()) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_UP:
						break;
					case MotionEvent.ACTION_MOVE:
						if (mRefreshState == NONE || topPadding == mListViewTopMargin) {
							return false;
						} else {
							return true;
						}
					default:
						break;
					}
				} else {
					return false;
				}
				return false;
			}
		});
	}

	// 从可滑动域转到不可滑动域，滑动域发送CANCEL，不可滑动域发送DOWN，不可滑动域发送UP时若之前收到DOWN即处理，否则忽略

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// In PULL or RELESE every event is intercepted so that this view's onTouchEvent keeps
		// receiving the drag. When idle or refreshing, the start Y is tracked while at the top and
		// normal ScrollView interception decides.
		if (mRefreshState == NONE || mRefreshState == REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isScrollListView()) {
					mStartY = (int) ev.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isScrollListView()) {
					mStartY = (int) ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				break;
			default:
				break;
			}
			return super.onInterceptTouchEvent(ev);
		} else {
			return true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// At the top, a MOVE updates the pull state; if a pull is under way with the list
		// displaced, the move is consumed instead of scrolling the container.
		if (isScrollListView()) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				onMove(ev);
				if (mRefreshState == NONE || mRefreshState == REFRESHING || topPadding == mListViewTopMargin) {
					return super.onTouchEvent(ev);
				} else {
					return true;
				}
			case MotionEvent.ACTION_DOWN:
				mStartY = (int) ev.getY();
				break;
			// On release, a drag past the threshold (RELESE) starts a refresh and notifies the
			// listener, and a drag short of it (PULL) snaps the list back to rest.
			case MotionEvent.ACTION_UP:
				if (mRefreshState == RELESE) {
					mRefreshState = REFRESHING;
					refreshViewByState();
					if (mRefreshListener != null) {
						mRefreshListener.onRefresh();
					}
				} else if (mRefreshState == PULL) {
					mRefreshState = NONE;
					refreshViewByState();
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Border callbacks are sent only while idle and while more data is expected.
		if (mRefreshState == NONE && bHasMore) {
			doOnBorderListener();
		}
	}

	/**
	 * 滚动到底部或顶部时通知监听器
	 */
	private void doOnBorderListener() {
		View contentView = getChildAt(0);
		// The bottom test runs first, so content shorter than the viewport reports onBottom even
		// at offset 0. For example, with a child of 800 px, a view of 1000 px and scrollY 0, the
		// test 800 <= 1000 fires onBottom, not onTop.
		if (contentView != null && contentView.getMeasuredHeight() <= getScrollY() + getHeight()) {
			if (mOnBorderListener != null)
				mOnBorderListener.onBottom();
		} else if (getScrollY() == 0) {
			if (mOnBorderListener != null)
				mOnBorderListener.onTop();
		}
	}

	/**
	 * listview是否滑到了顶部
	 */
	public boolean isScrollListView() {
		// True only when this ScrollView's own scroll offset is 0; all pull handling in the touch
		// methods is gated on it.
		return getScrollY() == 0;
	}

	/**
	 * The only path out of REFRESHING: resets to NONE, which hides the header and puts the list
	 * back at its resting margin, then writes the current time in the default locale into
	 * lastupdate_time.
	 */
	public void onRefreshComplete() {
		mRefreshState = NONE;
		refreshViewByState();
		TextView lastupdatetime = (TextView) mRefreshLayout.findViewById(R.id.lastupdate_time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
		Date date = new Date(System.currentTimeMillis());
		String time = format.format(date);
		lastupdatetime.setText(time);
	}

	/**
	 * 手指移动的过程，该阶段的函数逻辑是：根据下拉刷新的状态来给出反馈， 顾名思义，刷新前"下拉刷新"，下拉后"松开刷新"，正在刷新时"正在刷新"。
	 * 
	 * @param ev
	 */
	private void onMove(MotionEvent ev) {
		int tempY = (int) ev.getY();
		// Scaled drag distance. A finger 150 px below mStartY gives space 90 and topPadding =
		// mListViewTopMargin + 90.
		int space = (int) ((tempY - mStartY) * SCROLL_FACTOR);
		topPadding = mListViewTopMargin + space;
		switch (mRefreshState) {
		case NONE:
			// Entering PULL does not move the list on this event; the next move applies
			// topPadding.
			if (space > 0) {
				mRefreshState = PULL;
				refreshViewByState();
			}
			break;
		case PULL:
			topMargin(topPadding);
			// The release threshold is mMargin + mRefreshHight. With a 200 px ViewPager, a 150 px
			// list margin and a 60 px header it is 50 + 60 = 110, so space must reach 111, which
			// takes 185 px of finger travel.
			if (space > mMargin + mRefreshHight) {
				mRefreshState = RELESE;
				refreshViewByState();
			} else if (space <= 0) {
				mRefreshState = NONE;
				refreshViewByState();
			}
			break;
		case RELESE:
			topMargin(topPadding);
			// At or above the threshold the state stays RELESE; dropping below it returns to PULL.
			if (space > mMargin + mRefreshHight) {
			} else if (space < mMargin + mRefreshHight) {
				// 往上推了，推到了pull状态
				mRefreshState = PULL;
				refreshViewByState();
			} else if (space <= 0) {
				// 往下拉了，能够到none状态
				mRefreshState = NONE;
				refreshViewByState();
			}
			break;
		// While refreshing, drags do not move the header or the list.
		case REFRESHING:
			break;
		default:
			break;
		}
	}

	/**
	 * 此函数用于根据下拉坐标刷新UI，这里抽取出来以便需要在不同的情况下调用。
	 */
	private void refreshViewByState() {
		// Both arrow rotations are rebuilt on every call. anim turns 0 to 180 degrees for RELESE
		// and anim1 turns back for PULL, each held at its end pose after 500 ms.
		TextView tip = (TextView) mRefreshLayout.findViewById(R.id.tip);
		ImageView arrow = (ImageView) mRefreshLayout.findViewById(R.id.arrow);
		ProgressBar progress = (ProgressBar) mRefreshLayout.findViewById(R.id.progress);
		RotateAnimation anim = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(500);// 动画时间
		anim.setFillAfter(true);// 保持动画状态
		RotateAnimation anim1 = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		anim1.setDuration(500);// 动画时间
		anim1.setFillAfter(true);// 保持动画状态
		switch (mRefreshState) {
		case NONE:
			// Idle: the header is hidden and the list goes back to its resting margin.
			mRefreshLayout.setVisibility(View.INVISIBLE);
			arrow.clearAnimation();
			topMargin(mListViewTopMargin);
			break;
		case PULL:
			mRefreshLayout.setVisibility(View.VISIBLE);
			arrow.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
			tip.setText("下拉可以刷新！");
			arrow.clearAnimation();
			arrow.setAnimation(anim1);
			break;
		case RELESE:
			mRefreshLayout.setVisibility(View.VISIBLE);
			arrow.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
			tip.setText("松开可以刷新！");
			arrow.clearAnimation();
			arrow.setAnimation(anim);
			break;
		case REFRESHING:
			// 刷新布局没有隐藏
			mRefreshLayout.setVisibility(View.VISIBLE);
			// 整个布局露出来，只占刷新时那么大
			topMargin(mViewPagerHight + mRefreshHight);
			arrow.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
			tip.setText("正在刷新...");
			arrow.clearAnimation();
			break;
		default:
			break;
		}
	}

	/**
	 * 此函数用于设置刷新布局和ListView距离差距底部布局的距离
	 * 
	 * @param topMargin
	 */
	private void topMargin(int topMargin) {
		// Moves the views by translation (setY), not through layout params, keeping the header
		// exactly one header height above the list.
		mListView.setY(topMargin);
		mRefreshLayout.setY(topMargin - mRefreshHight);
	}

	/**
	 * Called after a release past the threshold; the view stays in REFRESHING until
	 * onRefreshComplete is called.
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnBorderListener(OnBorderListener mListener) {
		this.mOnBorderListener = mListener;
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnBorderListener {

		void onBottom();

		void onTop();
	}

}
