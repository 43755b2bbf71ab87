/*
 * Manages ad placements: it parses the ad configuration once into a list of control parcels, picks
 * parcels by position id sorted by sequence, and builds views for them. showAd switches on the
 * position id and does one of three things: it inflates a view that replaces the container's
 * content, hands the container to an SDK ad that draws into it, or shows a dialog. Static helpers
 * wrap parcels in widget views and merge banner beans with parcels, and insertAdsIntoList splices
 * position 11 parcels into adapter lists. Clicks and closes go to small listener classes that hold
 * the manager together with the dialog, parcel or container they act on.
 */
package com.braneren.rrmj.society.common.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranero.sspsdk.ads.SdkIconAd;
import com.dranero.sspsdk.ads.SdkSplashAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.ui.UiContext;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.widget.ad.AdBannerView;
import com.braneren.rrmj.society.common.ui.widget.ad.BannerAdView;
import com.braneren.rrmj.society.common.ui.widget.ad.CardAdView;
import com.braneren.rrmj.society.common.ui.widget.ad.OwnSuspendADView;
import com.braneren.rrmj.society.common.ui.widget.ad.OwnSuspendADView$1;
import com.braneren.rrmj.society.common.ui.widget.ad.SuspendAdView;
import com.braneren.rrmj.society.common.ui.widget.old.view.ADOwnView;
import com.braneren.rrmj.society.common.ui.widget.old.view.OldStyleAdView;
import com.braneren.rrmj.society.common.utils.AdUtils;
import com.braneren.rrmj.society.common.utils.CollectionUtils;
import com.braneren.rrmj.society.common.utils.DensityUtils;
import com.braneren.rrmj.society.common.utils.JsonUtils;
import com.braneren.rrmj.society.common.utils.ScreenUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.me.drama.bean.BannerImageBean;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.movie.event.MovieDetailAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 广告管理类
 *
 */
public class AdManager {
    public final static String TAG = AdManager.class.getSimpleName();

    /**
     * Assigned only in the constructor, so every lookup reads the configuration as it was when the
     * singleton was first created.
     */
    private List<ADListControlParcel> adList;

    private static AdManager instance;

    /**
     * The first call creates the instance and so triggers the configuration parse; later calls
     * return the same object.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * 创建广告
     */
    public static AdBannerView createAdView(Activity activity, ADListControlParcel parcel) {
        return new AdBannerView(activity, parcel);
    }

    /**
     * 创建广告
     */
    public static BannerAdView createFloatAd(Activity activity, ADListControlParcel parcel) {
        return new BannerAdView(activity, parcel);
    }

    /**
     * 创建广告
     */
    public static CardAdView createCardAd(Activity activity, ADListControlParcel parcel) {
        return new CardAdView(activity, parcel);
    }

    /**
     * 这里合并bannerBean和adBean
     *
     * @param bannerList 广告数据
     * @param adList 新款广告数据
     */
    public static List<ADListControlParcel> mergeAdList(List<BannerImageBean> bannerList, List<ADListControlParcel> adList) {
        // Banner beans come first in their original order, skipping any that convert to null;
        // parcels are then placed by their sequence.
        List<ADListControlParcel> newAdList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(bannerList)) {
            for (BannerImageBean adBean : bannerList) {
                ADListControlParcel parcel = BannerImageBean.convertToAdBean(adBean);
                if (parcel != null) newAdList.add(parcel);
            }
        }
        if (!CollectionUtils.isEmpty(adList)) {
            // The size is taken before any parcel is inserted, so sequence is checked only against
            // the banner count. Example: with 3 banners, a parcel with sequence 1 goes to index 1
            // and the list grows to 4; a parcel with sequence 5 is not below 3, so it is appended.
            // Negative sequences are also appended.
            int newListSize = newAdList.size();
            for (int i = 0, size = adList.size(); i < size; i++) {
                ADListControlParcel adBean = adList.get(i);
                int sequence = adBean.getSequence();
                if (sequence < newListSize && sequence >= 0) {
                    newAdList.add(sequence, adBean);
                } else {
                    newAdList.add(adBean);
                }
            }
        }
        return newAdList;
    }

    private AdManager() {
        adList = loadParcels();
    }

    private static List<ADListControlParcel> loadParcels() {
        List<ADListControlParcel> adList = new ArrayList<>();
        try {
            // If parsing throws, the empty list created above is returned, so the manager runs
            // with no ads.
            adList = JsonUtils.parseList(CApplication.getAdConfig(), ADListControlParcel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adList;
    }

    /**
     * 根据位置id获取广告数据
     *
     * @param positionId 位置id
     * @return 广告控制参数集合
     */
    public final List<ADListControlParcel> getParcelsByPosition(int positionId) {
        // Scans every parsed parcel and returns a new list, which is empty when none match the
        // position.
        List<ADListControlParcel> parcelList = new ArrayList<>();
        for (ADListControlParcel adControlParcel : adList) {
            if (adControlParcel.getPositionId() == positionId) {
                parcelList.add(adControlParcel);
            }
        }
        if (parcelList.size() > 0) {
            // Ascending by sequence, so sequences 3, 1, 2 come out as 1, 2, 3. Collections.sort is
            // stable, so parcels with equal sequence keep their configuration order.
            Collections.sort(parcelList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ADListControlParcel parcel1 = (ADListControlParcel) o1;
                    ADListControlParcel parcel2 = (ADListControlParcel) o2;
                    return parcel1.getSequence() - parcel2.getSequence();
                }
            });
        }
        return parcelList;
    }

    /**
     * 显示广告
     */
    public final void showAd(Activity activity, ADListControlParcel parcel, final ViewGroup container) {
        // Stays null when an SDK ad draws into the container itself or a dialog is shown, so the
        // container is left untouched in those cases.
        View adView = null;
        switch (parcel.getPositionId()) {
            case 3:
            case 4:
            case 12:
            case 13:
            case 14:
                createAdView(activity, parcel);
                // 不跳出, 继续按下一个分支加载
            case 8:
                String sdktype = parcel.getSdktype();// 第三方广告类型判断
                // An empty or unrecognised sdktype produces no ad at all.
                if (!StringUtils.isEmpty(sdktype)) {
                    if (StringUtils.isEqual(sdktype, "RRMJ")) {// 自有广告
                        adView = createImageAdView(activity, parcel);
                    } else if (StringUtils.isEqual(sdktype, "EAD")) {// EAD广告sdk
                        // The splash SDK receives the container directly, so adView stays null and
                        // the block at the end adds nothing.
                        SdkSplashAd eAd = new SdkSplashAd(activity, parcel.getTargetUrl(), container);
                        eAd.setAdListener(adListener);
                        eAd.loadAd();
                    }
                }
                break;
            case 6:
                String sdkType = parcel.getSdktype();// 第三方广告类型判断
                if (!StringUtils.isEmpty(sdkType)) {
                    if (StringUtils.isEqual(sdkType, "RRMJ")) { //自有广告
                        ADOwnView adOwnView = new ADOwnView(activity);
                        adOwnView.adControlParcel = parcel;
                        adView = adOwnView.createView();
                    } else if (StringUtils.isEqual(sdkType, "EAD")) {// EAD广告sdk
                        // The interstitial request never receives the container, so nothing is
                        // added to it here.
                        InterstitialNativeAd eAd = new InterstitialNativeAd(this, activity, parcel.getTargetUrl());
                        eAd.setLandscapePadding(200);
                        eAd.setAdListener(adListener);
                        eAd.requestAd();
                    }
                }
                break;
            case 9:
                // show() runs before the window's content view is set because AlertDialog installs
                // its own layout during show; setting the view afterwards replaces that layout.
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setCanceledOnTouchOutside(false); //不允许点击外部取消
                dialog.setCancelable(true); //允许返回键取消
                dialog.show();
                View dialogView = DensityUtils.inflate(R.layout.layout_main_big_ad_dialog);
                SimpleDraweeView sdv = (SimpleDraweeView) dialogView.findViewById(R.id.sdv_image);
                ImageView closeImage = (ImageView) dialogView.findViewById(R.id.iv_close);
                // 屏幕宽度换算为dp后减去80
                int dmWidth = (int) (ScreenUtils.getScreenWidth() / UiContext.getContext().getResources().getDisplayMetrics().density + 0.5f) - 80;
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, parcel.getImageUrl(), sdv, dmWidth, 400);
                // Tapping the image dismisses the dialog and opens the ad target; the close icon
                // only dismisses.
                sdv.setOnClickListener(new DialogImageClickListener(this, dialog, parcel, activity));
                closeImage.setOnClickListener(new DialogDismissListener(this, dialog));
                Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(R.drawable.shape_transparent);
                window.setDimAmount(0);// 对话框以外的区域不变暗
                window.setContentView(dialogView);
                break;
            case 11:
                adView = createFloatAd(activity, parcel);
                break;
            case 16:
                String tdkType = parcel.getSdktype();// 第三方广告类型判断
                if (!StringUtils.isEmpty(tdkType)) {
                    if (StringUtils.isEqual(tdkType, "RRMJ")) { //自有广告
                        adView = createImageAdView(activity, parcel);
                    } else if (StringUtils.isEqual(tdkType, "EAD")) {// EAD广告sdk
                        // For this position the EAD type builds a view locally instead of making
                        // an SDK request.
                        OldStyleAdView oldStyleAdView = new OldStyleAdView(activity);
                        oldStyleAdView.adControlParcel = parcel;
                        adView = oldStyleAdView.createView();
                    }
                }
                break;
            case 18:
                // The event is logged before the view is built, so it is recorded even when
                // createSuspendAd returns null.
                MovieDetailAction.addDramaADEvent("1");
                adView = createSuspendAd(activity, parcel, container);
                break;
            case 19:
                MeAction.addMyADEvent("1");
                adView = createSuspendAd(activity, parcel, container);
                break;
        }
        // Replaces whatever the container held with the new ad at full size. With a null container
        // the view is built but never attached.
        if (adView != null && container != null) {
            container.removeAllViews();
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 广告插入列表
     *
     * @param originList 源数据集合
     */
    public final void insertAdsIntoList(List<AdapterItem> originList) {
        // Each parcel is flagged for refresh and inserted one slot before its sequence, clamped to
        // the list. Later inserts see the list already grown by earlier ones.
        List<ADListControlParcel> adList = getParcelsByPosition(11);
        for (int i = 0, l = adList.size(); i < l; i++) {
            ADListControlParcel parcel = adList.get(i);
            parcel.setIsNeedRefresh(true);
            int sequence = parcel.getSequence();
            // Example: with 5 items, sequence 3 inserts at index 2 and sequence 0 at index 0.
            // Sequence 7 inserts at index 4, which is before the last item. On an empty list every
            // parcel goes to index 0.
            if (sequence >= originList.size()) {
                sequence = Math.max(originList.size() - 1, 0);
            } else {
                sequence = Math.max(sequence - 1, 0);
            }
            originList.add(sequence, AdapterItem.convertToListItem(2, parcel));
        }
    }

    /**
     * 点击广告回调
     */
    public interface ClickCallback {
        void onClick();
    }

    // 广告状态监听
    private AdListener adListener = new AdListener() {
        // Shared by the splash and interstitial SDK ads in showAd. Close is ignored, and each
        // other callback only logs through AdUtils.
        @Override
        public void onAdClose() {
        }

        @Override
        public void onAdViewClick() {
            AdUtils.debug();
        }

        @Override
        public void onAdViewShow() {
            AdUtils.debug();
        }

        @Override
        public void onDataLoadAdFailed(int errorCode, String msg) {
            AdUtils.debug();
        }

        @Override
        public void onDataLoadSuccess(List<AdNativeInfoBean> infoBeans) {
            AdUtils.debug();
            // Successful loads also print the returned ad beans.
            AdUtils.printList(infoBeans);
        }
    };

    /**
     * 图片广告
     */
    private View createImageAdView(Activity activity, ADListControlParcel parcel) {
        // The click listener is set on the whole inflated view, not just the image, so any tap on
        // the ad opens its target.
        View adView = DensityUtils.inflate(activity, R.layout.layout_image_ad);
        SimpleDraweeView sdv = (SimpleDraweeView) adView.findViewById(R.id.sdv_ad);
        ImageLoadUtils2.showPictureNoOperation(activity, parcel.getImageUrl(), sdv);
        adView.setOnClickListener(new ImageAdClickListener(this, parcel, activity));
        return adView;
    }

    /**
     * 创建悬浮广告
     */
    private View createSuspendAd(Activity activity, ADListControlParcel parcel, final ViewGroup container) {
        // Returns a view only for the own-ad branch; it returns null for EAD or for an empty or
        // unknown sdktype.
        View adView;
        SuspendAdView suspendAdView = null;
        String sdktype = parcel.getSdktype();
        if (!StringUtils.isEmpty(sdktype)) {
            if (StringUtils.isEqual(sdktype, "RRMJ")) { //自有悬浮广告
                OwnSuspendADView ownSuspendAd = new OwnSuspendADView(activity);
                ownSuspendAd.adControlParcel = parcel;
                // Inflated with a null parent, so the root's layout params are not applied until
                // the view is added to the wrapper below.
                adView = LayoutInflater.from(ownSuspendAd.getContext())
                        .inflate(R.layout.layout_suspend_ad_personal, null);
                SimpleDraweeView adSdv = (SimpleDraweeView) adView.findViewById(R.id.iv_ad);
                RelativeLayout rlGroup = (RelativeLayout) adView.findViewById(R.id.rl_group);
                ImageView closeImage = (ImageView) adView.findViewById(R.id.iv_close);
                ViewGroup.LayoutParams adSdvPrams = adSdv.getLayoutParams();
                ViewGroup.LayoutParams rlGroupPrams = rlGroup.getLayoutParams();
                OwnSuspendADView$1 adControlListener = new OwnSuspendADView$1(ownSuspendAd, adSdvPrams, rlGroupPrams, adSdv, rlGroup);
                // The image URL is read back from the wrapper's parcel, so that parcel must be
                // assigned before this line.
                DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(adControlListener)
                        .setUri(Uri.parse(ownSuspendAd.adControlParcel.getImageUrl())).build();
                adSdv.setController(controller);
                ownSuspendAd.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The image and the close icon both send their clicks to the wrapper itself.
                adSdv.setOnClickListener(ownSuspendAd);
                closeImage.setOnClickListener(ownSuspendAd);
                suspendAdView = ownSuspendAd;

                // The close callback clears and hides the same container that showAd received.
                suspendAdView.setCloseClick(new SuspendCloseListener(this, container));
            } else if (StringUtils.isEqual(sdktype, "EAD")) {// EAD广告sdk
                // The icon SDK needs a container to draw into; without one nothing is requested
                // and null is returned.
                if (container == null) {
                    return null;
                }
                SdkIconAd iconAd = new SdkIconAd(activity, parcel.getTargetUrl(), container);
                // Closing this ad clears the matching global flag for positions 18 and 19.
                iconAd.setAdListener(new AdCloseResetListener(this, parcel));
                iconAd.loadAd();
            }
        }
        return suspendAdView;
    }
}
