/*
 * Builds a vertical ad block in code from the public adParcel field: an image loaded by URL above
 * a title. The caller sets adParcel and then calls init, which clears any earlier children and
 * rebuilds them, or hides the view when adParcel is null. A tap copies the ad's target, type,
 * image and title into a TopImageParcel and hands it to TopImageClickListener to open.
 */
package com.braneren.rrmj.society.view;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;

/**
 * 自家广告(RRMJ): 显示adParcel的图片和标题, 点击按广告的跳转类型打开目标
 */
public class RrmjAdView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept as an Activity because the click handler needs one to open the target.
     */
    private final Activity activity;
    /** 广告配置 */
    public ADListControlParcel adParcel;

    public RrmjAdView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
    }

    /**
     * 按adParcel生成广告内容, 返回自身
     */
    public RrmjAdView init() {
        // Clearing first lets init run again after adParcel changes without stacking duplicate
        // children.
        removeAllViews();
        if (adParcel == null) {
            setVisibility(GONE);
            return this;
        }
        SimpleDraweeView imageView = new SimpleDraweeView(activity);
        // Fixed image height of 165 dp, converted to pixels by screen density; at density 3 that
        // is 495 px.
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (165 * activity.getResources().getDisplayMetrics().density)));
        // With no image URL, the drawee is still added but shows no image.
        if (adParcel.getImageUrl() != null) {
            imageView.setImageURI(Uri.parse(adParcel.getImageUrl()));
        }
        TextView titleView = new TextView(activity);
        titleView.setText(adParcel.getTitle());
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The whole block is the click target, not just the image.
        setOnClickListener(this);
        setVisibility(VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {
        TopImageParcel parcel = new TopImageParcel();
        parcel.setTarget(adParcel.getTargetUrl());
        parcel.setType(adParcel.getTargetType());
        parcel.setImgUrl(adParcel.getImageUrl());
        parcel.setTitle(adParcel.getTitle());
        new TopImageClickListener(activity).handleParcel(parcel);
    }

}
