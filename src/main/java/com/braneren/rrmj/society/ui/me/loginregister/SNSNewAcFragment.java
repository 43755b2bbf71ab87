/*
 * Lets a user who signed in through a social platform create a new account. initViews reads an
 * SnsUserInfoParcel from the fragment arguments, prefills the nickname field with the parcel's
 * user name and gives the confirm button a NewAccountClickListener built around this fragment.
 * snsRegister posts the social identity fields and a security code to the social registration URL,
 * with RegisterResponseListener3 handling the reply and VolleyErrorListener getting failures
 * together with the activity's handler. The request is queued under a tag that onDestroy cancels.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.SnsUserInfoParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ClearEditText;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

import java.util.HashMap;
import java.util.Map;

public class SNSNewAcFragment extends BaseFragment {

    private Button btn_new_ok;
    private String TAG = "ForgetPhoneFragment";
    /**
     * Starts as an empty parcel but is overwritten in initViews whenever arguments exist, and
     * getParcelable yields null if "userInfoParcel" is absent, so later code must not assume it is
     * non-null.
     */
    SnsUserInfoParcel parcel = new SnsUserInfoParcel();
    ClearEditText et_account;
    /**
     * The same string is used by SNSOldAcFragment for its bind request, so cancelling by this tag
     * affects requests queued by either fragment.
     */
    private static final String VOLLEY_TAG_EMAIL_FORGETPASSWORD = "REGISTERACTIVITY_VOLLEY_TAG_PHONE_REGISTER";

    /**
     * Stores the parcel under "userInfoParcel", the key initViews reads back; both must stay in
     * sync.
     */
    public static SNSNewAcFragment newInstance(SnsUserInfoParcel imgscrollBooksParcel) {
        final SNSNewAcFragment myFragment = new SNSNewAcFragment();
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
        return R.layout.fragment_new_account;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getArguments();
        if (bundle != null) {
            parcel = bundle.getParcelable("userInfoParcel");
        }

        btn_new_ok = (Button) findViewById(R.id.btn_register_register);
        et_account = (ClearEditText) findViewById(R.id.et_sns_nickname);
        // Prefills only when there is a parcel with a non-empty user name, and hides the keyboard
        // so the already-filled field does not raise it.
        if(parcel != null && !TextUtils.isEmpty(parcel.getmUserName())){
            et_account.setText(parcel.getmUserName());
            hideKeyboard(this.et_account);
        }
        btn_new_ok.setOnClickListener(new NewAccountClickListener(SNSNewAcFragment.this));
    }

    /**
     * The nickname field only gates the request: if checkIsEmpty reports it empty nothing is sent,
     * otherwise every value posted comes from the parameters, not from the field text.
     */
    final void snsRegister(final String nickName, final String iconUrl, final String usid, final String platformName, final String userName) {
        if (!VerifyCompontUtils.checkIsEmpty(mActivity, this.et_account)) {
            // Progress is shown before queuing so the user sees activity while the response
            // listener runs.
            showProgress(true);
            Map<String, String> map = new HashMap<>();
            map.put("usid", usid);
            map.put("platformName", platformName);
            map.put("nickName", nickName);
            map.put("iconUrl", iconUrl);
            map.put("userName", userName);
            map.put("securityCode", ApiUrls.SECURITY_CODE);
            ApiRequest request = new ApiRequest(mActivity, ApiUrls.getSnsRegisterUrl(),
                    map,
                    new RegisterResponseListener3(SNSNewAcFragment.this, mActivity), new VolleyErrorListener(mActivity, mHandler));
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_EMAIL_FORGETPASSWORD);
        }
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        // msg.obj may be null or fail to convert; the exception is reported to analytics and a
        // generic error string is shown instead.
        try {
            ToastUtils.showShort(msg.obj.toString());
        } catch (Exception e) {
            MobclickAgent.reportError(mActivity, e);
            ToastUtils.showShort(getString(R.string.error));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any in-flight registration so its listener does not run against a destroyed
        // fragment.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_EMAIL_FORGETPASSWORD);
    }
}
