/*
 * Carries a video's play quality and file size across Android parcels, on top of the time fields
 * written by TimeInfoParcel. writeToParcel and the protected Parcel constructor must stay in step:
 * the parent's fields first, then playQuality, then fileSize.
 */
package com.braneren.rrmj.society.main.newest;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.parcel.TimeInfoParcel;

public class VideoFileSizeParcel extends TimeInfoParcel implements Parcelable {
    /**
     * 清晰度
     */
    private String playQuality;
    /**
     * SIZE
     */
    private long fileSize;

    public VideoFileSizeParcel() {
    }

    public String getPlayQuality() {
        return playQuality;
    }

    public void setPlayQuality(String playQuality) {
        this.playQuality = playQuality;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the Parcel constructor calls super(in) before
        // reading this class's two fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.playQuality);
        dest.writeLong(this.fileSize);
    }

    protected VideoFileSizeParcel(Parcel in) {
        super(in);
        // These reads must match the write order in writeToParcel (string, then long), or each
        // value lands in the wrong field.
        this.playQuality = in.readString();
        this.fileSize = in.readLong();
    }

    public static final Creator<VideoFileSizeParcel> CREATOR = new VideoFileSizeParcelCreator();

    @Override
    public String toString() {
        return "VideoFileSizeParcel{" +
                "playQuality='" + playQuality + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }
}
