/*
 * Builds VideoFileSizeParcel objects and arrays when Android unmarshals them from a Parcel; each
 * new object reads its own fields from the source through its Parcel constructor.
 */
package com.braneren.rrmj.society.main.newest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VideoFileSizeParcel 的 Parcelable.Creator
 */
final class VideoFileSizeParcelCreator implements Parcelable.Creator<VideoFileSizeParcel> {

    @Override
    public VideoFileSizeParcel createFromParcel(Parcel source) {
        return new VideoFileSizeParcel(source);
    }

    @Override
    public VideoFileSizeParcel[] newArray(int size) {
        return new VideoFileSizeParcel[size];
    }
}
