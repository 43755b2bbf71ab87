/*
 * Web page screen for the user's level or silver coin page, whose links open in further HTML
 * screens. init takes a base URL from the "key_string" intent extra, appends the session token,
 * picks the title by which API URL the result contains and loads it into mWebView.
 * operateOverrideUrl then sends every intercepted link to goHtmlActivity with a title chosen from
 * the link's path.
 */
package com.braneren.rrmj.society.ui.me.mysilvercoinlevel;

import android.os.Message;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseHtmlActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 我的银币activity 福利社是从这个页面跳转
 */
public class MySilverCoinLevelActivity extends BaseHtmlActivity {

	private String url = "";

	@Override
	public int getLayoutID() {
		return R.layout.activity_my_silvercoin;
	}

	@Override
	public void init() {
		super.init();

		if (getIntent() != null) {
			url = getIntent().getStringExtra("key_string");
			// The token is appended directly to the end, so the extra is expected to end where the
			// token value belongs.
			url = url + UserSession.getInstance().token;
		}

		// If neither API URL is contained, setContentTitle is not called here.
		if (url.contains(ApiUrls.getMyLevelUrl())) {
			setContentTitle("我的等级");
		} else if (url.contains(ApiUrls.getMySilverCoinUrl())) {
			setContentTitle("我的银币");
		}
		mWebView.loadUrl(url);
	}

	@Override
	protected boolean operateOverrideUrl(String url) {

		if (url.contains("/page/welfare")) {// 福利社
			ActivityUtils.goHtmlActivity(mActivity, url, "福利社", true);
		} else if (url.contains("/v3plus/pages/levelExplain")) {// 等级与特权
			ActivityUtils.goHtmlActivity(mActivity, url, "等级与特权", true);
		} else {// 详情
			ActivityUtils.goHtmlActivity(mActivity, url, "详情", true);
		}

		// Returns true for every URL, after starting the new screen for it.
		return true;
	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

}
