package com.braneren.rrmj.society.ui;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.ui.base.BaseHtmlActivity;

/**
 * 周边商城网页
 */
public class WeiMaoHtmlActivity extends BaseHtmlActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_html;
    }

    @Override
    public void init() {
        super.init();
        setContentTitle("周边商城");
        // A signed target handed on by a banner or by the login screen; else the mall's own page.
        url = getIntent().getStringExtra("key_string");
        if (url == null) {
            url = ApiUrls.url + "page/wemart";
        }
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }
}
