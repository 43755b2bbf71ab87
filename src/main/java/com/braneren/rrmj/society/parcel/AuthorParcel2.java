/*
 * Holds a slimmer author record (id, nickname, avatar URL and role text) with getters only, and
 * parcels it as a long followed by three strings.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户（动态、消息里的作者）
 */
public class AuthorParcel2 implements Parcelable {

    private long id;
    private String nickName;
    private String headImgUrl;
    private String roleInfo;

    public AuthorParcel2() {
    }

    /**
     * Within this class only this constructor assigns fields. Its reads must stay in the order
     * writeToParcel writes them.
     */
    protected AuthorParcel2(Parcel in) {
        id = in.readLong();
        nickName = in.readString();
        headImgUrl = in.readString();
        roleInfo = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        // Any of the strings may be null, since writeString and readString carry null through
        // unchanged.
        dest.writeString(roleInfo);
    }

    public static final Creator<AuthorParcel2> CREATOR = new Creator<AuthorParcel2>() {
        @Override
        public AuthorParcel2 createFromParcel(Parcel source) {
            return new AuthorParcel2(source);
        }

        @Override
        public AuthorParcel2[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new AuthorParcel2[size];
        }
    };
}
