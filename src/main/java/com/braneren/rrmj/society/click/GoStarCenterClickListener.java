/*
 * On click, opens the star center page for the actor id given at construction, logging both
 * construction and each click at verbose level.
 */
package com.braneren.rrmj.society.click;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.util.ActivityUtils;

public class GoStarCenterClickListener implements OnClickListener {
	private static final String TAG = "GoStarCenterClick";
	private Activity mActivity;
	private long actorId;

	public GoStarCenterClickListener(Activity activity, long actorId) {
		super();
		Log.v(TAG, "GoStarCenterClickListener()");
		this.mActivity = activity;
		this.actorId = actorId;
	}

	@Override
	public void onClick(View v) {
		Log.v(TAG, "onClick()");
		// The signed-in user's id is read from UserInfoConfig at click time rather than at
		// construction, so it reflects the current user; the actor id stays fixed.
		ActivityUtils.goCenterStarActivity(mActivity, UserInfoConfig.getInstance().getId(), actorId);
	}

}
