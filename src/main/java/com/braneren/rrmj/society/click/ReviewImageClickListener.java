/*
 * Opens the picture gallery on click, showing the stored image list starting at the index given at
 * construction.
 */
package com.braneren.rrmj.society.click;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.List;

public class ReviewImageClickListener implements OnClickListener {
    private Activity mActivity;
    private int iPosition;
    private List<ImgParcel> mList;

    /**
     * The constructor takes the list before the position, while goPictureGalleryActivity takes the
     * position before the list.
     */
    public ReviewImageClickListener(Activity mActivity, List<ImgParcel> mParcel, int position) {
    	super();
    	this.iPosition = position;
    	this.mList = mParcel;
    	this.iPosition = position;
    	this.mActivity = mActivity;
    }

    @Override
	public void onClick(View v) {
    	// iPosition is the start index into mList, so it should fall within the list's bounds.
    	ActivityUtils.goPictureGalleryActivity(mActivity,iPosition,mList);
	}
}
