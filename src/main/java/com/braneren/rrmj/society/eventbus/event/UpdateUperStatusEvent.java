/*
 * Immutable event carrying the list position whose subscription state changed.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * UP主订阅状态变化（列表位置）
 */
public class UpdateUperStatusEvent {

    private int position;

    public UpdateUperStatusEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
