/*
 * Holds one sub-category of the category home screen and lets it pass between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle the four fields in the same
 * order: categoryID, name, superId, area. CREATOR is how Parcel rebuilds instances and typed
 * arrays.
 */
package com.braneren.rrmj.society.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类首页的子分类
 */
public class CategoryMainItemParcel implements Parcelable {

    private int categoryID;
    private String name;
    private int superId;
    private String area;

    public CategoryMainItemParcel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; adding or moving a field on one side
     * only would shift every later value.
     */
    protected CategoryMainItemParcel(Parcel in) {
        categoryID = in.readInt();
        name = in.readString();
        superId = in.readInt();
        area = in.readString();
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSuperId(int superId) {
        this.superId = superId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryID);
        dest.writeString(name);
        dest.writeInt(superId);
        dest.writeString(area);
    }

    /**
     * Parcel finds this public static field by the name CREATOR when unparcelling, so the name
     * must stay as it is.
     */
    public static final Creator<CategoryMainItemParcel> CREATOR = new Creator<CategoryMainItemParcel>() {
        @Override
        public CategoryMainItemParcel createFromParcel(Parcel source) {
            return new CategoryMainItemParcel(source);
        }

        @Override
        public CategoryMainItemParcel[] newArray(int size) {
            return new CategoryMainItemParcel[size];
        }
    };
}
