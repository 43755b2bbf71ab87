/*
 * Immutable event carrying the id behind the tapped "more videos" entry.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 点了“更多视频”
 */
public class OnClickMoreVideoEvent {

    private long id;

    public OnClickMoreVideoEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
