/*
 * Routes a click on the danmaku view to the active player controller: in fullscreen it toggles the
 * fullscreen controls, otherwise the normal controller.
 */
package com.braneren.rrmj.society.function.player.danmaku;

import android.view.View;

/**
 * 点击弹幕视图的监听
 */
public final class ControlClickListener implements View.OnClickListener {
    /**
     * The shared manager's inFullscreen flag and controllers are read on every click, so flag
     * changes take effect on the next tap.
     */
    final DanmakuManager manager;

    public ControlClickListener(DanmakuManager danmakuManager) {
        this.manager = danmakuManager;
    }

    @Override
    public void onClick(View v) {
        // 全屏状态下点击弹幕切换全屏控制器，否则切换普通控制器
        if (manager.inFullscreen) {
            if (manager.playerCallback != null) {
                manager. playerCallback.toggleControls();
            }
        } else {
            if (manager.playerController != null) {
                manager.playerController.toggleController();
            }
        }
    }
}
