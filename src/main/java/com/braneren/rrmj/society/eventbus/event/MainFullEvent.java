/*
 * Immutable event pairing the new full-screen state with the list position of the item whose video
 * changed.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 列表里的视频进入或退出全屏
 */
public class MainFullEvent {

    private boolean isFull;
    private int position;

    public MainFullEvent(boolean isFull, int position) {
        this.isFull = isFull;
        this.position = position;
    }

    public boolean isFull() {
        return isFull;
    }

    public int getPosition() {
        return position;
    }
}
