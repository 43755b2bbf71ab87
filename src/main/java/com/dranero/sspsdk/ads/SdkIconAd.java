/*
 * Shows a single-image icon ad inside the host container, with an optional periodic swing and a
 * delayed fade-out. createView takes the first parsed native entry and builds a RelativeLayout
 * holding the full-size image, with a close button in its top-right corner. It adds that layout to
 * the container hidden and reveals it only when the image loader returns a bitmap. That success
 * path reports the show and starts whichever animations openSwingAnim and openDisappearAnim
 * enabled, so those setters only take effect if called before the bitmap arrives. Background timer
 * threads post messages to a main-looper Handler, which runs the animations on adLayout, and
 * stopSwing ends the swing loop.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranero.sspsdk.core.SspBaseAd;
import com.dranero.sspsdk.ads.info.AdType;
import com.dranero.sspsdk.log.SdkLogger;
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.util.ThreadUtil;
import com.dranero.sspsdk.util.DensityUtil;
import com.dranero.sspsdk.util.ResourceUtil;
import com.dranero.sspsdk.network.core.NetworkError;
import com.dranero.sspsdk.network.tools.SdkImageLoader;
import com.dranero.sspsdk.sdk.SdkManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SdkIconAd extends SspBaseAd {

    /**
     * Message codes that the timer threads send to the handler: a swing on each loop pass, and a
     * single fade.
     */
    private static final int MSG_SWING = 100;
    private static final int MSG_DISAPPEAR = 101;
    private RelativeLayout adLayout;

    /**
     * Written on the main thread by close, detach and fade end, and read by the swing loop on a
     * worker thread, hence volatile; nothing resets it, so once set the swing cannot restart for
     * this instance.
     */
    private volatile boolean stopSwing;
    private boolean isOpenSwing;
    /**
     * The isRun flags let each timer thread start at most once, even if the start methods are
     * called again.
     */
    private boolean isRunSwing;
    private boolean isRunDisappear;
    private boolean isOpenDisappear;

    /**
     * Timer threads must not touch views, so they only send empty messages, and this callback,
     * bound to the main looper, builds and starts the animations.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SWING:
                    // Rotates up to 20 degrees about the center. CycleInterpolator(10) makes each
                    // 200 ms run oscillate ten times, and repeat count 3 with REVERSE gives four
                    // runs, about 800 ms of shaking.
                    RotateAnimation rotateAnim = new RotateAnimation(0f, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setInterpolator(new CycleInterpolator(10f));// 设置摇一摇动画
                    rotateAnim.setDuration(200);
                    rotateAnim.setRepeatCount(3);
                    rotateAnim.setRepeatMode(Animation.REVERSE);
                    adLayout.startAnimation(rotateAnim);
                    break;
                case MSG_DISAPPEAR:
                    // Fades from opaque to transparent in 200 ms; fillAfter holds it transparent
                    // until the end callback hides the layout and ends the swing loop.
                    AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
                    alphaAnim.setInterpolator(new LinearInterpolator());
                    alphaAnim.setDuration(200);
                    alphaAnim.setFillAfter(true);
                    alphaAnim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            adLayout.setVisibility(View.GONE);
                            stopSwing = true;
                        }
                    });
                    adLayout.startAnimation(alphaAnim);
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, which this Handler
            // does not override.
            return false;
        }
    });

    public SdkIconAd(Activity activity, String placeId, ViewGroup adContainer) {
        super(activity, placeId, adContainer, AdType.AD_TYPE_INFO);
    }

    /**
     * No request is made for this source; control goes straight to dispatchAd, as it does for
     * requestBdAd.
     */
    @Override
    protected void requestQqAd(String placeId) {
        dispatchAd();
    }

    @Override
    protected void requestBdAd(String placeId) {
        dispatchAd();
    }

    @Override
    protected void createView(final AdInfoBean adInfoBean, List<AdNativeAttrsBean> adNativeAttrsBeanList) {
        // Only the first parsed entry is used; an empty result goes to dispatchAd instead of
        // building a view.
        List<AdNativeInfoBean> adNativeInfoBeans = parseSspNativeData(adNativeAttrsBeanList);
        if (adNativeInfoBeans.size() == 0) {
            dispatchAd();
            return;
        }

        final AdNativeInfoBean adNativeInfoBean = adNativeInfoBeans.get(0);

        if (adListener != null) {
            adListener.onDataLoadSuccess(null);
        }

        // Each side is at least 40dp, so an unmeasured 0 x 0 container yields a 40dp square, while
        // larger measured sides are kept.
        int dip40 = DensityUtil.dip2px(context, 40);
        int adHeight = container.getMeasuredHeight();
        int adWidth = container.getMeasuredWidth();
        adWidth = adWidth > dip40 ? adWidth : dip40;
        adHeight = adHeight > dip40 ? adHeight : dip40;

        adLayout = new RelativeLayout(context);
        adLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Leaving the screen also ends the swing loop.
                stopSwing = true;
            }
        });

        final ImageView adIcon = new ImageView(context);
        final ImageView closeImg = new ImageView(context);

        Drawable closeIcon = ResourceUtil.getDrawable("icon_ad_close.png", context);
        SdkLogger.d(TAG, "******************关闭图片不展现调试:closeIcon=" + closeIcon + "****adWidth=" + adWidth);
        closeImg.setImageDrawable(closeIcon);
        // The close button is a quarter of the width. closeSize scales it only while the result
        // stays under half the width: at 120 px wide the base is 30 px, factor 1.5 gives 45 px and
        // is kept, and factor 2 gives 60 px and falls back to 30 px.
        int closeImageSize = adWidth > 0 ? adWidth / 4 : DensityUtil.dip2px(context, 40) / 4;
        if (adPlaceConfigBean != null) {
            float closeSize = adPlaceConfigBean.getCloseSize();
            if (closeSize > 0) {
                int closeImageMax = (int) (closeSize * closeImageSize);
                closeImageSize = closeImageMax < (adWidth / 2) ? closeImageMax : closeImageSize;
            }
        }

        SdkLogger.d(TAG, "******************关闭图片不展现调试:closeImageMax=" + closeImageSize);
        RelativeLayout.LayoutParams closeLayout = new RelativeLayout.LayoutParams(closeImageSize, closeImageSize);
        // -1 is RelativeLayout.TRUE, pinning the button to the top-right corner.
        closeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        closeImg.setLayoutParams(closeLayout);

        RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adIcon.setLayoutParams(adLayoutParams);
        adIcon.setScaleType(ImageView.ScaleType.FIT_XY);

        // The close button is added after the image, so it draws above it.
        adLayout.addView(adIcon);
        adLayout.addView(closeImg);
        // The mark receives half the close button size, converted from px to dp.
        addAdMark(adLayout,null, DensityUtil.px2dip(context, closeImageSize / 2));
        // Stays hidden until the image loader delivers a bitmap.
        adLayout.setVisibility(View.GONE);
        SdkManager.getInstance().getSdkImageLoader().get(adNativeInfoBean.getAdImageUrl(), new SdkImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(NetworkError error) {
                // A load error is reported with code -100, and the layout stays hidden.
                if (adListener != null)
                    adListener.onDataLoadAdFailed(-100, "完全没有广告");
            }

            @Override
            public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                // A response without a bitmap does nothing, so the ad stays hidden and no show is
                // reported.
                if (response != null && response.getBitmap() != null) {
                    adLayout.setVisibility(View.VISIBLE);
                    setAdMarkVisible();
                    adIcon.setImageBitmap(response.getBitmap());
                    if (isOpenSwing) {
                        runSwingAnim();
                    }
                    if (isOpenDisappear) {
                        runDisappearAnim();
                    }
                    dealShowReport(adInfoBean);
                    if (SdkIconAd.this.adListener != null)
                        adListener.onAdViewShow();
                }
            }
        });


        // The layout goes into the container at the clamped size right away, before the image
        // arrives.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, adHeight);
        container.addView(adLayout, params);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the ad and ends the swing loop.
                adLayout.setVisibility(View.GONE);
                stopSwing = true;
                if (adListener != null)
                    adListener.onAdClose();
            }
        });

        adIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only taps on the image, not on the close button, reach dealViewClick, which
                // receives the tapped view before the listener is told.
                dealViewClick(adInfoBean, adIcon);
                if (adListener != null)
                    adListener.onAdViewClick();
            }
        });
    }

    /**
     * 消失动画
     */
    private void runDisappearAnim() {
        // Each call makes the layout visible, but the flag allows only one 16-second timer, after
        // which the fade runs once.
        adLayout.setVisibility(View.VISIBLE);
        if (!isRunDisappear) {
            isRunDisappear = true;
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        TimeUnit.SECONDS.sleep(16);
                        handler.sendEmptyMessage(MSG_DISAPPEAR);
                    } catch (InterruptedException e) {
                        // If the wait is interrupted, the fade is skipped.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void runSwingAnim() {
        // One worker loops until stopSwing, posting a swing every 5 seconds, so the first shake
        // comes 5 s after the image shows; a stop during a sleep still lets one more message
        // through.
        if (!isRunSwing) {
            isRunSwing = true;
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    while (!stopSwing) {
                        try {
                            TimeUnit.SECONDS.sleep(5);
                            handler.sendEmptyMessage(MSG_SWING);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Restores the interrupt status and leaves the loop.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * 设置是否开启摇晃动画
     *
     * @param openSwing 是否开启
     */
    public void openSwingAnim(boolean openSwing) {
        // Read only when the bitmap arrives, so set this before the image load completes.
        isOpenSwing = openSwing;
    }

    /**
     * 设置是否开启消失动画
     *
     * @param openDisappear 是否开启
     */
    public void openDisappearAnim(boolean openDisappear) {
        isOpenDisappear = openDisappear;
    }
}
