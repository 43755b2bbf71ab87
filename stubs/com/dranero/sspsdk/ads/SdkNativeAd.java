// Stand-in for the dranero SSP ad SDK (not in the tree, not served): native ad whose data goes to
// the listener, which draws it. No ad is filled (see SspBaseAd).
package com.dranero.sspsdk.ads;

import android.app.Activity;

import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.callback.AdListener;
import com.dranero.sspsdk.core.SspBaseAd;

import java.util.List;

public class SdkNativeAd extends SspBaseAd {

    public SdkNativeAd(Activity activity, String placeId) {
        super(activity, placeId, null, AdType.AD_TYPE_NATIVE);
    }

    public void loadAd(AdListener listener) {
        setAdListener(listener);
        loadAd();
    }

    @Override
    protected void createView(AdInfoBean adInfoBean, List<AdNativeAttrsBean> adNativeAttrsBeanList) {
        if (adListener != null) {
            adListener.onDataLoadSuccess(parseSspNativeData(adNativeAttrsBeanList));
        }
    }
}
