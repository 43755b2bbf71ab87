/*
 * Holds a series name, an episode label and a vertical image URL, all strings exposed through
 * getters only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 播出时间表里的一集
 */
public class ScheduleParcel {

    private String seriesName;
    private String episode;
    private String verticalUrl;

    public String getSeriesName() {
        return seriesName;
    }

    public String getEpisode() {
        return episode;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }
}
