/*
 * Shows an ad made of an optional icon column and an optional wide image side by side in one
 * container, with an optional swing and fade. createView takes the first parsed native entry and
 * builds adIconImageContainer. With an icon URL, a right-aligned column holds the close button
 * above the icon; with an image URL, the image fills the space left of that column, or the whole
 * container with the close button on top. Each part loads on its own, and either bitmap reveals
 * the container and starts the enabled animations. Timer threads post to a main-looper Handler
 * that animates the whole container, and stopSwing ends the swing loop.
 */
package com.dranero.sspsdk.ads;

import android.app.Activity;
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
import com.dranero.sspsdk.bean.AdInfoBean;
import com.dranero.sspsdk.bean.AdNativeAttrsBean;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.util.ThreadUtil;
import com.dranero.sspsdk.util.DensityUtil;
import com.dranero.sspsdk.util.ResourceUtil;
import com.dranero.sspsdk.util.StringUtil;
import com.dranero.sspsdk.network.core.NetworkError;
import com.dranero.sspsdk.network.tools.SdkImageLoader;
import com.dranero.sspsdk.sdk.SdkManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * icon + 图片广告
 * <p>
 * 图片在 icon 的左侧
 */
public class SdkIconImageAd extends SspBaseAd {

    /**
     * Message codes that the timer threads send to the handler: a swing on each loop pass, and a
     * single fade.
     */
    private static final int MSG_SWING = 100;
    private static final int MSG_DISAPPEAR = 101;
    /**
     * Holds the icon and the close button when there is an icon URL; stays null otherwise.
     */
    private RelativeLayout adIconLayout;
    /**
     * Written on the main thread by close, detach and fade end, and read by the swing loop on a
     * worker thread, hence volatile; nothing resets it.
     */
    private volatile boolean stopSwing;
    private boolean isOpenSwing;
    /**
     * The isRun flags let each timer thread start at most once, whichever bitmap triggers it.
     */
    private boolean isRunSwing;
    private boolean isOpenDisappear;
    private boolean isRunDisappear;
    /**
     * Set by whichever loader delivers a bitmap first, and read by the other loader too.
     */
    private boolean isShowReported;
    /**
     * The outer view added to the host container; it is what swings, fades and hides on close.
     */
    private RelativeLayout adIconImageContainer;

    /**
     * Timer threads only send empty messages; this main-looper callback builds and starts the
     * animations on the outer container.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SWING:
                    // A swing message already queued when the loop was stopped is dropped here, so
                    // no shake starts after close, detach or fade.
                    if (stopSwing) {
                        break;
                    }
                    // Rotates up to 20 degrees about the center, with ten oscillations per 200 ms
                    // run; repeat count 3 with REVERSE gives four runs, about 800 ms.
                    RotateAnimation rotateAnim = new RotateAnimation(0f, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnim.setInterpolator(new CycleInterpolator(10f));// 设置摇一摇动画
                    rotateAnim.setDuration(200);
                    rotateAnim.setRepeatCount(3);
                    rotateAnim.setRepeatMode(Animation.REVERSE);
                    adIconImageContainer.startAnimation(rotateAnim);
                    break;
                case MSG_DISAPPEAR:
                    // Fades the whole container to transparent in 200 ms; fillAfter keeps it
                    // transparent afterwards.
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
                            // adIconLayout is null when there is no icon URL, so only the icon
                            // column is hidden here, while fillAfter leaves the rest of the
                            // container invisible.
                            if (adIconLayout != null) {
                                adIconLayout.setVisibility(View.GONE);
                            }
                            stopSwing = true;
                        }
                    });
                    adIconImageContainer.startAnimation(alphaAnim);
                    break;
            }
            return false;
        }
    });

    /**
     * The caller chooses the AdType passed to the base class.
     */
    public SdkIconImageAd(Activity activity, String placeId, ViewGroup adContainer, AdType type) {
        super(activity, placeId, adContainer, type);
    }

    @Override
    protected void requestBdAd(String placeId) {
        dispatchAd();
    }

    @Override
    protected void requestQqAd(String placeId) {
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
        // The parsed list itself is passed to the listener.
        if (adListener != null)
            adListener.onDataLoadSuccess(adNativeInfoBeans);
        adIconImageContainer = new RelativeLayout(context);
        adIconImageContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Leaving the screen also ends the swing loop.
                stopSwing = true;
            }
        });
        final ImageView closeImg = new ImageView(context);
        closeImg.setImageDrawable(ResourceUtil.getDrawable("icon_ad_close.png", context));
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSwing = true;
                // clearAnimation cancels a swing or fade in progress so the container hides at
                // once.
                adIconImageContainer.clearAnimation();
                adIconImageContainer.setVisibility(View.GONE);
                if (adListener != null)
                    adListener.onAdClose();
            }
        });
        // minSize is the shorter side: a 300 x 100 px container gives 100, and an unmeasured one
        // gives 0, which selects the fallback sizes below.
        int adWidth = container.getMeasuredWidth();
        int adHeight = container.getMeasuredHeight();
        int minSize = adWidth > adHeight ? adHeight : adWidth;
        // Hidden until either loader delivers a bitmap.
        adIconImageContainer.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(adNativeInfoBean.getAdIconUrl())) {
            adIconLayout = new RelativeLayout(context);
            // The instance hash is the id that the image later references with LEFT_OF, placing it
            // beside this column.
            adIconLayout.setId(hashCode());
            RelativeLayout.LayoutParams adIconLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adIconLayout.setLayoutParams(adIconLayoutParams);
            int dipImageWidthHeight;
            // The icon is a square of minSize, or 40dp when the container has no measured size.
            if (minSize > 0) {
                dipImageWidthHeight = minSize;
            } else {
                dipImageWidthHeight = DensityUtil.dip2px(context, 40);
            }
            final ImageView adIconImage = new ImageView(context);
            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(dipImageWidthHeight, dipImageWidthHeight);
            adIconImage.setLayoutParams(adLayoutParams);
            adIconImage.setScaleType(ImageView.ScaleType.FIT_XY);


            // The margins push the icon down by half its size, leaving room above it for the close
            // button, and pad each side by a quarter: a 100 px icon gets 50 px top and 25 px left
            // and right, so the wrap-content column is 150 px wide.
            adLayoutParams.topMargin = dipImageWidthHeight / 2;
            adLayoutParams.leftMargin = adLayoutParams.topMargin / 2;
            adLayoutParams.rightMargin = adLayoutParams.topMargin / 2;

            //设置关闭图片大小
            int closeSize = dipImageWidthHeight / 4;
            // The factor is kept only while the result stays below half of the icon size. For an
            // 80px icon with a 20px button, factor 1.5 gives 30px and is kept, but factor 2 gives
            // 40px and reverts to 20px. The same cap applies to the 40dp fallback.
            if (adPlaceConfigBean != null) {
                float size = adPlaceConfigBean.getCloseSize();
                if (size > 0) {
                    closeSize = (int) (closeSize * size);
                    if (closeSize >= dipImageWidthHeight / 2) {
                        closeSize = dipImageWidthHeight / 4;
                    }
                }
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(closeSize, closeSize);
            closeImg.setLayoutParams(params);
            // Centers the close button across the top of the column; because it is capped below
            // half the icon size, it fits within the icon's top margin.
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);

            adIconLayout.addView(adIconImage);
            adIconLayout.addView(closeImg);
            // Only the column goes into the outer container here; the image, if any, is added
            // after it.
            adIconImageContainer.addView(adIconLayout);
            // The icon and the image load independently. Each success makes the container visible;
            // the show report and onAdViewShow are sent only once. An icon failure is reported only
            // when there is no image. The isRun flags keep the swing and the fade to one start each.
            SdkManager.getInstance().getSdkImageLoader().get(adNativeInfoBean.getAdIconUrl(), new SdkImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                    if (adListener != null && StringUtil.isEmpty(adNativeInfoBean.getAdImageUrl())) {
                        adListener.onDataLoadAdFailed(-100, "完全没有广告");
                    }
                }

                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                    // Either bitmap reveals the whole container, so an image still loading shows
                    // its blue placeholder beside the icon.
                    if (response != null && response.getBitmap() != null) {
                        adIconImageContainer.setVisibility(View.VISIBLE);
                        adIconImage.setImageBitmap(response.getBitmap());
                        if (isOpenSwing) {
                            runSwingAnim();
                        }
                        if (isOpenDisappear) {
                            runDisappearAnim();
                        }
                        if (!isShowReported) {
                            isShowReported = true;
                            dealShowReport(adInfoBean);
                            if (adListener != null)
                                adListener.onAdViewShow();
                        }
                    }
                }
            });
        }
        if (!StringUtil.isEmpty(adNativeInfoBean.getAdImageUrl())) {
            final ImageView adIconImage = new ImageView(context);
            // Placeholder color for the image area until its bitmap arrives.
            adIconImage.setBackgroundColor(context.getResources().getColor(android.R.color.holo_blue_light));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // closeImg has a parent only when the icon branch ran. In that case the image fills
            // the space left of the icon column. Otherwise the close button is sized here and
            // added at the top right, above the image.
            if (closeImg.getParent() != null) {
                // Fills the space left of the icon column, found through the id set from
                // hashCode().
                params.addRule(RelativeLayout.LEFT_OF, hashCode());
            } else {
                // With a measured container the button is a quarter of minSize, scaled and capped:
                // minSize 100 gives 25 px, factor 1.5 gives 37 px, and factor 2 gives 50 px and
                // falls back to 25 px. Without a measurement it starts at 10dp, and the factor
                // applies with no cap.
                int closeSize;
                if (minSize > 0) {
                    closeSize = minSize / 4;
                    if (adPlaceConfigBean != null) {
                        float size = adPlaceConfigBean.getCloseSize();
                        if (size > 0) {
                            closeSize = (int) (closeSize * size);
                            if (closeSize >= minSize / 2) {
                                closeSize = minSize / 4;
                            }
                        }
                    }
                } else {
                    closeSize = DensityUtil.dip2px(context, 10);
                    if (adPlaceConfigBean != null) {
                        float size = adPlaceConfigBean.getCloseSize();
                        if (size > 0) {
                            closeSize = (int) (closeSize * size);
                        }
                    }
                }
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(closeSize, closeSize);
                closeImg.setLayoutParams(params1);
                // params1 is the object already set on closeImg, so adding the rule afterwards
                // still takes effect.
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            SdkManager.getInstance().getSdkImageLoader().get(adNativeInfoBean.getAdImageUrl(), new SdkImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                    // An image error is reported whenever a listener is set, even if the icon
                    // loaded.
                    if (adListener != null) {
                        adListener.onDataLoadAdFailed(-100, "完全没有广告");
                    }
                }

                @Override
                public void onResponse(SdkImageLoader.ImageContainer response, boolean isImmediate) {
                    // Same success path as the icon loader, sharing isShowReported and the isRun
                    // flags.
                    if (response != null && response.getBitmap() != null) {
                        adIconImageContainer.setVisibility(View.VISIBLE);
                        adIconImage.setImageBitmap(response.getBitmap());
                        if (isOpenSwing) {
                            runSwingAnim();
                        }
                        if (isOpenDisappear) {
                            runDisappearAnim();
                        }
                        if (!isShowReported) {
                            isShowReported = true;
                            dealShowReport(adInfoBean);
                            if (adListener != null)
                                adListener.onAdViewShow();
                        }
                    }
                }
            });
            adIconImage.setLayoutParams(params);
            adIconImageContainer.addView(adIconImage);
            if (closeImg.getParent() == null) {
                adIconImageContainer.addView(closeImg);
            }
        }
        // A white background sits behind both parts and shows through the icon column's margins.
        adIconImageContainer.setBackgroundColor(context.getResources().getColor(android.R.color.white));


        // Added with no explicit layout params, so the container's defaults decide its size.
        container.addView(adIconImageContainer);
    }

    /**
     * 消失动画
     */
    private void runDisappearAnim() {
        // Each call makes the container visible, but the flag allows only one 16-second timer.
        adIconImageContainer.setVisibility(View.VISIBLE);
        if (!isRunDisappear) {
            isRunDisappear = true;
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The fade begins 16 seconds after the first qualifying bitmap; if the
                        // wait is interrupted, it is skipped.
                        TimeUnit.SECONDS.sleep(16);
                        handler.sendEmptyMessage(MSG_DISAPPEAR);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void runSwingAnim() {
        // Started at most once per instance, by whichever bitmap arrives first while swing is
        // enabled.
        if (!isRunSwing) {
            isRunSwing = true;
            ThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    // stopSwing is set when the fade ends, close is tapped or the ad leaves the
                    // screen.
                    while (!stopSwing) {
                        try {
                            // The first shake is posted 5 seconds after the start; a stop during
                            // the sleep still lets one message through, which the handler's
                            // stopSwing check drops.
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
        // Read only when a bitmap arrives, so set this before either image finishes loading.
        isOpenSwing = openSwing;
    }

    /**
     * 设置是否开启消失动画
     *
     * @param openDisappear 是否开启
     */
    public void openDisappearAnim(boolean openDisappear) {
        // Read only when a bitmap arrives, so set this before either image finishes loading.
        isOpenDisappear = openDisappear;
    }
}
