/*
 * Lets the signed-in user set a new password. When the next button is pressed, both fields are
 * validated with checkPassword, compared after trimming, and on a match modifyPassword sends the
 * session's user name, user id and new password with an empty verify value.
 * ModifyPasswordResponseListener receives the new password, and VolleyErrorListener handles
 * failures with this activity's handler. logout sends the session user name to the logout URL with
 * LogoutResponseListener under a separate tag. onDestroy cancels both tags before calling super.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

/**
 * 说明：重置密码页面
 */
public class SetPasswordActivity extends BaseColorActivity {

    /**
     * 新密码输入框
     */
    private EditText et_register_reset_password;
    /**
     * 确认密码输入框
     */
    private EditText et_register_reset_repeatpassword;
    private Button tvOperation;
    private TextView tvTitle;
    private static final String TAG = "SetPasswordActivity";
    /**
     * Tag for the password change request; onDestroy cancels it.
     */
    private static final String VOLLEY_TAG_PHONE_RESETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_RESETPASSWORD";

    /**
     * Tag for the logout request, kept separate so each request can be cancelled on its own.
     */
    private final String VOLLEY_TAG_LOG_OUT = "SetPasswordActivity_VOLLEY_TAG_LOG_OUT";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_register_forget_resetpassword);
        getIntent();
        tvTitle = (TextView) findViewById(R.id.tv_header_title);
        tvTitle.setText(getString(R.string.register_et_reset_password));
        et_register_reset_password = (EditText) findViewById(R.id.et_register_reset_password);
        et_register_reset_repeatpassword = (EditText) findViewById(R.id.et_register_reset_repeatpassword);

    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving, since the repeat field may still hold focus.
        hideKeyboard(this.et_register_reset_repeatpassword);
        super.onBackPressed();
    }

    /*更新网络密码*/
    private void modifyPassword(final String userName, final String userMask, final String verify, final String newPwd) {
        // Progress appears as soon as the request is built; the response or error path is left to
        // close it.
        showProgress(true);
        ApiRequest request = new ApiRequest(this, ApiUrls.getModifyPasswordUrl(),
                ApiParams.getModifyPasswordParams(userName, userMask, verify, newPwd),
                new ModifyPasswordResponseListener(this, this, newPwd),
                new VolleyErrorListener(this, mHandler));
        // Queued under its tag so onDestroy can cancel it.
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_PHONE_RESETPASSWORD);
    }

    /*退出登陆*/
    final void logout() {
        showProgress(true, "正在退出");
        ApiRequest apiRequest = new ApiRequest(mActivity,ApiUrls.getLogoutUrl(),
                ApiParams.getLogoutParams(UserSession.getInstance().userName),new LogoutResponseListener(SetPasswordActivity.this, mActivity),new VolleyErrorListener(mActivity,mHandler));
        // Queued under the logout tag so onDestroy can cancel it.
        CApplication.getInstance().addToRequestQueue(apiRequest,VOLLEY_TAG_LOG_OUT);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before super.onDestroy, so no listener runs against a
        // torn-down activity.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_PHONE_RESETPASSWORD);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_LOG_OUT);
        super.onDestroy();
    }

    @Override
    public void btnClickEvent(final View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.btn_register_reset_next:
                hideKeyboard(this.et_register_reset_repeatpassword);
                // The short-circuit && means that if the first field fails checkPassword, the
                // repeat field is not checked at all.
                if (VerifyCompontUtils.checkPassword(this, et_register_reset_password)
                        && VerifyCompontUtils.checkPassword(this, et_register_reset_repeatpassword)) {
                    // Both values are trimmed before comparing, so "abc " and "abc" count as
                    // equal, and the trimmed value is the one sent.
                    final String newPassword = this.et_register_reset_password.getText().toString().trim();
                    final String repeatPassword = this.et_register_reset_repeatpassword.getText().toString().trim();
                    if (newPassword.equals(repeatPassword)) {
                        // The user id goes out as a decimal string (for example 1024 becomes
                        // "1024"), and the verify argument is always empty on this path.
                        modifyPassword(UserSession.getInstance().userName,
                                Long.toString(UserSession.getInstance().userId), "", newPassword);
                    } else {
                        // On a mismatch no request is made; the error is attached to the repeat
                        // field only.
                        this.et_register_reset_repeatpassword.setError("两次密码不一致");
                    }
                }
                break;

            default:
                break;
        }
        // Runs after the switch for every click, including the next button, so base-class handling
        // such as the back button still applies.
        super.btnClickEvent(v);
    }
}
