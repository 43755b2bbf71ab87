/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a pass through a Parcel yields a new empty instance. CREATOR still lets it be used
 * wherever a Parcelable type is required.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯
 */
public class InformationParcel implements Parcelable {

    public InformationParcel() {
    }

    protected InformationParcel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<InformationParcel> CREATOR = new Creator<InformationParcel>() {
        @Override
        public InformationParcel createFromParcel(Parcel source) {
            return new InformationParcel(source);
        }

        @Override
        public InformationParcel[] newArray(int size) {
            return new InformationParcel[size];
        }
    };
}
