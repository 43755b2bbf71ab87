/*
 * Opens the contribution web page in the inherited WebView, passing the session token as a query
 * parameter, and closes the screen from the back button.
 */
package com.braneren.rrmj.society.ui.me;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseHtmlActivity;
import com.braneren.rrmj.society.util.Tools;

/**
 * 投稿网页
 */
public class ContributeActivity extends BaseHtmlActivity {

	@Override
	public int getLayoutID() {
		return R.layout.activity_me_html;
	}

	@Override
	public void init() {
		super.init();
		setContentTitle("");
		// 加载html数据
		mWebView.loadUrl(ApiUrls.getContributeUrl() + "?token="
				+ UserSession.getInstance().token);
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
		switch (v.getId()) {
		case R.id.ibtn_back:
			// The keyboard is hidden before finish so it does not stay over the previous screen.
			Tools.closeInputMethod(mActivity);
			finish();
			break;
		default:
			break;
		}
	}
}
