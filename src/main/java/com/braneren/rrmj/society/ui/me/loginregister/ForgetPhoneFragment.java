/*
 * Runs a password reset by phone number. The user picks a country code, enters a number, asks for
 * an SMS or voice code, submits the code, and then types a new password twice. btnClickEvent
 * checks the input through VerifyCompontUtils before each request. Every request is queued on the
 * CApplication singleton under its own tag, which lets onDestroy cancel it. The resend countdown
 * is held app-wide in CApplication, so it can keep running after this fragment is destroyed.
 * success() hides the number panel and shows the password panel, and ResetPassword then sends the
 * phone and vCode fields.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ClearEditText;
import com.braneren.rrmj.society.util.CountDownTimerUtil;
import com.braneren.rrmj.society.util.SimpleMD5;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPhoneFragment extends BaseFragment implements CApplication.CountDownListener {
    private String TAG = "ForgetPhoneFragment";
    /**
     * One tag per request kind, so onDestroy can cancel each kind separately.
     */
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD1 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER1";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD2 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER2";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD3 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER3";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD4 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER4";
    /**
     * Message code posted by setCountry and handled in refreshUI.
     */
    private final int REFUSH_COUNTRY = 1024;
    /**
     * Request code passed to ActivityUtils.goPhoneCodeActivity when the country code label is
     * tapped.
     */
    private final int REQ_CODE_CHOOSE_PHONE = 1000;
    //更换成语音验证码
    private String strVoice1 = "如果您无法接收短信验证码，可点击切换至";
    private String strVoice2 = "[语音验证码]";
    //更换成短信验证码
    private String strSMS1 = "如果您无法接收语音验证码，可点击切换至";
    private String strSMS2 = "[短信验证码]";
    boolean isCurrentSMS = true;//判断是否是 短信验证码
    /**
     * Idle labels for the resend button. onFinish restores one of them, and the type toggle swaps
     * them only when the button currently shows one.
     */
    String sendSMS = "发送短信验证码";
    String sendVoice = "发送语音验证码";

    private EditText et_register_phone, et_register_verification;
    Button btn_register_send, btn_register_resend;
    private TextView tv_phone_code;
    private TextView tvChangeVoiceCode;
    /**
     * Defaults for the country label. phoneCode goes into every phone check and request except
     * ResetPassword.
     */
    private String phoneCountry = "中国大陆";
    private String phoneCode = "86";
    String vCode, phone;
    private LinearLayout ll_forget;
    private ClearEditText et_set_password, et_reset_password;
    private LinearLayout ll_reset;
    private Button btn_reset_next;
    private CountDownTimerUtil time;
    /**
     * Static, so the number outlives this instance while the app-wide countdown runs. initViews
     * uses it to refill the phone field.
     */
    private static String mobile;

    @Override
    public void refreshUI(Message msg) {
        // Only REFUSH_COUNTRY is handled. With the defaults the label reads "中国大陆 +86".
        switch (msg.what) {
            case REFUSH_COUNTRY:
                tv_phone_code.setText(phoneCountry + " +" + phoneCode);
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_froget_phone;
    }

    @Override
    protected void initViews() {
        super.initViews();


        et_register_phone = (EditText) findViewById(R.id.et_register_phone);
        et_register_verification = (EditText) findViewById(R.id.et_register_verification);
        tv_phone_code = (TextView) findViewById(R.id.tv_phone_code);

        btn_register_send = (Button) findViewById(R.id.btn_register_complete_next);
        btn_register_resend = (Button) findViewById(R.id.btn_register_verification);
        tvChangeVoiceCode = (TextView) findViewById(R.id.tv_change_voice_code);

        ll_forget = (LinearLayout) findViewById(R.id.ll_forget_phone);

        // The fragment registers as the listener before the timer check, so ticks from a countdown
        // started by an earlier instance reach this one.
        CApplication.getInstance().countDownListener = this;
        if (CApplication.getInstance().countDownTimer == null) {
            CApplication.getInstance().initCountDownTimer();
        } else {
            long seconds = CApplication.getInstance().countDownSeconds;
            // A running countdown is resumed only with 2 to 59 seconds left. For example, 42
            // seconds gives a PhoneCodeCountDown of 42000 ms and shows the resend button in place
            // of the send button.
            if (seconds > 1 && seconds < 60) {
                et_register_phone.setText(mobile);
                btn_register_send.setVisibility(View.GONE);
                btn_register_resend.setVisibility(View.VISIBLE);

                time = new PhoneCodeCountDown(this, seconds * 1000);
                time.start();
            }

        }
        // The hint is built from two styled spans: a prompt in text1 style, then the bracketed
        // switch target in text2 style. The type toggle rebuilds it the same way.
        SpannableStringBuilder builder = new SpannableStringBuilder(strVoice1);
        builder.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text1), 0, strVoice1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvChangeVoiceCode.setText(builder);
        SpannableStringBuilder builder1 = new SpannableStringBuilder(strVoice2);
        builder1.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text2), 0, strVoice2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvChangeVoiceCode.append(builder1);
        ll_reset = (LinearLayout) findViewById(R.id.ll_reset_phone);
        et_set_password = (ClearEditText) findViewById(R.id.et_register_password);
        et_reset_password = (ClearEditText) findViewById(R.id.et_register_reset_password);


    }


    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_register_reset_next:
                ResetPassword(phone, et_set_password, et_reset_password, vCode);
                break;
            // The send and resend buttons both run the same checked VerifyMobile call.
            case R.id.btn_register_complete_next:
                if (VerifyCompontUtils.etCheckPhone(mActivity, et_register_phone, phoneCode)) {
                    VerifyMobile(et_register_phone);
                }
                break;
            case R.id.tv_phone_code:
                ActivityUtils.goPhoneCodeActivity(mActivity, REQ_CODE_CHOOSE_PHONE);
                break;
            case R.id.btn_register_verification:
                if (VerifyCompontUtils.etCheckPhone(mActivity, et_register_phone, phoneCode)) {
                    VerifyMobile(et_register_phone);
                }
                break;
            case R.id.btn_register_register:
                // The code format is checked first. Because && short-circuits, a bad code stops
                // the check before the phone number is looked at.
                if (VerifyCompontUtils.checkSMS(mActivity, et_register_verification) && VerifyCompontUtils.etCheckPhone(mActivity, et_register_phone, phoneCode)) {
                    SendPhoneVerifyCode(et_register_phone, et_register_verification);
                }
                break;
            case R.id.tv_change_voice_code://切换验证码类型
                // The toggle flips isCurrentSMS and resets the shared timer to 60 seconds,
                // creating the timer first if there is none. It then rewrites the hint label and
                // the input hint. The resend button is relabelled only when it shows the idle
                // label of the old type, so a running "重试(n)" label is left alone.
                if (isCurrentSMS) {
                    isCurrentSMS = false;
                    //语音验证码
                    //更换成短信验证码
                    if (null != CApplication.getInstance().countDownTimer) {
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60 * 1000);
                    } else {
                        CApplication.getInstance().initCountDownTimer();
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60 * 1000);
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(strSMS1);
                    builder.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text1), 0, strSMS1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvChangeVoiceCode.setText(builder);
                    et_register_verification.setHint("语音验证码");
                    SpannableStringBuilder builder1 = new SpannableStringBuilder(strSMS2);
                    builder1.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text2), 0, strSMS2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvChangeVoiceCode.append(builder1);
                    if (btn_register_resend.getText().equals(sendSMS)) {
                        btn_register_resend.setText(sendVoice);
                    }
                } else {
                    isCurrentSMS = true;
                    //短信验证码
                    if (null != CApplication.getInstance().countDownTimer) {
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60 * 1000);
                    } else {
                        CApplication.getInstance().initCountDownTimer();
                        CApplication.getInstance().countDownTimer.setMillisInFuture(60 * 1000);
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(strVoice1);
                    builder.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text1), 0, strVoice1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvChangeVoiceCode.setText(builder);
                    et_register_verification.setHint("短信验证码");
                    SpannableStringBuilder builder1 = new SpannableStringBuilder(strVoice2);
                    builder1.setSpan(new TextAppearanceSpan(mActivity, R.style.changet_voice_code_text2), 0, strVoice2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvChangeVoiceCode.append(builder1);
                    if (btn_register_resend.getText().equals(sendVoice)) {
                        btn_register_resend.setText(sendSMS);
                    }
                }
                break;
        }
        // The base class handles the click after the local cases.
        super.btnClickEvent(view);
    }


    /**
     * Stores the choice and posts REFUSH_COUNTRY, so the label is updated in refreshUI through
     * mHandler rather than here.
     */
    public void setCountry(String phoneCountry, String phoneCode) {
        this.phoneCountry = phoneCountry;
        this.phoneCode = phoneCode;
        Message msg = new Message();
        msg.what = REFUSH_COUNTRY;
        mHandler.sendMessage(msg);
    }

    private void VerifyMobile(final EditText et) {
        if (VerifyCompontUtils.etCheckPhone(mActivity, et, phoneCode)) {
            hideKeyboard(et);
            showProgress(true);
            // The trimmed number is saved in the static mobile before the request is queued, so a
            // later instance can refill the field when it resumes the countdown.
            mobile = et.getText().toString().trim();
            ApiRequest request = new ApiRequest(mActivity, ApiUrls.verifyMobileUrl(), ApiParams.verifyMobileParams(et.getText().toString().trim(), phoneCode), new VerifyMobileListener2(this, mActivity, et), new VolleyErrorListener(mActivity, mHandler));
            CApplication.getInstance().addRequest(request, VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        }
    }

    //(语音验证码)
    final void sendVoiceCaptcha(EditText et) {
        // Requests a voice code under tag 1. Only the trimmed number is sent through ApiParams,
        // with no country code.
        if (VerifyCompontUtils.etCheckPhone(mActivity, et, phoneCode)) {
            hideKeyboard(et);
            showProgress(true);
            ApiRequest request = new ApiRequest(mActivity, ApiUrls.voiceCaptchaUrl(), ApiParams.voiceCaptchaParams(et.getText().toString().trim()), new VoiceCaptchaListener2(this, mActivity), new VolleyErrorListener(mActivity, mHandler));
            CApplication.getInstance().addRequest(request, VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
        }
    }

    /**
     * Builds the parameter map inline with the keys mobile and countryCode, and queues it under
     * tag 2 with a SendOldPhoneListener.
     */
    final void SendCodeOldPhone(EditText et) {
        if (VerifyCompontUtils.etCheckPhone(mActivity, et, phoneCode)) {
            hideKeyboard(et);
            showProgress(true);
            Map<String, String> map = new HashMap<>();
            map.put("mobile", et.getText().toString().trim());
            map.put("countryCode", phoneCode);
            ApiRequest request = new ApiRequest(mActivity, ApiUrls.sendCodeOldPhoneUrl(), map, new SendOldPhoneListener(this, mActivity), new VolleyErrorListener(mActivity, mHandler));
            CApplication.getInstance().addRequest(request, VOLLEY_TAG_EMAIL_FORGETPASSWORD2);
        }
    }

    //验证手机验证码(短信验证码 and 语音验证码)通用
    private void SendPhoneVerifyCode(final EditText et, final EditText verification) {
        // Checks the code and number the same way as the register button. It then posts the
        // number, code and country code for verification under tag 3, showing a "正在验证" progress
        // text.
        if (VerifyCompontUtils.checkSMS(mActivity, verification) && VerifyCompontUtils.etCheckPhone(mActivity, et, phoneCode)) {
            hideKeyboard(et);
            showProgress(true, "正在验证");
            ApiRequest request = new ApiRequest(mActivity, ApiUrls.verifyPhoneCodeUrl(), ApiParams.verifyPhoneCodeParams(et.getText().toString().trim(), verification.getText().toString().trim(), phoneCode), new PhoneVerifyCodeListener(this, mActivity, et, verification), new VolleyErrorListener(mActivity, mHandler));
            CApplication.getInstance().addRequest(request, VOLLEY_TAG_EMAIL_FORGETPASSWORD3);
        }


    }


    private void ResetPassword(final String mobile, EditText et, EditText rep_passw, final String code) {
        // Nothing is sent unless checkTwicePassword accepts both fields.
        if (VerifyCompontUtils.checkTwicePassword(mActivity, et, rep_passw)) {
            showProgress(true);
            new StringBuilder("ResetPassword-ResetPassword-post:").append(et.getText().toString().trim()).append("-").append(mobile).append("-").append(code);
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("code", code);
            // The trimmed password is passed through SimpleMD5.md5 before sending, and no country
            // code is included.
            map.put("password", SimpleMD5.md5(et.getText().toString().trim()));
            ApiRequest request = new ApiRequest(mActivity, ApiUrls.resetPasswordUrl(), map, new ResetPasswordListener(this, mActivity), new VolleyErrorListener(mActivity, mHandler));
            CApplication.getInstance().addRequest(request, VOLLEY_TAG_EMAIL_FORGETPASSWORD4);
        }
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        // If msg.obj is null, toString throws. The exception is reported through MobclickAgent and
        // a generic error string is shown instead.
        try {
            ToastUtils.showShort(msg.obj.toString());
        } catch (Exception e) {
            MobclickAgent.reportError(mActivity, e);
            ToastUtils.showShort(getString(R.string.error));
        }
    }


    @Override
    public void onFinish() {
        // Resets the resend button to its enabled colour and clickable state, with the idle label
        // that matches the current code type.
        btn_register_resend.setTextColor(getResources().getColor(R.color.color_00_8b_ea));
        if (isCurrentSMS) {
            btn_register_resend.setText(sendSMS);
        } else {
            btn_register_resend.setText(sendVoice);
        }
        btn_register_resend.setClickable(true);
    }

    @Override
    public void onTick(long l) {
        // Tick updates are skipped when the fragment has no activity.
        if (null != mActivity) {
            btn_register_resend.setClickable(false);
            btn_register_resend.setTextColor(mActivity.getResources().getColor(R.color.color_gray_trans));
            // For example, l = 30 shows "重试(30)" and the button stays unclickable until onFinish.
            btn_register_resend.setText("重试(" + l + ")");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the listener reference is cleared. The shared timer keeps running, so a new
        // instance can pick up the remaining seconds in initViews.
        if (null != CApplication.getInstance().countDownTimer) {
            CApplication.getInstance().countDownListener = null;
        }

        // Cancels all five request tags so no listener runs against this destroyed fragment.
        CApplication.getInstance().cancelRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        CApplication.getInstance().cancelRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
        CApplication.getInstance().cancelRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD2);
        CApplication.getInstance().cancelRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD3);
        CApplication.getInstance().cancelRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD4);

    }

    final void success() {
        // Hides the phone and code panel and shows the new password panel, whose button leads to
        // ResetPassword.
        ll_forget.setVisibility(View.GONE);
        ll_reset.setVisibility(View.VISIBLE);
    }

}
