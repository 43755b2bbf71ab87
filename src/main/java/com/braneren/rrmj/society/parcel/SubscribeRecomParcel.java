/*
 * Wraps the list of recommendation entries. getList returns the stored list, which may be null.
 */
package com.braneren.rrmj.society.parcel;

import java.util.List;

/**
 * 订阅推荐
 */
public class SubscribeRecomParcel {

    private List<SubscribeParcel> list;

    public List<SubscribeParcel> getList() {
        return list;
    }
}
