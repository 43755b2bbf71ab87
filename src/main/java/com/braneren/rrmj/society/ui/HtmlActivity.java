/*
 * Shows a web page in BaseHtmlActivity's WebView, configured from intent extras for type, URL,
 * title, share image and whether links open a new screen. init picks the title and right-hand
 * button by type. onResume appends the session token for welfare and share pages on the API host,
 * then loads the URL each time. For the share type, the right button builds a ShareClickListener
 * that prefers values the page supplies through the getJS methods over the extras.
 */
package com.braneren.rrmj.society.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseHtmlActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * HTML加载页面。右上角按钮可自定义。
 */
public class HtmlActivity extends BaseHtmlActivity {
    private static final String TAG = "MeHtmlActivity";

    /**
     * This is also the default when the intent carries no "key_integer" extra.
     */
    private int iType = TYPE_WELFARE;
    public static final int TYPE_WELFARE = 1;
    public static final int TYPE_HTML = 2;
    public static final int TYPE_HTML_AND_SHARE = 3;

    private String title;
    private String imageURL;
    private boolean newActivity = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(url)) {
            if (iType == TYPE_HTML_AND_SHARE) {
                // 未带token时追加token
                if (!url.contains("token=") && !TextUtils.isEmpty(UserSession.getInstance().token)
                        && isApiHost(url)) {
                    // The token is added only once: url is overwritten, so on later resumes it
                    // already contains "token=". A url without '?' gets "?token=…", and one that
                    // already has a query gets "&token=…".
                    url = url + (url.contains("?") ? "&" : "?") + "token=" + UserSession.getInstance().token;
                }
            } else if (iType == TYPE_WELFARE) {
                // 未带token时追加token
                if (!url.contains("token=") && !TextUtils.isEmpty(UserSession.getInstance().token)
                        && isApiHost(url)) {
                    url = url + (url.contains("?") ? "&" : "?") + "token=" + UserSession.getInstance().token;
                }
            }
            // Runs on every resume, so returning to this screen reloads the page.
            mWebView.loadUrl(url);
        }
    }

    /**
     * Compares hosts case-insensitively and accepts the API host itself or any subdomain. The
     * leading dot means "m.host" matches "host" but "xhost" does not. A link with no parseable
     * host yields false, so no token is added.
     */
    private static boolean isApiHost(String link) {
        String host = Uri.parse(link).getHost();
        String apiHost = Uri.parse(ApiUrls.baseUrl).getHost();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(apiHost)) {
            return false;
        }
        host = host.toLowerCase();
        apiHost = apiHost.toLowerCase();
        return host.equals(apiHost) || host.endsWith("." + apiHost);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_html;
    }

    @Override
    public void init() {
        super.init();

        if (getIntent() != null) {
            iType = getIntent().getIntExtra("key_integer", TYPE_WELFARE);
            url = getIntent().getStringExtra("key_string");
            // 可显示标题
            title = getIntent().getStringExtra("key_string_one");
            imageURL = getIntent().getStringExtra("key_string_two");
            newActivity = getIntent().getBooleanExtra("key_boolean", false);
        }

        if (!TextUtils.isEmpty(title)) {
            setContentTitle(title);
        }

        // Runs after the extra title is applied, so TYPE_WELFARE replaces it with its fixed title
        // and forces links into new screens whatever the extra said.
        switch (iType) {
            case TYPE_WELFARE:
                setContentTitle("福利社");
                newActivity = true;
                break;
            case TYPE_HTML:
                if (findViewById(R.id.ibtn_sure) != null)
                    findViewById(R.id.ibtn_sure).setVisibility(View.INVISIBLE);
                break;
            case TYPE_HTML_AND_SHARE:
                setRightImageButtonSrc(R.drawable.top_bar_share);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean operateOverrideUrl(String url) {
        // When newActivity is set, each link opens in a new HtmlActivity with a fixed title and
        // true is returned; otherwise false is returned.
        if (newActivity) {
            ActivityUtils.goHtmlActivity(mActivity, url, "详情", true);
            return true;
        }

        return false;
    }

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ibtn_sure:
                // Title, share URL and image come from the page's getJS values when those are
                // non-empty, falling back to the extras and to ApiUrls.getShareUrl(url).
                if (iType == TYPE_HTML_AND_SHARE) {
                    // 分享
                    String title = TextUtils.isEmpty(getJSTitle()) ? this.title : getJSTitle();
                    String content = getJSContent();
                    // 普通分享界面
                    ShareClickListener listener = new ShareClickListener(mActivity, title, content,
                            TextUtils.isEmpty(getJSShareUrl()) ? ApiUrls.getShareUrl(url) : getJSShareUrl(),
                            TextUtils.isEmpty(getJSImageUrl()) ? imageURL : getJSImageUrl());
                    // The share-record callback is the API base URL plus the path the page
                    // supplies.
                    listener.setRecordShareCustomURL(ApiUrls.baseUrl + getJSCallbackApi());
                    listener.setDialogShareSuccessCallback(new ShareCallback(this));
                    listener.onClick(v);
                }
                break;
            default:
                break;
        }
        // Runs for every clicked view, after the share handling above.
        super.btnClickEvent(v);
    }
}
