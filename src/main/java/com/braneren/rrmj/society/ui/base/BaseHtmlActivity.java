/*
 * Hosts a WebView screen that loads a URL with client headers, turns custom-scheme links into app
 * navigation, dialogs or EventBus events, and reads share data from the page's meta tags. Loading
 * runs through an MVC helper, with HtmlWebViewClient as its data source. The client's refresh
 * loads the URL, and onPageFinished sends the URL back as data, which HtmlDataObserver receives
 * and, once per refresh, uses to load the URL again. After each page finish, JavaScript copies
 * named meta values into the JsBridge object, which the activity and subclasses read through the
 * getJS methods. Subclasses change the layout, startup, link handling and page-finish behaviour
 * through overridable hooks.
 */
package com.braneren.rrmj.society.ui.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.eventbus.event.CommentEvent;
import com.braneren.rrmj.society.eventbus.event.GameLoginEvent;
import com.braneren.rrmj.society.eventbus.event.NewsRewardEvent;
import com.braneren.rrmj.society.eventbus.event.NewsRewardListEvent;
import com.braneren.rrmj.society.eventbus.event.ReportEvent;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.me.MeHtmlActivity;
import com.braneren.rrmj.society.ui.news.details.BaseNewsDetailActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.AlertDialogUtils;
import com.braneren.rrmj.society.util.IOUtils;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.view.CommentLayoutView3;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The activity itself is returned as the RequestHandle from refresh; its cancel does nothing and
 * isRunning always reports false.
 */
public class BaseHtmlActivity extends BaseColorActivity implements RequestHandle {

    /**
     * Name under which the JsBridge is exposed to page scripts; the meta-reading scripts in
     * onPageFinished call window.<this name>.setX, so both must match.
     */
    private static final String JS_NAME_GET_CONTENT = "js_get_content";

    private static final String TAG = BaseHtmlActivity.class.getSimpleName();

    /**
     * Public and mutable; whatever value it holds when refresh or HtmlDataObserver runs is the
     * page that loads.
     */
    public String url = ApiUrls.DEFAULT_WEB_URL;

    /**
     * the webview show web.
     */
    public WebView mWebView;

    /**
     * Only assigned when the layout contains wv_content, otherwise stays null.
     */
    public ProgressBar bar;

    /**
     * Comment bar container; may be null, which onBackPressed checks for.
     */
    protected LinearLayout llyt_comment;
    protected WebSettings mWebSetting;
    /**
     * Both clients are created with the activity, so the same instances serve every page load.
     */
    protected HtmlWebViewClient mWebClient = new HtmlWebViewClient();
    private WebChromeClient mChromeClient = new HtmlChromeClient(this);
    /**
     * Set by refresh and cleared by HtmlDataObserver on its first data delivery, so only one
     * reload follows each refresh rather than a reload after every page finish.
     */
    private boolean bRefresh = true;
    /**
     * Null when the layout lacks wv_content; onDestroy checks for this before destroying it.
     */
    public com.shizhefei.mvc.MVCHelper<String> mLoadHelper;
    private RelativeLayout all_layout;

    /**
     * One bridge per activity, written from page scripts and read through the getJS methods.
     */
    protected JsBridge js =  new JsBridge();
    public long userId , rewardId , rewardListId ;
    /**
     * Gate for callWebJS: only when true does the page's callback script run after a load
     * finishes.
     */
    public boolean bShareSuccess = false;
    public CommentLayoutView3 mCommentLayout;
    private TextView tv_show_send;
    private EditText et_input_content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below; subclasses choose it through
        // getLayoutID.
        setContentView(getLayoutID());

        llyt_comment = (LinearLayout) findViewById(R.id.llyt_comment_);
        mCommentLayout = (CommentLayoutView3) findViewById(R.id.v_comment);
        tv_show_send = (TextView) findViewById(R.id.tv_show_send_);
        et_input_content = (EditText) findViewById(R.id.et_input_content_);

        // initWebView runs before init, so subclass init code sees mWebView, mWebSetting and
        // mLoadHelper already wired whenever the layout has a WebView.
        initWebView();
        init();
    }

    /**
     * Subclass hook called at the end of onCreate; empty here.
     */
    public void init() {}

    /**
     * Subclasses override this; the layout must contain wv_content for any WebView setup to
     * happen.
     */
    public int getLayoutID(){
        return R.layout.activity_news_info_detail_one ;
    }
    /**
     * initialize webview.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface", "NewApi"})
    protected void initWebView() {
        // With no wv_content in the layout nothing below runs, and mWebView, mWebSetting, bar and
        // mLoadHelper stay null.
        if(this.findViewById(R.id.wv_content) != null){
            bar = (ProgressBar) this.findViewById(R.id.myProgressBar);
            mWebView = (WebView) this.findViewById(R.id.wv_content);
            if (mWebView != null) {
                // 25 means the page starts at 25 percent scale.
                mWebView.setInitialScale(25);
                mWebView.setWebViewClient(mWebClient);
                mWebView.setWebChromeClient(mChromeClient);
                all_layout = (RelativeLayout) findViewById(R.id.all_layout);

                mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                mWebSetting = mWebView.getSettings();
                mWebSetting.setSupportZoom(false);
                mWebSetting.setBuiltInZoomControls(false);
                mWebSetting.setUseWideViewPort(true);
                // JavaScript must be on for the meta-reading scripts in onPageFinished and for the
                // bridge to be reachable.
                mWebSetting.setJavaScriptEnabled(true);
                mWebSetting.setPluginState(WebSettings.PluginState.ON);
                mWebSetting.setDomStorageEnabled(true);
                mWebSetting.setDatabaseEnabled(true);
                mWebSetting.setAppCacheEnabled(true);
                // The app cache is kept in the app's private cache directory.
                String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
                mWebSetting.setAppCachePath(appCacheDir);
                String mUserAgent = mWebSetting.getUserAgentString();
                // A fixed marker is appended to the default user agent, so every request from this
                // WebView carries it.
                mWebSetting.setUserAgentString(mUserAgent + "; bearand");

                // Only the bridge's @JavascriptInterface methods are callable from page scripts
                // under this name.
                mWebView.addJavascriptInterface(js, JS_NAME_GET_CONTENT);

                // The helper is bound to the WebView, with mWebClient as its data source and a new
                // HtmlDataObserver as its adapter.
                mLoadHelper = new com.shizhefei.mvc.MVCNormalHelper<>(mWebView);
                mLoadHelper.setDataSource(mWebClient);
                mLoadHelper.setAdapter(new HtmlDataObserver());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            try {
                // onResume is called by reflection and then directly; a failure in the reflective
                // call is only printed, so the direct calls still run.
                mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView.onResume();
            // resumeTimers is process-wide and undoes the pauseTimers from onPause for every
            // WebView in the app.
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            try {
                mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // pauseTimers pauses layout, parsing and JavaScript timers for all WebViews in the
            // process, not only this one.
            mWebView.pauseTimers();
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Zoom controls are re-enabled and the view hidden, then WebViewDestroyTask is posted
            // to run after the system zoom-controls timeout rather than immediately.
            mWebSetting.setBuiltInZoomControls(true);
            mWebView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            mWebView.postDelayed(new WebViewDestroyTask(this), timeout);
        }
        super.onDestroy();
        // Runs after super.onDestroy; the CookieManager is shared, so every WebView in the app
        // loses its cookies.
        clear();
        if(mLoadHelper != null){
            mLoadHelper.destory();
        }

    }

    /**
     * CookieSyncManager.getInstance throws unless createInstance was called first; sync flushes
     * the removal.
     */
    private void clear(){
        CookieSyncManager.createInstance(mActivity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * A no-op, so a load already handed to loadUrl cannot be stopped through this handle.
     */
    @Override
    public void cancel() {

    }

    /**
     * Serves both as the WebView client and as the helper's data source; loadCallback links the
     * two, set in refresh and used when a page finishes or fails.
     */
    public final class HtmlWebViewClient extends WebViewClient implements com.shizhefei.mvc.IAsyncDataSource<String> {

        /**
         * Null until the first refresh, so page events before it are not reported to the helper.
         */
        private ResponseSender<String> loadCallback;

        /**
         * Accepts an optional sign followed by zero or more digits, so the empty string also
         * matches; callers test for emptiness first.
         */
        private boolean isNumeric(String str) {
            Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
            return pattern.matcher(str).matches();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Payment-app links go to the system as ACTION_VIEW intents and are never loaded in
            // the WebView; when no app can handle one, a toast is shown.
            if (url.contains("weixin://wap/pay?") || url.contains("alipays://platformapi/startApp")) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mActivity, R.string.ttdb_pay_toast, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    System.out.print(e);
                }
            } else {
                if (url.contains(ApiUrls.DEFAULT_WEB_URL)) {
                    try {
                        url = url.substring(url.indexOf("'") + 1, url.lastIndexOf("'"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (url.startsWith("user://")) {
                    int index = url.lastIndexOf("/");
                    String str = url.substring(index + 1, url.length());
                    if (!TextUtils.isEmpty(str) && isNumeric(str)) {
                        long infoId = Long.valueOf(str);
                        ActivityUtils.goUserActivity(mActivity, infoId);
                    }
                } else if (url.startsWith("review://")) {
                    long infoId;
                    try {
                        infoId = Long.valueOf(url.substring(url.lastIndexOf("/") + 1));
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    ReportView4ListParcel parcel = new ReportView4ListParcel();
                    parcel.setId(infoId);
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, parcel, 0);
                } else if (url.startsWith("rating://")) {
                    int index = url.lastIndexOf("/");
                    String str = url.substring(index + 1, url.length());
                    if (!TextUtils.isEmpty(str) && isNumeric(str)) {
                        long infoId = Long.valueOf(str);
                        ReportView4ListParcel parcel = new ReportView4ListParcel();
                        parcel.setId(infoId);
                        ActivityUtils.goNewsInfoDetailOneActivity(mActivity, parcel, 1);
                    }
                } else if (url.startsWith("info://")) {
                    int index = url.lastIndexOf("/");
                    String str = url.substring(index + 1, url.length());
                    if (!TextUtils.isEmpty(str) && isNumeric(str)) {
                        long infoId = Long.valueOf(str);
                        InfoView4ListParcel parcel = new InfoView4ListParcel();
                        parcel.setId(infoId);
                        ActivityUtils.goNewsInfoDetailOneActivity(mActivity, parcel);
                    }
                } else if (url.startsWith("community://")) {
                    int index = url.lastIndexOf("/");
                    String str = url.substring(index + 1, url.length());
                    if (!TextUtils.isEmpty(str) && isNumeric(str)) {
                        long infoId = Long.valueOf(str);
                        ForumParcel parcel = new ForumParcel();
                        parcel.setId(infoId);
                        ActivityUtils.goCommunityDetailActivity(mActivity, 3, parcel);
                    }
                } else if (url.startsWith("season://")) {
                    int index = url.lastIndexOf("/");
                    String str = url.substring(index + 1, url.length());
                    if (!TextUtils.isEmpty(str) && isNumeric(str)) {
                        long infoId = Long.valueOf(str);
                        ActivityUtils.goTVDetailActivity(mActivity, infoId, false);
                    }
                } else if (url.startsWith("comment://")) {
                    // The checks run in this order: login, then the session's mute flag, then
                    // role, then level. Only the special-role path and the final path post a
                    // CommentEvent, and each does so only inside a BaseNewsDetailActivity.
                    if(!BaseActivity.isLogin()){
                        // 未登录：点击评论直接跳转到登录注册页面
                        loginActivity();
                    }else{
                        if(UserSession.getInstance().isShutup){
                            // A muted user only gets the dialog built from the session's mute
                            // info.
                            AlertDialogUtils.createShutupDialog(mActivity, UserSession.getInstance().shutupInfo);
                        }else if(Tools.isSpeicalUser(UserSession.getInstance().role)){
                            // Focus moves to the input before parsing, so it stays there even when
                            // the id fails to parse and the link is consumed without an event.
                            et_input_content.requestFocus();
                            int index = url.lastIndexOf("/");
                            String str = url.substring(index + 1, url.length());
                            if(mActivity instanceof BaseNewsDetailActivity){
                                try {
                                    userId = Long.valueOf(str);
                                } catch (NumberFormatException e) {
                                    return true;
                                }
                                CommentEvent event = new CommentEvent();
                                event.setId(userId);
                                EventBus.getDefault().post(event);
                            }
                        }else if(Tools.isLevelAbove2(UserSession.getInstance().level)){
                            AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg01));
                        }else{
                            et_input_content.requestFocus();
                            int index = url.lastIndexOf("/");
                            String str = url.substring(index + 1, url.length());
                            if(mActivity instanceof BaseNewsDetailActivity){
                                try {
                                    userId = Long.valueOf(str);
                                } catch (NumberFormatException e) {
                                    return true;
                                }
                                CommentEvent event = new CommentEvent();
                                event.setId(userId);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }

                }else if(url.startsWith("open://rewardList")){
                    NewsRewardListEvent event = new NewsRewardListEvent();
                    EventBus.getDefault().post(event);
                }else if (url.startsWith("more://")){
                    int index = url.lastIndexOf("/");
                    String str = url.substring(index + 1, url.length());
                    ReportEvent event = new ReportEvent();
                    try {
                        event.setId(Long.parseLong(str));
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    EventBus.getDefault().post(event);
                }else if(url.startsWith("task://")){
                    // Only acts inside MeHtmlActivity; elsewhere the link is consumed silently.
                    if(mActivity instanceof MeHtmlActivity){
                        ActivityUtils.goMyLevelActivity(mActivity);
                    }
                }else if(url.startsWith("source://")){
                    if(url.contains("http")){
                        try{
                            int lastindex = url.lastIndexOf("//");
                            int length = url.length();
                            String source_url = "http://" + url.substring(lastindex + 2, length);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(source_url);
                            intent.setData(content_url);
                            startActivity(intent);
                        }catch (Exception e){

                        }
                    }
                }else if(url.startsWith("mobile://")){

                    // 需要登录的点击事件需先登录判断
                    if (BaseActivity.isLogin()) {
                        int index = url.lastIndexOf("/");
                        String str = url.substring(index + 1, url.length());
                        switch (str) {
                            case "myTask":          // 我的任务
                                ActivityUtils.goMyLevelActivity(mActivity);
                                break;
                            case "myRecord":        // 我的签到
                                break;
                            case "mySilver":        // 我的银币
                                ActivityUtils.goSilverCoinActivity(mActivity);
                                break;
                            case "mySilverLog":     // 银币记录
                                ActivityUtils.goSilverCoinRecActivity(mActivity);
                                break;
                            case "myGrowthLog":     // 积分记录
                                ActivityUtils.goLevelUpRecActivity(mActivity);
                                break;
                            case "quickQuestions":  // 每日一题
                                String questionUrl = ApiUrls.getQuickQuestionsUrl();
                                String title = "每日一题";
                                // The question page opens with a fixed title and an empty share
                                // URL.
                                String shareUrl = "";
                                ActivityUtils.goHtmlAndShareActivity(mActivity, questionUrl, title, shareUrl);
                                break;
                            case "wemart":          // 周边商城
                                ActivityUtils.goNewsWelfareHtmlActivity(mActivity);
                                break;
                            default:
                                break;
                        }
                    } else {
                        loginActivity();
                    }
                }else if(url.startsWith("share://")){
                    // The tail after the last slash is stored on the confirm button's tag, and
                    // btnClickEvent is called with that button; if the layout has no such button,
                    // nothing happens.
                    int index = url.lastIndexOf("/");
                    String str = url.substring(index + 1);
                    // 处理点击事件
                    View view2 = findViewById(R.id.ibtn_sure);
                    if (view2 != null) {
                        view2.setTag(str);
                        btnClickEvent(view2);
                    }
                }else if(url.startsWith("letvclient") || url.startsWith("sohuvideo")){
                    // 乐视、搜狐视频客户端链接不作处理
                }else if(url.startsWith("open://reward")){
                    NewsRewardEvent event = new NewsRewardEvent();
                    EventBus.getDefault().post(event);
                }else if(url.startsWith("report://")){
                    int index = url.lastIndexOf("/");
                    String str = url.substring(index + 1, url.length());
                    ReportEvent event = new ReportEvent();
                    try {
                        event.setId(Long.parseLong(str));
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    EventBus.getDefault().post(event);
                }else if (url.contains("http://test.g.partner.example/rrlogin.html")) { // 游戏微信登录接口
                    GameLoginEvent event = new GameLoginEvent(SHARE_MEDIA.WEIXIN);
                    EventBus.getDefault().post(event);
                }else if (url.contains("http://test.g.partner.example/rrlogin_qq.html")) { // 游戏QQ登录接口
                    GameLoginEvent event = new GameLoginEvent(SHARE_MEDIA.QQ);
                    EventBus.getDefault().post(event);
                }else {
                    // Any other URL is offered to the subclass hook first; only when the hook
                    // returns false does the WebView load it.
                    if (!operateOverrideUrl(url)) {
                        view.loadUrl(url);
                    }
                }
            }
            // Every branch consumes the navigation, so the WebView never follows a link on its
            // own.
            return true;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The order is: subclass hook, then the helper callback with the URL, then the meta
            // reads, then callWebJS.
            onPageLoadFinish(view, url);
            if(null != loadCallback){
                loadCallback.sendData(url);
            }
            // 获取H5页面内容
            view.loadUrl("javascript:window." + JS_NAME_GET_CONTENT + ".setContent(document.getElementsByTagName('meta')['forwardContent'].content);");
            view.loadUrl("javascript:window." + JS_NAME_GET_CONTENT + ".setTitle(document.getElementsByTagName('meta')['forwardTitle'].content);");
            view.loadUrl("javascript:window." + JS_NAME_GET_CONTENT + ".setImageURL(document.getElementsByTagName('meta')['forwardCoverUrl'].content);");
            view.loadUrl("javascript:window." + JS_NAME_GET_CONTENT + ".setShareURL(document.getElementsByTagName('meta')['forwardShareUrl'].content);");
            view.loadUrl("javascript:window." + JS_NAME_GET_CONTENT + ".setCallbackApi(document.getElementsByTagName('meta')['callbackApi'].content);");
            view.loadUrl("javascript:window." + JS_NAME_GET_CONTENT + ".setCallbackJS(document.getElementsByTagName('meta')['callbackJs'].content);");

            callWebJS();
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The failure is reported to the helper before the bundled error page replaces the
            // content.
            if(null != loadCallback){
                loadCallback.sendError(new Exception(description));
            }
            view.loadUrl("file:///android_asset/error.html");
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Every SSL error cancels the request and shows the bundled error page; no certificate
            // error is ever let through.
            handler.cancel(); // Android默认的处理方式

            view.loadUrl("file:///android_asset/error.html");
        }


        @Override
        public final RequestHandle refresh(ResponseSender<String> callback) throws Exception {
            // The headers carry the app's versionName, or "0" if it cannot be read, and "android_"
            // plus the URL-encoded client type. bRefresh is set so HtmlDataObserver reloads once,
            // and the callback is kept for onPageFinished and onReceivedError.
            String version = "0";
            try {
                version = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
            additionalHttpHeaders.put("clientVersion", version);
            try {
                additionalHttpHeaders.put("clientType", "android_" + URLEncoder.encode(ApiUrls.CLIENT_TYPE, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            bRefresh = true;
            loadCallback = callback;
            mWebView.loadUrl(url, additionalHttpHeaders);
            return BaseHtmlActivity.this;
        }

        @Override
        public final RequestHandle loadMore(ResponseSender<String> callback) throws Exception {
            return null;
        }

        @Override
        public final boolean hasMore() {
            return false;
        }

    }


    /**
     * Receives data forwarded by the helper, which here is the URL of the finished page.
     */
    public final class HtmlDataObserver implements com.shizhefei.mvc.IDataAdapter {
        private String data;

        @Override
        public final void notifyDataChanged(Object obj, boolean arg1) {
            String newData = (String) obj;
            String version = "0";
            try {
                version = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
            additionalHttpHeaders.put("clientVersion", version);
            try {
                additionalHttpHeaders.put("clientType", "android_" + URLEncoder.encode(ApiUrls.CLIENT_TYPE, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            data = newData;
            if (bRefresh) {
                bRefresh = false;
                mWebView.loadUrl(url, additionalHttpHeaders);
            }
        }

        @Override
        public final boolean isEmpty() {
            return TextUtils.isEmpty(data);
        }
    }

    /**
     * Runs the page-supplied callback script only when a share has succeeded, the page provided a
     * callback script and the user is logged in; called after every page finish.
     */
    public void callWebJS() {
        if (bShareSuccess && !TextUtils.isEmpty(getJSCallbackJS()) && isLogin()) {
            mWebView.loadUrl("javascript:" + getJSCallbackJS());
        }
    }

    /**
     * Each getter returns what the page's meta tags last supplied: null until some page sets it,
     * and kept across pages that lack the tag.
     */
    public String getJSTitle() {
        return js.getTitle();
    }

    public String getJSContent() {
        return js.getContent();
    }

    public String getJSImageUrl() {
        return js.getImageURL();
    }

    public String getJSShareUrl() {
        return js.getShareURL();
    }

    public String getJSCallbackApi() {
        return js.getCallbackApi();
    }

    public String getJSCallbackJS() {
        return js.getCallbackJS();
    }

    /**
     * Always false; no loading state is tracked.
     */
    @Override
    public boolean isRunning(){
        return false;
    }

    /**
     * Hook for URLs that no scheme branch matched; return true when handled, so the WebView does
     * not load the URL.
     */
    protected boolean operateOverrideUrl(String url) {
        return false;
    }

    /**
     * Hook run on every page finish, before the helper callback and the meta reads.
     */
    protected void onPageLoadFinish(WebView view, String url) {

    }

    /**
     * Static, so it holds no reference to the activity. Its annotated setters are the only members
     * page scripts can call, and the getters are read on the Java side.
     */
    private static final class JsBridge {

        private String content;
        private String title;
        private String imageURL;
        private String shareURL;
        private String callbackJS;
        private String callbackApi;

        public final String getContent() {
            return content;
        }

        @JavascriptInterface
        public final void setContent(String content) {
            this.content = content;
        }

        public final String getImageURL() {
            return imageURL;
        }

        @JavascriptInterface
        public final void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public final String getTitle() {
            return title;
        }

        @JavascriptInterface
        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getShareURL() {
            return shareURL;
        }

        @JavascriptInterface
        public final void setShareURL(String shareURL) {
            this.shareURL = shareURL;
        }

        public final String getCallbackJS() {
            return callbackJS;
        }

        @JavascriptInterface
        public final void setCallbackJS(String callbackJS) {
            this.callbackJS = callbackJS;
        }

        public final String getCallbackApi() {
            return callbackApi;
        }

        @JavascriptInterface
        public final void setCallbackApi(String callbackApi) {
            this.callbackApi = callbackApi;
        }

        // 将页面源码保存到文件
        @JavascriptInterface
        public final void showSource(String html) {
            File file = new File(Environment.getExternalStorageDirectory(), "RRMJ/html");
            File file1 = new File(file + "/html.txt");
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!file1.exists()) {
                try {
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IOUtils.appendMethodB(file1.getPath(), html, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the comment bar before the default back handling; skipped when the layout has
        // none.
        if(llyt_comment != null)
            llyt_comment.setVisibility(View.GONE);
        super.onBackPressed();
    }
}
