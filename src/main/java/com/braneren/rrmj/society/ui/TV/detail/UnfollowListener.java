/*
 * A FollowListener fixed to the false state.
 */
package com.braneren.rrmj.society.ui.TV.detail;

/**
 * 取消关注字幕组的结果: 同关注, 通知的是未关注
 */
class UnfollowListener extends FollowListener {

    UnfollowListener(VideoDetailInfoFragment.FocusClickListener listener) {
        super(listener, false);
    }
}
