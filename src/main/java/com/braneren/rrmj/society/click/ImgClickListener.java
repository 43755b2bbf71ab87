/*
 * Same as ImageClickListener, but it takes any Context, so it can be used where no Activity is at
 * hand.
 */
package com.braneren.rrmj.society.click;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.List;

/**
 * Opens the picture gallery on the stored list, starting at the stored position.
 */
public class ImgClickListener implements OnClickListener {
    private Context mContext;
    private List<ImgParcel> mList;
    private int mPosition;

    public ImgClickListener(Context context, List<ImgParcel> list, int position) {
        super();
        this.mContext = context;
        this.mList = list;
        this.mPosition = position;
    }

    @Override
    public void onClick(View v) {
        // The stored list reference and the index fixed at construction are passed at click time.
        ActivityUtils.goPictureGalleryActivity(mContext, mPosition, mList);
    }
}
