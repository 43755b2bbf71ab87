/*
 * Event built empty; setFull records whether the player is full screen, defaulting to false.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 全屏播放返回
 */
public class MainFullBackEvent {

    private boolean full;

    public MainFullBackEvent() {
    }

    public void setFull(boolean full) {
        this.full = full;
    }
}
