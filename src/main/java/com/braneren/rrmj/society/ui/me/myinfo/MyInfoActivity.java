/*
 * Lets the signed-in user view and edit their profile: nickname, signature, sex, birthday, city
 * and avatar. getUserInfoData fills the widgets from the UserSession singleton. A local SQLite
 * city table maps city codes to display names on load and names back to codes on save. The
 * isChange flags decide whether leaving the screen asks to save first. On save, postUserInfo
 * either starts the upload screen with the picked avatar, whose JSON result onActivityResult
 * stores via UserSession.save, or sends a plain update request through the shared Volley queue
 * under a tag that onDestroy cancels.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.UploadParcel;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.picture.PictureHelper;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.ui.me.mysetting.CityDBManager;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.view.BirthdayPickerDialog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public class MyInfoActivity extends BaseColorActivity {
	private TextView tv_tittle;
	private ImageView imUserInfoHead;// 头像

	EditText ed_UserInfo_nickName;// 用户显示、修改昵称
	private Button btn_UserInfo_city;// 用户设置显示、修改城市
	EditText ed_UserInfo_mes;// 用户显示、修改个性签名
	Button btn_UserInfo_sex;// 用户显示、修改性别
	Button btn_UserInfo_birthday;// 用户显示、修改生日
	private Button btn_right;
	private ImageButton btn_back;
	TextView tv_userInfo_mes_textCount;// 显示字数与总字数的关系
	private TextView tv_userInfo_resetPassword, tv_userInfo_blind;// 重置密码,黑名单

	// 请求码
	private static final int REQ_CODE_UPDATE_INFO_WITH_AVATAR = 1001;
	private static final int REQ_CODE_UPDATE_INFO_NO_AVATAR = 1007;

	UserSession mUserInfo;
	UserInfoParcel userInfoParcel;
	/**
	 * VOLLEY_TAG_LOG_OUT tags the request queued by logout so onDestroy can cancel it by the same
	 * string.
	 */
	private final String TAG = "MyInfoActivity",
	VOLLEY_TAG_LOG_OUT = "UserMeFragment_VOLLEY_TAG_LOG_OUT";
	private static final String VOLLEY_TAG_UPDATE_USERINFO = "USERINFOACTIVITY_VOLLEY_TAG_UPDATE_USERINFO";
	/**
	 * Holds a display name or one of the placeholder texts, never a code; the code is looked up
	 * again by name in postUserInfo.
	 */
	private String city;
	/**
	 * Code returned by the city picker, compared with the session's code to decide isChangeCity.
	 */
	private String cityNum;
	String sex;
	/**
	 * Kept in year-month-day form because getUserInfoData splits it on '-' into the three picker
	 * fields below.
	 */
	private String birthday = "2000-01-01";
	/**
	 * The month is zero-based, as in Calendar.MONTH, so "Y-07-15" parses to month index 6 and day
	 * 15.
	 */
	int setYear, setMonthOfYear, setDayOfMonth;
	String nickName = "";
	private String signature = "";

	/**
	 * One row of the T_city table; all fields start as empty strings, so a lookup that finds no
	 * row returns a bean whose cityName and cityNum are "".
	 */
	public final class CityBean {
		public CityBean() {
			cityName = "";
			nameSort = "";
			cityNum = "";
		}

		/** * 城市名 */
		String cityName;
		/** * 首字母 */
		String nameSort;
		/** * 城市代号 */
		String cityNum;
	}

	private final int REQ_CODE_CHOOSE_CITY = 1000;
	/**
	 * In postUserInfo, the avatar flag alone chooses the upload path over the direct request; all
	 * six flags together make back navigation show the save prompt.
	 */
	private boolean isChangeAvatar = false;
	boolean isChangeNick = false;
	private boolean isChangeCity = false;
	boolean isChangeSex = false;
	boolean isChangeSignature = false;
	boolean isChangeBirthday = false;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or they return null.
		setContentView(R.layout.activity_userinfo);
		setContentTitle(getTitle().toString());
		ed_UserInfo_mes = (EditText) findViewById(R.id.ed_userInfo_mes);
		ed_UserInfo_nickName = (EditText) findViewById(R.id.ed_userInfo_nickName);
		ed_UserInfo_nickName.setText(UserSession.getInstance().getNickName());
		btn_UserInfo_sex = (Button) findViewById(R.id.btn_userInfo_sex);
		btn_UserInfo_birthday = (Button) findViewById(R.id.btn_userInfo_birthday);
		btn_UserInfo_city = (Button) findViewById(R.id.btn_userInfo_city);
		tv_userInfo_mes_textCount = (TextView) findViewById(R.id.tv_userInfo_mes_count);
		tv_userInfo_resetPassword = (TextView) findViewById(R.id.tv_userInfo_resetPassword);
		tv_userInfo_blind = (TextView) findViewById(R.id.tv_userInfo_blind);
		imUserInfoHead = (ImageView) findViewById(R.id.im_userInfo_Head);
		btn_right = (Button) findViewById(R.id.ibtn_sure);
		btn_right.setVisibility(View.GONE);
		btn_right.setText("保存");
		// Runs before the watchers and focus listener are attached, so its setText calls on the
		// nickname and signature fields reach no watcher.
		getUserInfoData();// 获取个人资料的数据并更新UI
		ed_UserInfo_nickName.addTextChangedListener(new NickNameWatcher(this));// nickname文本改变监听
		ed_UserInfo_mes.setOnFocusChangeListener(new MesFocusListener(this));// 个性签名失焦监听
		ed_UserInfo_mes.addTextChangedListener(new MesTextWatcher(this));// 个性签名文本改变监听
		// Both branches add one, so the count equals the string length: "Hi你好" shows "4/50".
		String messageText = ed_UserInfo_mes.getText().toString();
		int length = 0;
		for (int i = 0; i < messageText.length(); i++) {
			char code = messageText.charAt(i);
			if ((code >= 'a' && code <= 'z') || (code >= 'A' && code <= 'Z') || (code >= '0' && code <= '9')) {// 英文大小写、数字长度为1
				length++;
			} else {
				length++;
			}
		}
		tv_userInfo_mes_textCount.setText(length + "/50");
	}

	// 修改资料的弹窗
	private void showDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage("资料已修改,是否保存？");
		// Both dialog listeners receive this activity so they can act on its fields.
		dialog.setPositiveButton("保存", new SaveClickListener(this));
		dialog.setNegativeButton("取消", new CancelClickListener(this));
		dialog.show();
	}

	/**
	 * 获取个人资料的数据并更新UI
	 */
	public void getUserInfoData() {
		mUserInfo = UserSession.getInstance();
		birthday = mUserInfo.birthday;
		try {
			String[] strData = birthday.split("-");
			setYear = Integer.parseInt(strData[0]);
			// Subtracting one turns the stored one-based month into the zero-based index the
			// picker expects.
			setMonthOfYear = Integer.parseInt(strData[1]) - 1;
			setDayOfMonth = Integer.parseInt(strData[2]);
		} catch (Exception e) {
			Calendar c = null;
			c = Calendar.getInstance();
			setYear = c.get(Calendar.YEAR);
			setMonthOfYear = c.get(Calendar.MONTH);
			setDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
			birthday = setYear + "-" + (setMonthOfYear + 1) + "-" + setDayOfMonth;
		}
		btn_UserInfo_birthday.setText(birthday);
		// The avatar comes from the session's avatarPath rather than from headImgUrl.
		ImageLoadUtils.showPictureWithAvatar(MyInfoActivity.this, UserSession.getInstance().avatarPath, imUserInfoHead);

		if (mUserInfo.getNickName() == null) {
			nickName = "这个人很懒，连名字都没留";
		} else {
			nickName = mUserInfo.getNickName();
		}
		// A null code, the code "1" or a code with no table row shows the placeholder;
		// postUserInfo sends "1" when a name has no matching code.
		if (mUserInfo.city == null || mUserInfo.city.equals("1") || getCityBeanByNum(mUserInfo.city).cityName.equals("")) {
			city = "这个人很懒，连地址都没留";
		} else {
			city = getCityBeanByNum(mUserInfo.city).cityName;
		}
		if (mUserInfo.sign == null || mUserInfo.sign.equals("")) {
			signature = "这个人很懒，什么都没留下";
		} else {
			signature = mUserInfo.sign;
		}
		// 0 means female, 1 male and any other value "secret"; postUserInfo maps the button text
		// back to "0", "1" or "".
		switch (mUserInfo.sex) {
			case 0 :
				sex = "女";
				break;
			case 1 :
				sex = "男";
				break;
			default :
				sex = "保密";
				break;
		}
		ed_UserInfo_nickName.setText(nickName);
		btn_UserInfo_sex.setText(sex);
		btn_UserInfo_city.setText(city);
		ed_UserInfo_mes.setText(signature);
	}

	/**
	 * 传递数据到服务器，在用户选择是否修改头像时调用的方法
	 */
	final void postUserInfo() {
		String sexs = "";
		nickName = ed_UserInfo_nickName.getText().toString();
		sex = btn_UserInfo_sex.getText().toString();
		// Text matching none of the three labels leaves sexs as "", the same value sent for
		// "secret".
		if (sex.equals("男")) {
			sexs = "1";
		}
		if (sex.equals("女")) {
			sexs = "0";
		}
		if (sex.equals("保密")) {
			sexs = "";
		}
		birthday = btn_UserInfo_birthday.getText().toString();
		// At this point the city field holds a display name.
		// A local copy holds the code found for that name, so a placeholder name with no matching
		// row ends up as "1".
		String city = getCityBeanByName(this.city).cityNum;
		if (city.equals("")) {
			city = "1";
		}
		signature = ed_UserInfo_mes.getText().toString();

		// Every session field is copied into a new parcel so that the later UserSession.save
		// stores a complete profile, not only the edited fields.
		UserSession session = UserSession.getInstance();
		UserInfoParcel infoParcel = new UserInfoParcel();
		infoParcel.setNickName(session.getNickName());
		infoParcel.setWmSign(session.getWmSign());
		infoParcel.setToken(session.token);
		infoParcel.setHeadImgUrl(session.headImgUrl);
		infoParcel.setRoleInfo(session.roleInfo);
		infoParcel.setCity(session.city);
		infoParcel.setBirthday(session.birthday);
		infoParcel.setId(session.id);
		infoParcel.setSex(session.sex);
		infoParcel.setCreateTime(session.createTime);
		infoParcel.setLevel(session.level);
		infoParcel.setSign(session.sign);
		infoParcel.setFocusCount(session.focusCount);
		infoParcel.setFansCount(session.fansCount);
		infoParcel.setFavoriteCount(session.favoriteCount);
		infoParcel.setIsConfirmed(session.isConfirmed);
		infoParcel.setConfirmInfo(session.confirmInfo);
		infoParcel.setBgImgUrl(session.bgImgUrl);
		infoParcel.setIntro(session.intro);
		infoParcel.setEmail(session.email);
		infoParcel.setHasSignIn(true);
		infoParcel.setSilverCount(session.silverCount);
		infoParcel.setIsSilence(session.isSilence);
		infoParcel.setIsBlack(session.isBlack);
		infoParcel.setMobile(session.mobile);
		infoParcel.setLevelStr(session.levelStr);

		infoParcel.setHeadImgUrl(session.headImgUrl);
		infoParcel.setReplyCount(session.replyCount);
		infoParcel.setArticleCount(session.articleCount);
		infoParcel.setFavoriteCount(session.favoriteCount);
		infoParcel.setLoginFrom(TextUtils.isEmpty(session.loginFrom) ? "" : session.loginFrom);

		infoParcel.setSilverCount(session.silverCount);
		infoParcel.setSilenceMsg(session.silenceMsg);
		userInfoParcel = infoParcel;

		// The edited values override the copied ones. Sex is left at the session value here and is
		// set from the server reply only on the avatar path.
		userInfoParcel.setId(mUserInfo.id);
		userInfoParcel.setNickName(nickName);
		userInfoParcel.setCity(city);
		userInfoParcel.setBirthday(birthday);
		userInfoParcel.setSign(signature);
		userInfoParcel.setConfirmInfo(mUserInfo.confirmInfo);
		userInfoParcel.setIntro(mUserInfo.intro);
		userInfoParcel.setEmail(mUserInfo.email);

		// The upload parcel carries the shared PictureHelper.selectedPictures list that
		// onActivityResult filled after the avatar pick.
		if (isChangeAvatar) {
			final UploadParcel mParcel = new UploadParcel();
			mParcel.setId(mUserInfo.id);
			mParcel.setNickName(nickName);
			mParcel.setCity(city);
			mParcel.setBirthday(birthday);
			mParcel.setSex(sexs);
			mParcel.setSign(signature);
			mParcel.setHeadImg(PictureHelper.selectedPictures);
			mParcel.setConfirmInfo(mUserInfo.confirmInfo);
			mParcel.setIntro(mUserInfo.intro);
			mParcel.setEmail(mUserInfo.email);
			ActivityUtils.goUploadActivityWithUploadHead(MyInfoActivity.this, mParcel, REQ_CODE_UPDATE_INFO_WITH_AVATAR);
		} else {
			// Without a new avatar, the update goes straight to the server through NoHeadUpdate.
			NoHeadUpdate(nickName, sexs, birthday, city, signature);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void refreshUI(final Message msg) {
		new StringBuilder("refreshUI-").append(msg.toString());
	}

	@Override
	public void btnClickEvent(final View view) {
		switch (view.getId()) {
			case R.id.ibtn_back :
				if (isChangeAvatar || isChangeNick || isChangeCity || isChangeSex || isChangeSignature || isChangeBirthday) {
					hideKeyboard(ed_UserInfo_mes);
					showDialog();
					return;
				} else {
					hideKeyboard(ed_UserInfo_mes);
				}
				break;
			case R.id.btn_user_my_save :
				// The trimmed nickname must be non-empty and at most 16 characters: a 17-character
				// name shows the length toast. postUserInfo itself reads the untrimmed text.
				if ("".equals(ed_UserInfo_nickName.getText().toString().trim())) {
					ToastUtils.showShort(MyInfoActivity.this, "昵称不能为空");
				} else if (ed_UserInfo_nickName.getText().toString().trim().length() > 16) {
					ToastUtils.showShort(MyInfoActivity.this, "昵称长度16以内");
				} else {
					postUserInfo();
					hideKeyboard(ed_UserInfo_mes);
				}
				break;
			case R.id.im_userInfo_Head :
				PictureHelper.pickPicture(MyInfoActivity.this, 1);
				break;
			case R.id.btn_userInfo_sex :
				final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage("请选择性别");
				dialog.setPositiveButton("男", new MaleClickListener(this));
				dialog.setNeutralButton("保密", new SecretClickListener(this));
				dialog.setNegativeButton("女", new FemaleClickListener(this));
				dialog.create().show();
				break;
			case R.id.btn_userInfo_birthday :
				// The picker opens at the year, zero-based month and day parsed in
				// getUserInfoData.
				new BirthdayPickerDialog(this, new BirthdaySetListener(this), setYear, setMonthOfYear, setDayOfMonth).show();
				break;
			case R.id.btn_userInfo_city :
				ActivityUtils.goCityActivity(mActivity, REQ_CODE_CHOOSE_CITY);
				break;
			default :
				break;
		}
		super.btnClickEvent(view);
	}

	/**
	 * 退出
	 */
	private void logout() {
		// The session token is sent in the request parameters, and the request is queued under
		// VOLLEY_TAG_LOG_OUT.
		showProgress(true, "正在退出");
		ApiRequest mApiRequest = new ApiRequest(mActivity,
				// 请求接口url
				ApiUrls.logoutUrl(),
				// 请求所带的参数
				ApiParams.logoutParams(UserSession.getInstance().token),
				// 请求成功Listener
				new LogoutListener(this, mActivity),
				// 请求失败Listener
				new VolleyErrorListener(mActivity, mHandler));
		// 把request加入请求队列
		CApplication.getInstance().addRequest(mApiRequest, VOLLEY_TAG_LOG_OUT);
	}

	@Override
	public void onBackPressed() {
		// Pending changes replace the normal finish with the save prompt.
		if (isChangeAvatar || isChangeNick || isChangeCity || isChangeSex || isChangeSignature || isChangeBirthday) {
			showDialog();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled; a cancelled pick or upload leaves all fields and
		// flags unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 170 :
					// The static picture list is created if needed and cleared, so it holds at
					// most the one compressed image added below.
					if (PictureHelper.selectedPictures == null) {
						PictureHelper.selectedPictures = new ArrayList<String>();
					}
					PictureHelper.selectedPictures.clear();
					// Only the first returned path is compressed and used, and only when data is
					// present and its list is non-empty.
					if (data != null && data.getStringArrayListExtra("key_string_array").size() > 0) {
						PictureHelper.selectedPictures.add(ImageLoadUtils.compressPicture(this,
								data.getStringArrayListExtra("key_string_array").get(0)));
						if (PictureHelper.selectedPictures != null && PictureHelper.selectedPictures.size() > 0) {
							isChangeAvatar = true;
							ImageLoadUtils.showPictureWithAvatar(this, PictureHelper.selectedPictures.get(0), imUserInfoHead);
						}
					}
					break;
				// This branch takes its image from PictureHelper.photoPath instead of the result
				// intent.
				case 187 :
					if (PictureHelper.selectedPictures == null) {
						PictureHelper.selectedPictures = new ArrayList<String>();
					}
					PictureHelper.selectedPictures.clear();
					PictureHelper.selectedPictures.add(ImageLoadUtils.compressPicture(this, PictureHelper.photoPath));
					isChangeAvatar = true;
					ImageLoadUtils.showPictureWithAvatar(this, PictureHelper.selectedPictures.get(0), imUserInfoHead);
					break;
				// The button shows the new name, but the flag is set only when the returned code
				// differs from the session's code, so picking the same city again clears it.
				case REQ_CODE_CHOOSE_CITY :
					city = data.getStringExtra("city_name");
					cityNum = data.getStringExtra("city_num");
					btn_UserInfo_city.setText(city);
					if (TextUtils.equals(UserSession.getInstance().city, cityNum)) {
						isChangeCity = false;
					} else {
						isChangeCity = true;
					}
					break;
					/**
					 * 带图片的更新个人资料请求
					 */
				case REQ_CODE_UPDATE_INFO_WITH_AVATAR :
					// The shared picture list and photo path are reset so a later pick starts
					// empty.
					PictureHelper.selectedPictures.clear();
					PictureHelper.photoPath = "";
					String jsonRegString = data.getStringExtra("key_string");
					JsonParser parser = new JsonParser();
					JsonObject object = parser.parse(jsonRegString.toString()).getAsJsonObject();
					try {
						UserInfoParcel userInfoParcels = new UserInfoParcel();
						Gson gson = new Gson();
						// Only headImgUrl and sex are taken from the reply's "user" object; the
						// other fields come from the parcel that postUserInfo built. Errors inside
						// the try show the error toast and keep the screen open.
						userInfoParcels = gson.fromJson(object.getAsJsonObject("user"), new UserInfoTypeToken(this).getType());
						userInfoParcel.setToken(UserSession.getInstance().token);
						userInfoParcel.setHeadImgUrl(userInfoParcels.getHeadImgUrl());
						userInfoParcel.setSex(userInfoParcels.getSex());
						UserSession.getInstance();
						UserSession.save(userInfoParcel);
						ToastUtils.showShort(this, getString(R.string.info_activity_modify_success));
						finish();
					} catch (final Exception e) {
						ToastUtils.showShort(this, getString(R.string.info_activity_modify_error));
					}
					break;
				default :
					break;
			}
		}
	}

	/**
	 * 非图片修改资料请求
	 */
	private void NoHeadUpdate(final String nickName, final String sex, final String birthday, final String city, final String signature) {
		// The token goes in the URL query string while the edited fields go in the parameters;
		// UpdateInfoListener also receives the signature.
		showProgress(true);
		ApiRequest mApiRequest = new ApiRequest(MyInfoActivity.this,
				// 请求接口url
				ApiUrls.updateUserInfoUrl() + "?token=" + mUserInfo.token,
				// 请求所带的参数
				ApiParams.updateUserInfoParams(nickName, sex, birthday, city, signature), new UpdateInfoListener(this, this, signature),
				// 请求失败Listener
				new VolleyErrorListener(MyInfoActivity.this, mHandler));
		// 把request加入请求队列
		CApplication.getInstance().addRequest(mApiRequest, VOLLEY_TAG_UPDATE_USERINFO);

	}

	/**
	 * Clearing all six flags stops back navigation from showing the save prompt.
	 */
	private void setNoModifyStyle() {
		isChangeAvatar = false;
		isChangeNick = false;
		isChangeCity = false;
		isChangeSex = false;
		isChangeSignature = false;
		isChangeBirthday = false;
	}

	/* 根据城市代号返回一个城市对象 */
	private CityBean getCityBeanByNum(String cityNum) {
		Cursor cursor = null;
		CityDBManager dbManager = new CityDBManager(this);
		dbManager.openDatabase();
		dbManager.closeDatabase();
		// 打开数据库
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(CityDBManager.dbPath + "/china_city_name.db", null);
		CityBean bean = new CityBean();
		try {
			// The code is bound as a query argument. If several rows match, the loop leaves the
			// bean holding the last one.
			cursor = database.rawQuery("SELECT * FROM T_city where CityNum=?", new String[]{cityNum});
			while (cursor.moveToNext()) {
				bean.cityName = cursor.getString((cursor.getColumnIndex("CityName")));// 取得城市名
				bean.nameSort = cursor.getString((cursor.getColumnIndex("NameSort")));
				bean.cityNum = cursor.getString((cursor.getColumnIndex("CityNum")));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			database.close();
		}
		return bean;
	}

	/* 根据城市名字返回一个城市对象 */
	private CityBean getCityBeanByName(String cityName) {
		Cursor cursor = null;
		CityDBManager dbManager = new CityDBManager(this);
		dbManager.openDatabase();
		dbManager.closeDatabase();
		// 打开数据库
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(CityDBManager.dbPath + "/china_city_name.db", null);
		CityBean bean = new CityBean();
		try {
			// Same lookup keyed by display name, so a placeholder text, which has no row, returns
			// an empty cityNum.
			cursor = database.rawQuery("SELECT * FROM T_city where CityName=?", new String[]{cityName});
			while (cursor.moveToNext()) {
				bean.cityName = cursor.getString((cursor.getColumnIndex("CityName")));// 取得城市名
				bean.nameSort = cursor.getString((cursor.getColumnIndex("NameSort")));
				bean.cityNum = cursor.getString((cursor.getColumnIndex("CityNum")));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			database.close();
		}
		return bean;
	}

	/**
	 * 加载本地图片
	 * @param url
	 * @return
	 */
	public static Bitmap getLoacalBitmap(String url) {
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels both tagged requests so their listeners do not run after the activity is
		// destroyed.
		CApplication.getInstance().cancelRequests(VOLLEY_TAG_UPDATE_USERINFO);
		CApplication.getInstance().cancelRequests(VOLLEY_TAG_LOG_OUT);
	}
}
