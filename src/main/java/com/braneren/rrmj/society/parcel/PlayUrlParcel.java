/*
 * Holds one episode's play entry, passed as a Parcelable: the episode label, its episodeSid, the
 * play link and a new flag. writeToParcel writes the three strings and then the flag as one byte,
 * and the Parcel constructor reads them in the same order.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一集的播放入口
 */
public class PlayUrlParcel implements Parcelable {

    private String episode;
    private String episodeSid;
    private String playLink;
    /**
     * Written as 1 or 0; on read any non-zero byte is true.
     */
    private boolean isNew;

    public PlayUrlParcel() {
    }

    protected PlayUrlParcel(Parcel in) {
        episode = in.readString();
        episodeSid = in.readString();
        playLink = in.readString();
        isNew = in.readByte() != 0;
    }

    public String getEpisode() {
        return episode;
    }

    /**
     * episode and isNew are the two fields callers can change; episodeSid and playLink stay as
     * built or read.
     */
    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getEpisodeSid() {
        return episodeSid;
    }

    public String getPlayLink() {
        return playLink;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(episode);
        dest.writeString(episodeSid);
        dest.writeString(playLink);
        dest.writeByte(isNew ? (byte) 1 : (byte) 0);
    }

    public static final Creator<PlayUrlParcel> CREATOR = new Creator<PlayUrlParcel>() {
        @Override
        public PlayUrlParcel createFromParcel(Parcel source) {
            return new PlayUrlParcel(source);
        }

        @Override
        public PlayUrlParcel[] newArray(int size) {
            return new PlayUrlParcel[size];
        }
    };
}
