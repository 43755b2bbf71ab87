/*
 * Performs one signed multipart upload per activity instance and then finishes with a result.
 * onCreate reads an UploadParcel and a type from the Intent, picks the endpoint for that type and
 * reads the app version. It then starts UploadTask through upload, startLoad, startUploadPicture
 * and uploadPhoto. On a background thread the task builds text fields and image parts for the
 * type, posts them and reads the response. onPostExecute parses the response as JSON for
 * UploadResponseListener, or ends in completeUpload(null). mUploadPictureTask is the shared guard:
 * it is set while a task runs and cleared on completion, cancellation, back key and destroy.
 */
package com.braneren.rrmj.society.picture;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.eventbus.event.PublishEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.upload.ProgressMultipartEntity;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.UploadParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.FileUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.InstallationUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class MUploadActivity extends BaseActivity {

	private static final String TAG = "MUploadActivity";

	/**
	 * Selects the endpoint, the multipart fields, the file parts and the progress text; it falls
	 * back to reply when the Intent lacks "key_integer".
	 */
	int iType = TYPE_PUBLISH_REPLY;
	/** 发表帖子 */
	public static final int TYPE_PUBLISH_ARTICLE = 1;
	/** 发表回复 */
	public static final int TYPE_PUBLISH_REPLY = 2;
	/** 回复回复 */
	public static final int TYPE_PUBLISH_REPLY_REPLY = 3;
	/** 上传用户头像 */
	public static final int TYPE_UPLOAD_HEAD_IMAGE = 4;
	/** 上传用户首页背景图 */
	public static final int TYPE_UPLOAD_USER_BG = 5;
	/** 上传话题动态*/
	public static final int TYPE_PUBLISH_DYNAMIC = 6;
	/** 上传话题评论*/
	public static final int TYPE_REPLY_TOPIC = 7;

	private String mUrl;

	/**
	 * Fixed once per instance, so the headers "c" and "d" and the sign call all use the same
	 * random string and timestamp.
	 */
	private final long mTimeStamp = ApiUrls.currentTimestamp(); //当前时间戳
	private final String mRandStr = UUID.randomUUID().toString();
	/**
	 * Stays "0" if the package lookup in init fails.
	 */
	private String version = "0";

	/** 上传文件 */
	private UploadTask mUploadPictureTask;

	/** 上传的主贴和回复 */
	private UploadParcel mArticleAndReplyParcle;

	private UserSession mUserInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mUserInfo = UserSession.getInstance();
		init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelUpload();
	}

	/**
	 * Hides progress, cancels any running task with interruption and clears the field so
	 * uploadPhoto can create a new task; with no task running it only hides progress.
	 */
	private void cancelUpload() {
		showProgress(false);
		if (mUploadPictureTask != null) {
			mUploadPictureTask.cancel(true);
		}
		mUploadPictureTask = null;
	}

	/**
	 * 开启子线程上传图片
	 */
	private void init() {
		// Reads the parcel and type, validates them, picks the URL and version, then starts the
		// upload immediately.
		if (getIntent() != null) {
			mArticleAndReplyParcle = getIntent().getParcelableExtra(
					"key_parcel");
			iType = getIntent().getIntExtra("key_integer",
					TYPE_PUBLISH_REPLY);
		}
		// Without a parcel the activity finishes with RESULT_CANCELED before any request is made.
		if (mArticleAndReplyParcle == null) {
			closeActivity();
			return;
		}
		// An empty or null session token also ends the activity with RESULT_CANCELED and no
		// request.
		if (TextUtils.isEmpty(UserSession.getInstance().token)) {
			ToastUtils.showShort(MUploadActivity.this, "未登录");
			closeActivity();
			return;
		}
		// Any type outside the seven constants leaves mUrl null.
		if (iType == TYPE_PUBLISH_REPLY) {
			mUrl = ApiUrls.publishReplyUrl();

		} else if (iType == TYPE_PUBLISH_ARTICLE) {
			mUrl = ApiUrls.publishArticleUrl();
		} else if (iType == TYPE_PUBLISH_REPLY_REPLY) {
			mUrl = ApiUrls.replyReplyUrl();

		} else if (iType == TYPE_UPLOAD_HEAD_IMAGE) {
			// Only the head-image endpoint carries the token in the query string; the other types
			// send it as a multipart field.
			mUrl = ApiUrls.uploadHeadImageUrl() + "?token=" + mUserInfo.token;

		} else if (iType == TYPE_UPLOAD_USER_BG) {
			mUrl = ApiUrls.uploadUserBgUrl();

		} else if(iType == TYPE_PUBLISH_DYNAMIC){
			mUrl = ApiUrls.publishDynamicUrl();

		} else if(iType == TYPE_REPLY_TOPIC){
			mUrl = ApiUrls.replyTopicUrl();

		}
		try {
			// The lookup only reads versionName; any exception keeps version at "0".
			PackageManager manager = mActivity.getPackageManager();
			PackageInfo info = manager.getPackageInfo(mActivity.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			version = info.versionName;

		} catch (Exception e) {

			e.printStackTrace();
		}
		upload();

	}

	/**
	 * The isFinishing check avoids setting a result twice when, for example, the back key and a
	 * network error both try to close.
	 */
	private void closeActivity() {
		if (!isFinishing()) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void refreshUI(Message msg) {

	}

	@Override
	public void handleNetworkError(Message msg) {
		// A network error is treated as a failed upload: the task is cancelled and the failure
		// result is set.
		super.handleNetworkError(msg);
		cancelUpload();
		completeUpload(null);
	}

	@Override
	public void btnClickEvent(View v) {
		super.btnClickEvent(v);
	}

	private void upload() {
		int size;
		if(mArticleAndReplyParcle.getImgs()!=null){
			size =mArticleAndReplyParcle.getImgs().size();
		}
		startLoad();
	}

	/**
	 * A non-null obj returns its JSON text in "key_string" with RESULT_OK; null shows a failure
	 * toast and returns RESULT_CANCELED. Nothing happens if the activity is already finishing.
	 */
	final void completeUpload(JsonObject obj) {
		cancelUpload();
		if (!isFinishing()) {
			Intent intent = new Intent();
			if (obj != null) {
				intent.putExtra("key_string", obj.toString());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				ToastUtils.showShort(getApplicationContext(),
						"上传失败");

				setResult(RESULT_CANCELED);
				finish();
			}
		}

	}

	private void startLoad() {
		startUploadPicture();
	}

	/**
	 * 上传图片
	 */
	public void startUploadPicture() {
		uploadPhoto();
	}

	/**
	 * 把图片上传到服务器端
	 */
	private void uploadPhoto() {
		// The null check ensures only one task runs at a time for this activity.
		if (mUploadPictureTask == null) {
			mUploadPictureTask = new UploadTask();
			mUploadPictureTask.execute();
		}

	}

	public final class UploadTask extends AsyncTask<Object, Long, String> {
		@Override
		protected final String doInBackground(Object[] params) {
			return sendUpload();
		}

		@Override
		protected final void onPostExecute(String result) {

			super.onPostExecute(result);
			 // The field is cleared before the result is handled, so completeUpload's cancel call
			 // finds no task to cancel.
			 mUploadPictureTask = null;
			 // The event is posted before parsing, so it is sent even for an empty or malformed
			 // response.
			 EventBus.getDefault().post(
                     new PublishEvent(true));
			VolleyResponseListener handler = new UploadResponseListener(MUploadActivity.this,
					getApplicationContext());

			// An empty result, such as "" after an exception in sendUpload, fails to parse here
			// and ends in completeUpload(null).
			try {
				JSONObject response = new JSONObject(result);
				handler.handleResponse(response);
				response.toString();
			} catch (Throwable t) {
				new StringBuilder("Could not parse malformed JSON: \"").append(
						result).append("\"");
	
				completeUpload(null);
			}
		}

		@Override
		protected final void onProgressUpdate(Long[] values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected final void onPreExecute() {
			super.onPreExecute();

			// Only article, dynamic and topic-reply uploads show a progress dialog; the other
			// types run without one.
			switch (iType) {
				case TYPE_PUBLISH_ARTICLE:
					showProgress(true, "发表帖子中...");
					break;
                case TYPE_PUBLISH_DYNAMIC:
                    showProgress(true, "发表动态中...");
                    break;
				case TYPE_REPLY_TOPIC:
					showProgress(true, "评论话题中...");
					break;
				default:break;
			}

		}

		@Override
		protected final void onCancelled() {
			super.onCancelled();
			// Clearing the field lets a later uploadPhoto call start a fresh task.
			mUploadPictureTask = null;
		}

		/**
		 * 上传文件到服务器
		 */
		@SuppressWarnings("unused")
		private String sendUpload() {
			// Stays "" if any step below throws.
			String result = "";
			try {
				HttpClient httpclient = new DefaultHttpClient();// 开启一个客户端
																// HTTP 请求
				BasicHttpContext localContext = new BasicHttpContext();// 创建 HTTP
																	// 请求执行时需要的上下文
				HttpPost httpPost = new HttpPost(mUrl);

				try {
					// The client type is URL-encoded as UTF-8 and prefixed with "android_".
					httpPost.setHeader("clientType",
							"android_" + URLEncoder.encode(ApiUrls.clientType, "UTF-8"));
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}

				httpPost.setHeader("clientVersion", version);
				httpPost.setHeader("a",
						InstallationUtils.id(mActivity));
				httpPost.setHeader("b", mUrl);
				httpPost.setHeader("c", mRandStr);
				httpPost.setHeader("d",
						String.valueOf(mTimeStamp));
				// signature over url, random string and timestamp
				httpPost.setHeader(
						"e",
						ApiRequest.sign(ApiUrls.signKey, mUrl, mRandStr,
								mTimeStamp));
				// Each part added below is written through this entity, which is wired to an
				// UploadProgressListener on this task.
				MultipartEntity entity = new ProgressMultipartEntity(
						HttpMultipartMode.BROWSER_COMPATIBLE,
						new UploadProgressListener(this));

				// Each type branch replaces this map; an unmatched type sends no text fields.
				Map<String, String> map = new HashMap<String, String>();

				if (iType == TYPE_PUBLISH_REPLY) {
					String token = UserSession.getInstance().token;
					String articleId = String
							.valueOf(mArticleAndReplyParcle.getArticleId());
							String content = mArticleAndReplyParcle.getContent();
					map = new HashMap<String, String>();
					map.put("token", token);
					map.put("articleId", articleId);
					map.put("content", content);
					map.put("securityCode", ApiUrls.securityCode);

				} else if (iType == TYPE_PUBLISH_ARTICLE) {

					String token = UserSession.getInstance().token;
					String authorId = "" + UserSession.getInstance().userId;
					String communityId = String.valueOf(mArticleAndReplyParcle
							.getId());
					String title = mArticleAndReplyParcle.getTitle();
					String content = mArticleAndReplyParcle
							.getContent();
					map = new HashMap<String, String>();
					map.put("token", token);
					map.put("communityId", communityId);
					map.put("title", title);
					map.put("content", content);
					map.put("authorId", authorId);
					map.put("securityCode", ApiUrls.securityCode);

				} else if (iType == TYPE_PUBLISH_REPLY_REPLY) {
					String token = UserSession.getInstance().token;
					String replyId = String.valueOf(mArticleAndReplyParcle
							.getId());
					String content = mArticleAndReplyParcle.getContent();

					String articleId = String.valueOf(mArticleAndReplyParcle
							.getArticleId());
					map = new HashMap<String, String>();
					map.put("token", token);
					map.put("replyId", replyId);
					map.put("content", content);
					map.put("articleId", articleId);
					map.put("securityCode", ApiUrls.securityCode);

				}else if (iType == TYPE_UPLOAD_HEAD_IMAGE){
					String token = UserSession.getInstance().token;
					// This branch takes its fields from ApiParams.userInfoParams; the token
					// already travels in mUrl's query string.
					map = ApiParams.userInfoParams(
							mArticleAndReplyParcle.getNickName(),
							mArticleAndReplyParcle.getSex(),
							mArticleAndReplyParcle.getBirthday(),
							mArticleAndReplyParcle.getCity(),
							mArticleAndReplyParcle.getSign());

				}else if (iType == TYPE_UPLOAD_USER_BG){
					String id = String.valueOf(mArticleAndReplyParcle
							.getId());
					String token = UserSession.getInstance().token;
					map = new HashMap<String, String>();
					map.put("id", id);
					map.put("token", token);

				}else if (iType == TYPE_PUBLISH_DYNAMIC){
					String token = UserSession.getInstance().token;
					String text = mArticleAndReplyParcle.getCnText();
					map = new HashMap<String, String>();
					map.put("content", text);
					map.put("token", token);

				}else if(iType == TYPE_REPLY_TOPIC){
					String token = UserSession.getInstance().token;
					String content = mArticleAndReplyParcle.getContent();
					String id = String.valueOf(mArticleAndReplyParcle
							.getId());
					map = new HashMap<String, String>();
					map.put("content", content);
					map.put("token", token);
					map.put("topicId", id);
				}

				// Null or empty values become "" so every key still gets a UTF-8 text part.
				for (String key : map.keySet()) {
					String value = TextUtils.isEmpty(map.get(key)) ? "" : map
							.get(key).toString();
					entity.addPart(key,
							new StringBody(value, Charset.forName("UTF-8")));
				}

				// Post and reply types send their images as repeated "imgs" parts.
				if (iType == TYPE_PUBLISH_REPLY
						|| iType == TYPE_PUBLISH_ARTICLE
						|| iType == TYPE_PUBLISH_REPLY_REPLY
						|| iType == TYPE_PUBLISH_DYNAMIC
                        ||  iType == TYPE_REPLY_TOPIC
						) {
					if (mArticleAndReplyParcle.getImgs() != null
							&& mArticleAndReplyParcle.getImgs().size() > 0) {


						for (int i = 0; i < mArticleAndReplyParcle.getImgs()
								.size(); i++) {


							// Anything ImageLoadUtils.isJpeg rejects is labelled "image/png".
							String fileType = ImageLoadUtils
									.isJpeg(mArticleAndReplyParcle
											.getImgs().get(i)) ? "image/jpg"
									: "image/png";
							// The compressed copy's bytes are sent, but the part's filename comes
							// from the original path after its last separator, e.g. "/x/y/p.png"
							// gives "p.png"; a path with no separator is used whole.
							String imagePath = ImageLoadUtils
									.compressPicture(mActivity,
											mArticleAndReplyParcle
													.getImgs().get(i));

							entity.addPart(
									"imgs",
									new ByteArrayBody(FileUtils
											.getBytesFromFile(imagePath),
											fileType, mArticleAndReplyParcle
											.getImgs()
											.get(i)
											.substring(
													mArticleAndReplyParcle
															.getImgs()
															.get(i)
															.lastIndexOf(
																	File.separator) + 1)));

						}

					}
				} else if (iType == TYPE_UPLOAD_HEAD_IMAGE) {
					// Head images are read directly from their paths without compression.
					if (mArticleAndReplyParcle.getHeadImg() != null
							&& mArticleAndReplyParcle.getHeadImg().size() > 0) {
						for (int i = 0; i < mArticleAndReplyParcle.getHeadImg()
								.size(); i++) {
							String fileType = ImageLoadUtils
									.isJpeg(mArticleAndReplyParcle
											.getHeadImg().get(i)) ? "image/jpg"
									: "image/png";
							entity.addPart(
									"headImg",
									new ByteArrayBody(FileUtils
											.getBytesFromFile(mArticleAndReplyParcle
													.getHeadImg().get(i)),
											fileType, mArticleAndReplyParcle
											.getHeadImg()
											.get(i)
											.substring(
													mArticleAndReplyParcle
															.getHeadImg()
															.get(i)
															.lastIndexOf(
																	File.separator) + 1)));
						}

					} else {
						// With no head image, an empty "headImg" part with an empty filename is
						// still sent.
						entity.addPart("headImg", new ByteArrayBody(
								new byte[0], "image/jpg", ""));
					}

				} else if (iType == TYPE_UPLOAD_USER_BG) {
					// Unlike the head image, an empty background list adds no part at all.
					if (mArticleAndReplyParcle.getBackgroundImg() != null
							&& mArticleAndReplyParcle.getBackgroundImg().size() > 0) {
						for (int i = 0; i < mArticleAndReplyParcle
								.getBackgroundImg().size(); i++) {
							String fileType = ImageLoadUtils
									.isJpeg(mArticleAndReplyParcle
											.getBackgroundImg().get(i)) ? "image/jpg"
									: "image/png";
							entity.addPart(
									"backgroundImg",
									new ByteArrayBody(FileUtils
											.getBytesFromFile(mArticleAndReplyParcle
													.getBackgroundImg().get(i)),
											fileType, mArticleAndReplyParcle
											.getBackgroundImg()
											.get(i)
											.substring(
													mArticleAndReplyParcle
															.getBackgroundImg()
															.get(i)
															.lastIndexOf(
																	File.separator) + 1)));
						}
					}
				}

				httpPost.setEntity(entity);
				HttpResponse response = httpclient.execute(httpPost,
						localContext);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent(), "UTF-8"), 4096);

				try {
					// Only the first line of the response body is kept as the result.
					result = reader.readLine();
				} finally {
					// The finally block closes the reader and shuts the connection down even if
					// readLine throws.
					reader.close();
					httpclient.getConnectionManager().shutdown();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			
			return result;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back cancels the upload, shows a toast and closes with RESULT_CANCELED. Every other key
		// returns false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelUpload();
			ToastUtils.showShort(getApplicationContext(),
					"取消上传");
			closeActivity();
			result = true;
		}
		return result;

	}

}
