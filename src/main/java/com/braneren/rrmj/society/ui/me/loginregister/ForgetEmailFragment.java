/*
 * Email branch of password recovery. It validates the entered address and posts it as the single
 * email parameter to the email forget-password endpoint. initViews wires the layout's register
 * button to a ForgetButtonClickListener. Network failures surface as toasts in handleNetworkError.
 * Requests are queued under one tag so that onDestroy can cancel them.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ClearEditText;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 邮箱找回密码
 *
 */
public class ForgetEmailFragment extends BaseFragment {


    private Button btn_forget_email;
    private String TAG = "ForgetPhoneFragment";
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER";

    ClearEditText et_register_forget_email;

    @Override
    public void refreshUI(Message msg) {
    }

    protected int getLayoutResID() {
        return R.layout.fragment_froget_email;
    }

    protected void initViews() {
        super.initViews();
        btn_forget_email = (Button) findViewById(R.id.btn_register_register);
        et_register_forget_email = (ClearEditText) findViewById(R.id.et_forget_email);
        btn_forget_email.setOnClickListener(new ForgetButtonClickListener(this));
    }

    /**
     * 邮箱找回密码
     * @param et_forget_email
     */
    final void EmailForgetPassword(EditText et_forget_email) {
        if (VerifyCompontUtils.checkEmail(mActivity, et_forget_email)) {
            hideKeyboard(et_forget_email);
            showProgress(true);
            Map<String, String> params = new HashMap<>();
            params.put("email", et_forget_email.getText().toString().trim());
            ApiRequest request = new ApiRequest(mActivity, ApiUrls.getEmailForgetPasswordUrl(),
                    params,
                    new EmailForgetPasswordListener(this, mActivity),
                    new VolleyErrorListener(mActivity, this.mHandler));
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        }
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        // If msg.obj is null, calling toString throws. The catch then reports the exception to
        // Umeng analytics and shows the generic error string instead.
        try {
            ToastUtils.showShort(msg.obj.toString());
        } catch (Exception e) {
            MobclickAgent.reportError(mActivity, e);
            ToastUtils.showShort(getString(R.string.error));
        }
    }


    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still queued under this tag, so Volley delivers no reply to a
        // destroyed fragment.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD);
    }

}
