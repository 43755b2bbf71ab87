/*
 * Adds a read-only string type to the inherited id, title and cover.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 专题
 */
public class SpecialListParcel extends TitleCoverParcel {

    private String type;

    public String getType() {
        return type;
    }
}
