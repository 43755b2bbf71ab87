/*
 * Rebuilds CommentOldParcel objects from a Parcel through its Parcel constructor, and makes typed
 * arrays for them.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 还原 CommentOldParcel
 */
public class CommentOldParcelCreator implements Parcelable.Creator<CommentOldParcel> {
    @Override
    public CommentOldParcel createFromParcel(Parcel source) {
        return new CommentOldParcel(source);
    }

    @Override
    public CommentOldParcel[] newArray(int size) {
        // Every slot in the new array is null.
        return new CommentOldParcel[size];
    }
}
