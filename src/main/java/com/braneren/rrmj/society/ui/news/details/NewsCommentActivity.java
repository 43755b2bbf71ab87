/*
 * Lists the comments on an article or a report and posts new comments or replies. onCreate
 * inflates and styles the input, then init reads the type and parcel and builds a swipe-refresh
 * helper with CommentDataSourceImpl and the comment adapter, starting the first load at once. A
 * CommentEvent switches the screen into reply mode by setting mReplyParcel and bReply, and the
 * back button switches it out again. Send builds the request from whichever parcel exists and the
 * reply fields, and onDestroy cancels pending requests and destroys the helper.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.news.NewsCommentAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.CommentEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.CommentPostTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;

import java.util.List;

/**
 * 提交评论
 *
 * 列表设置Adapter填充数据
 */
public class NewsCommentActivity extends BaseActivity {

	private static final String TAG = "NewsCommentActivity";

	/**
	 * Tag cancelled in onDestroy.
	 */
	private static final String VOLLEY_DOWNLOAD_COMMENT = "BaseNewsInfoDetailActivity_VOLLEY_DOWNLOAD_COMMENT";

	protected SwipeRefreshLayout srl_refresh;

	protected ListView mListView;

	protected com.shizhefei.mvc.MVCHelper<List<CommentParcel>> mMVCHelper;

	private NewsCommentAdapter mAdapter;

	public DataSource<List<CommentParcel>> mDataSource = new CommentDataSourceImpl(this);

	protected InfoView4ListParcel mParcel;

	protected ReportView4ListParcel mReportParcel;

	protected CommentLayoutView mCommentLayout;

	/**
	 * True only while mReplyParcel holds the comment being replied to; onEventMainThread sets it
	 * and the back button clears it.
	 */
	boolean bReply = false;

	/**
	 * Holds the "key_integer" extra, compared with BaseNewsDetailImageActivity.TYPE_INFO and
	 * TYPE_REPORT.
	 */
	private int iType = 0;

	CommentParcel mReplyParcel; // 要回复的评论

	/**
	 * Given to the adapter as mClick in initTop, so clicks inside list rows reach
	 * CommentClickListener.
	 */
	public View.OnClickListener myClick = new CommentClickListener(this);

	EditText et_input_content;

	@Override
	public void refreshUI(Message msg) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_comment);

		findViewById(R.id.rl_comment).setBackgroundResource(R.drawable.bg_bottom);
		et_input_content = ((EditText) findViewById(R.id.et_input_content));
		et_input_content.setBackgroundResource(R.drawable.et_bg);

		et_input_content.setOnTouchListener(new CommentTouchListener(this));

		init();
	}

	@Override
	public void btnClickEvent(View view) {
		switch (view.getId()) {
		case R.id.ibtn_back:
			// In reply mode the first back press only leaves reply mode and clears the hint; the
			// return skips super.btnClickEvent. Otherwise the break falls through to super.
			if (bReply) {
				bReply = false;
				mReplyParcel = null;
				mCommentLayout.setContentHint("");
				return;
			}
			break;

		case R.id.rl_send:
			// A guest is sent to login and nothing is posted.
			if (!isLogin()) {
				loginActivity();// 跳转到登录页面
				return;
			}
			// Text is rejected if it is empty after trim, or equals "" after
			// CommonUtils.replaceBlank; the toast wording depends on reply mode.
			if (TextUtils.isEmpty(mCommentLayout.getContentText().toString().trim())
					|| CommonUtils.replaceBlank(mCommentLayout.getContentText().toString()).equals("")) { // 内容为空
				ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
				return;
			}
			// A missing parcel id is sent as an empty string. The reply id, the quoted content and
			// the author id are filled only in reply mode, taken from mReplyParcel, and are empty
			// strings otherwise.
			CommentPostTask mTaskPost = new CommentPostTask(mActivity, mHandler, "NewsCommentActivityVOLLEY_TAG_ONE", new CommentSendCallback(this), ApiParams.buildCommentParams(UserSession.getInstance().token,
					String.valueOf(mParcel == null ? "" : mParcel.getId()), String.valueOf(mReportParcel == null ? "" : mReportParcel.getId()), "", mCommentLayout
							.getContentText(), bReply ? String.valueOf(mReplyParcel.getId()) : "", bReply ? mReplyParcel.getContent() : "", bReply ? String.valueOf(mReplyParcel
							.getAuthor().getId()) : "", String.valueOf(mCommentLayout.getCheckValues())));
			mTaskPost.execute();
			break;

		}
		super.btnClickEvent(view);
	}

	/**
	 * 处理回复评论事件
	 */

	public void onEventMainThread(CommentEvent event) {

		// A user who has signed in today with a sign count below 2 gets the dialog instead of
		// reply mode; for example, a signCount of 1 shows the dialog.
		if (UserSession.getInstance().signedToday && UserSession.getInstance().signCount < 2) {
			dialog();
			return;
		}

		// Stores the target comment and focuses the input with a hint of the author's nickname
		// followed by ": ".
		mReplyParcel = event.getCommentParcel();
		mCommentLayout.getEditTextContent().requestFocus();
		mCommentLayout.getEditTextContent().setHint("" + mReplyParcel.getAuthor().getNickName() + ": ");
		bReply = true;
		showKeyboard();
	}

	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("只要签到2次就可以发言了").setNegativeButton("", new LoginDialogCancelListener(NewsCommentActivity.this));
		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CApplication.getInstance().cancelPendingRequests(VOLLEY_DOWNLOAD_COMMENT);
		if (mMVCHelper != null) {
			mMVCHelper.destory();
		}
	}

	public void init() {
		// initIntent runs before initTop, so the parcels are already set when initTop's refresh
		// starts the first load.
		setContentTitle(getTitle().toString());
		initIntent();
		initTop();
	}

	private void initIntent() {
		if (getIntent() != null) {
			iType = getIntent().getIntExtra("key_integer", 0);
			if (iType == BaseNewsDetailImageActivity.TYPE_INFO) {
				mParcel = (InfoView4ListParcel) getIntent().getParcelableExtra("key_parcel");
			} else if (iType == BaseNewsDetailImageActivity.TYPE_REPORT) {
				mReportParcel = (ReportView4ListParcel) getIntent().getParcelableExtra("key_parcel");
			}
		}
	}

	private void initTop() {

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		// The same colour is given four times, so the refresh spinner shows a single colour.
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

		mListView = (ListView) findViewById(R.id.list_view);
		mCommentLayout = (CommentLayoutView) findViewById(R.id.v_comment);
		mCommentLayout.setBaseActivity(mActivity);

		// The helper drives loading through srl_refresh, and the refresh at the end of initTop
		// loads the first page.
		mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<CommentParcel>>(srl_refresh);
		mMVCHelper.setDataSource(mDataSource);

		mAdapter = new NewsCommentAdapter(mActivity);
		mAdapter.mClick = myClick;
		mMVCHelper.setAdapter(mAdapter);
		mMVCHelper.refresh();
	}

}
