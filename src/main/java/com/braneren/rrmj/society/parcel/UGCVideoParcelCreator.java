/*
 * A standalone Parcelable.Creator that rebuilds UGCVideoParcel by passing the Parcel to that
 * class's Parcel constructor. newArray returns an array of nulls of the requested size.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原 UGCVideoParcel
 */
public class UGCVideoParcelCreator implements Parcelable.Creator<UGCVideoParcel> {
    @Override
    public UGCVideoParcel createFromParcel(Parcel source) {
        return new UGCVideoParcel(source);
    }

    @Override
    public UGCVideoParcel[] newArray(int size) {
        return new UGCVideoParcel[size];
    }
}
