/*
 * Shows a native splash ad once its images have loaded. The bitmap is looked up by the URL stored
 * under the "splashimage" extra and put in the splash image view, and an impression is recorded. A
 * tap then hands the ad to AdSdkHolder and leaves the splash screen.
 */
package com.braneren.rrmj.society.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.youdao.sdk.nativeads.ImageService;
import com.youdao.sdk.nativeads.NativeResponse;

import java.util.Map;

/**
 * 有道开屏广告图片加载完：显示图片和跳过按钮，记录展示；点击广告图时把广告交给 AdSdkHolder，
 * 进入首页后由首页处理这次点击
 */
final class NativeImageLoadCallback implements ImageService.ImageServiceListener {
    final AppSplashActivity activity;
    final NativeResponse nativeResponse;

    NativeImageLoadCallback(AppSplashActivity activity, NativeResponse nativeResponse) {
        this.activity = activity;
        this.nativeResponse = nativeResponse;
    }

    @Override
    public void onSuccess(Map<String, Bitmap> bitmaps) {
        Object imageUrl = nativeResponse.getExtra("splashimage");
        // If the extra is missing, or there is no bitmap for that URL, the method returns early
        // without showing the ad or recording an impression.
        Bitmap bitmap = imageUrl == null ? null : bitmaps.get((String) imageUrl);
        if (bitmap == null) {
            return;
        }
        activity.imageView.setImageBitmap(bitmap);
        activity.imageView.setVisibility(View.VISIBLE);
        nativeResponse.recordImpression();
        activity.skipBtn.setVisibility(View.VISIBLE);
        activity.closeAD();
        activity.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled and AdSdkHolder is filled before next(), so the countdown
                // stops posting ticks and the home screen finds the pending click.
                activity.timer.cancel();
                AdSdkHolder.nativeAdsHelper = nativeResponse;
                AdSdkHolder.needsInit = true;
                activity.next();
            }
        });
    }

    @Override
    public void onFail() {
        // 图片加载失败时不显示广告，倒计时结束后进入下一页
    }
}
