/*
 * Hosts the comment box for one info item, which arrives as the "key_parcel" extra. Clicks are
 * routed through btnClickEvent. The back button hides the keyboard and closes the screen. The
 * confirm button sends a logged-out user to login. For a logged-in user with non-blank text, it
 * posts the session token, the item id and the text through CommentPostTask. The result goes to a
 * CommentSubmitListener that holds this activity. refreshUI is empty, so handler messages cause no
 * UI change here.
 */
package com.braneren.rrmj.society.ui.news;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.task.CommentPostTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity {
	private static final String TAG = "CommentActivity";

	private static final String VOLLEY_DOWNLOAD_COMMENT = "BaseNewsInfoDetailActivity_VOLLEY_DOWNLOAD_COMMENT";

	protected SwipeRefreshLayout srl_refresh;
	protected ListView mListView;
	protected CommentLayoutView mCommentLayout;
	EditText editText;

	protected MVCHelper<List<CommentParcel>> mMVCHelper;
	private CommentParcel mReplyParcel;
	/**
	 * Only chooses the empty-input toast: reply wording when true, comment wording when false.
	 */
	boolean bReply = false;

	protected InfoView4ListParcel mParcel;
	protected ReportView4ListParcel mReportParcel;

	private int iType = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);

		if (getIntent() != null) {
			// The parcel's id becomes the infoId request parameter when a comment is submitted.
			mParcel = (InfoView4ListParcel) getIntent().getParcelableExtra("key_parcel");
		}
		editText = (EditText) findViewById(R.id.ed_comment);
	}

	@Override
	public void refreshUI(Message msg) {
	}

	@Override
	public void btnClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ibtn_back:
			hideKeyboard(editText);
			finish();
			break;
		case R.id.tv_sure:
			//判断是否登录
			if (!isLogin()) {
				loginActivity();
				return;
			} else {
				// Input is rejected if it is empty after trim() or if CommonUtils.replaceBlank
				// leaves "". For example, "   " fails the first test and returns before any
				// request is built.
				if (TextUtils.isEmpty(editText.getText().toString().trim()) || CommonUtils.replaceBlank(editText.getText().toString()).equals("")) {
					ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空" : "评论内容不能为空");
					return;
				}
				Map<String, String> mapParam = new HashMap<>();
				String token = UserSession.getInstance().token;
				String infoId = String.valueOf(mParcel.getId());
				// The text is sent as typed, not trimmed, even though the checks above use trimmed
				// forms.
				String content = editText.getText().toString();
				mapParam.put("token", token);
				mapParam.put("infoId", infoId);
				mapParam.put("content", content);
				// The request tag and this activity's handler go to the task. The listener gets
				// this activity so it can act on the result.
				new CommentPostTask(mActivity, mHandler, "CommentActivityVOLLEY_TAG_ONE", new CommentSubmitListener(this), mapParam).execute();
			}
			break;
		default:
			break;
		}
		// The base click handling runs after every branch except the two early returns: not logged
		// in, and empty content.
		super.btnClickEvent(v);
	}

}
