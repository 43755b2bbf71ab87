/*
 * Holds one entry's text, an int silver amount and its creation time string, all read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 银币记录
 */
public class SilverRecordParcel {

    private String content;
    private int silver;
    private String createTimeStr;

    public String getContent() {
        return content;
    }

    public int getSilver() {
        return silver;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
