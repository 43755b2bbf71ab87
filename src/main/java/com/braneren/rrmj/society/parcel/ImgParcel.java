/*
 * Holds one image's three link strings and its pixel size and passes them as a Parcelable.
 * writeToParcel writes url, httpO, httpB, width and height, and the Parcel constructor reads them
 * in that exact order, which CREATOR relies on.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片
 */
public class ImgParcel implements Parcelable {

    private String url;
    private String httpO;
    private String httpB;
    /**
     * Width and height stay 0 under the no-argument constructor, and after construction only url
     * can change, through setUrl.
     */
    private int width;
    private int height;

    public ImgParcel() {
    }

    protected ImgParcel(Parcel in) {
        url = in.readString();
        httpO = in.readString();
        httpB = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHttpO() {
        return httpO;
    }

    public String getHttpB() {
        return httpB;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go first; writeString accepts null and readString gives null back for it.
        dest.writeString(url);
        dest.writeString(httpO);
        dest.writeString(httpB);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<ImgParcel> CREATOR = new Creator<ImgParcel>() {
        @Override
        public ImgParcel createFromParcel(Parcel source) {
            return new ImgParcel(source);
        }

        @Override
        public ImgParcel[] newArray(int size) {
            return new ImgParcel[size];
        }
    };
}
