/*
 * Holds a user's id, nickname, two avatar URLs, level and confirmed flag, and moves them across an
 * Android Parcel. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them: a long, three strings, an int, then a byte.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户（帖子、回复、资讯的作者）
 */
public class AppUserView implements Parcelable {

    private long id;
    private String nickName;
    private String headImgUrl;
    private String headImgUrlM;
    private int level;
    private boolean isConfirmed;

    public AppUserView() {
    }

    /**
     * Reads back the six values in write order. A mismatch in order or type shifts every later
     * read onto the wrong field.
     */
    protected AppUserView(Parcel in) {
        id = in.readLong();
        nickName = in.readString();
        headImgUrl = in.readString();
        headImgUrlM = in.readString();
        level = in.readInt();
        isConfirmed = in.readByte() != 0;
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

    public String getHeadImgUrlM() {
        return headImgUrlM;
    }

    public int getLevel() {
        return level;
    }

    public boolean isConfirmed() {
        return isConfirmed;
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
        dest.writeString(headImgUrlM);
        dest.writeInt(level);
        // The boolean travels as a byte, 1 for true and 0 for false. The constructor treats any
        // non-zero byte as true.
        dest.writeByte(isConfirmed ? (byte) 1 : (byte) 0);
    }

    public static final Creator<AppUserView> CREATOR = new Creator<AppUserView>() {
        @Override
        public AppUserView createFromParcel(Parcel source) {
            return new AppUserView(source);
        }

        @Override
        public AppUserView[] newArray(int size) {
            return new AppUserView[size];
        }
    };
}
