/*
 * One locally saved subscribed uper, persisted by LitePal through DataSupport and holding only its
 * uperId.
 */
package com.braneren.rrmj.society.model;

import org.litepal.crud.DataSupport;

/**
 * 本地记下的已订阅UP主
 */
public class SubscribeUperParcel extends DataSupport {

    private long uperId;

    public SubscribeUperParcel() {
    }

    public long getUperId() {
        return uperId;
    }

    public void setUperId(long uperId) {
        this.uperId = uperId;
    }
}
