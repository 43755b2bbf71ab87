/*
 * Pager adapter that builds one banner page per list item and chooses the layout from the item's
 * class. TopImageParcel items branch on their ad type string into native ad layouts, SDK ad views
 * or a plain image. ReportView4ListParcel and AlbumParcel items show their banner image. The
 * adapter keeps its own copy of the list. With infinite looping on, it reports Integer.MAX_VALUE
 * pages and wraps positions by the constructor list's size. Clicks on ad images go through
 * clickEvent into TopImageClickListener, and the setters that return the adapter can be chained.
 */
package com.braneren.rrmj.society.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranero.sspsdk.ads.SdkNativeAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.salvage.RecyclingPagerAdapter;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeAD;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.common.ActivityCallback;
import com.braneren.rrmj.society.parcel.AlbumParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.ListUtils;
import com.braneren.rrmj.society.view.AdViewEmarBannerNative;
import com.braneren.rrmj.society.view.AdViewTencentBannerNative;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter<T> extends RecyclingPagerAdapter implements ActivityCallback {
    /**
     * The adapter's own copy of the items; update and setData replace it, and addAll refills it in
     * place.
     */
    List<T> imageIdList;
    private boolean isInfiniteLoop;
    /**
     * Taken from the list passed to the constructor and used as the modulus in getPosition.
     */
    private int size;
    private final Rect mClipRect = new Rect();
    private View.OnClickListener mOnClick;
    private Context context;
    private boolean imgRoundCorners=false;
    /**
     * Single holders shared across all pages; their fields are rewritten on each getView, so they
     * refer to the page built last.
     */
    private ImageHolder holder;
    private NativeAdHolder holderad;
    private Activity mActivity;
    private AdViewEmarBannerNative mADEmarBannerView=null;


    public ImagePagerAdapter(Context context, List<T> imageIdList) {
        this.context = context;
        // A null list becomes empty, and a non-null list is copied, so later changes to the
        // caller's list do not reach the pager.
        this.imageIdList = imageIdList == null?  new ArrayList<T>() : new ArrayList<T>(imageIdList);
        this.size=ListUtils.getSize(imageIdList);
        isInfiniteLoop=false;
    }


    public ImagePagerAdapter setImgRoundCorners(boolean imgRoundCorners) {
        this.imgRoundCorners = imgRoundCorners;
        return this;
    }

    public ImagePagerAdapter setActivity(Activity mActivity) {
        this.mActivity = mActivity;
        return this;
    }



    public void update(List<T> imageIdList) {
        this.imageIdList = imageIdList == null?  new ArrayList<T>() : new ArrayList<T>(imageIdList);
        notifyDataSetChanged();
    }
    /**
     * Passing true drops the cached EAD banner, so the next EAD page builds a fresh one.
     */
    public void update(List<T> imageIdList,boolean bool) {
        this.imageIdList = imageIdList == null?  new ArrayList<T>() : new ArrayList<T>(imageIdList);
        if(bool==true){
            mADEmarBannerView=null;
        }
        notifyDataSetChanged();
    }
    /**
     * Replaces the data without notifying; the caller must trigger a refresh.
     */
    public void setData(List<T> imageIdList) {
        this.imageIdList = imageIdList == null?  new ArrayList<T>() : new ArrayList<T>(imageIdList);
    }

    public ImagePagerAdapter setOnClick(View.OnClickListener onClick) {
        this.mOnClick = onClick;
        return this;
    }

    /**
     * Clears and refills the existing list; a null argument leaves it empty.
     */
    public void addAll(List<T> imageIdList) {
        this.imageIdList.clear();
        if (imageIdList != null) {
            this.imageIdList.addAll(imageIdList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // While looping, the pager reports Integer.MAX_VALUE pages so swiping effectively never
        // reaches an end.
        return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageIdList);
    }

    private int getPosition(int position) {
        // Wraps a pager position onto the data; with size 4, position 10 maps to item 2.
        return isInfiniteLoop ? position % size : position;
    }


    @Override
    public View getView(int position, View view, ViewGroup container) {
        if(holder==null){
            holder=new ImageHolder();
        }
        if(holderad==null){
            holderad=new NativeAdHolder();
        }
        // Wrapped before any list access, so every lookup below uses a data index.
        position = getPosition(position);
        final int itemPosition = position;
        // A fresh layout is inflated on every call; the view passed in for recycling is not
        // reused.
        view = LayoutInflater.from(context).inflate(R.layout.item_viewpager_image, container, false);
        holder.image = (SimpleDraweeView) view.findViewById(R.id.imageview);

        if(imageIdList.get(position) instanceof TopImageParcel) {
            // For "RRMJ" ads, the native ad layout shows the parcel's image and title, and a tap
            // forwards target URL, type and title to clickEvent.
            if(((TopImageParcel)imageIdList.get(position)).getAdType().equals("RRMJ")){
                view = LayoutInflater.from(context).inflate(R.layout.banner_native_ad, container, false);
                holderad.adImage=(SimpleDraweeView)view.findViewById(R.id.native_main_image);
                holderad.adTitle=(TextView)view.findViewById(R.id.native_text);
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ((TopImageParcel)imageIdList.get(position)).getImgUrl(),holderad.adImage, 320, 165);
                holderad.adTitle.setText(((TopImageParcel)imageIdList.get(position)).getAdTitle());
                holderad.adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickEvent(((TopImageParcel)imageIdList.get(itemPosition)).getTargetUrl(), ((TopImageParcel)imageIdList.get(itemPosition)).getType(), ((TopImageParcel)imageIdList.get(itemPosition)).getAdTitle());
                    }
                });
            }else if(((TopImageParcel)imageIdList.get(position)).getAdType().equals("WYYD")){
                // For "WYYD" ads, the native layout is used only when a native response exists.
                // Binding it records an impression on that response.
                if(((TopImageParcel)imageIdList.get(position)).getNativeResponse()!=null){
                    view = LayoutInflater.from(context).inflate(R.layout.banner_native_ad, container, false);
                    holderad.adImage=(SimpleDraweeView)view.findViewById(R.id.native_main_image);
                    holderad.adTitle=(TextView)view.findViewById(R.id.native_text);
                    if(((TopImageParcel)imageIdList.get(position)).getNativeResponse()!=null) {
                        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ((TopImageParcel) imageIdList.get(position)).getNativeResponse().getMainImageUrl(), holderad.adImage, 320, 165);
                        ((TopImageParcel) imageIdList.get(position)).getNativeResponse().recordImpression();
                        holderad.adTitle.setText(((TopImageParcel) imageIdList.get(position)).getNativeResponse().getTitle());
                        holderad.adImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clickEvent(((TopImageParcel) imageIdList.get(itemPosition)).getTargetUrl(), ((TopImageParcel) imageIdList.get(itemPosition)).getType(), ((TopImageParcel) imageIdList.get(itemPosition)).getAdTitle());
                            }
                        });
                    }

                }
            }else if(((TopImageParcel)imageIdList.get(position)).getAdType().equals("GDT")){
                // For "GDT" ads, an AdViewTencentBannerNative is built with the target URL as its
                // position id and is passed as the SDK listener. Its inner ad view starts GONE
                // while the ad loads.
                AdViewTencentBannerNative payView = new AdViewTencentBannerNative(context);
                payView.appId = "YOUR_GDT_APP_ID";
                payView.posId  = ((TopImageParcel) imageIdList.get(position)).getTargetUrl();
                payView.nativeAD  = new NativeAD(payView.context,payView.appId,payView.posId,payView);
                payView.adView = LayoutInflater.from(payView.context).inflate(R.layout.banner_native_ad, null);
                payView.addView(payView.adView);
                payView.adView.setVisibility(View.GONE);
                payView.mainImage = (SimpleDraweeView)payView.adView.findViewById(R.id.native_main_image);
                payView.titleText = (TextView)payView.adView.findViewById(R.id.native_title);
                payView.contentText = (TextView)payView.adView.findViewById(R.id.native_text);
                payView.nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
                payView.nativeAD.loadAD(5);
                view=payView;
            }else if(((TopImageParcel)imageIdList.get(position)).getAdType().equals("EAD")){
                // EAD pages need an activity set through setActivity; without one, the plain image
                // layout inflated above is returned.
                if(mActivity!=null) {
                    // One EAD banner is cached and returned by EAD pages until update(list, true)
                    // clears it. A new one is built while the cached one is still attached.
                    if(mADEmarBannerView==null || mADEmarBannerView.getParent()!=null) {
                        AdViewEmarBannerNative payView = new AdViewEmarBannerNative(mActivity);
                        String targetUrl = ((TopImageParcel) imageIdList.get(position)).getTargetUrl();
                        payView.adView = LayoutInflater.from(payView.activity).inflate(R.layout.view_ad_banner, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, 0);
                        payView.adView.setLayoutParams(params);
                        payView.addView(payView.adView);
                        payView.adView.setVisibility(View.VISIBLE);
                        payView.imageView = (SimpleDraweeView)payView.adView.findViewById(R.id.imageview);
                        payView.titleView = (TextView)payView.adView.findViewById(R.id.title);
                        payView.adLabelView = (TextView)payView.adView.findViewById(R.id.tv_ad);
                        payView.nativeAd = new SdkNativeAd(payView.activity, targetUrl);
                        payView.nativeAd.loadAd(payView);
                        mADEmarBannerView=payView;
                    }
                    view=mADEmarBannerView;

                }
            }else{
                // For any other ad type, the parcel's image URL is loaded into the default image
                // view.
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ((TopImageParcel)imageIdList.get(position)).getImgUrl(), holder.image, 320, 165);
            }
        }else if(imageIdList.get(position) instanceof ReportView4ListParcel) {
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ((ReportView4ListParcel)imageIdList.get(position)).getBannerUrl(), holder.image,320,165);
        }else  if(imageIdList.get(position) instanceof AlbumParcel) {
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, ((AlbumParcel)imageIdList.get(position)).getUrl(), holder.image, 320, 165);
        }



        // The item is stored as the tag, so one shared listener can tell which banner was tapped.
        if (mOnClick != null) {
            holder.image.setTag(imageIdList.get(position));
            holder.image.setOnClickListener(mOnClick);
        }
        if(mOnClick == null && mOnClickListenerInterface != null) {
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return view;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Changing this affects later getCount calls; positions are wrapped by the constructor list's
     * size.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean infiniteLoop) {
        isInfiniteLoop = infiniteLoop;
        return this;
    }

    private static final class ImageHolder {
        SimpleDraweeView image;
    }
    private static final class NativeAdHolder {
        TextView adTitle;
        SimpleDraweeView adImage;
    }
    public interface OnPageClickListener{
    }
    OnPageClickListener mOnClickListenerInterface;
    // 页面点击事件
    public void setOnClickListener(OnPageClickListener mOnClickListener) {
        this.mOnClickListenerInterface = mOnClickListener;
    }

    /**
     * Builds a TopImageParcel that uses url as both the image URL and the target, conentityid as
     * its type, and title, then hands it to TopImageClickListener. The callers above pass the
     * item's getType() as conentityid.
     */
    public void clickEvent(String url, String conentityid, String title) {
        TopImageParcel topimage = new TopImageParcel();
        topimage.setType(conentityid);
        topimage.setImgUrl(url);
        topimage.setTitle(title);
        topimage.setTarget(url);
        new StringBuilder("banner::").append(topimage.toString());
        new TopImageClickListener(context).handleParcel(topimage);
    }
}
