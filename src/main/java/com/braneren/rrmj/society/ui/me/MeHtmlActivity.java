/*
 * Hosts one of three personal-centre web pages in the inherited WebView, with the page type, URL
 * and silver text taken from intent extras, and links third-party login between the page and the
 * Umeng SDK. A GameLoginEvent starts OAuth for the requested platform with umAuthListener, and
 * onActivityResult hands the result back to UMShareAPI so the SDK can finish that flow. A later
 * WXLoginEvent packs the stored profile fields into JSON and passes them to a login function in
 * the page through a javascript: URL.
 */
package com.braneren.rrmj.society.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.eventbus.event.GameLoginEvent;
import com.braneren.rrmj.society.eventbus.event.WXLoginEvent;
import com.braneren.rrmj.society.parcel.WXLoginParcel;
import com.braneren.rrmj.society.ui.base.BaseHtmlActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 个人中心的网页页面（任务、等级、游戏）
 */
public class MeHtmlActivity extends BaseHtmlActivity {
	private static final String TAG = "MeHtmlActivity";
	/**
	 * The level page is the fallback when the intent gives no type.
	 */
	private int iType = TYPE_LEVEL;
	public static final int TYPE_TASK = 1;
	public static final int TYPE_LEVEL = 2;
	public static final int TYPE_GAME = 3;

	private Button button;
	private TextView textView;
	private String mySilver;
	/**
	 * 友盟分享相关
	 */
	UMShareAPI mShareAPI = null;

	/**
	 * Receives the result of the authorization started in the GameLoginEvent handler.
	 */
	private UMAuthListener umAuthListener = new MeLoginAuthListener(MeHtmlActivity.this);
	UMAuthListener umAuthListenerData = new MeDataAuthListener(MeHtmlActivity.this);
	/**
	 * 第三方登录得到的用户信息
	 */
	String openid;
	String name;
	String sex;
	String city;
	String face_url;
	String unionid;

	@Override
	public int getLayoutID() {
		return R.layout.activity_me_html;
	}

	@Override
	public void init() {
		super.init();

		mShareAPI = UMShareAPI.get(this);
		button = (Button) findViewById(R.id.ibtn_sure);
		if (button != null) {
			// The confirm button is hidden for every page type; the text_sure view is used
			// instead, and its click opens the silver-coin screen.
			button.setVisibility(View.GONE);
		}
		textView = (TextView) findViewById(R.id.text_sure);

		// 判断加载的是哪个h5
		if (getIntent() != null) {
			mySilver = getIntent().getStringExtra("key_string_one");
			iType = getIntent().getIntExtra("key_integer", TYPE_LEVEL);
			url = getIntent().getStringExtra("key_string");
		}

		// Only the task page shows the silver text. A type outside these three cases leaves the
		// text view as the layout defines it.
		switch (iType) {
		case TYPE_TASK:
			textView.setText(mySilver);
			textView.setVisibility(View.VISIBLE);
			setContentTitle("");
			break;
		case TYPE_LEVEL:
			textView.setVisibility(View.GONE);
			setContentTitle("");
			break;
		case TYPE_GAME:
			textView.setVisibility(View.GONE);
			setContentTitle("");
			break;
		}

		// 加载html数据
		mWebView.loadUrl(url);

	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
		switch (v.getId()) {
		case R.id.text_sure:
			ActivityUtils.goSilverCoinActivity(mActivity);
			break;

		default:
			break;
		}
	}

	/**
	 * Named after the event-bus convention for main-thread delivery. Platforms other than QQ and
	 * WEIXIN are ignored.
	 */
	public void onEventMainThread(GameLoginEvent event) {
		SHARE_MEDIA type = event.getPlatform();
		if (type == SHARE_MEDIA.QQ) {
			mShareAPI.doOauthVerify(MeHtmlActivity.this, SHARE_MEDIA.QQ, umAuthListener);
		} else if (type == SHARE_MEDIA.WEIXIN) {
			// The WEIXIN client package must be installed before authorizing; otherwise only a
			// short toast is shown.
			boolean isInstallWX = CommonUtils.isAppInstall(MeHtmlActivity.this, "com.tencent.mm");
			if (isInstallWX == true) {
				mShareAPI.doOauthVerify(MeHtmlActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
			} else {
				ToastUtils.showShort(MeHtmlActivity.this, "检测到还未安装微信");
			}

		}
	}

	public void onEventMainThread(WXLoginEvent event) {
		SHARE_MEDIA type = event.getPlatform();
		// Each branch also needs the event's matching login flag; if that flag is false, nothing
		// is sent to the page.
		if (type == SHARE_MEDIA.QQ && event.isLoginQQ()) {
			WXLoginParcel wxInfor = new WXLoginParcel(openid, name, city, sex, face_url);
			String wxData = new Gson().toJson(wxInfor);
			// The JSON becomes a single-quoted script argument, so it goes through
			// toScriptUrlString first.
			mWebView.loadUrl("javascript:rrlogin_qq('" + toScriptUrlString(wxData) + "')");
		} else if (type == SHARE_MEDIA.WEIXIN && event.isLoginWX()) {
			WXLoginParcel wxInfor = new WXLoginParcel(openid, unionid, name, city, sex, face_url);
			String wxData = new Gson().toJson(wxInfor);
			mWebView.loadUrl("javascript:rrlogin('" + toScriptUrlString(wxData) + "')");
		}

	}

	/**
	 * 将文本转为可放入 javascript: 地址中单引号字符串的形式
	 */
	private static String toScriptUrlString(String value) {
		// Backslashes are doubled first, so the backslashes later added before quotes are not
		// doubled again. Percent signs become %25 so they survive the decoding of the javascript:
		// URL. Example: a'b\c becomes a\'b\\c, and 50% becomes 50%25.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK must get this result to complete the authorization started with doOauthVerify.
		mShareAPI.onActivityResult(requestCode, resultCode, data);
	}

}
