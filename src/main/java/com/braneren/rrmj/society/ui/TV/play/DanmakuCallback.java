/*
 * Passes the danmaku view's prepared signal on to the DanmakuController; the timer, shown-danmaku
 * and drawing-finished callbacks do nothing.
 */
package com.braneren.rrmj.society.ui.TV.play;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * 弹幕视图准备好后开始显示, 并定时载入弹幕
 */
public class DanmakuCallback implements DrawHandler.Callback {

    final DanmakuController controller;

    public DanmakuCallback(DanmakuController controller) {
        this.controller = controller;
    }

    @Override
    public void prepared() {
        controller.onPrepared();
    }

    @Override
    public void updateTimer(DanmakuTimer timer) {
    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {
    }

    @Override
    public void drawingFinished() {
    }
}
