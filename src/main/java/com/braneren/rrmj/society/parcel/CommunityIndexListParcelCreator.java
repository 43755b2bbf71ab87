/*
 * Rebuilds CommunityIndexListParcel objects from a Parcel through their Parcel constructor, and
 * makes typed arrays for them.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原 CommunityIndexListParcel
 */
public class CommunityIndexListParcelCreator implements Parcelable.Creator<CommunityIndexListParcel> {
    @Override
    public CommunityIndexListParcel createFromParcel(Parcel source) {
        return new CommunityIndexListParcel(source);
    }

    @Override
    public CommunityIndexListParcel[] newArray(int size) {
        // Every slot of the returned array is null.
        return new CommunityIndexListParcel[size];
    }
}
