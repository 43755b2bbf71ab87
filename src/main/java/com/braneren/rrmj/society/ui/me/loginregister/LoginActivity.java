/*
 * Login screen that lets a user sign in with a phone number or email plus password, or through
 * OAuth with the Umeng share SDK. Clicks arrive in btnClickEvent, which checks the input and sends
 * it on to phoneLogin, emailLogin or doOauthVerify. The first two queue a tagged Volley ApiRequest
 * whose response goes to a listener class that is given this activity, and snsLogin does the same
 * for social accounts. onDestroy cancels queued requests by tag, and OAuth results reach mShareAPI
 * only because onActivityResult forwards them. Extras read in onCreate decide whether
 * goWeMaoActivity may open its target page.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityHelper;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.MainEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ClearEditText;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.NetworkUtil;
import com.braneren.rrmj.society.util.RegExValidator;
import com.braneren.rrmj.society.util.SimpleMD5;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseColorActivity {
    public static final String TAG = "LoginActivity";
    /**
     * Volley tags, one per login path, so onDestroy can cancel any request still pending when the
     * screen closes.
     */
    private static final String VOLLEY_TAG_EMAIL_LOGIN = "LOGINACTIVITY_VOLLEY_TAG_EMAIL_LOGIN";
    private static final String VOLLEY_TAG_PHONE_LOGIN = "LOGINACTIVITY_VOLLEY_TAG_PHONE_LOGIN";
    private static final String VOLLEY_TAG_SNS_LOGIN = "LOGINACTIVITY_VOLLEY_TAG_SNS_LOGIN";
    public static final ActivityHelper loginMng = new ActivityHelper();
    public static final int LOGIN_DEFEAT = 32468, LOGIN_SUCCESS = 2002;
    public static final int SNS_LOGIN_QQ = 2;
    public static final int SNS_LOGIN_WEIBO = 1;
    public static final int SNS_LOGIN_WEIXIN = 0;
    String mIconUrl;
    private Button btn_login;
    private ClearEditText et_password;
    private ClearEditText et_phone;
    private ImageButton ibtn_login_SNS_qq;
    private ImageButton ibtn_login_SNS_weibo;
    private ImageButton ibtn_login_SNS_weixin;
    /**
     * Records which path the last action took, reusing the SNS constants: phone login sets 0,
     * email login sets 1, and the register link sets 2, which is passed on to the register screen.
     */
    public int iType = LoginActivity.SNS_LOGIN_WEIXIN;
    /**
     * Taken from the "key_boolean" extra in onCreate; it stays false when the extra is absent.
     */
    boolean isFinishToGoWeMao = false;
    /**
     * Set true only once an OAuth request for the WEIXIN platform has started. It is reset to
     * false on resume, on a network error, or when the required app is not installed.
     */
    boolean isWeixinClicking = false;
    String mUserName, mUsid, mPlatformName = "";
    UMAuthListener umAuthListenerData = new SocialAuthDataListener(this);
    /**
     * 认证回调
     */
    private UMAuthListener umAuthListener = new SocialAuthListener(this);

    /**
     * Assigned in onCreate; the SNS buttons and onActivityResult use it, so they rely on onCreate
     * having run first.
     */
    UMShareAPI mShareAPI = null;

    /**
     * Read from the "key_parcel" extra; goWeMaoActivity dereferences it, so it must be present
     * whenever that method is called with true.
     */
    private TopImageParcel mTopImageParcel;
    private TextView tv_forget, tv_register;

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                hideKeyboard(et_phone);
                EventBus.getDefault().post(new MainEvent());
                finish();
                break;
            case R.id.btn_login_login:
                // A network type of 0 is treated as no connection: the toast is shown and no
                // request is sent.
                if (NetworkUtil.getCurrentNetworkType(mActivity) == 0) {
                    ToastUtils.showShort(mActivity, "无网络链接，请检查网络后重试");
                    break;
                }
                if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) && RegExValidator.isNumeric(et_phone.getText().toString().trim())) {
                    if (VerifyCompontUtils.etCheckPhone(this, et_phone, "") && VerifyCompontUtils.checkPassword(this, et_password)) {
                        iType = SNS_LOGIN_WEIXIN;
                        hideKeyboard(et_phone);
                        phoneLogin(et_phone, et_password);
                    }
                } else if (!TextUtils.isEmpty(et_phone.getText().toString().trim()) && RegExValidator.isEmail(et_phone.getText().toString().trim())) {
                    if (VerifyCompontUtils.checkEmail(this, et_phone) && VerifyCompontUtils.checkPassword(this, et_password)) {
                        iType = SNS_LOGIN_WEIBO;
                        hideKeyboard(et_phone);
                        emailLogin(et_phone, et_password);
                    }
                } else {
                    et_phone.setError("格式不正确");
                }
                break;
            case R.id.tv_login_register:
                iType = SNS_LOGIN_QQ;
                ActivityUtils.goRegisterActivityAndType(mActivity, iType);
                ActivityHelper.markActivity(mActivity);
                break;
            case R.id.tv_login_forget:
                ActivityUtils.goForgetActivity(mActivity);
                ActivityHelper.markActivity(mActivity);
                break;
            case R.id.btn_login_SNS_weixin:
                // OAuth for this platform starts only if the given package is installed; otherwise
                // the flag is cleared and a toast explains why.
                if (CommonUtils.isAppInstall(this, "com.tencent.mm")) {
                    mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    isWeixinClicking = true;
                } else {
                    isWeixinClicking = false;
                    ToastUtils.showShort(this, "检测到还未安装微信");
                }
                break;
            case R.id.btn_login_SNS_weibo:
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.btn_login_SNS_qq:
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            default:
                break;
        }
    }

    final void goWeMaoActivity(boolean flag) {
        // Nothing happens unless flag is true and the session holds a non-zero userId and a
        // non-empty sign.
        if (flag && UserSession.getInstance().userId != 0L && !TextUtils.isEmpty(UserSession.getInstance().getSign())) {
            String message = "&appId=896&userId=" + UserSession.getInstance().userId + "&sign=" + UserSession.getInstance().getSign();
            StringBuffer strBuf = new StringBuffer(mTopImageParcel.getTarget());
            Pattern p = Pattern.compile("#");
            Matcher m = p.matcher(strBuf.toString());
            // The user parameters go in just before the first '#' of the target. For example,
            // target "p?x=1#top" with userId 7 and sign "s" becomes
            // "p?x=1&appId=896&userId=7&sign=s#top". A target with no '#' is opened unchanged.
            if (m.find()) {
                strBuf.insert(m.start(), message);
            }
            ActivityUtils.goNewsWelfareHtmlActivity(mActivity, strBuf.toString(), false);
            /******* GO THE WE MAO ACTIVITY *******/
        }
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        try {
            Log.e(TAG, "handleNetworkError-" + msg.toString());
            // msg.obj is shown as the toast text. If that throws, for example when obj is null,
            // the exception is reported to analytics and a generic error string is shown instead.
            ToastUtils.showShort(msg.obj.toString());
        } catch (Exception e) {
            MobclickAgent.reportError(mActivity, e);
            ToastUtils.showShort(getString(R.string.error));
        }
        // Cleared after every network error, whether or not the toast succeeded.
        isWeixinClicking = false;
    }

    /**
     * Binds the layout's views to fields, so it must run after setContentView, as onCreate does.
     */
    public void init() {
        et_phone = (ClearEditText) findViewById(R.id.et_login_phone);
        et_password = (ClearEditText) findViewById(R.id.et_login_password);
        tv_forget = (TextView) findViewById(R.id.tv_login_forget);
        tv_register = (TextView) findViewById(R.id.tv_login_register);
        btn_login = (Button) findViewById(R.id.btn_login_login);
        ibtn_login_SNS_qq = (ImageButton) findViewById(R.id.btn_login_SNS_qq);
        ibtn_login_SNS_weibo = (ImageButton) findViewById(R.id.btn_login_SNS_weibo);
        ibtn_login_SNS_weixin = (ImageButton) findViewById(R.id.btn_login_SNS_weixin);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(et_phone);
        hideKeyboard(et_password);
        // Posts the same MainEvent as the on-screen back button, so both ways of leaving notify
        // subscribers alike.
        EventBus.getDefault().post(new MainEvent());
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mShareAPI = UMShareAPI.get(this);
        // Registers this activity with ActivityHelper; onDestroy clears that list.
        ActivityHelper.addActivity(this);
        // Without the extras, isFinishToGoWeMao stays false and mTopImageParcel stays null.
        if (getIntent() != null) {
            isFinishToGoWeMao = getIntent().getBooleanExtra("key_boolean", false);
            mTopImageParcel = getIntent().getParcelableExtra("key_parcel");
        }
        init();
    }

    private void phoneLogin(EditText editText, EditText etPassword) {
        showProgress(true);
        String url = ApiUrls.getPhoneLoginUrl();
        String mobile = editText.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        // Only the MD5 of the trimmed password is sent, under the "password" key; the plain text
        // is not put in the map.
        params.put("password", SimpleMD5.md5(password));
        // The response listener gets both this activity and the password field, and errors go
        // through VolleyErrorListener with mHandler.
        PhoneLoginResponseListener phoneLoginSuccessListener = new PhoneLoginResponseListener(this, this, etPassword);
        ApiRequest request = new ApiRequest(this, url, params, phoneLoginSuccessListener, new VolleyErrorListener(this, mHandler));
        // Queued under the phone tag so onDestroy can cancel it.
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_PHONE_LOGIN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests under all three login tags plus two tags not queued in this class, then
        // clears every activity ActivityHelper tracks.
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_PHONE_LOGIN);
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_EMAIL_LOGIN);
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_SNS_LOGIN);
        CApplication.getInstance().cancelPendingRequests((Object) "GetSubscribeUpIdListTask");
        CApplication.getInstance().cancelPendingRequests((Object) "GetCollectVideoIdListTask");
        ActivityHelper.clearActivities();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, through which the OAuth flows started in
        // btnClickEvent report their outcome.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard(et_phone);
        hideKeyboard(et_password);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen, for example after switching to an app for OAuth, resets the
        // in-progress flag.
        isWeixinClicking = false;
        hideKeyboard(et_phone);
        hideKeyboard(et_password);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * 邮箱登录
     */
    private void emailLogin(EditText editText, EditText etPassword) {
        showProgress(true);
        String url = ApiUrls.getEmailLoginUrl();
        // Despite its name, this local holds the email address, which is sent under the "email"
        // key; the password is hashed as in phoneLogin.
        String mobile = editText.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", mobile);
        params.put("password", SimpleMD5.md5(password));
        EmailLoginResponseListener emailLoginSuccessListener = new EmailLoginResponseListener(this, this, etPassword);
        ApiRequest request = new ApiRequest(this, url, params, emailLoginSuccessListener, new VolleyErrorListener(this, mHandler));
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_EMAIL_LOGIN);
    }

    final void setUmengPushAlias(UserInfoParcel mUser) {
        // Adds the user id as a push alias of type "USERID"; the outcome goes to
        // PushAliasListener.
        PushAgent.getInstance(LoginActivity.this).addAlias(String.valueOf(mUser.getId()), "USERID", new PushAliasListener(LoginActivity.this));
    }

    final void snsLogin(String id, String sex, String nickname, String avator, final SHARE_MEDIA media) {
        showProgress(true, getString(R.string.login_ing_txt));
        // Only nickname and avatar are sent as request parameters; id and sex go to the response
        // listener along with them.
        ApiRequest request = new ApiRequest(this, ApiUrls.getSnsLoginUrl(),
                ApiParams.getSnsLoginParams(nickname, avator),
                new SnsLoginResponseListener2(this, this, id, sex, nickname, avator), new VolleyErrorListener(this, mHandler));
        // Tagged so onDestroy can cancel it.
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_SNS_LOGIN);
    }
}
