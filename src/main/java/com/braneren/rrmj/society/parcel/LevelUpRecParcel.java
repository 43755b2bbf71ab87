/*
 * Read-only holder for one experience record: its text, creation time string and score, with no
 * setters and no Parcel code.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 经验记录
 */
public class LevelUpRecParcel {

    private String content;
    private String createTimeStr;
    private int score;

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getScore() {
        return score;
    }
}
