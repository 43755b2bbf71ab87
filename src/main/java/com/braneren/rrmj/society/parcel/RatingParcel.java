/*
 * Holds one series' rating entry: names, season and episode as strings, bc, the number of people
 * as a string, a rating percent and a trend int, all read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 剧的评分排行
 */
public class RatingParcel {

    private String seriesName;
    private String enName;
    private String season;
    private String episode;
    private String bc;
    private String personNumber;
    /**
     * ratingPercent and trendInt are the only numeric fields; all the others are strings.
     */
    private int ratingPercent;
    private int trendInt;

    public String getSeriesName() {
        return seriesName;
    }

    public String getEnName() {
        return enName;
    }

    public String getSeason() {
        return season;
    }

    public String getEpisode() {
        return episode;
    }

    public String getBc() {
        return bc;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public int getRatingPercent() {
        return ratingPercent;
    }

    public int getTrendInt() {
        return trendInt;
    }
}
