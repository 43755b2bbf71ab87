/*
 * Resets a global show flag when an SDK icon ad is closed, so the floating ad for that position
 * stays hidden afterwards. AdManager.createSuspendAd attaches it only to EAD icon ads. The other
 * callbacks do nothing.
 */
package com.braneren.rrmj.society.common.manager;

import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.config.CApplication;

import java.util.List;

final class AdCloseResetListener implements AdListener {

    final AdManager adManager;

    final ADListControlParcel parcel;

    AdCloseResetListener(AdManager adManager, ADListControlParcel parcel) {
        this.adManager = adManager;
        this.parcel = parcel;
    }

    @Override
    public void onAdClose() {
        // Only position ids 19 and 18 change a flag; any other position closes without effect.
        switch (parcel.getPositionId()) {
            // 我的页面悬浮广告
            case 19:
                CApplication.showMineSuspendAd = false;
                break;
            // 剧集详情页面悬浮广告
            case 18:
                CApplication.showDramaSuspendAd = false;
                break;
        }
    }

    @Override
    public void onDataLoadAdFailed(int i, String s) {

    }

    @Override
    public void onAdViewClick() {

    }

    @Override
    public void onAdViewShow() {

    }

    @Override
    public void onDataLoadSuccess(List<AdNativeInfoBean> list) {

    }
}
