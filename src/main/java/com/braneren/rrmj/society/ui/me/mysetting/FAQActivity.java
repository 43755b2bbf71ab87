/*
 * Shows help pages in the WebView provided by BaseHtmlActivity. init loads the URL from the
 * "key_string" extra and shows or hides the feedback entry according to "key_boolean". Once a page
 * finishes loading, its title becomes the header. Links followed from the page open in a new
 * instance of this screen instead of in place. The customer-service button starts a Sobot chat
 * filled with the session user's id, nickname and phone, and an app key read from the manifest
 * meta-data.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseHtmlActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 使用帮助
 */
public class FAQActivity extends BaseHtmlActivity {
    private static final String TAG = FAQActivity.class.getSimpleName();
    private TextView tv_header_title;

    @Override
    public int getLayoutID() {
        return R.layout.activity_faq;
    }

    @Override
    public void init() {
        super.init();
        setContentTitle("");
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        if (getIntent() != null) {
            // Defaults to true, so the feedback entry shows unless the caller passes false.
            boolean isfeedBankBackShow = getIntent().getBooleanExtra("key_boolean", true);
            if (isfeedBankBackShow) {
                // Guards against a layout that has no tv_feedback view.
                if (findViewById(R.id.tv_feedback) != null) {
                    findViewById(R.id.tv_feedback).setVisibility(View.VISIBLE);
                }
            } else {
                if (findViewById(R.id.tv_feedback) != null) {
                    findViewById(R.id.tv_feedback).setVisibility(View.GONE);
                }
            }

            String powerUrl = getIntent().getStringExtra("key_string");
            mWebView.loadUrl(powerUrl);
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    protected void onPageLoadFinish(WebView view, String url) {
        super.onPageLoadFinish(view, url);
        // Falls back to an empty header when the loaded page has no title.
        setContentTitle(TextUtils.isEmpty(view.getTitle()) ? "" : view.getTitle());
    }

    @Override
    protected boolean operateOverrideUrl(String url) {
        // Each followed link opens another help screen with the feedback entry shown. Returning
        // true marks the URL as handled, so the current page stays where it is.
        ActivityUtils.goFQAActivity(mActivity, url, true);
        return true;
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_customer_service:
                goCustomerService();
                break;
            case R.id.tv_feedback:
                ActivityUtils.goMySettingAdviceActivity(mActivity);
                break;
        }
    }

    /**
     * 跳转到在线客服
     */
    private void goCustomerService() {
        com.sobot.chat.api.model.Information userInfo = new com.sobot.chat.api.model.Information();
        //用户ID
        String verif_userId = String.valueOf(UserSession.getInstance().userId);
        // Each user field is set only when non-empty, so blank values are never given to the chat
        // info.
        if (!TextUtils.isEmpty(verif_userId)) {
            userInfo.setUid(verif_userId);
        }
        //用户昵称
        String nickName = UserSession.getInstance().nickName;
        if (!TextUtils.isEmpty(nickName)) {
            userInfo.setUname(nickName);
        }
        //用户手机号
        String user_data = UserSession.getInstance().userPhone;
        if (!TextUtils.isEmpty(user_data)) {
            userInfo.setTel(user_data);
        }

        // The chat title bar is set to show fixed text, given here as an empty string.
        com.sobot.chat.SobotApi.setChatTitleDisplayMode(mActivity,
                com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode.ShowFixedText, "");
        //合作方客服账号appKey
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String appKey = info.metaData.getString("SOBOT_APPKEY");
            // The chat starts only when the manifest supplies a non-empty SOBOT_APPKEY; otherwise
            // the tap does nothing visible.
            if (!TextUtils.isEmpty(appKey)) {
                userInfo.setAppkey(appKey);
                com.sobot.chat.SobotApi.startSobotChat(mActivity, userInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is only logged, and no chat is opened.
            e.printStackTrace();
        }
    }
}
