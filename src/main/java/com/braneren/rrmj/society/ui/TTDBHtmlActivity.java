/*
 * Web page activity that builds its URL from ApiUrls.url, the page path and the current session
 * token, and loads it after the base init has run.
 */
package com.braneren.rrmj.society.ui;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseHtmlActivity;

/**
 * 电视粉去哪了：需登录的网页活动，页面里的支付链接交给微信、支付宝客户端
 */
public class TTDBHtmlActivity extends BaseHtmlActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_html;
    }

    @Override
    public void init() {
        super.init();
        setContentTitle("电视粉去哪了");
        url = ApiUrls.url + "page/ttdb?token=" + UserSession.getInstance().token;
        // The page loads only if the base init produced a web view.
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }
}
