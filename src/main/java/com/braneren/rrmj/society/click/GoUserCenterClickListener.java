/*
 * Opens the user page for a fixed id when clicked; the Activity and id are captured at
 * construction.
 */
package com.braneren.rrmj.society.click;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.util.ActivityUtils;

public class GoUserCenterClickListener implements OnClickListener {
	private Activity mActivity;
	private long mID;
    public GoUserCenterClickListener(Activity activity, long id) {
		super();
		this.mActivity = activity;
		this.mID = id;
	}

	@Override
	public void onClick(View v) {
        // Each click navigates with the same stored id.
        ActivityUtils.goUserActivity(mActivity, mID);
	}

}
