/*
 * Immutable event carrying one id, fixed at construction.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 已选图片数变化
 */
public class SelectImageEvent {

    private long id;

    public SelectImageEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
