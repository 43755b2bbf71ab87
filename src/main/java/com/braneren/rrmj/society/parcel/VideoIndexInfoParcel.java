/*
 * Read-only holder for one home-page series block: a displayType string, a title, a requestUrl and
 * the list of SeasonIndexParcel entries shown in it.
 */
package com.braneren.rrmj.society.parcel;

import java.util.List;

/**
 * 首页剧集块
 */
public class VideoIndexInfoParcel {

    private String displayType;
    private String title;
    private String requestUrl;
    private List<SeasonIndexParcel> seasonList;

    public String getDisplayType() {
        return displayType;
    }

    public String getTitle() {
        return title;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public List<SeasonIndexParcel> getSeasonList() {
        return seasonList;
    }
}
