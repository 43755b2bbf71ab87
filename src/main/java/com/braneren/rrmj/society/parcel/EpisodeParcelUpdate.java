/*
 * Carries one episode number for the play page and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the single int, the Parcel constructor reads it back, and
 * CREATOR uses that constructor, so a round trip keeps the number.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放页的一集（新接口）
 */
public class EpisodeParcelUpdate implements Parcelable {

    /**
     * Stays 0 when the object is built with the no-argument constructor.
     */
    private int episodeNo;

    public EpisodeParcelUpdate() {
    }

    protected EpisodeParcelUpdate(Parcel in) {
        episodeNo = in.readInt();
    }

    public int getEpisodeNo() {
        return episodeNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(episodeNo);
    }

    public static final Creator<EpisodeParcelUpdate> CREATOR = new Creator<EpisodeParcelUpdate>() {
        @Override
        public EpisodeParcelUpdate createFromParcel(Parcel source) {
            return new EpisodeParcelUpdate(source);
        }

        @Override
        public EpisodeParcelUpdate[] newArray(int size) {
            return new EpisodeParcelUpdate[size];
        }
    };
}
