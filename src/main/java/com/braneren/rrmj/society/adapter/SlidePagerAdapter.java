/*
 * Supplies one page of an infinite-indicator slider. It inflates an image layout, loads the
 * slide's URL into it fit-centered, and passes taps on the image to the slider click listener if
 * one is set.
 */
package com.braneren.rrmj.society.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

public class SlidePagerAdapter extends BaseSliderView {

    private Context context;

    public SlidePagerAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public View getView() {
        // A new view is inflated on each call. Passing a null parent means no layout parameters
        // are taken from the slider container.
        View v = LayoutInflater.from(context).inflate(R.layout.item_viewpager_image,null);
        ImageLoadUtils.showPictureFitCenter(context,getUrl(), (ImageView) v.findViewById(R.id.imageview));
        v.findViewById(R.id.imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener is optional. With none set, taps on the image do nothing.
                if(mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(SlidePagerAdapter.this);
                }
            }
        });
        return v;
    }
}
