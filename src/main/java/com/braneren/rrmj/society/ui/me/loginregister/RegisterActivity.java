/*
 * Runs phone-number registration across two panels: ll_forget collects the number and a
 * verification code, and ll_reset collects a nickname and a password. Each network step checks its
 * inputs with VerifyCompontUtils, hides the keyboard, shows progress and queues an ApiRequest on
 * the application-wide queue under its own tag, with a listener object that receives this
 * activity; onDestroy cancels every tag. The resend countdown lives in CApplication and outlives
 * the activity. onCreate registers this activity as countDownListener and resumes the button state
 * if a countdown is mid-way, and onTick and onFinish then drive the resend button. The SMS/voice
 * choice and the typed number are written to AppConfig2 on pause.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ClearEditText;
import com.braneren.rrmj.society.util.CountDownTimerUtil;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseColorActivity implements CApplication.CountDownListener {
    String TAG = "RegisterActivity";
    /**
     * Values for iType, which is read from the key_integer extra; in this class only TYPE_SNS_NEW
     * changes behavior, by routing the register button to the token-based verification.
     */
    public static final int TYPE_LOGINPHONE = 0;
    public static final int TYPE_LOGINEMAIL = 1;
    public static final int TYPE_REGISTER = 2;
    public static final int TYPE_FORGETPASSWORD_PHONE = 3;
    public static final int TYPE_FORGETPASSWORD_EMAIL = 4;
    public static final int TYPE_SNS_OLD = 5;
    public static final int TYPE_SNS_NEW = 6;
    public static final int EMAIL_REGISTER = 100;
    public static final int WEIBO_REGISTER = 103;
    public static final int WEIXIN_REGISTER = 104;
    public static final int REGISTER_SUCCESS = 2003;
    private final int REFUSH_COUNTRY = 1024;

    /**
     * Request tags, one per request kind, so that onDestroy can cancel each of them; VerifyMobile
     * and SendPhoneTokenVerifyCode both use this first tag.
     */
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD1 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER1";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD2 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER2";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD3 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER3";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD4 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER4";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD5 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER5";

    private EditText et_register_verification;
    EditText et_register_phone;
    Button btn_register_send;

    Button btn_register_resend;

    private TextView tv_phone_code;
    /**
     * These defaults are shown until the country picker returns; phoneCode goes into every phone
     * check and into most requests.
     */
    private String phoneCountry = "中国大陆";
    private String phoneCode = "86";
    /**
     * Request code for the country picker, matched in onActivityResult.
     */
    private final int REQ_CODE_CHOOSE_PHONE = 1000;
    String phone;
    String vCode;
    private CountDownTimerUtil time;

    /**
     * The strVoice pair is shown while in SMS mode and offers the voice option, and the strSMS
     * pair does the reverse; sendSMS and sendVoice are the idle labels of the resend button,
     * chosen by isCurrentSMS.
     */
    private String strVoice1 = "如果您无法接收短信验证码，可点击切换至";
    private String strVoice2 = "[语音验证码]";
    private String strSMS1 = "如果您无法接收语音验证码，可点击切换至";
    private String strSMS2 = "[短信验证码]";
    private TextView tvChangeVoiceCode;
    boolean isCurrentSMS = true;
    String sendSMS = "发送短信验证码";
    String sendVoice = "发送语音验证码";
    /**
     * Defaults to 0, TYPE_LOGINPHONE, when the intent lacks the extra.
     */
    public int iType = 0;
    //重置密码
    private LinearLayout ll_reset;
    private LinearLayout ll_forget;
    private ClearEditText et_set_nickname, et_set_password, et_reset_password;
    private Button btn_reset_next;
    private String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle(getString(R.string.register_text_register));
        et_register_phone = (EditText) findViewById(R.id.et_register_phone);
        et_register_verification = (EditText) findViewById(R.id.et_register_verification);
        tv_phone_code = (TextView) findViewById(R.id.tv_phone_code);
        btn_register_send = (Button) findViewById(R.id.btn_register_complete_next);
        btn_register_resend = (Button) findViewById(R.id.btn_register_verification);
        tvChangeVoiceCode = (TextView) findViewById(R.id.tv_change_voice_code);
        ll_forget = (LinearLayout) findViewById(R.id.ll_forget_phone);


        // Registered before the timer checks below so that ticks from the shared timer reach this
        // screen; onDestroy clears it only if it still points here.
        CApplication.getInstance().countDownListener = RegisterActivity.this;
        if (getIntent() != null) {
            iType = getIntent().getIntExtra("key_integer", 0);
        }

        // No timer yet means no countdown is in progress, so one is created and the buttons keep
        // their default state.
        if (CApplication.getInstance().countDownTimer == null) {
            CApplication.getInstance().initCountDownTimer();
        } else {
            // Resumes a countdown left running by an earlier screen, and only values 2 to 59
            // qualify. For example, a value of 45 restores the stored number, swaps the send
            // button for the resend button and starts a local timer for 45 * 1000 = 45000 ms.
            long countDownSeconds = CApplication.getInstance().countDownSeconds;
            if (1 < countDownSeconds && countDownSeconds < 60) {
                et_register_phone.setText(AppConfig2.getInstance().mobile);
                btn_register_send.setVisibility(View.GONE);
                btn_register_resend.setVisibility(View.VISIBLE);
                time = new RegisterCountdownTimer(RegisterActivity.this, countDownSeconds * 1000);
                time.start();
            }


        }

        {
            // The prompt is built from two spans with different text styles: setText places the
            // first part and append adds the second, so both styles stay on one TextView.
            SpannableStringBuilder spanText = new SpannableStringBuilder(strVoice1);
            spanText.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text1), 0, strVoice1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvChangeVoiceCode.setText(spanText);
            SpannableStringBuilder spanText2 = new SpannableStringBuilder(strVoice2);
            spanText2.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text2), 0, strVoice2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvChangeVoiceCode.append(spanText2);
        }

        //重置密码
        ll_reset = (LinearLayout) findViewById(R.id.ll_reset_phone);
        et_set_nickname = (ClearEditText) findViewById(R.id.et_register_nickname);
        et_set_password = (ClearEditText) findViewById(R.id.et_register_password);
        et_reset_password = (ClearEditText) findViewById(R.id.et_register_reset_password);
    }

    @Override
    public void onFinish() {
        // Restores the clickable idle state; the label follows the current mode, so it names the
        // type of code a tap would send.
        btn_register_resend.setTextColor(getResources().getColor(R.color.color_00_8b_ea));
        if (isCurrentSMS) {
            btn_register_resend.setText(sendSMS);
        } else {
            btn_register_resend.setText(sendVoice);
        }
        btn_register_resend.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn_register_resend.setClickable(false);
        btn_register_resend.setTextColor(getResources().getColor(R.color.color_gray_trans));
        // The tick value is shown exactly as passed, so a tick of 30 gives the resend text
        // followed by (30); the button stays unclickable until onFinish.
        btn_register_resend.setText(getResources().getString(R.string.register_btn_resend) + "(" + millisUntilFinished + ")");

    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            // Final step in the reset panel; passes the stored phone and vCode fields together
            // with the three input fields.
            case R.id.btn_register_reset_next:
                AppUserRegister(phone, et_set_nickname, et_set_password, et_reset_password, vCode);
                break;
            case R.id.ibtn_back:
                // While the reset panel is showing, back returns to the phone panel instead of
                // closing; the activity finishes only when back is pressed from the phone panel.
                if (ll_forget.getVisibility() == View.GONE) {
                    ll_forget.setVisibility(View.VISIBLE);
                    ll_reset.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.btn_register_complete_next://下一步
                // Next and resend both start only the registration check on the number;
                // VerifyMobile then repeats the same phone check itself.
                if (VerifyCompontUtils.etCheckPhone(mActivity, et_register_phone, phoneCode)) {
                    VerifyMobile(et_register_phone);
                }

                break;
            case R.id.tv_phone_code://区号
                ActivityUtils.goPhoneCodeActivity(mActivity, REQ_CODE_CHOOSE_PHONE);
                break;
            case R.id.btn_register_verification://重发验证码
                if (VerifyCompontUtils.etCheckPhone(mActivity, et_register_phone, phoneCode)) {
                    VerifyMobile(et_register_phone);
                }
                break;
            case R.id.btn_register_register://注册
                if (VerifyCompontUtils.checkSMS(mActivity, et_register_verification)
                        && VerifyCompontUtils.etCheckPhone(mActivity, et_register_phone, phoneCode)) {

                    // Both branches verify the typed code, but the SNS-new path also sends the
                    // session token to a different endpoint.
                    if (iType == TYPE_SNS_NEW) {
                        SendPhoneTokenVerifyCode(UserSession.getInstance().token, et_register_phone, et_register_verification);
                    } else {
                        SendPhoneVerifyCode(et_register_phone, et_register_verification);
                    }
                }

                break;
            case R.id.tv_change_voice_code:
                // Toggles between SMS and voice codes. The shared timer is reset to 60000 ms, and
                // is created first if absent. The switch prompt and the input hint are rebuilt for
                // the other mode. The resend label is swapped only when it shows the idle text, so
                // a running countdown label is left alone.
                if (isCurrentSMS) {
                    isCurrentSMS = false;
                    if (CApplication.getInstance().countDownTimer != null) {
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60000L);
                    } else {
                        CApplication.getInstance().initCountDownTimer();
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60000L);
                    }
                    SpannableStringBuilder spanText = new SpannableStringBuilder(strSMS1);
                    spanText.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text1), 0, strSMS1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvChangeVoiceCode.setText(spanText);
                    et_register_verification.setHint("语音验证码");

                    SpannableStringBuilder spanText2 = new SpannableStringBuilder(strSMS2);
                    spanText2.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text2), 0, strSMS2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvChangeVoiceCode.append(spanText2);
                    if (btn_register_resend.getText().equals(sendSMS)) {
                        btn_register_resend.setText(sendVoice);
                    }
                } else {
                    isCurrentSMS = true;
                    if (CApplication.getInstance().countDownTimer != null) {
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60000L);
                    } else {
                        CApplication.getInstance().initCountDownTimer();
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60000L);
                    }
                    SpannableStringBuilder spanText = new SpannableStringBuilder(strVoice1);
                    spanText.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text1), 0, strVoice1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvChangeVoiceCode.setText(spanText);
                    et_register_verification.setHint("短信验证码");

                    SpannableStringBuilder spanText2 = new SpannableStringBuilder(strVoice2);
                    spanText2.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text2), 0, strVoice2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvChangeVoiceCode.append(spanText2);
                    if (btn_register_resend.getText().equals(sendVoice)) {
                        btn_register_resend.setText(sendSMS);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证是否注册
     */
    private void VerifyMobile(final EditText et_phone) {
        // Repeats the phone check, so a direct call with a bad number shows no progress and sends
        // nothing; the reply goes to VerifyMobileListener.
        if (VerifyCompontUtils.etCheckPhone(this, et_phone, phoneCode)) {
            hideKeyboard(et_phone);
            showProgress(true);
            ApiRequest apiRequest = new ApiRequest(this, ApiUrls.verifyMobileUrl(),
                    ApiParams.verifyMobileParams(et_phone.getText().toString().trim(), phoneCode),
                    new VerifyMobileListener(this, this),
                    new VolleyErrorListener(this, mHandler));
            // Queued under the first tag so that onDestroy can cancel it if the screen closes
            // mid-request.
            CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        }
    }

    /**
     * 语音验证
     */
    final void sendVoiceCaptcha(final EditText et_phone) {
        if (VerifyCompontUtils.etCheckPhone(this, et_phone, phoneCode)) {
            hideKeyboard(et_phone);
            showProgress(true);
            // Unlike the other phone requests, the parameters here carry only the trimmed number
            // and not phoneCode.
            ApiRequest apiRequest = new ApiRequest(this, ApiUrls.voiceCaptchaUrl(),
                    ApiParams.voiceCaptchaParams(et_phone.getText().toString().trim()),
                    new VoiceCaptchaListener(this, this),
                    new VolleyErrorListener(this, mHandler));

            CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
        }
    }

    /**
     * 发送验证码
     */
    final void SendCodeNewPhone(final EditText et_phone) {
        if (VerifyCompontUtils.etCheckPhone(this, et_phone, phoneCode)) {
            hideKeyboard(et_phone);
            showProgress(true);
            String url = ApiUrls.newPhoneUrl();
            // Parameters are built inline here rather than through ApiParams, using the keys
            // mobile and countryCode.
            Map<String, String> params = new HashMap<>();
            params.put("mobile", et_phone.getText().toString().trim());
            params.put("countryCode", phoneCode);
            ApiRequest apiRequest = new ApiRequest(this, url,
                    params,
                    new NewPhoneCodeListener(this, this),
                    new VolleyErrorListener(this, mHandler));

            CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD2);
        }
    }


    private void SendPhoneVerifyCode(final EditText et_phone, final EditText et_vCode) {
        // Both inputs are checked again before the request; this path sends the code through
        // ApiParams.smsVerifyParams with phoneCode, and SmsVerifyListener also receives both input
        // fields.
        if (VerifyCompontUtils.checkSMS(this, et_vCode)
                && VerifyCompontUtils.etCheckPhone(this, et_phone, phoneCode)) {
            hideKeyboard(et_phone);
            showProgress(true, "正在验证");
            ApiRequest apiRequest = new ApiRequest(this, ApiUrls.smsVerifyUrl(),
                    ApiParams.smsVerifyParams(et_phone.getText().toString().trim(), et_vCode.getText().toString().trim(), phoneCode),
                    new SmsVerifyListener(this, this, et_phone, et_vCode),
                    new VolleyErrorListener(this, mHandler));

            CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD3);
        }
    }


    /**
     * 用户注册接口
     *
     * @param et_nickname 昵称
     * @param et_password 密码
     * @param retryPwd    重复密码
     * @param vCode       验证码
     */
    private void AppUserRegister(final String mobile, final ClearEditText et_nickname, final ClearEditText et_password, final ClearEditText retryPwd, String vCode) {
        // The two password fields must match and the nickname must pass checkName before anything
        // is sent; the password is trimmed before sending, and its field is handed to
        // RegisterResponseListener2.
        if (VerifyCompontUtils.checkTwicePassword(this, et_password, retryPwd)
                && VerifyCompontUtils.checkName(this, et_nickname)) {
            hideKeyboard(et_nickname);
            hideKeyboard(et_password);
            hideKeyboard(retryPwd);
            showProgress(true);

            ApiRequest apiRequest = new ApiRequest(this, ApiUrls.registerUrl(),
                    ApiParams.registerParams(mobile, et_nickname.getText().toString().trim(), et_password.getText().toString().trim(), vCode),
                    new RegisterResponseListener2(this, this, et_password),
                    new VolleyErrorListener(this, mHandler));
            CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD4);
        }
    }

    /**
     * 帐号注册
     */

    private void SendPhoneTokenVerifyCode(String token,final EditText et_phone, final EditText et_verification) {
        if (VerifyCompontUtils.checkSMS(this, et_verification)
                && VerifyCompontUtils.etCheckPhone(this, et_phone, phoneCode)) {
            hideKeyboard(et_phone);
            hideKeyboard(et_verification);
            showProgress(true);
            String url = ApiUrls.tokenVerifyUrl();
            Map<String, String> params = new HashMap<>();
            // The token comes from the caller, which passes UserSession's current token; the code
            // and the country code are sent along with the number.
            params.put("token", token);
            params.put("mobile", et_phone.getText().toString().trim());
            params.put("code", et_verification.getText().toString().trim());
            params.put("countryCode", phoneCode);
            ApiRequest apiRequest = new ApiRequest(this, url,
                    params,
                    new TokenVerifyListener(this, this),
                    new VolleyErrorListener(this, mHandler));

            CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        }
    }

    /**
     * 获取用户是否设置密码接口
     */
    public void getUserhasPassword() {
        // Runs no input checks: only the session token goes out, and failures go to
        // PasswordStatusErrorListener instead of the shared VolleyErrorListener used elsewhere.
        ApiRequest apiRequest = new ApiRequest(mActivity,
                ApiUrls.passwordStatusUrl(),
                ApiParams.passwordStatusParams(UserSession.getInstance().token),
                new PasswordStatusListener(this, mActivity),
                new PasswordStatusErrorListener(this, mActivity, mHandler)
        );
        CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD5);
    }


    final void success() {
        // Switches from the phone panel to the reset panel; the back handling in btnClickEvent
        // reverses this.
        ll_forget.setVisibility(View.GONE);
        ll_reset.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleNetworkError(Message msg) {
        // Base handling runs first and msg.obj is then shown as text; if it is null, the thrown
        // exception is reported through MobclickAgent and a generic error toast is shown instead.
        super.handleNetworkError(msg);
        try {
            ToastUtils.showShort(msg.obj.toString());
        } catch (Exception e) {
            MobclickAgent.reportError(mActivity, e);
            ToastUtils.showShort(getString(R.string.error));
        }
    }

    @Override
    protected void onPause() {

        // The number is saved only when it passes the same phone check as the buttons and is
        // non-empty; the SMS/voice mode below is saved on every pause regardless.
        if (VerifyCompontUtils.etCheckPhone(this, et_register_phone, phoneCode)) {
            if (et_register_phone != null && !TextUtils.isEmpty(et_register_phone.getText().toString().trim())) {
                AppConfig2 config = AppConfig2.getInstance();
                String phoneNumber = TextUtils.isEmpty(et_register_phone.getText().toString().trim()) ? "" : et_register_phone.getText().toString().trim();
                // only persist the number when it changed
                if (!AppConfig2.instance.mobile.equals(phoneNumber)) {
                    AppConfig2.instance.mobile = phoneNumber;
                    AppConfig2.instance.putString("mobile", phoneNumber);
                    config.mobile = phoneNumber;
                }
            }
        }

        AppConfig2.getInstance().putBoolean("isCurrentSMS", isCurrentSMS);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared listener only if it still points here, so a newer instance that
        // registered itself keeps receiving ticks; all six request tags are then cancelled.
        if (CApplication.getInstance().countDownListener == this) {
            CApplication.getInstance().countDownListener = null;
        }
        CApplication.getInstance().cancelRequest(VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        CApplication.getInstance().cancelRequest(VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
        CApplication.getInstance().cancelRequest(VOLLEY_TAG_EMAIL_FORGETPASSWORD2);
        CApplication.getInstance().cancelRequest(VOLLEY_TAG_EMAIL_FORGETPASSWORD3);
        CApplication.getInstance().cancelRequest(VOLLEY_TAG_EMAIL_FORGETPASSWORD4);
        CApplication.getInstance().cancelRequest(VOLLEY_TAG_EMAIL_FORGETPASSWORD5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, so a cancelled picker keeps the previous country
        // and code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_CHOOSE_PHONE:
                    // The picker returns city_name and city_num. With the defaults the label reads
                    // 中国大陆 +86, and later checks and requests use the new phoneCode.
                    phoneCountry = data.getStringExtra("city_name");
                    phoneCode = data.getStringExtra("city_num");
                    tv_phone_code.setText(phoneCountry + " +" + phoneCode);
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first press sets result code 32468, because held-key repeats skip this
            // step; the default back handling runs in either case.
            setResult(32468);
        }

        return super.onKeyDown(keyCode, event);
    }
}
