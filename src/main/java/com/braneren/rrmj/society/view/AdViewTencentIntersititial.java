/*
 * Owns an interstitial ad from the ad SDK and acts as its listener. The constructor starts loading
 * at once. isADReceive gates show and close, so both do nothing until onADReceive has run. When
 * the ad is closed, a new InterstitialAD is built and loaded so that a later show has an ad ready.
 * GetSilverCoin posts the login token to the ad callback URL, with results ignored.
 */
package com.braneren.rrmj.society.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.common.CommonConstant;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

import org.json.JSONObject;

/**
 * 广点通插屏广告
 *
 */
public class AdViewTencentIntersititial extends AbstractInterstitialADListener implements CommonConstant {

    private Activity context;
    private InterstitialAD iad;
    /**
     * Set true by onADReceive and false by onADClosed; show and close check it.
     */
    private boolean isADReceive = false;// 是否获得广告
    private String posId;
    private String appId;

    /**
     * Loading starts here, so calling show before onADReceive does nothing.
     */
    public AdViewTencentIntersititial(Activity context, String appId, String posId) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        iad = new InterstitialAD(context, appId, posId);
        iad.setADListener(this);
        iad.loadAD();
    }

    /**
     * 展示广告
     */
    public void show() {
        System.out.println("tencent--ad--show()");
        // With no ad received yet, the call only prints the first line and returns.
        if (isADReceive) {
            System.out.println("tencent--ad--show()--isADReceive=true");
            iad.showAsPopupWindow();
        }
    }

    public void close() {
        if (isADReceive) {
            iad.closePopupWindow();
        }
    }

    @Override
    public void onADReceive() {
        // Marks an ad as ready, which enables show and close.
        isADReceive = true;
    }

    @Override
    public void onNoAD(int errorCode) {

    }


    @Override
    public void onADOpened() {
        super.onADOpened();
    }

    @Override
    public void onADExposure() {
        super.onADExposure();
    }

    @Override
    public void onADClicked() {
        super.onADClicked();
    }

    @Override
    public void onADClosed() {
        super.onADClosed();
        // The flag is cleared first, so show does nothing until the new ad reports onADReceive.
        isADReceive = false;
        // A fresh instance replaces the closed one and is registered with this same listener.
        iad = new InterstitialAD(context, appId, posId);
        iad.setADListener(this);
        iad.loadAD();
    }

    @Override
    public void onADLeftApplication() {
        super.onADLeftApplication();
    }

    /**
     * 请求广告回调接口
     *
     * @param mContext 上下文
     */
    private void GetSilverCoin(Context mContext) {
        // Sends the request only when a login token exists; the empty response and error handlers
        // drop the result.
        if (!TextUtils.isEmpty(UserInfoConfig.getInstance().getToken())) {

            VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mContext) {
                @Override
                public void getResult(boolean isSuccess, String message, JsonObject jResult) {
                }
            };

            Request<JSONObject> request = new MyVolleyRequest(
                    mContext,
                    Request.Method.POST,
                    RrmjApiURLConstant.getConstantAdCallbackURL(),
                    RrmjApiParams.getCommonWithTokenParam(UserInfoConfig.getInstance().getToken()),
                    mVolleyResponseListener,
                    new VolleyErrorListener(mContext) {
                        @Override
                        public void onErrorCallback(VolleyError detailError) {
                        }
                    });

            CApplication.getInstance().addToRequestQueue(request, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
        }

    }
}
