/*
 * Handles the "all" link for the main cast the same way as ActorMoreClickListener, opening the
 * full cast list.
 */
package com.braneren.rrmj.society.ui.center;

/**
 * 剧集中心的“全部”主演：打开演职人员列表
 */
final class PlayMoreClickListener extends ActorMoreClickListener {
    PlayMoreClickListener(CenterTVActivity activity) {
        super(activity);
    }
}
