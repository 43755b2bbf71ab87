/*
 * Collects a feedback message, a contact field and one of four feedback categories, then submits
 * them with device and network details. onCreate binds the views, attaches a text watcher to the
 * message field and seeds the counter label. btnClickEvent keeps the category checkboxes mutually
 * exclusive by recording the chosen type in parameter. On the submit button it requires at least
 * 15 characters before calling sendSuggest. sendSuggest builds one parameter map, starts a
 * background PostRequestTask with it and also queues an ApiRequest under a fixed tag, with success
 * and error listeners bound to this activity.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.api.PostRequestTask;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.NetworkUtil;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.VerifyCompontUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈意见
 */
public class MySettingAdviceActivity extends BaseActivity {
	/**
	 * Tag under which the feedback ApiRequest is added to the application's request queue.
	 */
	private static final String VOLLEY_TAG_USERINFO_SUGGEST = "USERINFOADVICEACTIVITY_VOLLEY_TAG_USERINFO_SUGGEST";

	private Button btn_right;
	private CheckBox cb_suggest;
	private CheckBox cb_video;
	private CheckBox cb_app;
	private CheckBox cb_yinbi;
	/**
	 * 标题
	 */
	private TextView tv_tittle;
	/**
	 * 来源、正文
	 */
	private EditText ed_userInfo_advice_from;
	EditText ed_userInfo_advice_mes;
	/**
	 * 字数统计
	 */
	TextView tv_userInfo_advice_count;
	/**
	 * Characters counted in the message when the screen opens, shown in the label as counts/200.
	 */
	int counts = 0;

	/**
	 * Feedback type sent as "type"; it starts at the value the suggestion checkbox sets, and each
	 * category click overwrites it.
	 */
	private String parameter = "IMPORVE";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_addvice);

		// 来源、正文
		ed_userInfo_advice_from = (EditText) findViewById(R.id.ed_userInfo_advice_from);
		ed_userInfo_advice_mes = (EditText) findViewById(R.id.ed_userInfo_advice_mes);

		// 字数统计
		tv_userInfo_advice_count = (TextView) findViewById(R.id.tv_userInfo_advice_count);
		cb_suggest = ((CheckBox) findViewById(R.id.cb_suggest));
		cb_video = ((CheckBox) findViewById(R.id.cb_video));
		cb_app = ((CheckBox) findViewById(R.id.cb_app));
		cb_yinbi = ((CheckBox) findViewById(R.id.cb_yinbi));

		// 标题栏
		tv_tittle = (TextView) findViewById(R.id.tv_header_title);
		tv_tittle.setText("意见反馈");

		// 正文输入
		ed_userInfo_advice_mes.addTextChangedListener(new AdviceTextWatcher(this));
		// Both branches add one, so counts ends equal to the text's length; an empty field gives
		// the label "0/200".
		String mesLength = ed_userInfo_advice_mes.getText().toString();
		for (int i = 0; i < mesLength.length(); i++) {
			char c = mesLength.charAt(i);
			if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
				counts++;
			} else {
				counts++;
			}
		}
		tv_userInfo_advice_count.setText(counts + "" + "/" + 200);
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

		// Each category click sets its type and unchecks the other three boxes, so the boxes
		// behave like a single-choice group.
		case R.id.cb_suggest:
			parameter = "IMPORVE";
			cb_app.setChecked(false);
			cb_video.setChecked(false);
			cb_yinbi.setChecked(false);

			break;
		case R.id.cb_video:
			parameter = "VIDEO_DOSENT_WORK";
			cb_app.setChecked(false);
			cb_suggest.setChecked(false);
			cb_yinbi.setChecked(false);
			break;
		case R.id.cb_app:
			parameter = "SOFTWARE_BUG";
			cb_video.setChecked(false);
			cb_suggest.setChecked(false);
			cb_yinbi.setChecked(false);

			break;
		case R.id.cb_yinbi:
			parameter = "SILVER_RELATIVE";
			cb_video.setChecked(false);
			cb_suggest.setChecked(false);
			cb_app.setChecked(false);

			break;

		case R.id.btn_feedback:
			// The untrimmed length is checked: 14 characters shows the toast and sends nothing,
			// while 15 hides the keyboard and sends.
			if (ed_userInfo_advice_mes.getText().toString().length() < 15) {
				ToastUtils.showShort(mActivity, getResources().getString(R.string.my_setting_feedback));
			} else {
				this.hideKeyboard(ed_userInfo_advice_mes);
				this.sendSuggest(ed_userInfo_advice_mes, ed_userInfo_advice_from);
			}
			break;
		default:
			break;

		}
	}

	private void sendSuggest(EditText edContent, EditText edContact) {
		// Returns before the progress indicator is shown if the utility reports the content field
		// empty, so no request goes out.
		if (VerifyCompontUtils.checkIsEmpty(this, edContent)) {
			return;
		}
		showProgress(true);
		// Content and contact are trimmed before sending, and type is whatever the last category
		// click left in parameter.
		String url = ApiUrls.getFeedbackUrl();

		Context context = mActivity;
		String content = edContent.getText().toString().trim();
		String contact = edContact.getText().toString().trim();
		String type = parameter;

		String source = "android";
		// 设备
		String device = android.os.Build.MODEL + " + " + android.os.Build.MANUFACTURER;
		// 运营商
		String isp = NetworkUtil.getOperators(context);
		// 操作系统
		String osVersion = "android " + android.os.Build.VERSION.RELEASE;
		// 设备号
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String udid = tm.getDeviceId();
		// 联网方式
		String internet = NetworkUtil.GetNetworkType(mActivity);
		// userId
		String strUserId = String.valueOf(UserSession.getInstance().userId);

		// Keys are the field names the feedback endpoint receives; the same map object goes to
		// both the PostRequestTask and the ApiRequest below.
		Map<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		params.put("contact", contact);
		params.put("type", type);
		params.put("source", source);
		params.put("equipInfo", device);
		params.put("isp", isp);
		params.put("internet", internet);
		params.put("userId", strUserId);

		// This task runs on its own new thread, separately from the ApiRequest queued further
		// down.
		PostRequestTask se = new PostRequestTask(params);
		Thread th = new Thread(se);
		th.start();

		// udid and osVersion are put into the map only after the background thread has been
		// started.
		params.put("udid", udid);
		params.put("osVersion", osVersion);
		// 请求
		SuggestSuccessListener mListener = new SuggestSuccessListener(this, this);
		SuggestErrorListener mErrorListener = new SuggestErrorListener(this, mActivity, mHandler);

		// The tag lets requests for this screen be found in the shared queue by
		// VOLLEY_TAG_USERINFO_SUGGEST.
		ApiRequest request = new ApiRequest(this, url, params, mListener, mErrorListener);
		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_USERINFO_SUGGEST);
	}

	@Override
	public void onBackPressed() {
		// Hides the keyboard for both input fields before the default back handling runs.
		this.hideKeyboard(ed_userInfo_advice_mes);
		this.hideKeyboard(ed_userInfo_advice_from);
		super.onBackPressed();
	}

}
