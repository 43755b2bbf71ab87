package com.braneren.rrmj.society.click;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * Opens the page of the user with the stored id when clicked.
 */
public class UserClickListener implements OnClickListener {
    private Context mContext;
    private long mUserId;

    public UserClickListener(Context context, long userId) {
        super();
        this.mContext = context;
        this.mUserId = userId;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goUserActivity(mContext, mUserId);
    }
}
