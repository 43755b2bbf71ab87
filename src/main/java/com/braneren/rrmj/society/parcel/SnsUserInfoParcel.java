/*
 * Carries the user details from a third-party login (an id, a name, an icon address and the
 * platform name) between Android components as a Parcelable. Values are set one by one through the
 * setters and written by writeToParcel. CREATOR rebuilds the object through the Parcel
 * constructor, which reads the four strings back in the order they were written.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方登录得到的用户信息
 */
public class SnsUserInfoParcel implements Parcelable {

    private String mUsid;
    private String mUserName;
    private String mIconUrl;
    private String mPlatformName;

    public SnsUserInfoParcel() {
    }

    /**
     * Reads mUsid, mUserName, mIconUrl and mPlatformName in that order. It must stay in step with
     * writeToParcel, or each field would receive its neighbour's string.
     */
    protected SnsUserInfoParcel(Parcel in) {
        mUsid = in.readString();
        mUserName = in.readString();
        mIconUrl = in.readString();
        mPlatformName = in.readString();
    }

    public String getmUsid() {
        return mUsid;
    }

    public void setmUsid(String mUsid) {
        this.mUsid = mUsid;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public String getmPlatformName() {
        return mPlatformName;
    }

    public void setmPlatformName(String mPlatformName) {
        this.mPlatformName = mPlatformName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is allowed here and reads back as null.
        dest.writeString(mUsid);
        dest.writeString(mUserName);
        dest.writeString(mIconUrl);
        dest.writeString(mPlatformName);
    }

    public static final Creator<SnsUserInfoParcel> CREATOR = new Creator<SnsUserInfoParcel>() {
        @Override
        public SnsUserInfoParcel createFromParcel(Parcel source) {
            return new SnsUserInfoParcel(source);
        }

        @Override
        public SnsUserInfoParcel[] newArray(int size) {
            return new SnsUserInfoParcel[size];
        }
    };
}
