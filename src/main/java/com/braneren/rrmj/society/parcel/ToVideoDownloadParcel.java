/*
 * A single video waiting to be downloaded. It holds an id, a title, a head image address, a number
 * and an int download status, and every field has a setter. writeToParcel writes the three strings
 * and then the two ints, and the Parcel constructor reads them back in exactly that order.
 * ToVideoDownloadParcelList uses CREATOR to rebuild each entry of its list.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待下载的一个视频
 */
public class ToVideoDownloadParcel implements Parcelable {

    private String videoId;
    private String title;
    private String headUrl;
    private int num;
    private int downloadStatus;

    public ToVideoDownloadParcel() {
    }

    protected ToVideoDownloadParcel(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        headUrl = in.readString();
        num = in.readInt();
        // downloadStatus is a plain int with no range check here, so any value written comes back
        // unchanged.
        downloadStatus = in.readInt();
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(headUrl);
        dest.writeInt(num);
        dest.writeInt(downloadStatus);
    }

    /**
     * createTypedArrayList in ToVideoDownloadParcelList calls this once for each entry.
     */
    public static final Creator<ToVideoDownloadParcel> CREATOR = new Creator<ToVideoDownloadParcel>() {
        @Override
        public ToVideoDownloadParcel createFromParcel(Parcel source) {
            return new ToVideoDownloadParcel(source);
        }

        @Override
        public ToVideoDownloadParcel[] newArray(int size) {
            return new ToVideoDownloadParcel[size];
        }
    };
}
