/*
 * Rebuilds DiscoveryIndexParcel objects from a Parcel through their Parcel constructor, and makes
 * typed arrays.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原 DiscoveryIndexParcel
 */
public class DiscoveryIndexParcelCreator implements Parcelable.Creator<DiscoveryIndexParcel> {
    @Override
    public DiscoveryIndexParcel createFromParcel(Parcel source) {
        return new DiscoveryIndexParcel(source);
    }

    @Override
    public DiscoveryIndexParcel[] newArray(int size) {
        // Every slot of the returned array is null.
        return new DiscoveryIndexParcel[size];
    }
}
