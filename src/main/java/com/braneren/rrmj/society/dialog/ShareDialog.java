/*
 * Share sheet anchored to the bottom of the screen that passes the chosen platform to
 * SharePresenter2 and implements ShareCallback. Callers configure it with the chained setters
 * before showing it. getShareDate builds the payload from the stored fields on each call. On
 * success it shows a toast, sends a share record when a custom URL or a record type is set,
 * dismisses and calls the success callback. On failure it shows a toast and calls the failure
 * callback but stays open. Copy link and cancel are handled here without the presenter.
 */
package com.braneren.rrmj.society.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.model.ShareContent;
import com.braneren.rrmj.society.mvp.presenter.SharePresenter2;
import com.braneren.rrmj.society.mvp.view.ShareCallback;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享面板：微博、朋友圈、微信、QQ、QQ空间和复制链接。分享成功后记录分享行为
 * (给了自定义地址时请求该地址，否则按分享类型记录)，再回调调用者
 */
public class ShareDialog extends Dialog implements View.OnClickListener, ShareCallback {
    /**
     * All record requests from any ShareDialog are queued under this tag.
     */
    private static final String VOLLEY_TAG = "ShareDialog_VOLLEY_TAG_RECORD_SHARE";

    public interface CancelCallback {
        void onCancelClick();
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    public interface FailureCallback {
        void onFailure();
    }

    private final Activity activity;
    /**
     * Built with this dialog as its ShareCallback.
     */
    private final SharePresenter2 sharePresenter;
    private String title;
    private String content;
    private String imageUrl;
    private Bitmap bitmap;
    private String url;
    /** -1 时不记录 */
    private int recordShareType = -1;
    /**
     * When non-empty it takes priority over recordShareType, and only the token is sent to it.
     */
    private String recordShareCustomURL;
    /**
     * Platform of the last share button tapped; getComeFrom maps it, and a null maps to an empty
     * string.
     */
    private SHARE_MEDIA platform;
    private CancelCallback cancelCallback;
    private SuccessCallback successCallback;
    private FailureCallback failureCallback;

    public ShareDialog(Activity activity) {
        super(activity, R.style.Dialog_style);
        this.activity = activity;
        sharePresenter = new SharePresenter2(this, activity);
        // requestWindowFeature must come before setContentView, or Android throws once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_recommend_app);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.button_recommend_cancel).setOnClickListener(this);
        findViewById(R.id.tv_share_weibo).setOnClickListener(this);
        findViewById(R.id.tv_share_penyouquan).setOnClickListener(this);
        findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        findViewById(R.id.tv_share_QQ).setOnClickListener(this);
        findViewById(R.id.tv_share_QQZone).setOnClickListener(this);
        findViewById(R.id.tv_share_custom).setOnClickListener(this);
        // Pinned to the bottom and stretched to full width so the sheet spans the screen.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
        }
    }

    public ShareDialog setContent(String title, String content, String imageUrl, String url) {
        // Shares with a null bitmap, leaving imageUrl as the image source.
        return setContent(title, content, imageUrl, null, url);
    }

    /**
     * Only stores the values; getShareDate reads them later, so a call made before a share
     * replaces what is sent.
     */
    public ShareDialog setContent(String title, String content, String imageUrl, Bitmap bitmap, String url) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
        this.url = url;
        return this;
    }

    /**
     * Any value other than -1 enables recording by type after a successful share and is sent as
     * shareType.
     */
    public ShareDialog setRecordShareBehaviorType(int type) {
        recordShareType = type;
        return this;
    }

    public ShareDialog setRecordShareBehaviorCustomURL(String customURL) {
        recordShareCustomURL = customURL;
        return this;
    }

    public ShareDialog setCancelCallback(CancelCallback callback) {
        cancelCallback = callback;
        return this;
    }

    public ShareDialog setSuccessCallback(SuccessCallback callback) {
        successCallback = callback;
        return this;
    }

    public ShareDialog setFailureCallback(FailureCallback callback) {
        failureCallback = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_share_weixin) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.tv_share_penyouquan) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.tv_share_weibo) {
            share(SHARE_MEDIA.SINA);
        } else if (id == R.id.tv_share_QQ) {
            share(SHARE_MEDIA.QQ);
        } else if (id == R.id.tv_share_QQZone) {
            share(SHARE_MEDIA.QZONE);
        } else if (id == R.id.tv_share_custom) {
            // Copy link bypasses the presenter, so no share record is sent and no success callback
            // runs.
            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(url);
            ToastUtils.showShort(activity, "已成功复制链接!");
            dismiss();
        } else if (id == R.id.button_recommend_cancel) {
            // Dismisses, then notifies; closing by touching outside or pressing back doesn't reach
            // cancelCallback.
            dismiss();
            if (cancelCallback != null) {
                cancelCallback.onCancelClick();
            }
        }
    }

    private void share(SHARE_MEDIA media) {
        // Stored before sharing so recordShareBehavior can map the platform after success.
        platform = media;
        sharePresenter.share(media);
    }

    @Override
    public ShareContent getShareDate(SHARE_MEDIA displayName) {
        // A new payload each call: title fills title and text, content fills content and
        // description; the platform argument doesn't change it.
        ShareContent data = new ShareContent();
        data.enabled = true;
        data.title = title;
        data.text = title;
        data.content = content;
        data.description = content;
        data.url = url;
        data.imageUrl = imageUrl;
        data.bitmap = bitmap;
        return data;
    }

    @Override
    public void showSuccess(String platForm) {
        ToastUtils.showShort(activity, "分享成功");
        // Records, dismisses, then notifies; the record request runs asynchronously and may finish
        // after the sheet has closed.
        recordShareBehavior();
        dismiss();
        if (successCallback != null) {
            successCallback.onSuccess();
        }
    }

    @Override
    public void showFailedError(String errorMsg) {
        // Unlike success, the sheet is not dismissed here.
        ToastUtils.showShort(activity, "分享失败");
        if (failureCallback != null) {
            failureCallback.onFailure();
        }
    }

    /**
     * 记录分享行为
     */
    private void recordShareBehavior() {
        String recordUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSession.getInstance().token);
        // With a custom URL only the token is sent; with a type set, shareType and comeFrom are
        // added, e.g. type 2 after WeChat sends shareType=2 and comeFrom=WECHAT; with neither set,
        // no request is made.
        if (!TextUtils.isEmpty(recordShareCustomURL)) {
            recordUrl = recordShareCustomURL;
        } else if (recordShareType != -1) {
            recordUrl = ApiUrls.getRecordShareBehaviorUrl();
            params.put("shareType", String.valueOf(recordShareType));
            params.put("comeFrom", getComeFrom(platform));
        } else {
            return;
        }
        ApiRequest request = new ApiRequest(activity, recordUrl, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // The toast needs silverCount present and not JSON null, e.g. 5 shows "+5 银币";
                // mContext is the context given to VolleyResponseListener.
                if (isSuccess && result.has("silverCount") && !result.get("silverCount").isJsonNull()) {
                    ToastUtils.showShort(mContext, "+" + result.get("silverCount").getAsInt() + " 银币");
                }
            }
        }, new VolleyErrorListener(activity));
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
    }

    /**
     * 分享平台在记录里的名字，与推荐应用的分享记录相同
     */
    private static String getComeFrom(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.SINA) {
            return "WEIBO";
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "WX_MOMENTS";
        } else if (media == SHARE_MEDIA.WEIXIN) {
            return "WECHAT";
        } else if (media == SHARE_MEDIA.QQ) {
            return "QQ";
        } else if (media == SHARE_MEDIA.QZONE) {
            return "QZONE";
        }
        // Any other platform, including null, yields an empty string.
        return "";
    }
}
