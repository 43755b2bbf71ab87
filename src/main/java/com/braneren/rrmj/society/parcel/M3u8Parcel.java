/*
 * Holds one episode's play address, four source flags, the list of quality options and the current
 * quality, and passes them as a Parcelable. The four flags are written as bytes, then url, then
 * the quality array as a tagged value, then currentQuality. The Parcel constructor reads them back
 * in that order.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一集的播放地址及其来源
 */
public class M3u8Parcel implements Parcelable {

    private boolean isPPTV;
    private boolean isCloud189;
    private boolean isBaiduCloud;
    private boolean isLeCloud;
    private String url;
    private String[] qualityArr;
    private String currentQuality;

    public M3u8Parcel() {
    }

    protected M3u8Parcel(Parcel in) {
        isPPTV = in.readByte() != 0;
        isCloud189 = in.readByte() != 0;
        isBaiduCloud = in.readByte() != 0;
        isLeCloud = in.readByte() != 0;
        url = in.readString();
        // readValue reads back the type tag that writeValue wrote, so it returns the String array,
        // or null if the array was null.
        qualityArr = (String[]) in.readValue(String[].class.getClassLoader());
        currentQuality = in.readString();
    }

    public boolean isPPTV() {
        return isPPTV;
    }

    public boolean isCloud189() {
        return isCloud189;
    }

    public boolean isBaiduCloud() {
        return isBaiduCloud;
    }

    public boolean isLeCloud() {
        return isLeCloud;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The only setter; every other field stays as it was when the object was built or read from a
     * parcel.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String[] getQualityArr() {
        return qualityArr;
    }

    public String getCurrentQuality() {
        return currentQuality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(isPPTV ? (byte) 1 : (byte) 0);
        dest.writeByte(isCloud189 ? (byte) 1 : (byte) 0);
        dest.writeByte(isBaiduCloud ? (byte) 1 : (byte) 0);
        dest.writeByte(isLeCloud ? (byte) 1 : (byte) 0);
        dest.writeString(url);
        dest.writeValue(qualityArr);
        dest.writeString(currentQuality);
    }

    public static final Creator<M3u8Parcel> CREATOR = new Creator<M3u8Parcel>() {
        @Override
        public M3u8Parcel createFromParcel(Parcel source) {
            return new M3u8Parcel(source);
        }

        @Override
        public M3u8Parcel[] newArray(int size) {
            return new M3u8Parcel[size];
        }
    };
}
