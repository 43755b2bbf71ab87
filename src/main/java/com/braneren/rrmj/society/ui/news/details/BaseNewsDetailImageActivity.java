/*
 * Base screen for showing an article or a report as an HTML detail page, with a sliding drawer
 * holding a menu grid, a comment count and a popup action menu. init runs its steps in a fixed
 * order. initIntent reads the type and parcel from the intent and builds url. initTop binds the
 * views, the drawer listeners and the grid's MVC helper. initValues fills in the comment count,
 * childOnCreate is a hook for subclasses, and initAction builds the popup from the type and parcel
 * read earlier. btnClickEvent routes the three toolbar buttons, and onDestroy cancels requests
 * with this screen's tag and releases the helper.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.news.NewsMenuAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.InfoDetailParcel;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseHtmlActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;
import com.braneren.rrmj.society.widget.MultiDirectionSlidingDrawer;

/**
 * 资讯详情的Html显示
 * <p/>
 * 已经详情页面的列表设置Adapter
 */
public class BaseNewsDetailImageActivity extends BaseHtmlActivity {

	private static final String TAG = "BaseNewsDetailImageActivity";

	/**
	 * Tag passed to cancelPendingRequests in onDestroy, so pending requests with this tag are
	 * dropped when the screen goes away.
	 */
	private static final String VOLLEY_DOWNLOAD_STAR = "BaseNewsInfoDetailActivity_TAG_VOLLEY_DOWNLOAD_STAR";

	/**
	 * Identifiers of the popup menu items created in initAction.
	 */
	protected static final int ID_SHARE = 1;
	protected static final int ID_REPORT = 2;
	protected static final int ID_SAVE = 3;

	/**
	 * Possible values of the "key_integer" intent extra read in initIntent; NewsCommentActivity
	 * compares the same extra against these constants.
	 */
	public static final int TYPE_INFO = 0; // 代表资讯列表跳转
	public static final int TYPE_REPORT = 1; // 代表举报列表跳转

	// 跳转类型 0为跳转资讯 1为跳转举报

	public int iType = 0;

	protected com.shizhefei.mvc.MVCHelper<InfoDetailParcel> mMenuMVCHelper;

	protected NewsMenuAdapter mMenuAdapter;

	protected ImageView iv_expansion;

	protected TextView tv_show_comment_number;

	protected MultiDirectionSlidingDrawer mSlidingDrawer;

	public InfoDetailParcel mDetailParcel;

	// 举报列表 Parcel
	public ReportView4ListParcel mReportParcel;
	// 资讯列表Parcel
	public InfoView4ListParcel mParcel;
	/**
	 * 确认是否收藏
	 */
	public boolean bDoubleClickFavirate = false;

	protected QuickAction mQuickAction;
	protected GridView gv_content;

	protected Animation downAnimation;

	/**
	 * Set to the article parcel's id in initIntent; it stays 0 for reports.
	 */
	long mArticleID = 0;

	/**
	 * A field initializer runs at construction, before init, so the data source already exists
	 * when initTop hands it to the menu helper.
	 */
	protected DataSource<InfoDetailParcel> mDataSource = new NewsDetailDataSource(this);

	public void saveImage() {
	}

	private void initAction() {

		// Share is always added. Report is added for TYPE_INFO, or for TYPE_REPORT when a report
		// parcel exists and key_integer_one is 0. Save is added only for NewsDetailMultiActivity.
		// For example, a report opened with key_integer_one 1 in a plain subclass shows share
		// only.
		ActionItem shareAciton = new ActionItem(ID_SHARE, "", null);
		ActionItem repotAction = new ActionItem(ID_REPORT, "", null);
		ActionItem saveAciton = new ActionItem(ID_SAVE, "", null);

		mQuickAction = new QuickAction(mActivity, (byte) 0);
		mQuickAction.addActionItem(shareAciton);

		if (iType == TYPE_INFO) {
			mQuickAction.addActionItem(repotAction);
		} else {
			if (iType == TYPE_REPORT && mReportParcel != null && (getIntent().getIntExtra("key_integer_one", 0) == 0)) {

				mQuickAction.addActionItem(repotAction);

			}
		}

		if (this instanceof NewsDetailMultiActivity) {

			mQuickAction.addActionItem(saveAciton);
		}
		mQuickAction.setOnActionItemClickListener(mMenuClick);
		mQuickAction.setOnDismissListener(new ActionDismissListener(this));
	}

	/**
	 * Assigned at construction, so it is already set when initAction registers it on the popup.
	 */
	protected QuickAction.OnActionItemClickListener mMenuClick = new MenuClickListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests with this screen's tag; the menu helper, if it was created, is
		// then released.
		CApplication.getInstance().cancelPendingRequests(VOLLEY_DOWNLOAD_STAR);

		if (mMenuMVCHelper != null) {
			mMenuMVCHelper.destory();
		}

	}

	@Override
	public void init() {

		// The order matters: initValues writes to tv_show_comment_number, which is found in
		// initTop, and initAction reads iType and mReportParcel, which are set in initIntent.
		initIntent();
		initTop();
		initValues();
		childOnCreate();
		initAction();
	}

	public void childOnCreate() {

	}

	private void initIntent() {

		if (getIntent() != null) {
			iType = getIntent().getIntExtra("key_integer", 0);
			if (iType == TYPE_INFO) {
				mParcel = (InfoView4ListParcel) getIntent().getParcelableExtra("key_parcel");
				// A guest gets an empty token, so the article url is built without a login token.
				String mToken = "";
				if (isLogin()) {
					mToken = UserSession.getInstance().token;
				} else {
					mToken = "";
				}

				url = ApiUrls.getInfoUrl(mParcel.getId(), mToken);

				mArticleID = mParcel.getId();

			} else if (iType == TYPE_REPORT) {
				mReportParcel = (ReportView4ListParcel) getIntent().getParcelableExtra("key_parcel");
				if (mReportParcel != null) {
					// key_integer_one chooses the url: 0 gives the report url and any other value
					// gives the report detail url. The same flag decides whether initAction adds
					// the report item.
					if ((getIntent().getIntExtra("key_integer_one", 0) == 0)) {
						url = ApiUrls.getReportUrl(mReportParcel.getId());
					} else {
						url = ApiUrls.getReportDetailUrl(mReportParcel.getId());
					}
				}
			}
		}
	}

	private void initValues() {
		// The article count takes precedence over the report count; if there is neither parcel,
		// the text is left as the layout set it.
		if (mParcel != null) {
			tv_show_comment_number.setText(String.valueOf(mParcel.getCommentCount()));
		} else if (mReportParcel != null) {
			tv_show_comment_number.setText(String.valueOf(mReportParcel.getCommentCount()));
		}
	}

	private void initTop() {

		downAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_from_top);

		iv_expansion = (ImageView) findViewById(R.id.iv_expansion);
		mSlidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.slidingDrawer);
		// 设置上拉锁打开监听
		mSlidingDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		// 设置上拉锁关闭监听
		mSlidingDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));

		gv_content = (GridView) findViewById(R.id.gv_content);
		mMenuAdapter = new NewsMenuAdapter(mActivity);
		gv_content.setAdapter(mMenuAdapter);

		tv_show_comment_number = (TextView) findViewById(R.id.tv_show_comment_number);

		// The helper binds the menu adapter and the detail data source to the grid.
		mMenuMVCHelper = new com.shizhefei.mvc.MVCNormalHelper<InfoDetailParcel>(gv_content);
		mMenuMVCHelper.setAdapter(mMenuAdapter);
		mMenuMVCHelper.setDataSource(mDataSource);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void btnClickEvent(View view) {
		super.btnClickEvent(view);
		switch (view.getId()) {
		case R.id.ibtn_one:
			// Taps are ignored while the drawer is still moving, so a new open or close never
			// starts mid-animation.
			if (!mSlidingDrawer.isAnimating()) {
				if (mSlidingDrawer.opened) {
					mSlidingDrawer.close();
				} else {
					mSlidingDrawer.open();
				}
			}
			break;
		case R.id.ibtn_two:
			// The drawer is closed before the comments screen opens, and whichever parcel matches
			// iType is passed to it.
			if (mSlidingDrawer.opened) {
				mSlidingDrawer.close();
			}

			if (iType == TYPE_INFO) {
				ActivityUtils.goNewsCommentsActivity(mActivity, mParcel);
			} else {
				ActivityUtils.goNewsCommentsActivity(mActivity, mReportParcel);
			}
			break;
		case R.id.ibtn_three:
			if (mSlidingDrawer.opened) {
				mSlidingDrawer.close();
			}

			// The popup is anchored on the v_top view.
			mQuickAction.show(findViewById((R.id.v_top)));
			break;
		}
	}
}
