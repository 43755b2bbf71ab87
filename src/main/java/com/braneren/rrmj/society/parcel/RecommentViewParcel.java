/*
 * Video recommendation item that can travel in an Android Parcel. The constructor that takes a
 * Parcel and writeToParcel must stay mirror images. Both handle the inherited part first
 * (super(in) and writeIdTitle), then cover, view count, play count and duration as strings, then
 * the ad flag as one byte.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推荐视频
 */
public class RecommentViewParcel extends TitleParcel implements Parcelable {

    private String cover;
    private String viewCount;
    private String playCount;
    private String duration;
    private boolean isGoogleAD;

    public RecommentViewParcel() {
    }

    protected RecommentViewParcel(Parcel in) {
        // Must run first because writeToParcel writes the superclass fields with writeIdTitle
        // before anything else; reading in any other order would shift every later field.
        super(in);
        cover = in.readString();
        viewCount = in.readString();
        playCount = in.readString();
        duration = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isGoogleAD = in.readByte() != 0;
    }

    public String getCover() {
        return cover;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isGoogleAD() {
        return isGoogleAD;
    }

    public void setIsGoogleAD(boolean isGoogleAD) {
        this.isGoogleAD = isGoogleAD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeIdTitle(dest);
        dest.writeString(cover);
        dest.writeString(viewCount);
        dest.writeString(playCount);
        dest.writeString(duration);
        dest.writeByte(isGoogleAD ? (byte) 1 : (byte) 0);
    }

    public static final Creator<RecommentViewParcel> CREATOR = new Creator<RecommentViewParcel>() {
        @Override
        public RecommentViewParcel createFromParcel(Parcel source) {
            return new RecommentViewParcel(source);
        }

        @Override
        public RecommentViewParcel[] newArray(int size) {
            return new RecommentViewParcel[size];
        }
    };
}
