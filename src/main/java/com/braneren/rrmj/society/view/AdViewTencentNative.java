/*
 * Builds its own image-and-title layout for one Tencent native ad in a list, and stays GONE until
 * that ad arrives. The caller sets appId and the position id, then calls init(). init() recreates
 * the children, creates a NativeAD with this object as listener and requests one ad. The callbacks
 * then fill the views and toggle the visibility of the whole view.
 */
package com.braneren.rrmj.society.view;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/**
 * 列表里的腾讯(广点通)原生广告: 设置appId和广告位后init()请求广告,
 * 拿到广告前不占位置
 */
public class AdViewTencentNative extends LinearLayout implements NativeAD.NativeAdListener {

    private final Activity activity;
    public String appId;
    /** 广告位id */
    public String positionId;
    private SimpleDraweeView imageView;
    private TextView titleView;

    public AdViewTencentNative(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public AdViewTencentNative setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AdViewTencentNative setPosId(String posId) {
        this.positionId = posId;
        return this;
    }

    /**
     * 请求广告, 返回自身
     */
    public AdViewTencentNative init() {
        // imageView and titleView exist only after this point, so the load callbacks depend on
        // init() having run first.
        removeAllViews();
        imageView = new SimpleDraweeView(activity);
        // The image height is 165 dp converted to pixels: at density 3.0 that is (int)(165 * 3.0)
        // = 495 px.
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (165 * activity.getResources().getDisplayMetrics().density)));
        titleView = new TextView(activity);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        NativeAD nativeAD = new NativeAD(activity, appId, positionId, this);
        nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        // The request count is 1, and the callback uses the first entry of the list.
        nativeAD.loadAD(1);
        return this;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        if (list == null || list.isEmpty()) {
            onNoAD(NativeAD.ERROR_NO_AD);
            return;
        }
        NativeADDataRef ad = list.get(0);
        if (ad.getImgUrl() != null) {
            imageView.setImageURI(Uri.parse(ad.getImgUrl()));
        }
        titleView.setText(ad.getTitle());
        setVisibility(VISIBLE);
    }

    @Override
    public void onNoAD(int errorCode) {
        setVisibility(GONE);
    }

}
