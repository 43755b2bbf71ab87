/*
 * Event built empty; the reported item's id is set afterwards and defaults to 0.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 举报
 */
public class ReportEvent {

    private long id;

    public ReportEvent() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
