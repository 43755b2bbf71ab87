/*
 * A tag that holds only a name. It is Parcelable so it can travel inside lists such as the tagList
 * of UGCVideoDetailParcel.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 标签
 */
public class Tag implements Parcelable {

    private String name;

    public Tag() {
    }

    protected Tag(Parcel in) {
        // Reads the single string that writeToParcel wrote. A null name reads back as null.
        name = in.readString();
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
        dest.writeString(name);
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
