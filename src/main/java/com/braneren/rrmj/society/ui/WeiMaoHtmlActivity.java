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
        url = ApiUrls.url + "page/wemart";
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }
}
