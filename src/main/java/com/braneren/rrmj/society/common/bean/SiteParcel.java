/*
 * Names a playback source site in Chinese and in English and lets Android pass it between
 * components as a Parcelable.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放源站点
 */
public class SiteParcel implements Parcelable {

    private String cnSite;
    private String enSite;

    public SiteParcel() {
    }

    /**
     * Reads cnSite and then enSite, the same order writeToParcel writes them; either may be null
     * because writeString and readString accept null.
     */
    protected SiteParcel(Parcel in) {
        cnSite = in.readString();
        enSite = in.readString();
    }

    public String getCnSite() {
        return cnSite;
    }

    public String getEnSite() {
        return enSite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cnSite);
        dest.writeString(enSite);
    }

    /**
     * Lets the framework rebuild single objects and arrays of this type; newArray only allocates,
     * leaving every slot null.
     */
    public static final Creator<SiteParcel> CREATOR = new Creator<SiteParcel>() {
        @Override
        public SiteParcel createFromParcel(Parcel source) {
            return new SiteParcel(source);
        }

        @Override
        public SiteParcel[] newArray(int size) {
            return new SiteParcel[size];
        }
    };
}
