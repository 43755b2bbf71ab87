/*
 * A Parcelable creator that rebuilds UserActionEvent objects through the UserActionEvent(Parcel)
 * constructor and allocates typed arrays during unparceling.
 */
package com.braneren.rrmj.society.statslibrary2;

import android.os.Parcel;
import android.os.Parcelable;

public class UserActionEventCreator implements Parcelable.Creator<UserActionEvent> {

    @Override
    public UserActionEvent createFromParcel(Parcel in) {
        return new UserActionEvent(in);
    }

    @Override
    public UserActionEvent[] newArray(int size) {
        // Returns an array of the given size filled with nulls.
        return new UserActionEvent[size];
    }
}
