package com.braneren.rrmj.society.parcel;

/**
 * 我订阅的剧
 */
public class SubscribeListParcel {

    private long id;
    private String verticalUrl;
    private String title;
    private String upInfo;

    public long getId() {
        return id;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUpInfo() {
        return upInfo;
    }
}
