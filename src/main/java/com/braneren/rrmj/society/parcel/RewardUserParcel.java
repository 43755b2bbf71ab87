/*
 * Parcelable record of a user who gave a reward: user id, head image URL and silver amount,
 * written and read in that fixed order.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打赏的用户
 */
public class RewardUserParcel implements Parcelable {

    private long userId;
    private String headImgUrl;
    /**
     * Stored as a string and has no setter, so code that needs to do arithmetic with it must parse
     * it first.
     */
    private String silver;

    public RewardUserParcel() {
    }

    /**
     * Mirror of writeToParcel: a long, then a string, then a string. A new field has to be added
     * at the same position in both methods.
     */
    protected RewardUserParcel(Parcel in) {
        userId = in.readLong();
        headImgUrl = in.readString();
        silver = in.readString();
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getSilver() {
        return silver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(headImgUrl);
        dest.writeString(silver);
    }

    public static final Creator<RewardUserParcel> CREATOR = new Creator<RewardUserParcel>() {
        @Override
        public RewardUserParcel createFromParcel(Parcel source) {
            return new RewardUserParcel(source);
        }

        @Override
        public RewardUserParcel[] newArray(int size) {
            return new RewardUserParcel[size];
        }
    };
}
