/*
 * Lets a user who signed in through a social platform link that identity to an existing account.
 * initViews reads the SnsUserInfoParcel from the arguments, binds the login and password fields
 * and gives the confirm button an OldAccountClickListener built around this fragment.
 * doBindAccount posts the login name, an MD5 hash of the password and the social identity to the
 * bind URL, handing the plaintext password to BindAccountResponseListener. snsLogin posts only
 * usid and platform name, built by ApiParams, to the social login URL, handing the user name to
 * SnsLoginResponseListener. Each request has its own tag, and onDestroy cancels both.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.SnsUserInfoParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ClearEditText;
import com.braneren.rrmj.society.util.SimpleMD5;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

import java.util.HashMap;
import java.util.Map;

public class SNSOldAcFragment extends BaseFragment {

    /**
     * Same string as SNSNewAcFragment's request tag, so cancelling it here also cancels a
     * registration that fragment still has pending.
     */
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER";
    /**
     * Separate tag for the social login request so it is queued and cancelled independently of the
     * bind request.
     */
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD1 = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER1";
    private Button btn_new_ok;
    private String TAG = "ForgetPhoneFragment";
    /**
     * Replaced by the argument in initViews; may become null if the argument is missing, and
     * nothing in this class reads it afterwards.
     */
    SnsUserInfoParcel parcel = new SnsUserInfoParcel();
    ClearEditText et_account_login;
    ClearEditText et_account_password;

    public static SNSOldAcFragment newInstance(SnsUserInfoParcel imgscrollBooksParcel) {
        final SNSOldAcFragment myFragment = new SNSOldAcFragment();
        final Bundle args = new Bundle();
        args.putParcelable("userInfoParcel", imgscrollBooksParcel);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_old_account;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Must run before the click listener can fire, since the listener is created after
            // this in the same method.
            parcel = bundle.getParcelable("userInfoParcel");
        }
        btn_new_ok = (Button) findViewById(R.id.btn_register_register);
        et_account_login = (ClearEditText) findViewById(R.id.et_sns_login);
        et_account_password = (ClearEditText) findViewById(R.id.et_sns_password);
        btn_new_ok.setOnClickListener(new OldAccountClickListener(SNSOldAcFragment.this));
    }


    /**
     * Both fields must pass checkIsEmpty or nothing is sent; the fields only gate the call, and
     * loginName and password come from the caller.
     */
    final void doBindAccount(String loginName, String password, String platformName, String usid, String userName) {
        if (!VerifyCompontUtils.checkIsEmpty(mActivity, this.et_account_login) &&
                !VerifyCompontUtils.checkIsEmpty(mActivity, this.et_account_password)) {
            showProgress(true);
                /*说明：向服务器提交数据*/
            Map<String, String> map = new HashMap<>();
            map.put("userName", userName);
            map.put("platformName", platformName);
            map.put("usid", usid);
            map.put("loginName", loginName);
            // Only the SimpleMD5 hash goes over the network; the plaintext still reaches the
            // response listener through its constructor.
            map.put("pwd", SimpleMD5.md5(password));
            ApiRequest request = new ApiRequest(mActivity, ApiUrls.getSnsBindAccountUrl(),
                    map,
                    new BindAccountResponseListener(SNSOldAcFragment.this, mActivity,password), new VolleyErrorListener(mActivity, mHandler));
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        }
    }

    /*执行第三方登陆，获取用户信息*/
    final void snsLogin(final String nickName, final String iconUrl, final String usid, final String platformName, final String userName) {
                /*说明：提交数据给服务器*/
        ApiRequest apiRequest = new ApiRequest(mActivity,ApiUrls.getSnsLoginUrl(),
                ApiParams.getSnsLoginParams(usid,platformName),new SnsLoginResponseListener(SNSOldAcFragment.this, mActivity,userName),new VolleyErrorListener(mActivity,mHandler));
        // Unlike doBindAccount, this path checks no fields and shows no progress indicator before
        // queuing.
        CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        try {
            // A null or unconvertible msg.obj falls into the catch, which reports the exception
            // and shows the generic error text.
            ToastUtils.showShort(msg.obj.toString());
        } catch (Exception e) {
            MobclickAgent.reportError(mActivity, e);
            ToastUtils.showShort(getString(R.string.error));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        // Both tags are cancelled, covering the bind request and the login request.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD1);
    }
}
