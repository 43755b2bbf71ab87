/*
 * A standalone Parcelable.Creator that rebuilds TvPlayParcelUpdate by passing the Parcel to that
 * class's Parcel constructor. newArray returns an array of nulls of the given size.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原 TvPlayParcelUpdate
 */
public class TvPlayParcelUpdateCreator implements Parcelable.Creator<TvPlayParcelUpdate> {
    @Override
    public TvPlayParcelUpdate createFromParcel(Parcel source) {
        return new TvPlayParcelUpdate(source);
    }

    @Override
    public TvPlayParcelUpdate[] newArray(int size) {
        return new TvPlayParcelUpdate[size];
    }
}
