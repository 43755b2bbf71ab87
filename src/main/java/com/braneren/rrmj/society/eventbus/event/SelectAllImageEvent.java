/*
 * Event built empty with a settable id, defaulting to 0 until setId is called.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 全部已选图片
 */
public class SelectAllImageEvent {

    private long id;

    public SelectAllImageEvent() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
