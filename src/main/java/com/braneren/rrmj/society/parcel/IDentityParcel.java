/*
 * Writes and reads one long id through a Parcel. A subclass that reads through the protected
 * constructor has the id consumed before its own fields, and getId boxes the primitive, so it
 * never returns null.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 带编号的实体；子类先写这里的字段
 */
public class IDentityParcel implements Parcelable {

    private long id;

    public IDentityParcel() {
    }

    protected IDentityParcel(Parcel in) {
        id = in.readLong();
    }

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
    }
}
