/*
 * Holds one episode's sid, episode label, play link, download status and two flags, play and
 * inDownload. All fields are mutable through setters. They are parcelled as three strings, an int
 * and two bytes.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一集的简要信息（下载选集用）
 */
public class EpisodeBriefParcel implements Parcelable {

    private String sid;
    private String episode;
    private String playLink;
    /**
     * The int's values are not interpreted in this class; it is stored and parcelled as given.
     */
    private int downloadStatus;
    /**
     * play and inDownload are independent flags, and setting one never changes the other.
     */
    private boolean play;
    private boolean inDownload;

    public EpisodeBriefParcel() {
    }

    /**
     * Reads in write order. The two flag bytes come last, play before inDownload, and any non-zero
     * byte restores true.
     */
    protected EpisodeBriefParcel(Parcel in) {
        sid = in.readString();
        episode = in.readString();
        playLink = in.readString();
        downloadStatus = in.readInt();
        play = in.readByte() != 0;
        inDownload = in.readByte() != 0;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getPlayLink() {
        return playLink;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isInDownload() {
        return inDownload;
    }

    public void setInDownload(boolean inDownload) {
        this.inDownload = inDownload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeString(episode);
        dest.writeString(playLink);
        dest.writeInt(downloadStatus);
        // Booleans go out as 1 or 0. Swapping these two lines would swap the flags on the
        // receiving side.
        dest.writeByte(play ? (byte) 1 : (byte) 0);
        dest.writeByte(inDownload ? (byte) 1 : (byte) 0);
    }

    public static final Creator<EpisodeBriefParcel> CREATOR = new Creator<EpisodeBriefParcel>() {
        @Override
        public EpisodeBriefParcel createFromParcel(Parcel source) {
            return new EpisodeBriefParcel(source);
        }

        @Override
        public EpisodeBriefParcel[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new EpisodeBriefParcel[size];
        }
    };
}
