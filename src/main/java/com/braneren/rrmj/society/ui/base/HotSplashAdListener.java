/*
 * Ad callback for the dialog shown during a hot start: a load failure and an ad close both dismiss
 * the dialog through one guarded helper, while load success, show and click do nothing.
 */
package com.braneren.rrmj.society.ui.base;

import android.app.Dialog;

import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;

import java.util.List;

/**
 * 热启动开屏广告：广告加载失败或关闭时关掉广告对话框
 */
final class HotSplashAdListener implements AdListener {
    final BaseActivity activity;
    final Dialog dialog;

    HotSplashAdListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDataLoadSuccess(List<AdNativeInfoBean> list) {
    }

    @Override
    public void onDataLoadAdFailed(int errorCode, String errorMessage) {
        dismiss();
    }

    @Override
    public void onAdViewShow() {
    }

    @Override
    public void onAdViewClick() {
    }

    @Override
    public void onAdClose() {
        dismiss();
    }

    private void dismiss() {
        // Skips dismissal when there is no dialog, it is no longer showing, or the activity is
        // finishing, so a close after a failed load, or a late callback, does nothing.
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }
}
