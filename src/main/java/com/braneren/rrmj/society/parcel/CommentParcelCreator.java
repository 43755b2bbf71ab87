/*
 * Rebuilds CommentParcel objects from a Parcel through its Parcel constructor, and makes typed
 * arrays for them.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原 CommentParcel
 */
public class CommentParcelCreator implements Parcelable.Creator<CommentParcel> {
    @Override
    public CommentParcel createFromParcel(Parcel source) {
        return new CommentParcel(source);
    }

    @Override
    public CommentParcel[] newArray(int size) {
        // The returned array holds size null slots.
        return new CommentParcel[size];
    }
}
