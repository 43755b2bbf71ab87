/*
 * A standalone Parcelable.Creator that rebuilds UPFocusParcel through that class's Parcel
 * constructor. newArray returns an array of nulls of the given size.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原 UPFocusParcel
 */
public class UPFocusParcelCreator implements Parcelable.Creator<UPFocusParcel> {
    @Override
    public UPFocusParcel createFromParcel(Parcel source) {
        return new UPFocusParcel(source);
    }

    @Override
    public UPFocusParcel[] newArray(int size) {
        return new UPFocusParcel[size];
    }
}
