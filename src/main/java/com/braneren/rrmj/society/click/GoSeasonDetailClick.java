/*
 * Opens the detail page for one fixed id, using the Activity and id captured when the listener is
 * built.
 */
package com.braneren.rrmj.society.click;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.util.ActivityUtils;

public class GoSeasonDetailClick implements OnClickListener {
    private Activity mActivity;
    private long mID;

    public GoSeasonDetailClick(Activity activity, long id) {
        super();
        this.mActivity = activity;
        this.mID = id;
    }

    @Override
    public void onClick(View v) {
        // Each click starts a new navigation with the same stored id.
        ActivityUtils.goTVDetailActivity(mActivity, mID);
    }
}
