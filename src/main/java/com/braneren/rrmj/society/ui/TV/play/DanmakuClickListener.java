/*
 * Toggles the player controls when the danmaku layer is tapped, picking the fullscreen or
 * small-screen bar by the controller's isOnFullscreen flag and doing nothing when that bar is
 * null.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.view.View;

/**
 * 点弹幕层: 显示或隐藏当前的控制栏(全屏时为全屏控制栏)
 */
public class DanmakuClickListener implements View.OnClickListener {

    final DanmakuController controller;

    public DanmakuClickListener(DanmakuController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        MediaControllerView current = controller.isOnFullscreen ? controller.fullscreenController : controller.smallscreenController;
        if (current == null) {
            return;
        }
        if (current.isShowing()) {
            current.hide();
        } else {
            current.show();
        }
    }
}
