/*
 * The object a message points at, kept as a title and a comefrom string and passed through a
 * Parcel. The fields have getters only, so outside code cannot change them through this class.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息指向的对象
 */
public class TargetParcel implements Parcelable {

    private String title;
    private String comefrom;

    public TargetParcel() {
    }

    protected TargetParcel(Parcel in) {
        // The order is title, then comefrom, matching writeToParcel. Swapping the order on one
        // side only would exchange the two values.
        title = in.readString();
        comefrom = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getComefrom() {
        return comefrom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(comefrom);
    }

    public static final Creator<TargetParcel> CREATOR = new Creator<TargetParcel>() {
        @Override
        public TargetParcel createFromParcel(Parcel source) {
            return new TargetParcel(source);
        }

        @Override
        public TargetParcel[] newArray(int size) {
            return new TargetParcel[size];
        }
    };
}
