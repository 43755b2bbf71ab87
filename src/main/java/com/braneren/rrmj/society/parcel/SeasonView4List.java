/*
 * Adds enTitle, cat and score strings, all read-only, to the fields inherited from
 * TitleCoverParcel.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 剧列表项
 */
public class SeasonView4List extends TitleCoverParcel {

    private String enTitle;
    private String cat;
    private String score;

    public String getEnTitle() {
        return enTitle;
    }

    public String getCat() {
        return cat;
    }

    public String getScore() {
        return score;
    }
}
