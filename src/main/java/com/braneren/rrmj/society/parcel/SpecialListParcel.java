package com.braneren.rrmj.society.parcel;

/**
 * 专题
 */
public class SpecialListParcel {

    private long id;
    private String title;
    private String cover;
    private String type;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getType() {
        return type;
    }
}
