/*
 * Rebuilds DiscoveryActiveParcel objects from a Parcel through their Parcel constructor, and makes
 * typed arrays for them.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原 DiscoveryActiveParcel
 */
public class DiscoveryActiveParcelCreator implements Parcelable.Creator<DiscoveryActiveParcel> {
    @Override
    public DiscoveryActiveParcel createFromParcel(Parcel source) {
        return new DiscoveryActiveParcel(source);
    }

    @Override
    public DiscoveryActiveParcel[] newArray(int size) {
        // Every slot of the returned array is null.
        return new DiscoveryActiveParcel[size];
    }
}
