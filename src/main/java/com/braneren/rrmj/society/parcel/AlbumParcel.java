/*
 * A read-only record of an album's id, type string and url, with no parceling support.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 专辑
 */
public class AlbumParcel {

    private long id;
    private String type;
    private String url;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
