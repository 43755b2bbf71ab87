/*
 * One item in a special's detail list. It adds a type code, brief text and a score to the
 * inherited id, title and cover, all read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 专题详情里的一项
 */
public class SpecialDetailParcel extends TitleCoverParcel {

    private int type;
    private String brief;
    private String score;

    public int getType() {
        return type;
    }

    public String getBrief() {
        return brief;
    }

    public String getScore() {
        return score;
    }
}
