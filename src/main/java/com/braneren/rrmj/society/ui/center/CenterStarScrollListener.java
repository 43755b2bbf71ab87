/*
 * Fades in the star center's title bar background as the avatar scrolls up, based on how far the
 * avatar has moved from its starting offset.
 */
package com.braneren.rrmj.society.ui.center;

import android.widget.AbsListView;

/**
 * 明星中心滚动时，头像移出后标题栏背景渐显
 */
final class CenterStarScrollListener implements AbsListView.OnScrollListener {
    final CenterStarActivity activity;

    CenterStarScrollListener(CenterStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.bgHeader == null) {
            return;
        }
        // The background stays fully opaque whenever the list is past its first row or the
        // avatar's starting offset is not yet known (0 or less).
        int alpha = 255;
        if (firstVisibleItem == 0 && activity.ivAvatarMarginTop > 0) {
            activity.ivavatar.getLocationOnScreen(activity.ivAvatarLocation);
            // Example: a starting offset of 200 with the avatar now at y 150 gives moved 50 and
            // alpha 50*255/200 = 63. If the avatar sits below its start, moved is negative and
            // alpha is clamped to 4.
            int moved = activity.ivAvatarMarginTop - activity.ivAvatarLocation[1];
            alpha = Math.max(0x04, Math.min(255, moved * 255 / activity.ivAvatarMarginTop));
        }
        activity.bgHeader.setAlpha(alpha);
    }
}
