/*
 * On click, opens the TV center page for the id given at construction, logging construction and
 * each click at verbose level.
 */
package com.braneren.rrmj.society.click;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.util.ActivityUtils;

public class GoTVCenterClickListener implements OnClickListener {
	private static final String TAG = "GoStarCenterClick";
	private Activity mActivity;
	private long id;

	public GoTVCenterClickListener(Activity activity, long id) {
		super();
		Log.v(TAG, "GoStarCenterClickListener()");
		this.mActivity = activity;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		Log.v(TAG, "onClick()");
		// The id is fixed when the listener is built, so one instance always opens the same page.
		ActivityUtils.goCenterTVActivity(mActivity, id);
	}
}
