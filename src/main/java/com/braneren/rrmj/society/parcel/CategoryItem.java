/*
 * Pairs a display name with either a string code or a numeric id, and parcels all three.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类筛选项：名字加代码或编号
 */
public class CategoryItem implements Parcelable {

    private long id;
    private String code;
    private String name;

    /**
     * Leaves id at 0, so a code-based item always carries id 0.
     */
    public CategoryItem(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Leaves code null. For example, new CategoryItem("Drama", 5) parcels id 5, a null code and
     * the name, and reads back the same values.
     */
    public CategoryItem(String name, long id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Reads id, code and name in the order writeToParcel writes them.
     */
    protected CategoryItem(Parcel in) {
        id = in.readLong();
        code = in.readString();
        name = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(code);
        dest.writeString(name);
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel source) {
            return new CategoryItem(source);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };
}
