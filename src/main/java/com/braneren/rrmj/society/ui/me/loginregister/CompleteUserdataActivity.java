/*
 * Final registration step. It takes the phone number and verification code passed by the previous
 * screen and lets the user enter a username and a password twice. It then submits all four to the
 * register-complete endpoint. onCreate reads the views and the two intent extras, the next button
 * triggers AppUserRegister, and the server reply goes to RegisterResponseListener.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

/**
 * 补全用户数据
 *
 */
public class CompleteUserdataActivity extends BaseColorActivity {
    private static final String VOLLEY_TAG_PHONE_COMPLETE = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_COMPLETE";
    private EditText et_register_complete_username;
    private EditText et_register_complete_password;
    private EditText et_register_complete_repeatpassword;
    private String Phone;
    private String code;
    private TextView tvTitle;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_userdata);
        et_register_complete_password = (EditText) findViewById(R.id.et_register_complete_password);
        et_register_complete_username = (EditText) findViewById(R.id.et_register_complete_username);
        et_register_complete_repeatpassword = (EditText) findViewById(R.id.et_register_complete_repeatpassword);
        tvTitle = (TextView) findViewById(R.id.tv_header_title);
        tvTitle.setText(getString(R.string.register_text_complete));
        //获取传递的参数
        Intent intent = getIntent();
        // The phone number arrives under key_string_one and the verification code under
        // key_string. A missing extra leaves the field null, and that null is what gets sent.
        Phone = intent.getStringExtra("key_string_one");
        code = intent.getStringExtra("key_string");


    }

    private void AppUserRegister(String phone, EditText et_register_register_username, EditText et_register_register_password, EditText et_register_register_password_confirm, String code) {
        // The password pair is checked before the username. Because && short-circuits, a
        // mismatched pair reports only that error and the name is not validated. Nothing is sent
        // unless both checks pass.
        if (VerifyCompontUtils.checkTwicePassword(this, et_register_register_password, et_register_register_password_confirm) && VerifyCompontUtils.checkName(this, et_register_register_username)) {
            hideKeyboard(et_register_register_username);
            hideKeyboard(et_register_register_password);
            hideKeyboard(et_register_register_password_confirm);
            showProgress(true);
            // Username and passwords are trimmed before sending, so leading or trailing spaces
            // typed in a password are dropped. The password field is handed to
            // RegisterResponseListener, and network errors are routed through mHandler.
            ApiRequest request = new ApiRequest(this,
                    ApiUrls.getRegisterCompleteUrl(),
                    ApiParams.buildRegisterParams(phone, et_register_register_username.getText().toString().trim(),
                            et_register_register_password.getText().toString().trim(), code),
                    new RegisterResponseListener(this, this, et_register_register_password),
                    new VolleyErrorListener(this, mHandler));
            // The request is queued under this screen's tag.
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_PHONE_COMPLETE);

        }

    }























    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onBackPressed() {
        // All three keyboards are hidden before the superclass handles back, so the soft input
        // does not stay open over the previous screen.
        hideKeyboard(et_register_complete_username);
        hideKeyboard(et_register_complete_password);
        hideKeyboard(et_register_complete_repeatpassword);
        super.onBackPressed();
    }

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_register_complete_next:
                // No break follows, so after registration starts, the click also reaches the
                // superclass handler under default.
                AppUserRegister(Phone, et_register_complete_username, et_register_complete_password, et_register_complete_repeatpassword, code);
                // 继续交给父类处理
            default:
                super.btnClickEvent(v);
                break;
        }
    }
}
