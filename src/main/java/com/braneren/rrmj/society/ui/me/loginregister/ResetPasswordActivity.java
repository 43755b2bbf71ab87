/*
 * Final step of password recovery: takes the phone number and verification code passed in the
 * Intent, reads a new password typed twice, and posts them to the reset endpoint. Pressing the
 * next button hides the keyboard and runs ResetPassword, which only sends the request when the two
 * entries pass VerifyCompontUtils.checkTwicePassword. Whether the server accepts or rejects the
 * reset, the reply is shown in a dialog whose button opens login and finishes activities through
 * AppRouter. The request is tagged so that onDestroy can cancel it.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.AppRouter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.SimpleMD5;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseColorActivity {

    private static final String TAG = ResetPasswordActivity.class.getSimpleName();
    private static final String VOLLEY_TAG_PHONE_RESETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_RESETPASSWORD";
    private TextView tvTitle;
    private EditText et_register_reset_password;
    private EditText et_register_reset_repeatpassword;

    private String Phone;
    private String code;
    private Button tvOperation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_register_forget_resetpassword);
        Intent intent = getIntent();
        // Both values are read from the extras "key_string" and "key_string_one" and stay null if
        // the caller did not set them.
        Phone = intent.getStringExtra("key_string");
        code = intent.getStringExtra("key_string_one");
        tvTitle = (TextView) findViewById(R.id.tv_header_title);
        tvTitle.setText(getString(R.string.register_et_reset_password));
        et_register_reset_password = (EditText) findViewById(R.id.et_register_reset_password);
        et_register_reset_repeatpassword = (EditText) findViewById(R.id.et_register_reset_repeatpassword);
    }

    /*
     * 忘记密码重置密码
     */
    private void ResetPassword(final String phone, EditText edpassword, EditText edrepeatpassword) {
        // The progress indicator appears only after the two passwords pass the check; the response
        // listener hides it again as its first step.
        if (VerifyCompontUtils.checkTwicePassword(this, edpassword, edrepeatpassword)) {
            showProgress(true);
            new StringBuilder("ResetPassword-ResetPassword-post:").append(edpassword.getText().toString().trim()).append("-")
                    .append(phone).append("-").append(code);
            String url = ApiUrls.getResetPasswordUrl();
            Map<String, String> params = new HashMap<String, String>();
            params.put("mobile", phone);
            params.put("code", code);
            String password = edpassword.getText().toString().trim();
            // The trimmed password is passed through SimpleMD5.md5, so leading and trailing spaces
            // are not part of it and the typed text is not put in the params.
            params.put("password", SimpleMD5.md5(password));

            VolleyResponseListener listener = new VolleyResponseListener(this) {
                @Override
                public void onResponse(boolean isSuc, String msg, JsonObject obj) {
                    showProgress(false);
                    // On success a fixed reset-success message is shown, while the failure branch
                    // below shows the server's msg instead.
                    if (isSuc) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ResetPasswordActivity.this);
                        builder.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
                        builder.setMessage(getResources().getString(R.string.dialog_reset_success));
                        builder.setPositiveButton(getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                AppRouter.goLogin(mActivity);
                                AppRouter.finishActivities();
                            }
                        });
                        builder.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ResetPasswordActivity.this);
                        builder.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
                        builder.setMessage(msg);
                        // A failed reset also routes to login and finishes activities, rather than
                        // leaving the user on this screen.
                        builder.setPositiveButton(getResources().getString(R.string.dialog_bundling_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                AppRouter.goLogin(mActivity);
                                AppRouter.finishActivities();
                            }
                        });
                        builder.show();
                    }
                }
            };
            // Transport failures go to VolleyErrorListener with the base activity's mHandler, not
            // to onResponse.
            VolleyRequest mVolleyRequest = new VolleyRequest(this, Request.Method.POST, url, params, listener, new VolleyErrorListener(this, mHandler));
            CApplication.getInstance().addToRequestQueue(mVolleyRequest, VOLLEY_TAG_PHONE_RESETPASSWORD);
        }
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(et_register_reset_repeatpassword);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pending reset requests are cancelled before super.onDestroy, so no response is delivered
        // to this activity after it is destroyed.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_PHONE_RESETPASSWORD);
        super.onDestroy();
    }

    @Override
    public void btnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_register_reset_next:
                hideKeyboard(et_register_reset_repeatpassword);
                ResetPassword(Phone, et_register_reset_password, et_register_reset_repeatpassword);
                break;
        }

        // The base class still receives every click after the switch, including the reset button.
        super.btnClickEvent(view);
    }
}
