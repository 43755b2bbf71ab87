/*
 * Click listener that stores an activity, an image list and a start index, and on click hands all
 * three to goPictureGalleryActivity.
 */
package com.braneren.rrmj.society.click;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.List;

/**
 * Opens the picture gallery on the stored list, starting at the stored position.
 */
public class ImageClickListener implements OnClickListener {
    private Activity mActivity;
    private List<ImgParcel> mList;
    private int mPosition;

    public ImageClickListener(Activity activity, List<ImgParcel> list, int position) {
        super();
        this.mActivity = activity;
        this.mList = list;
        this.mPosition = position;
    }

    @Override
    public void onClick(View v) {
        // The same list reference is passed at click time, so items added to it after construction
        // are included; the position is fixed when the listener is built.
        ActivityUtils.goPictureGalleryActivity(mActivity, mPosition, mList);
    }
}
