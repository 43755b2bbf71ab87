/*
 * Shows which phone number and social accounts (WeChat, Weibo, QQ) are tied to the signed-in user,
 * and lets the user bind, unbind or change them. onCreate loads the current bindings from the
 * server into the mobile, weixin, weibo and qq fields, and showText turns those fields into labels
 * and button styles. Binding runs the share SDK's OAuth flow; when that completes, the returned
 * openid is posted to the bind endpoint, and a successful bind starts a fresh copy of this screen
 * so the bindings load again. Unbinding asks for confirmation, posts the platform code, and then
 * updates the fields and labels from the response. Changing the phone number opens the register
 * screen with the session token.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.SnsRegisterDTO;
import com.braneren.rrmj.society.model.SnsUnBindDTO;
import com.braneren.rrmj.society.model.UserInfoBind;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号绑定界面
 */
public class MyInfoBindActivity extends BaseColorActivity {
    private static final String TAG = "MyInfoBindActivity";
    private static final String VOLLEY_TAG_SNS_LOGIN = "MyInfoBindActivity_VOLLEY_TAG_SNS_LOGIN";
    private final String VOLLEY_TAG_HAVE_PASSWORD = "MyInfoBindActivity_VOLLEY_HAVE_PASSWORD";
    private TextView tv_userInfo_bind_mobile;
    private TextView tv_userInfo_bind_weixin;
    private TextView tv_userInfo_bind_weibo;
    private TextView tv_userInfo_bind_qq;
    private LinearLayout ll_userInfo_bind_mobile;
    private LinearLayout ll_userInfo_bind_weixin;
    private LinearLayout ll_userInfo_bind_weibo;
    private LinearLayout ll_userInfo_bind_qq;
    /**
     * Set true when WeChat authorization starts or completes, and set back to false by every error
     * or cancel callback and when WeChat is not installed.
     */
    boolean isWeixinClicking = false;
    String mPlatformName = "";
    String mobile;
    String weixin;
    /**
     * Starts as an empty string while the other three start as null; TextUtils.isEmpty treats both
     * as unbound, so showText gives the same result either way.
     */
    String weibo = "";
    String qq;
    String mUsid;
    String mIconUrl;
    String mUserName;
    String registFrom = "mobile";
    /**
     * The session singleton; its token is sent with every request on this screen.
     */
    UserSession mUserInfo;
    private TextView btn_userInfo_bind_mobile;
    private TextView btn_userInfo_bind_weixin;
    private TextView btn_userInfo_bind_weibo;
    private TextView btn_userInfo_bind_qq;

    UMShareAPI mShareAPI = null;
    /**
     * Receives the result of getPlatformInfo, which umAuthListener starts. A completed profile
     * fetch does nothing here, because the bind request has already been sent without waiting for
     * it. An error or a cancel hides the progress indicator and shows a toast.
     */
    UMAuthListener umAuthListenerData = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showProgress(false);
            ToastUtils.showShort(mActivity, "授权失败！");
            isWeixinClicking = false;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showProgress(false);
            ToastUtils.showShort(mActivity, "授权已取消！");
            isWeixinClicking = false;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
    /**
     * Shared by the WeChat, Weibo and QQ bind buttons. The platform passed back into each callback
     * tells getFrom which plat code to send, so one listener serves all three.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
            /**授权回调Listener，返回的json数据说明：<br/>
             {
             "openid" 	:"" // 用户唯一访问应用、网站的标识
             "access_token"  :"", // 获得用户资源允许访问的凭证
             "refresh_token"	:"", // 刷新access_toke下次
             "expires_in" 	:"" // access_token的有效期
             "auth_time" 	:"" // 授权的时间
             }*/
            isWeixinClicking = true;
            // Asks for the user's profile on the same platform, with umAuthListenerData as the
            // listener, and immediately sends the bind request without waiting for it. The name
            // sent to the server is therefore always the empty string, not the profile name.
            mShareAPI = UMShareAPI.get(MyInfoBindActivity.this);
            mShareAPI.getPlatformInfo(MyInfoBindActivity.this, platform, umAuthListenerData);
            // The openid from the OAuth result is the uid the server binds; for example, a SINA
            // authorization posts plat "sina" with that openid.
            sendSNSBlind(mUserInfo.token, getFrom(platform),
                    data.get("openid"), "");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showProgress(false);
            ToastUtils.showShort(MyInfoBindActivity.this, "授权失败");
            isWeixinClicking = false;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showProgress(false);
            ToastUtils.showShort(MyInfoBindActivity.this, "授权取消");
            isWeixinClicking = false;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };
    UMAuthListener umdelAuthListener = new UMAuthListener() {

        @Override
        public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
            /**授权回调Listener，返回的json数据说明：<br/>
             {
             "openid" 	:"" // 用户唯一访问应用、网站的标识
             "access_token"  :"", // 获得用户资源允许访问的凭证
             "refresh_token"	:"", // 刷新access_toke下次
             "expires_in" 	:"" // access_token的有效期
             "auth_time" 	:"" // 授权的时间
             }*/

            mShareAPI = UMShareAPI.get(MyInfoBindActivity.this);
            mShareAPI.deleteOauth(MyInfoBindActivity.this, platform, umdelAuthListener);
            sendSNSBlind(mUserInfo.token, getFrom(platform), data.get("openid"), "");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            showProgress(false);
            ToastUtils.showShort(MyInfoBindActivity.this, "授权失败");
            isWeixinClicking = false;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            showProgress(false);
            isWeixinClicking = false;
            ToastUtils.showShort(MyInfoBindActivity.this, "授权取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Rebuilds every row from the four fields. A non-empty value is shown as it is, and an empty
     * or null value falls back to that platform's bind prompt string. Each button then gets the
     * bind style when its field is empty and the unbind style when it is set.
     */
    final void showText() {
        if (TextUtils.isEmpty(mobile)) {
            tv_userInfo_bind_mobile.setText(mActivity.getString(R.string.bind_mobile));
        } else {
            tv_userInfo_bind_mobile.setText(mobile);
        }

        if (TextUtils.isEmpty(weixin)) {
            tv_userInfo_bind_weixin.setText(mActivity.getString(R.string.bind_weixin));
        } else {
            tv_userInfo_bind_weixin.setText(weixin);
        }

        if (TextUtils.isEmpty(weibo)) {
            tv_userInfo_bind_weibo.setText(mActivity.getString(R.string.bind_weibo));
        } else {
            tv_userInfo_bind_weibo.setText(weibo);
        }

        if (TextUtils.isEmpty(qq)) {
            tv_userInfo_bind_qq.setText(mActivity.getString(R.string.bind_qq));
        } else {
            tv_userInfo_bind_qq.setText(qq);
        }
        if (TextUtils.isEmpty(mobile)) {
            changeTextStyle(btn_userInfo_bind_mobile, true);
        } else {
            changeTextStyle(btn_userInfo_bind_mobile, false);
            // Must come after changeTextStyle, which sets the text to "解绑"; with a bound number
            // the mobile button therefore reads "更换" while it keeps the unbind colours.
            btn_userInfo_bind_mobile.setText("更换");
        }
        if (TextUtils.isEmpty(weixin)) {
            changeTextStyle(btn_userInfo_bind_weixin, true);
        } else {
            changeTextStyle(btn_userInfo_bind_weixin, false);
        }
        if (TextUtils.isEmpty(weibo)) {
            changeTextStyle(btn_userInfo_bind_weibo, true);
        } else {
            changeTextStyle(btn_userInfo_bind_weibo, false);
        }
        if (TextUtils.isEmpty(qq)) {
            changeTextStyle(btn_userInfo_bind_qq, true);
        } else {
            changeTextStyle(btn_userInfo_bind_qq, false);
        }

    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Fetched before any click, because the bind buttons call doOauthVerify on this instance.
        mShareAPI = UMShareAPI.get(this);
		setContentView(R.layout.activity_userinfo_bind);
		setContentTitle(getTitle().toString());
		mUserInfo = UserSession.getInstance();

        ll_userInfo_bind_mobile = (LinearLayout) findViewById(R.id.LL_userInfo_bind_mobile);// 手机
        ll_userInfo_bind_weixin = (LinearLayout) findViewById(R.id.LL_userInfo_bind_weixin);// 微信
        ll_userInfo_bind_weibo = (LinearLayout) findViewById(R.id.LL_userInfo_bind_weibo);// 微博
        ll_userInfo_bind_qq = (LinearLayout) findViewById(R.id.LL_userInfo_bind_QQ);// QQ
        tv_userInfo_bind_mobile = (TextView) findViewById(R.id.tv_userInfo_bind_mobile);
        tv_userInfo_bind_weixin = (TextView) findViewById(R.id.tv_userInfo_bind_weixin);
        tv_userInfo_bind_weibo = (TextView) findViewById(R.id.tv_userInfo_bind_weibo);
        tv_userInfo_bind_qq = (TextView) findViewById(R.id.tv_userInfo_bind_qq);
        btn_userInfo_bind_mobile = (TextView) findViewById(R.id.btn_userInfo_bind_mobile);
        btn_userInfo_bind_weixin = (TextView) findViewById(R.id.btn_userInfo_bind_weixin);
        btn_userInfo_bind_weibo = (TextView) findViewById(R.id.btn_userInfo_bind_weibo);
        btn_userInfo_bind_qq = (TextView) findViewById(R.id.btn_userInfo_bind_qq);
        // Loads the bindings from the server; until that response arrives, the labels keep
        // whatever text the layout gives them.
        UserInfoBlind(mUserInfo.token);
    }

    /**
     * 获得平台
     */
    private String getFrom(final SHARE_MEDIA share_media) {
        // Maps a platform to the plat code the bind and unbind endpoints expect: WEIXIN gives
        // "wxsession", SINA gives "sina", QQ gives "qq", and any other value gives "".
        return share_media == SHARE_MEDIA.WEIXIN ? "wxsession" : share_media == SHARE_MEDIA.SINA ? "sina" : share_media == SHARE_MEDIA.QQ ? "qq" : "";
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
		// This button and the mobile button below behave the same: with a number already bound
		// they first ask for confirmation, and otherwise they go straight to the register screen
		// in mode 6 with the token.
		case R.id.btn_userInfo_bind_register:
		    if (!TextUtils.isEmpty(mobile)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
                builder.setMessage("您将更换绑定手机号，是否确认更换?");
                builder.setPositiveButton(getResources().getString(R.string.dialog_bundling_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, mUserInfo.token);
                            }
                        });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, mUserInfo.token);
            }
			break;
        case R.id.btn_userInfo_bind_mobile:
            if (!TextUtils.isEmpty(mobile)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.dialog_prompt_tittle));
                builder.setMessage("您将更换绑定手机号，是否确认更换?");
                builder.setPositiveButton(getResources().getString(R.string.dialog_bundling_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, mUserInfo.token);
                            }
                        });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                ActivityUtils.goRegisterActivityAndTypeAndToken(mActivity, 6, mUserInfo.token);
            }

            break;
        case R.id.btn_userInfo_bind_weixin://点击微信时
            if (TextUtils.isEmpty(weixin)) {//微信为空时进行绑定
                showProgress(true);
                // Only the WeChat path checks for the installed app by its package name; Weibo and
                // QQ hand straight to the SDK.
                if (CommonUtils.isAppInstall(this,"com.tencent.mm")) {
                    mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    isWeixinClicking = true;
                } else {
                    isWeixinClicking = false;
                    ToastUtils.showShort(this,"检测到还未安装微信");
                }
                showProgress(false);
            } else {//不为空时进去解绑弹窗
                // A bound WeChat account offers unbinding instead, and only after the user
                // confirms.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("宝宝，真的要解绑了吗？");
                builder.setPositiveButton("解绑", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unBindSNSSccount(mUserInfo.token, SHARE_MEDIA.WEIXIN);
                        // Only the label changes here. The weixin field keeps its value until the
                        // unbind succeeds, and the request's response rewrites the label either
                        // way.
                        tv_userInfo_bind_weixin.setText("绑定");
					}
				});
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            break;
        case R.id.btn_userInfo_bind_weibo:// 微博
            // Same choice as WeChat: an empty field starts OAuth with umAuthListener, and a bound
            // account asks to unbind.
            if (TextUtils.isEmpty(weibo)) {//微博为空时进行绑定
                showProgress(true);
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.SINA, umAuthListener);
                showProgress(false);
            } else {//不为空时进去解绑弹窗
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("宝宝，真的要解绑了吗？");
                builder.setPositiveButton("解绑", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unBindSNSSccount(mUserInfo.token, SHARE_MEDIA.SINA);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            break;
        case R.id.btn_userInfo_bind_qq: // QQ
            // Same choice again for QQ; the unbind request maps SHARE_MEDIA.QQ to plat "qq".
            if (TextUtils.isEmpty(qq)) {
                showProgress(true);
                mShareAPI.doOauthVerify(this, SHARE_MEDIA.QQ, umAuthListener);
                showProgress(false);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("宝宝，真的要解绑了吗？");
                builder.setPositiveButton("解绑", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unBindSNSSccount(mUserInfo.token, SHARE_MEDIA.QQ);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Posts the token to the user-info endpoint and copies the four bound values from the response
     * into the fields, then redraws with showText. This is the only place the fields are filled
     * from the server; the bind path relies on it by restarting the screen.
     */
    final void UserInfoBlind(String Token) {
        showProgress(true);
        String api = ApiUrls.getUserInfoUrl();
        Map<String, String> params = new HashMap<>();
        params.put("token", Token);
        ApiRequest<UserInfoBind> request = new ApiRequest<>(this, api, params, new Response.Listener<UserInfoBind>() {@Override
                public void onResponse(UserInfoBind response) {
                    // On a refused response the fields and labels stay as they were, and only the
                    // progress indicator is hidden.
                    if (CUtils.isSuccess(response, mHandler)) {
                       mobile = response.mobile;
                        weixin = response.weixin;
                        weibo = response.weibo;
                        qq = response.qq;
                        showText();
                    }
                    showProgress(false);
                }
            }, new VolleyErrorListener(this, mHandler));
            // The literal tag must match the one cancelled in onDestroy.
            CApplication.getInstance().addToRequestQueue(request, "USERINFOBINDACTIVITY_VOLLEY_TAG_SNS_BIND");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Posts token, plat code, uid and name to the bind endpoint. On success it starts a fresh copy
     * of this screen and finishes this one, so the new binding is shown by a new UserInfoBlind
     * load and not patched in locally.
     */
    public void sendSNSBlind(String userToken, String plat, String uid , String ref) {
        showProgress(true);
        String api = ApiUrls.getSnsBindUrl();
        Map<String, String> params = new HashMap<>();
        params.put("token", userToken);
        params.put("plat", plat);
        params.put("uid", uid);
        params.put("name", ref);
        ApiRequest<SnsRegisterDTO> request = new ApiRequest<>(this, api, params,
                    new Response.Listener<SnsRegisterDTO>() {
                        @Override
                        public void onResponse(SnsRegisterDTO response) {
                                if (CUtils.isSuccess(response, mHandler)) {
                                startActivity(new Intent(mActivity, MyInfoBindActivity.class));
                                finish();
                                }
                            showProgress(false);
                            }
                        }, new VolleyErrorListener(this, mHandler));
        // The bind and unbind requests share this tag, so one cancelAll in onDestroy stops both.
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_SNS_LOGIN);
    }

    @Override
    public void handleNetworkError(Message message) {
        super.handleNetworkError(message);
        showProgress(false);
    }

    /**
     * The plat code comes from getFrom. The label is reset to the bind prompt on success, and on a
     * refusal or a network error it shows the bound value again. On success the unbound field is
     * cleared.
     */
    public void unBindSNSSccount(String userToken, final SHARE_MEDIA share_media) {
        showProgress(true);
        String api = ApiUrls.getSnsUnbindUrl();
        String plat = getFrom(share_media);
        Map<String, String> params = new HashMap<>();
        params.put("token", userToken);
        params.put("plat", plat);
        ApiRequest<SnsUnBindDTO> request = new ApiRequest<>(this, api, params, new Response.Listener<SnsUnBindDTO>() {
                @Override
                    public void onResponse(SnsUnBindDTO response) {
                    if (CUtils.isSuccess(response, mHandler)) {
                        // The default branch covers SINA, so a successful unbind for any platform
                        // other than WEIXIN or QQ clears weibo.
                        switch (share_media) {
                            case WEIXIN:
                            weixin = "";
                            tv_userInfo_bind_weixin.setText(mActivity
                                        .getString(R.string.bind_weixin));
                            break;
                            case QQ:
                            qq = "";
                            tv_userInfo_bind_qq.setText(mActivity.getString(R.string.bind_qq));
                            break;
                            default:
                            weibo = "";
                            tv_userInfo_bind_weibo.setText(mActivity
                                        .getString(R.string.bind_weibo));
                            break;
                        }
                    }
                    // Runs on refusal as well as success; on refusal the fields are unchanged, so
                    // this puts back the bound value and the unbind button style.
                    showText();

                    showProgress(false);
                    }
                }, new VolleyErrorListener(this, mHandler) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        switch (share_media) {
                            case WEIXIN:
                            tv_userInfo_bind_weixin.setText(weixin);
                            break;
                            case QQ:
                            tv_userInfo_bind_qq.setText(qq);
                            break;
                            default:
                            tv_userInfo_bind_weibo.setText(weibo);
                            break;
                        }
                    showProgress(false);
                    }
                });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_SNS_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK, which needs it to deliver OAuth callbacks to
        // the listeners above.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 2001 the screen is restarted the same way a successful bind
            // restarts it, so the bindings load again.
            case 2001:
                startActivity(new Intent(this, MyInfoBindActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops outstanding bind, unbind and user-info requests, so their callbacks do not touch
		// the views after the activity is gone.
		CApplication.getInstance().cancelAll(VOLLEY_TAG_SNS_LOGIN);
		CApplication.getInstance().cancelAll("USERINFOBINDACTIVITY_VOLLEY_TAG_SNS_BIND");
	}

    /**
     * isBind true means the account is not bound yet: the button gets white text on a blue shape
     * and reads "绑定". False gives the blue outlined "解绑" style. A null view is ignored.
     */
    private void changeTextStyle(TextView mTextView, boolean isBind) {
        if (mTextView != null) {
            if (isBind) {
                mTextView.setTextColor(mActivity.getResources().getColor(R.color.white));
                mTextView.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_bg_blue));
                mTextView.setText("绑定");
            } else {
                mTextView.setTextColor(mActivity.getResources().getColor(R.color.color_ff_35_bc_fe));
                mTextView.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_areward_blue3));
                mTextView.setText("解绑");
            }
        }
    }
}
