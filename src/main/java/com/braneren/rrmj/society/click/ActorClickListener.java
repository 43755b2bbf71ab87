package com.braneren.rrmj.society.click;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * Opens the star center of the actor with the stored id when clicked.
 */
public class ActorClickListener implements OnClickListener {
    private Context mContext;
    private long mActorId;

    public ActorClickListener(Context context, long actorId) {
        super();
        this.mContext = context;
        this.mActorId = actorId;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goCenterStarActivity(mContext, mActorId);
    }
}
