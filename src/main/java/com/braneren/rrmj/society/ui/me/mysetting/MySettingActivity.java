/*
 * Runs the user settings screen. It fills switches and labels from SettingPrefs, and when a user
 * is logged in it asks the server for account settings on create and again on every resume.
 * btnClickEvent handles clicks: it opens one shared bottom dialog for play or download quality,
 * and fromClick records which of the two opened it. The chosen value is saved and a DistinctEvent
 * is posted, which onEventMainThread turns into a label update. Requests are ApiRequest objects
 * queued on CApplication under string tags, and onDestroy cancels three of those tags. Logging out
 * clears local subscription and collection data and the session, posts a LoginOrExitEvent, then
 * closes the screen.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.dialog.OnSpinnerItemClickListener;
import com.braneren.rrmj.society.eventbus.event.DistinctEvent;
import com.braneren.rrmj.society.eventbus.event.GetCollectVideoEvent;
import com.braneren.rrmj.society.eventbus.event.GetSubscribeUperEvent;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.UpdateAppParcel;
import com.braneren.rrmj.society.parcel.UserSettingParcel;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.session.SettingPrefs;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ChannelUtil;
import com.braneren.rrmj.society.util.CollectVideoUtil;
import com.braneren.rrmj.society.util.DataCleanManager;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.util.SDCardUtils;
import com.braneren.rrmj.society.util.SubscribeUpUtil;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 用户设置页面 */
public class MySettingActivity extends BaseColorActivity {
	/**
	 * Queue tag for the share request sent by shareAppShop; onDestroy cancels requests under it.
	 */
	private final String VOLLEY_TAG_LOG_OUT = "UserMeFragment_VOLLEY_TAG_LOG_OUT";
	/**
	 * Queue tag for the has-password check sent by getUserhasPassword; onDestroy cancels requests
	 * under it.
	 */
	private final String VOLLEY_TAG_HAVE_PASSWORD = "UserMeFragment_VOLLEY_HAVE_PASSWORD";

	private TextView tv_userInfo_setting_clear;//缓存
	private RelativeLayout ll_userInfo_setting_clear;//缓存布局

	private CheckBox sv_NetworkTips;
	private CheckBox sv_not_wifi_download;
	private CheckBox sv_MessagePush;
	private TextView tv_tittle;
	private ImageView ibtn_guide_page;//设置画面中的引导图
	private TextView tv_chose_distinct, tv_chose_download;
	private Button btn_logout;//注销登录转态下的按钮
	private TextView tvAccount;//我的账号
	private TextView tvPassword;//修改密码
	private LinearLayout llsetAccount;

	/**
	 * One dialog serves both quality pickers; fromClick, set when it opens, decides which
	 * preference a pick writes to.
	 */
	private Dialog dialog;//选择清晰度对话框
	private int screenWidth;
    public UpdateAppParcel updateAppParcel;
	private String version = "";
    public UserSettingParcel mUserSettingParcel;
	/**
	 * Set just before the dialog shows. The option cases in btnClickEvent read it, and any value
	 * other than 1 or 2 saves nothing and only dismisses the dialog.
	 */
	private int fromClick = 0;// 1播放 2下载
	CheckBox tv_update_drama;
	ProgressBar pbar_small;
	TextView tvSavePath;
	private LinearLayout llytSavePath;
	private Activity mContext;//总Activity

	public static String TAG = "MySettingActivity";

	int versionCode;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_my_setting);
		versionCode = ChannelUtil.getVersionCode(mActivity);
		// The dialog and screenWidth must exist before initDialog runs below, because it sets
		// content into this dialog at this width.
		dialog = new Dialog(mActivity, R.style.Dialog_style);
		screenWidth = DisplayUtils.getScreenWidth(mActivity);
		pbar_small = (ProgressBar) findViewById(R.id.pbar_small);
		setTitle(getString(R.string.me_font_shezi));
		// init must run before the preference checks below, because chosePlay, choseDownload and
		// the listeners write into the views it looks up.
		init();
		initDialog();
		if (isLogin()) {
			getUserSetting();
		}
		// TextUtils.isEmpty treats null and "" alike, so chosePlay only ever gets a non-empty
		// stored key; otherwise the setting_super text is shown directly.
		if (!TextUtils.isEmpty(SettingPrefs.getPlayDistinct())) {
			chosePlay(SettingPrefs.getPlayDistinct());
		}else{
			tv_chose_distinct.setText(getString(R.string.setting_super));
		}
		if (!TextUtils.isEmpty(SettingPrefs.getDownloadDistinct())) {
			choseDownload(SettingPrefs.getDownloadDistinct());
		}else{
			tv_chose_download.setText(getString(R.string.setting_super));
		}
		//开关设置监听------------------------------
		sv_not_wifi_download.setOnCheckedChangeListener(new NotWifiDownloadListener(this));//移动网络下下载
		sv_NetworkTips.setOnCheckedChangeListener(new NetworkTipsListener(this));//显示无网络状态
		sv_MessagePush.setOnCheckedChangeListener(new MessagePushListener(this));//消息推送监听

		//缓存设置
		try {
			// Shows the measured size of the app cache directory; any exception from measuring
			// falls back to the text "0KB".
			tv_userInfo_setting_clear.setText(DataCleanManager.getCacheSize(getCacheDir()));
		} catch (Exception e) {
			e.printStackTrace();
			tv_userInfo_setting_clear.setText("0KB");
		}
		//保存路径
		List<String> paths = SDCardUtils.getFilePath(mActivity);
		if (paths != null && paths.size() > 0) {
			String[] listName = new String[paths.size()];
			for (int i = 0; i < paths.size(); i++) {
				if (i == 0) {
					listName[0] = "手机本地";
				} else {
					listName[i] = "SD卡" + i;
				}
			}
			// A saved index past the end of the list, such as index 2 when only two paths are
			// found, shows the first label and stores the first path as the save path.
			if (SettingPrefs.getSavePathIndex() >= paths.size()) {
				tvSavePath.setText(listName[0]);
                SettingPrefs.setSavePath(paths.get(0));
			} else {
				tvSavePath.setText(listName[SettingPrefs.getSavePathIndex()]);
			}

			// The save-path row only gets a click listener when at least one path exists; with
			// null or an empty list it just shows setting_tittle_no_save.
			llytSavePath.setClickable(true);
			llytSavePath.setOnClickListener(new SavePathClickListener(this,paths,listName));
		} else {
			// 没有保存路径
			tvSavePath.setText(getString(R.string.setting_tittle_no_save));
		}
	}

	/**
	 * Inflates the quality picker at full screen width and anchors the dialog window to the bottom
	 * with a popup animation. The width is applied to the window again on every show in
	 * btnClickEvent.
	 */
	private void initDialog() {
		View layoutmyinfo_dialog = LayoutInflater.from(mActivity).inflate(
				R.layout.my_setting_dialog, null);
		layoutmyinfo_dialog
		.setLayoutParams(new ViewGroup.LayoutParams(screenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setContentView(layoutmyinfo_dialog);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.PopupWindowAnim);
	}

	/**
	 * init UIControls
	 */
	public void init() {
		ll_userInfo_setting_clear = (RelativeLayout) findViewById(R.id.LL_userInfo_setting_clear);//清除缓存布局
		tv_update_drama = (CheckBox) findViewById(R.id.tv_update_drama);//番剧更新提醒开关
		tvSavePath = (TextView) findViewById(R.id.tv_save_path);
		llytSavePath = (LinearLayout) findViewById(R.id.llyt_save_path);
		tv_userInfo_setting_clear = (TextView) findViewById(R.id.tv_userInfo_clear);//清除缓存大小
		sv_NetworkTips = (CheckBox) findViewById(R.id.sv_userInfo_network);//无网络
		sv_not_wifi_download = (CheckBox) findViewById(R.id.sv_not_wifi_download);//移动网络下下载
		sv_MessagePush = (CheckBox) findViewById(R.id.sv_userInfo_send);//推送消息
		sv_MessagePush.setChecked(SettingPrefs.isMessagePushEnabled());//消息推送
		sv_NetworkTips.setChecked(SettingPrefs.isNetworkTipsEnabled());//无网络条
		sv_not_wifi_download.setChecked(SettingPrefs.isNotWifiDownloadEnabled());//移动网络下下载
		tv_tittle = (TextView) findViewById(R.id.tv_header_title);
		tv_tittle.setText(getString(R.string.tv_user_me_install));
		ibtn_guide_page = (ImageView) findViewById(R.id.ibtn_guide_page);//引导

		tv_chose_download = (TextView) findViewById(R.id.tv_chose_download);//下载清晰度
		tv_chose_distinct = (TextView) findViewById(R.id.tv_chose_distinct);//播放清晰度
		btn_logout = (Button) findViewById(R.id.btn_user_exit_login);//注销登陆
		tvAccount = (TextView) findViewById(R.id.tv_setting_account);
		tvPassword = (TextView) findViewById(R.id.tv_setting_password);
		llsetAccount = (LinearLayout) findViewById(R.id.ll_setting_account);

		// The logout button and account row are shown only to logged-in users, and their
		// visibility is set only here, during onCreate.
		if (isLogin()) {
			btn_logout.setVisibility(View.VISIBLE);
			llsetAccount.setVisibility(View.VISIBLE);
		} else {
			btn_logout.setVisibility(View.GONE);
			llsetAccount.setVisibility(View.GONE);
		}
	}

	/**
	 * 执行OnResume事件
	 */
	@Override
	public void onResume() {
		super.onResume();
		// When logged in, the server settings are requested again on every resume, in addition to
		// the request made in onCreate.
		if (isLogin()) {
			getUserSetting();
		}

	}

	@Override
	public void refreshUI(Message msg) {

	}

	/**
	 * 处理图面上的各控价事件
	 */
	@Override
	public void btnClickEvent(View view) {
		super.btnClickEvent(view);
		// Each case handles one view id; ids not listed reach default and do nothing.
		switch (view.getId()) {
		case R.id.ibtn_back:// 返回按钮
			finish();
			break;
		case R.id.ibtn_guide_page:// 引导按钮
			ibtn_guide_page.setVisibility(View.GONE);
			view.setVisibility(View.GONE);
			AppConfig.markGuideShown();
			break;
		case R.id.tv_setting_account:// 我的账号
			ActivityUtils.goMyInfoBindActivity(mActivity);
			break;
		case R.id.tv_setting_password:// 密码修改
			// Asks the server whether the account has a password before a password screen is
			// chosen; the reply goes to PasswordCheckResponseListener.
			getUserhasPassword();
			break;
			case R.id.tv_chose_distinct:
				// The isShowing guard stops a second tap from reopening the dialog. fromClick = 1
				// makes a pick update the play quality, and the layout is set after show so the
				// window takes the full screen width.
				if (!dialog.isShowing()) {
					fromClick = 1;
					dialog.show();
					dialog.getWindow().setLayout(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				}
				break;
			case R.id.tv_chose_download:
				if (!dialog.isShowing()) {
					fromClick = 2;
					dialog.show();
					dialog.getWindow().setLayout(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				}
				break;
			case R.id.tv_update_drama:
				if (isLogin()) {
					// A CheckBox toggles before its click is handled, so the new state is sent as
					// the text "true" or "false". A logged-out user is sent to login instead, and
					// the box keeps its toggled look.
					if (tv_update_drama.isChecked()) {
						updateDrama("true");
					} else {
						updateDrama("false");
					}
				} else {
					loginActivity();
				}
				break;
			case R.id.LL_userInfo_setting_clear://清空缓存
				// Clears internal cache and files, then shows "0KB" without measuring the cache
				// again.
				DataCleanManager.cleanInternalCache(this);
				DataCleanManager.cleanFiles(this);
				tv_userInfo_setting_clear.setText("0KB");
				break;
			case R.id.tv_userInfo_about://关于
				ActivityUtils.goMySettingAboutActivity(mActivity);
				break;
			case R.id.ll_userInfo_comment:// 去评论
				if (isLogin()) {
					// Rating needs a login. Logged-out users are sent to the login screen instead.
					shareAppShop(mActivity, getPackageName());
				} else {
					loginActivity();
				}
				break;
			case R.id.tv_userInfo_update:// 版本更新
				// The small progress bar appears once the version request has been queued.
				updateApp();
				pbar_small.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_user_exit_login:// 退出登陆
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle(getString(R.string.btn_user_exit_login));
			builder.setMessage(getString(R.string.setting_msg_logout));
			// Logout only starts from the dialog's buttons, which get this activity through their
			// listeners.
			builder.setPositiveButton("是", new LogoutConfirmListener(this));
			builder.setNegativeButton("否", new LogoutCancelListener(this));
			builder.show();
			break;
		case R.id.tv_share_cancel: // chose_Distinct
			dialog.dismiss();
			break;
			case R.id.tv_super:
				// Each quality case saves its key, "super", "high", "low" or "yuanhua", to play or
				// download prefs according to fromClick. The posted DistinctEvent carries the same
				// 1 or 2, so onEventMainThread refreshes the matching label.
				if (fromClick == 1) {
					SettingPrefs.setPlayDistinct("super");
					DistinctEvent distinctEvent = new DistinctEvent();
					distinctEvent.setFromClick(1);
					EventBus.getDefault().post(distinctEvent);
				} else if (fromClick == 2) {
					SettingPrefs.setDownloadDistinct("super");
					DistinctEvent distinctEvent = new DistinctEvent();
					distinctEvent.setFromClick(2);
					EventBus.getDefault().post(distinctEvent);
				}
				dialog.dismiss();
				break;
			case R.id.tv_high:
				if (fromClick == 1) {
					SettingPrefs.setPlayDistinct("high");
					DistinctEvent distinctEvent = new DistinctEvent();
					distinctEvent.setFromClick(1);
					EventBus.getDefault().post(distinctEvent);
				} else if (fromClick == 2) {
					SettingPrefs.setDownloadDistinct("high");
					DistinctEvent distinctEvent = new DistinctEvent();
					distinctEvent.setFromClick(2);
					EventBus.getDefault().post(distinctEvent);
				}
				dialog.dismiss();
				break;
			case R.id.tv_low:
				if (fromClick == 1) {
					SettingPrefs.setPlayDistinct("low");
					DistinctEvent distinctEvent = new DistinctEvent();
					distinctEvent.setFromClick(1);
					EventBus.getDefault().post(distinctEvent);
				} else if (fromClick == 2) {
					SettingPrefs.setDownloadDistinct("low");
					DistinctEvent distinctEvent = new DistinctEvent();
					distinctEvent.setFromClick(2);
					EventBus.getDefault().post(distinctEvent);
				}
				dialog.dismiss();
				break;
			case R.id.tv_yuanhua:
				if (fromClick == 1) {
					SettingPrefs.setPlayDistinct("yuanhua");
					DistinctEvent distinctEvent = new DistinctEvent();
					distinctEvent.setFromClick(1);
					EventBus.getDefault().post(distinctEvent);
				} else if (fromClick == 2) {
					SettingPrefs.setDownloadDistinct("yuanhua");
					DistinctEvent distinctEvent = new DistinctEvent();
					distinctEvent.setFromClick(2);
					EventBus.getDefault().post(distinctEvent);
				}
				dialog.dismiss();
			default:
				break;
		}
	}

	/**
	 * Runs on the main thread, following the EventBus method-name convention. It reads the value
	 * back from SettingPrefs rather than from the event, so the label always matches what was
	 * saved.
	 */
	public void onEventMainThread(DistinctEvent distinctEvent) {
		if (distinctEvent.getFromClick() == 1) {
			chosePlay(SettingPrefs.getPlayDistinct());
		} else if (distinctEvent.getFromClick() == 2) {
			choseDownload(SettingPrefs.getDownloadDistinct());
		}
	}

	/**
	 * 响应手机上的返回时间
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * 选择播放清晰度
	 */
	public void chosePlay(String flag) {
		// flag must not be null, since equals is called on it. "super" and any unknown key both
		// give "超清", so "high" shows "高清优先" and "abc" shows "超清优先".
		String result = "";
		if (!flag.equals("super")) {
			if (flag.equals("high")) {
				result = "高清";
			} else if (flag.equals("low")) {
				result = "标清";
			} else if (flag.equals("yuanhua")) {
				result = "原画";
			} else {
				result = "超清";
			}
		} else {
			result = "超清";
		}
		tv_chose_distinct.setText(result + "优先");
	}

	/**
	 * Same mapping as chosePlay, written to the download label instead.
	 */
	public void choseDownload(String flag) {
		String result = "";
		if (!flag.equals("super")) {
			if (flag.equals("high")) {
				result = "高清";
			} else if (flag.equals("low")) {
				result = "标清";
			} else if (flag.equals("yuanhua")) {
				result = "原画";
			} else {
				result = "超清";
			}
		} else {
			result = "超清";
		}
		tv_chose_download.setText(result + "优先");
	}

	/**
	 * 请求服务器版本更新
	 */
	public void updateApp() {
		// Sends no parameters and queues under "versionView", the same tag as the drama and
		// user-setting requests, so one cancelAll in onDestroy drops all of them.
		ApiRequest versionRequest = new ApiRequest(mActivity,
				ApiUrls.getVersionUrl(), null,
				new VersionResponseListener(this, mActivity),
				new VersionErrorListener(this, mActivity, mHandler));
		CApplication.getInstance().addToRequestQueue(versionRequest,
				"versionView");
	}

	/**
	 * 番剧更新提醒
	 */
	public void updateDrama(String isAccept) {
		String url = ApiUrls.getUpdateDramaUrl();
		// The server gets the current session token plus the accept flag as the text "true" or
		// "false".
		Map<String, String> params = new HashMap<>();
		params.put("token", UserSession.getInstance().token);
		params.put("isAccept", isAccept);
		ApiRequest versionRequest = new ApiRequest(mActivity,
				url, params,
				new DramaUpdateResponseListener(this, mActivity),
				new DramaUpdateErrorListener(this, mActivity, mHandler));
		CApplication.getInstance().addToRequestQueue(versionRequest,
				"versionView");
	}

	/**
	 * 获取人人设置中的番剧信息
	 */
	public void getUserSetting() {
		// Sends only the token. The reply is handled by UserSettingResponseListener, which is
		// built with this activity.
		ApiRequest versionRequest = new ApiRequest(mActivity,
				ApiUrls.getUserSettingUrl(),
				ApiParams.buildTokenParams(UserSession.getInstance().token),
				new UserSettingResponseListener(this, mActivity),
				new UserSettingErrorListener(this, mActivity, mHandler));
		CApplication.getInstance().addToRequestQueue(versionRequest,
				"versionView");
	}

	/**
	 * 跳转到应用商店
	 */
	public void shareAppShop(final BaseActivity context, String packagename) {
		try {
			ApiRequest requestShare = new ApiRequest(context,
					ApiUrls.getShareUrl(),
					ApiParams.buildTokenParams(UserSession.getInstance().token),
					new ShareResponseListener(this, context),
					new VolleyErrorListener(context, mHandler));
			CApplication.getInstance().addToRequestQueue(requestShare,
					VOLLEY_TAG_LOG_OUT);
			// The share request is already queued before the store is opened. If no activity
			// handles the market: URI, startActivity throws and the catch shows
			// setting_no_appstore.
			Uri uri = Uri.parse("market://details?id=" + packagename);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			ToastUtils.showShort(context.getString(R.string.setting_no_appstore));
		}
	}

	/** 退出登陆时候的关注逻辑操作 */
	private void logoutDoSuscribeOperation() {
		// Clears stored subscriptions, then posts an event with an empty list so subscribers can
		// drop what they show.
		SubscribeUpUtil.clearALL();
		GetSubscribeUperEvent eventbus = new GetSubscribeUperEvent();
		eventbus.setRecommendUpList(new ArrayList<>());
		EventBus.getDefault().post(eventbus);
	}

	/** 退出登陆时候的关注追剧逻辑操作 */
	private void logoutDoCollectVideoOperation() {
		// Same pattern as the subscription clearing, applied to collected videos.
		CollectVideoUtil.clearALL();
		GetCollectVideoEvent eventbus = new GetCollectVideoEvent();
		eventbus.setCollectVideoList(new ArrayList<>());
		EventBus.getDefault().post(eventbus);
	}

	final void logout() {
		// The token is read into the request params before UserSession.clear runs further down, so
		// the logout request still carries it. The local data, session and LoginOrExitEvent are
		// cleared and posted without waiting for the server's reply.
		showProgress(true, "正在退出");
		// 向服务器发起退出请求
		ApiRequest logoutRequest = new ApiRequest(mActivity,
				ApiUrls.getLogoutUrl(),
				ApiParams.buildTokenParams(UserSession.getInstance().token),
				new LogoutResponseListener(this, mActivity),
				new VolleyErrorListener(mActivity, mHandler));
		// Not tagged with a tag that onDestroy cancels, so the request completes after finish().
		CApplication.getInstance().addToRequestQueue(logoutRequest,
				"MySettingActivity_LOGOUT_REQUEST");
		logoutDoSuscribeOperation();// 退出登陆时候的关注逻辑操作
		logoutDoCollectVideoOperation();// 退出登陆时关注的追剧操作
		// 本地退出逻辑
		UserSession.getInstance();
		UserSession.clear();
		EventBus.getDefault().post(new LoginOrExitEvent(false));// 登陆状态发生变化
		finish();
	}

	/** 是否有密码 */
	final void havePassword(boolean hasPassword) {
		// If the server reports a password and the local session also holds one, the reset screen
		// opens. If the server reports one but the session has none, an OnSpinnerItemClickListener
		// built with 1 is shown. If there is no password, the set-password screen opens.
		if (hasPassword) {
			if (!TextUtils.isEmpty(UserSession.getInstance().password)) {
				ActivityUtils.goResetPasswordActivity(mActivity);
			} else {
				new OnSpinnerItemClickListener(mActivity, 1).show();
			}
		} else {
			ActivityUtils.goSetPassword(mActivity);
		}
	}

	public void getUserhasPassword() {
		// Sends the token only; PasswordCheckResponseListener gets this activity so it can act on
		// the answer.
		ApiRequest passwordRequest = new ApiRequest(mActivity,
				ApiUrls.getHasPasswordUrl(),
				ApiParams.buildTokenParams(UserSession.getInstance().token),
				new PasswordCheckResponseListener(this, mActivity),
				new PasswordCheckErrorListener(this, mActivity, mHandler));
		CApplication.getInstance().addToRequestQueue(passwordRequest,
				VOLLEY_TAG_HAVE_PASSWORD);
	}

	@Override
	protected void onDestroy() {
		// These three tags cover the share request, the password check and every request queued
		// under "versionView".
		super.onDestroy();
		// 取消未完成的请求
		CApplication.getInstance().cancelAll((Object) VOLLEY_TAG_LOG_OUT);
		CApplication.getInstance().cancelAll((Object) VOLLEY_TAG_HAVE_PASSWORD);
		CApplication.getInstance().cancelAll((Object) "versionView");
	}

	
}
