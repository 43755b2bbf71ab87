/*
 * Holds one episode's play address with its current quality and a map of extra request headers. It
 * passes them as a Parcelable in the order url, currentQuality, then the map, and reads them back
 * in the same order.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * 一集的播放地址（新接口），带请求头
 */
public class M3u8ParcelUpdate implements Parcelable {

    private String url;
    private String currentQuality;
    private Map<String, String> extraHeader;

    public M3u8ParcelUpdate() {
    }

    protected M3u8ParcelUpdate(Parcel in) {
        url = in.readString();
        currentQuality = in.readString();
        // writeValue tags the Map and writes each entry, and readValue rebuilds a new map from
        // them; a null map reads back as null.
        extraHeader = (Map<String, String>) in.readValue(Map.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only url can change after construction.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getCurrentQuality() {
        return currentQuality;
    }

    public Map<String, String> getExtraHeader() {
        return extraHeader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(currentQuality);
        dest.writeValue(extraHeader);
    }

    public static final Creator<M3u8ParcelUpdate> CREATOR = new Creator<M3u8ParcelUpdate>() {
        @Override
        public M3u8ParcelUpdate createFromParcel(Parcel source) {
            return new M3u8ParcelUpdate(source);
        }

        @Override
        public M3u8ParcelUpdate[] newArray(int size) {
            return new M3u8ParcelUpdate[size];
        }
    };
}
