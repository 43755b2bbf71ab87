/*
 * Rebuilds DynamicParcel objects from a Parcel through their Parcel constructor, and makes typed
 * arrays.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原 DynamicParcel
 */
public class DynamicParcelCreator implements Parcelable.Creator<DynamicParcel> {
    @Override
    public DynamicParcel createFromParcel(Parcel source) {
        return new DynamicParcel(source);
    }

    @Override
    public DynamicParcel[] newArray(int size) {
        // Every slot of the returned array is null.
        return new DynamicParcel[size];
    }
}
