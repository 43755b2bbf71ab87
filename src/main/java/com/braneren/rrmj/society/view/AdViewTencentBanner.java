/*
 * Wraps an ad SDK banner in a LinearLayout. Callers set the app id and position id through the
 * chained setters, then call init. init builds the BannerView, keeps it hidden, starts loading,
 * and shows it only when an ad arrives. GetSilverCoin posts the user's token to the ad callback
 * URL when a user is logged in, and ignores both the response and any error.
 */
package com.braneren.rrmj.society.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

import org.json.JSONObject;

/**
 * 腾讯Banner广告
 *
 */
public class AdViewTencentBanner extends LinearLayout {
    /**
     * Kept as an Activity because init passes it to the BannerView constructor.
     */
    private Activity context;
    private String appId;
    private String posId;

    public AdViewTencentBanner(Activity context) {
        super(context);
        this.context = context;
    }

    public AdViewTencentBanner(Activity context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
    }

    public AdViewTencentBanner(Activity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Returns this so calls can be chained, for example setAppId(a).setPosId(p).init().
     */
    public AdViewTencentBanner setAppId(String s) {
        appId = s;
        return this;
    }

    public AdViewTencentBanner setPosId(String s) {
        posId = s;
        return this;
    }

    /**
     * Must run after setAppId and setPosId, because the ids are read here; each call adds one more
     * banner to this layout.
     */
    public AdViewTencentBanner init() {

        final BannerView banner = new BannerView(context, ADSize.BANNER, appId, posId);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 20-pixel top gap differs in size across screen
        // densities.
        lp.setMargins(0, 20, 0, 0);
        banner.setLayoutParams(lp);
        // Asks the SDK to refresh the banner every 30 seconds.
        banner.setRefresh(30);
        banner.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(int errorCode) {
                // Only logs the error code; the banner stays hidden.
                Log.i("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
            }

            @Override
            public void onADReceiv() {
                // The banner becomes visible only once an ad is received.
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADExposure() {
                super.onADExposure();
            }

            @Override
            public void onADClosed() {
                super.onADClosed();
            }

            @Override
            public void onADClicked() {
                super.onADClicked();
            }

            @Override
            public void onADLeftApplication() {
                super.onADLeftApplication();
            }

            @Override
            public void onADOpenOverlay() {
                super.onADOpenOverlay();
            }

            @Override
            public void onADCloseOverlay() {
                super.onADCloseOverlay();
            }
        });
        banner.loadAD();
        this.addView(banner);
        // Starts hidden, so the layout takes no space until onADReceiv makes the banner visible.
        banner.setVisibility(View.GONE);

        return this;
    }

    /**
     * 请求广告回调接口
     *
     * @param mContext 上下文
     */
    private void GetSilverCoin(Context mContext) {
        // Sends the request only when a login token exists; with no token, nothing is sent.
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

            // The request is queued under this tag string.
            CApplication.getInstance().addToRequestQueue(request, "VOLLEY_TAG_RECORD_SHARE_BEHAVIOR");
        }

    }
}
