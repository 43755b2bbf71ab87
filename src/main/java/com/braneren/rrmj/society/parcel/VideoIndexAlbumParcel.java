/*
 * Read-only holder for one home-page album block: a name, a brief, a cover URL and a requestUrl
 * string, with getters and no setters.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 首页专辑块
 */
public class VideoIndexAlbumParcel {

    private String name;
    private String brief;
    private String coverUrl;
    private String requestUrl;

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
