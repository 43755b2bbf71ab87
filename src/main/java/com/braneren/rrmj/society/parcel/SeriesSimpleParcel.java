/*
 * Holds a series id, name and postUrl behind getters only; nothing in this class sets them.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 剧（资讯里提到的）
 */
public class SeriesSimpleParcel {

    private long id;
    private String name;
    private String postUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPostUrl() {
        return postUrl;
    }
}
