/*
 * Opens the full activity list for the star currently shown.
 */
package com.braneren.rrmj.society.ui.center;

import android.content.Intent;
import android.view.View;

/**
 * 明星中心的“查看全部动态”
 */
final class CenterStarMoreClickListener implements View.OnClickListener {
    final CenterStarActivity activity;

    CenterStarMoreClickListener(CenterStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CenterAllDynamicListActivity.class);
        // The target page must read the actor id under this same "key_long" extra. mActorId is
        // taken at click time.
        intent.putExtra("key_long", activity.mActorId);
        activity.startActivity(intent);
    }
}
