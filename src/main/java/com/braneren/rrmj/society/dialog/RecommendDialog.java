/*
 * Offers a bottom sheet of share targets for recommending the app, plus a button that copies the
 * recommend link. A tap stores the chosen SHARE_MEDIA in platform and asks SharePresenter2 to
 * share. The presenter calls back into getShareDate for the content, and into showSuccess or
 * showFailedError for the outcome. A successful share sends a record request through the shared
 * Volley queue under a tag, and dismiss and onDestroy cancel that tag. onActivityResult forwards
 * results to UMShareAPI.
 */
package com.braneren.rrmj.society.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.model.ShareContent;
import com.braneren.rrmj.society.mvp.presenter.SharePresenter2;
import com.braneren.rrmj.society.mvp.view.ShareCallback;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RecommendDialog extends DialogFragment implements View.OnClickListener, ShareCallback {
    private Dialog dialog;
    private TextView tv_share_weibo;
    private TextView tv_share_penyouquan;
    private TextView tv_share_weixin;
    private TextView tv_share_QQ;
    private TextView tv_share_QQZone;
    private TextView tv_share_custom;
    private Button button_recommend_cancel;
    /**
     * Holds the launcher bitmap and is replaced on each getShareDate call.
     */
    private Bitmap bit;
    /**
     * The platform tapped last. showSuccess reads this field, not the string it is given, when
     * recording the share.
     */
    private SHARE_MEDIA platform;
    /**
     * Created in initVeiw with this fragment as its callback, so it stays null if onCreateDialog
     * returned early.
     */
    private SharePresenter2 sharePresenter;

    public RecommendDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle VideoFragmentSavedInstanceState) {
        if (getActivity() == null) {
            return null;
        }
        dialog = new Dialog(getActivity(), R.style.Dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_recommend_app);
        dialog.setCanceledOnTouchOutside(true);
        initVeiw();
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    private void initVeiw() {
        // The presenter is built before any click listener is attached, so every share tap finds
        // it ready.
        sharePresenter = new SharePresenter2(this, getActivity());
        button_recommend_cancel = (Button) dialog.findViewById(R.id.button_recommend_cancel);
        button_recommend_cancel.setOnClickListener(this);

        tv_share_weibo = (TextView) dialog.findViewById(R.id.tv_share_weibo);
        tv_share_weibo.setOnClickListener(this);

        tv_share_penyouquan = (TextView) dialog.findViewById(R.id.tv_share_penyouquan);
        tv_share_penyouquan.setOnClickListener(this);

        tv_share_weixin = (TextView) dialog.findViewById(R.id.tv_share_weixin);
        tv_share_weixin.setOnClickListener(this);

        tv_share_QQ = (TextView) dialog.findViewById(R.id.tv_share_QQ);
        tv_share_QQ.setOnClickListener(this);

        tv_share_QQZone = (TextView) dialog.findViewById(R.id.tv_share_QQZone);
        tv_share_QQZone.setOnClickListener(this);

        tv_share_custom = (TextView) dialog.findViewById(R.id.tv_share_custom);
        tv_share_custom.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        CApplication.getInstance().cancelPendingRequests((Object) "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests((Object) "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, which needs activity results to complete share flows
        // that go through another activity.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_weixin:
                // platform is set before share() is called, so the success callback records the
                // target that was actually tapped.
                platform = SHARE_MEDIA.WEIXIN;
                sharePresenter.share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_penyouquan:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                sharePresenter.share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_weibo:
                platform = SHARE_MEDIA.SINA;
                sharePresenter.share(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_share_QQ:
                platform = SHARE_MEDIA.QQ;
                sharePresenter.share(SHARE_MEDIA.QQ);
                break;

            case R.id.tv_share_QQZone:
                platform = SHARE_MEDIA.QZONE;
                sharePresenter.share(SHARE_MEDIA.QZONE);
                break;
            // This branch only copies the link and shows a toast. It never reaches the presenter,
            // so no share is recorded for it.
            case R.id.tv_share_custom:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将链接放到系统剪贴板里。
                cm.setText(ApiUrls.getRecommendAppUrl());
                ToastUtils.showShort(getActivity(), "已成功复制链接!");
                break;

            case R.id.button_recommend_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public ShareContent getShareDate(SHARE_MEDIA displayName) {
        final ShareContent data = new ShareContent();
        data.enabled = true;
        if (displayName.equals(SHARE_MEDIA.SINA)) {
            data.text = "看美剧，有这个App就够了！@人人视频app 不仅有美剧电影还有更多热门海外视频，我猜你一定也会爱上她~";
            data.description = "";
        } else if (displayName.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            data.text = "人人视频不仅有美剧电影还有更多热门海外视频，我猜你一定也会爱上她~";
            data.description = "人人视频不仅有美剧电影还有更多热门海外视频，我猜你一定也会爱上她~";
        } else {
            data.text = "看美剧，有这个App就够了！";
            data.description = "人人视频不仅有美剧电影还有更多热门海外视频，我猜你一定也会爱上她~";
        }
        // imageUrl is null, so the decoded bitmap below is the only image supplied.
        data.imageUrl = null;
        // A fresh bitmap is decoded on every call and overwrites the previous value of bit.
        bit = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        data.url = ApiUrls.getRecommendAppUrl();
        data.bitmap = bit;
        return data;
    }

    @Override
    public void showSuccess(String platForm) {
        ToastUtils.showShort(getActivity(), "分享成功");
        // Records with the stored platform field rather than the platForm argument.
        recordShareBehavior(platform);
    }

    @Override
    public void showFailedError(String errorMsg) {
        ToastUtils.showShort(getActivity(), "分享失败");
    }

    /**
     * 记录用户分享行为
     */
    private void recordShareBehavior(SHARE_MEDIA displayName) {
        // Sends three parameters: comeFrom mapped from the platform, a fixed shareType of
        // "REC_APP", and the session token. The request is queued under the same tag that dismiss
        // and onDestroy cancel, so closing the dialog before the reply arrives drops it.
        ShareRecordSuccessListener shareRecordSuccessListener = new ShareRecordSuccessListener(this, getActivity());
        String comeFrom = getComeFrom(displayName);
        String token = UserSession.getInstance().token;
        Map<String, String> params = new HashMap<>();
        params.put("comeFrom", comeFrom);
        params.put("shareType", "REC_APP");
        params.put("token", token);
        ApiRequest _recordShareBehaviorRequest = new ApiRequest(getActivity(), ApiUrls.getRecordShareBehaviorUrl(), params, shareRecordSuccessListener, new ShareRecordErrorListener(this, getActivity()));
        CApplication.getInstance().addToRequestQueue(_recordShareBehaviorRequest, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
    }

    /**
     * 获取分享来源
     */
    private String getComeFrom(SHARE_MEDIA displayName) {
        // Maps each of the five share targets to a server code, such as WEIXIN_CIRCLE to
        // "WX_MOMENTS". Any other value returns the empty initial string.
        String comeFrom = "";
        if (displayName.equals(SHARE_MEDIA.SINA)) {
            comeFrom = "WEIBO";
        } else if (displayName.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            comeFrom = "WX_MOMENTS";
        } else if (displayName.equals(SHARE_MEDIA.WEIXIN)) {
            comeFrom = "WECHAT";
        } else if (displayName.equals(SHARE_MEDIA.QQ)) {
            comeFrom = "QQ";
        } else if (displayName.equals(SHARE_MEDIA.QZONE)) {
            comeFrom = "QZONE";
        }
        return comeFrom;
    }

}
