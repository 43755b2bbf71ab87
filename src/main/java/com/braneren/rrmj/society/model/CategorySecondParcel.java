/*
 * Holds a second-level category the user picked, saved both to the local LitePal database through
 * DataSupport and across components as a Parcelable. Identity is categoryID alone: equals and
 * hashCode ignore name, selection and order, so collection lookups such as contains or remove
 * match on id only. The three-argument constructor leaves orderPosition at 0 until
 * setOrderPosition is called.
 */
package com.braneren.rrmj.society.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * 用户选择的二级分类（本地保存）
 */
public class CategorySecondParcel extends DataSupport implements Parcelable {

    private long categoryID;
    private String name;
    private boolean isSelect;
    private int orderPosition;

    public CategorySecondParcel() {
    }

    /**
     * The int id widens to the long field, so any int value is kept exactly.
     */
    public CategorySecondParcel(int categoryID, String name, boolean isSelect) {
        this.categoryID = categoryID;
        this.name = name;
        this.isSelect = isSelect;
    }

    protected CategorySecondParcel(Parcel in) {
        categoryID = in.readLong();
        name = in.readString();
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        isSelect = in.readByte() != 0;
        orderPosition = in.readInt();
    }

    public long getCategoryID() {
        return categoryID;
    }

    public String getName() {
        return name;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    /**
     * 同一分类编号即同一分类（本地保存的和服务器返回的可以比较）
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without throwing.
        return o instanceof CategorySecondParcel && ((CategorySecondParcel) o).categoryID == categoryID;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does; e.g. id 5 gives 5.
        // Equal ids always give equal hashes, as equals requires.
        return (int) (categoryID ^ (categoryID >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryID);
        dest.writeString(name);
        dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(orderPosition);
    }

    public static final Creator<CategorySecondParcel> CREATOR = new Creator<CategorySecondParcel>() {
        @Override
        public CategorySecondParcel createFromParcel(Parcel source) {
            return new CategorySecondParcel(source);
        }

        @Override
        public CategorySecondParcel[] newArray(int size) {
            return new CategorySecondParcel[size];
        }
    };
}
