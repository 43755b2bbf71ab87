/*
 * Wraps a single episode number as a long and parcels it as that one value.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放页的一集
 */
public class EpisodeParcel implements Parcelable {

    /**
     * Starts at 0 with the no-argument constructor and has no setter, so within this class only
     * the Parcel constructor gives it another value.
     */
    private long episodeNo;

    public EpisodeParcel() {
    }

    protected EpisodeParcel(Parcel in) {
        episodeNo = in.readLong();
    }

    public long getEpisodeNo() {
        return episodeNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(episodeNo);
    }

    public static final Creator<EpisodeParcel> CREATOR = new Creator<EpisodeParcel>() {
        @Override
        public EpisodeParcel createFromParcel(Parcel source) {
            return new EpisodeParcel(source);
        }

        @Override
        public EpisodeParcel[] newArray(int size) {
            // Every slot is null.
            return new EpisodeParcel[size];
        }
    };
}
