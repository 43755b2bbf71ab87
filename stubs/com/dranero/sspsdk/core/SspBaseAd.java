// Stand-in for the dranero SSP ad SDK (its core classes are not in the tree and not served):
// base of every ad place. The stand-in has no ad server: nothing is fetched, no ad is filled,
// and each request ends in the listener's onDataLoadAdFailed.
package com.dranero.sspsdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.bean.AdPlaceConfigBean;
import com.dranero.sspsdk.callback.AdListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SspBaseAd {

    public static final int ERROR_NO_AD = -1;

    protected final String TAG = getClass().getSimpleName();
    protected Activity context;
    protected String placeId;
    protected ViewGroup container;
    protected AdType adType;
    protected AdListener adListener;
    /** Settings of the place; none is served, so it stays null. */
    protected AdPlaceConfigBean adPlaceConfigBean;
    private TextView adMark;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected SspBaseAd(Activity activity, String placeId, ViewGroup container, AdType type) {
        this.context = activity;
        this.placeId = placeId;
        this.container = container;
        this.adType = type;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        requestAd();
    }

    /** No ad server answers: the place gets no ad data and passes on at once. */
    public void requestAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatchAd();
            }
        });
    }

    /** Hands the place on to the next ad source; the stand-in has none left, so no ad is filled. */
    protected void dispatchAd() {
        if (adListener != null) {
            adListener.onDataLoadAdFailed(ERROR_NO_AD, "no ad");
        }
    }

    /** The stand-in has no other ad source to ask: passes on at once. */
    protected void requestQqAd(String placeId) {
        dispatchAd();
    }

    protected void requestBdAd(String placeId) {
        dispatchAd();
    }

    protected void createView(AdInfoBean adInfoBean, List<AdNativeAttrsBean> adNativeAttrsBeanList) {
        dispatchAd();
    }

    protected List<AdNativeInfoBean> parseSspNativeData(List<AdNativeAttrsBean> adNativeAttrsBeanList) {
        List<AdNativeInfoBean> list = new ArrayList<>();
        if (adNativeAttrsBeanList != null) {
            for (AdNativeAttrsBean attrs : adNativeAttrsBeanList) {
                if (attrs.getAdIconUrl() != null || attrs.getAdImageUrl() != null) {
                    list.add(new AdNativeInfoBean(attrs.getAdIconUrl(), attrs.getAdImageUrl()));
                }
            }
        }
        return list;
    }

    /** Adds the hidden "广告" mark to the ad layout; setAdMarkVisible shows it. */
    protected void addAdMark(ViewGroup parent, String text, int textSizeDp) {
        adMark = new TextView(context);
        adMark.setText(text != null ? text : "广告");
        adMark.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        adMark.setVisibility(View.GONE);
        parent.addView(adMark);
    }

    protected void setAdMarkVisible() {
        if (adMark != null) {
            adMark.setVisibility(View.VISIBLE);
        }
    }

    /** Show report: nothing is sent. */
    protected void dealShowReport(AdInfoBean adInfoBean) {
    }

    /** Click report: nothing is sent and nothing is opened. */
    protected void dealViewClick(AdInfoBean adInfoBean, View view) {
    }
}
