/*
 * Holds one paragraph of a multi-image article: an inserted title, an inserted link and the text,
 * all read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 多图资讯的一段
 */
public class ParagraphParcel {

    private String insertTitle;
    private String insertUrl;
    private String content;

    public String getInsertTitle() {
        return insertTitle;
    }

    public String getInsertUrl() {
        return insertUrl;
    }

    public String getContent() {
        return content;
    }
}
