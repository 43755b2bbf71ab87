package com.braneren.rrmj.society.parcel;

/**
 * 置顶帖
 */
public class ArticleView4TopParcel {

    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
