/*
 * Lets the signed-in user change their password. It checks the old and new entries with
 * VerifyCompontUtils and requires the repeat entry to match, then sends token, user id and both
 * passwords to the modify endpoint. When the server accepts, the screen logs the session out,
 * shows the server message and closes. A refused request only shows the message.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.BaseEntity;
import com.braneren.rrmj.society.model.ResetPasswordDTO;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.CUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

public class MyInfoResetPasswordActivity extends BaseColorActivity {
    private final String VOLLEY_TAG_MODIFY_INFO = "modify_my_info_password";
    UserSession userInfo;
    private final String VOLLEY_TAG_LOG_OUT = "MyInfoResetPasswordActivity_VOLLEY_TAG_LOG_OUT";
    /**
     * The three password inputs; old and new are validated on submit, and the repeat input only
     * has to equal the new one.
     */
    private EditText ed_userInfo_newPassword, ed_userInfo_oldPassword, ed_userInfo_repeatPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_resetpassword);
        userInfo = UserSession.getInstance();
        setContentTitle(getTitle().toString());
        ed_userInfo_newPassword = (EditText) findViewById(R.id.ed_userInfo_newPassword);
        ed_userInfo_oldPassword = (EditText) findViewById(R.id.ed_userInfo_oldPassword);
        ed_userInfo_repeatPassword = (EditText) findViewById(R.id.ed_userInfo_repeatPassword);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.button_btn_submit:
                if (VerifyCompontUtils.checkPassword(this, ed_userInfo_oldPassword) && VerifyCompontUtils.checkPassword(this, ed_userInfo_newPassword)) {
                    String oldPassword = ed_userInfo_oldPassword.getText().toString().trim();
                    if (TextUtils.isEmpty(oldPassword)) oldPassword = "";

                    String newPassword = ed_userInfo_newPassword.getText().toString().trim();
                    String repeatPassword = ed_userInfo_repeatPassword.getText().toString().trim();
                    // A mismatch puts the error on the repeat field and stops before any request
                    // is sent.
                    if (VerifyCompontUtils.checkPassword(this, ed_userInfo_newPassword) && !newPassword.equals(repeatPassword)) {
                        ed_userInfo_repeatPassword.setError("两次密码不一致");
                        return;
                    }
                    // The user id is sent as its decimal string, for example 42 becomes "42".
                    modifyPassword(userInfo.token, Long.toString(userInfo.userId), oldPassword, newPassword);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Posts the change through ApiParams.modifyPasswordParams. On success it calls logout before
     * finish, so the logout request is already queued when the activity closes.
     */
    private void modifyPassword(String token,  String userId,  String oldPassword,  String newPassword) {
            showProgress(true);
            final String api = ApiUrls.getModifyPasswordUrl();
            ApiRequest<ResetPasswordDTO> request = new ApiRequest<>(this,
                            api,
                            ApiParams.modifyPasswordParams(token, userId, oldPassword, newPassword),
                            new Response.Listener<ResetPasswordDTO>() {
                                    @Override
                                    public void onResponse(ResetPasswordDTO response) {
                                        if (CUtils.isSuccess(response, mHandler)) {
                                                logout();
                                                ToastUtils.showShort(mActivity, response.msg);
                                                finish();
                                            } else {
                                                ToastUtils.showShort(mActivity, response.msg);
                                            }
                                        showProgress(false);
                                    }
                                },
                            new VolleyErrorListener(this, mHandler));
                    // Only this tag is cancelled in onDestroy, so the logout request queued just
                    // before finish is not cancelled by it.
                    CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_MODIFY_INFO);
        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Posts the current token to the logout endpoint. Any response clears the local session,
     * accepted or not; a network error goes to VolleyErrorListener and leaves the session in
     * place. The result of CUtils.isSuccess is not used.
     */
    final void logout() {
            showProgress(true, "正在退出");
            ApiRequest<BaseEntity> request = new ApiRequest<>(mActivity,
                            ApiUrls.getLogoutUrl(),
                            ApiParams.logoutParams(UserSession.getInstance().token),
                            new Response.Listener<BaseEntity>() {
                                    @Override
                                    public void onResponse(BaseEntity response) {
                                        UserSession.getInstance().clear();
                                        showProgress(false);
                                        CUtils.isSuccess(response, mHandler);
                                    }
                            }, new VolleyErrorListener(mActivity, mHandler));
                    CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_LOG_OUT);
        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard(ed_userInfo_repeatPassword);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_MODIFY_INFO);
    }
}
