/*
 * Adds a read-only cover string to the id and title of TitleParcel.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 有 id、标题、封面的列表项
 */
public class TitleCoverParcel extends TitleParcel {

    private String cover;

    public String getCover() {
        return cover;
    }
}
