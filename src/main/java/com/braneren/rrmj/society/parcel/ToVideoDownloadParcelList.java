/*
 * Wraps an ArrayList of ToVideoDownloadParcel so that the whole list can be passed as one
 * Parcelable. writeTypedList writes a count and then each entry. The Parcel constructor rebuilds
 * the list with the entry class's CREATOR.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 待下载视频列表
 */
public class ToVideoDownloadParcelList implements Parcelable {

    private ArrayList<ToVideoDownloadParcel> toVideoDownloadParcelList;

    public ToVideoDownloadParcelList() {
    }

    protected ToVideoDownloadParcelList(Parcel in) {
        // A list that was written as null comes back as null, not as an empty list.
        toVideoDownloadParcelList = in.createTypedArrayList(ToVideoDownloadParcel.CREATOR);
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<ToVideoDownloadParcel> getToVideoDownloadParcelList() {
        return toVideoDownloadParcelList;
    }

    public void setToVideoDownloadParcelList(ArrayList<ToVideoDownloadParcel> toVideoDownloadParcelList) {
        this.toVideoDownloadParcelList = toVideoDownloadParcelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(toVideoDownloadParcelList);
    }

    public static final Creator<ToVideoDownloadParcelList> CREATOR = new Creator<ToVideoDownloadParcelList>() {
        @Override
        public ToVideoDownloadParcelList createFromParcel(Parcel source) {
            return new ToVideoDownloadParcelList(source);
        }

        @Override
        public ToVideoDownloadParcelList[] newArray(int size) {
            return new ToVideoDownloadParcelList[size];
        }
    };
}
