/*
 * A subscribed show: the inherited id and title plus a vertical image address and update info
 * text.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 我订阅的剧
 */
public class SubscribeListParcel extends TitleParcel {

    private String verticalUrl;
    private String upInfo;

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public String getUpInfo() {
        return upInfo;
    }
}
