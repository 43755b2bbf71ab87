/*
 * A Parcelable creator that rebuilds ActionEvent objects through the ActionEvent(Parcel)
 * constructor and allocates typed arrays during unparceling.
 */
package com.braneren.rrmj.society.statslibrary2;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionEventCreator implements Parcelable.Creator<ActionEvent> {

    @Override
    public ActionEvent createFromParcel(Parcel in) {
        return new ActionEvent(in);
    }

    @Override
    public ActionEvent[] newArray(int size) {
        // Returns an array of the given size filled with nulls.
        return new ActionEvent[size];
    }
}
