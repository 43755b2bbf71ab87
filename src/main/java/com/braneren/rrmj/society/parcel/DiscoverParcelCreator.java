/*
 * Rebuilds DiscoverParcel objects from a Parcel through their Parcel constructor, and makes typed
 * arrays.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原 DiscoverParcel
 */
public class DiscoverParcelCreator implements Parcelable.Creator<DiscoverParcel> {
    @Override
    public DiscoverParcel createFromParcel(Parcel source) {
        return new DiscoverParcel(source);
    }

    @Override
    public DiscoverParcel[] newArray(int size) {
        // Every slot of the returned array is null.
        return new DiscoverParcel[size];
    }
}
