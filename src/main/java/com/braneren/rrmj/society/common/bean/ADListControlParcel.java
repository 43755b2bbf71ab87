/*
 * Carries one ad slot's settings (ad and record ids, slot position, order, title, image and target
 * links, target type, SDK type and a refresh flag) and lets Android pass it between components as
 * a Parcelable. The Parcel constructor and writeToParcel handle the same fields in the same order,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告位配置
 */
public class ADListControlParcel implements Parcelable {

    private long id;
    private long adId;
    private int positionId;
    private int sequence;
    private String title;
    private String imageUrl;
    private String targetUrl;
    private String targetType;
    private String sdktype;
    private boolean isNeedRefresh;

    public ADListControlParcel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    protected ADListControlParcel(Parcel in) {
        id = in.readLong();
        adId = in.readLong();
        positionId = in.readInt();
        sequence = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        targetUrl = in.readString();
        targetType = in.readString();
        sdktype = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isNeedRefresh = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public long getAdId() {
        return adId;
    }

    public int getPositionId() {
        return positionId;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getSdktype() {
        return sdktype;
    }

    public boolean getIsNeedRefresh() {
        return isNeedRefresh;
    }

    public void setIsNeedRefresh(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(adId);
        dest.writeInt(positionId);
        dest.writeInt(sequence);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(targetUrl);
        dest.writeString(targetType);
        dest.writeString(sdktype);
        dest.writeByte(isNeedRefresh ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by the framework to rebuild single objects and arrays of this type from a Parcel;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<ADListControlParcel> CREATOR = new Creator<ADListControlParcel>() {
        @Override
        public ADListControlParcel createFromParcel(Parcel source) {
            return new ADListControlParcel(source);
        }

        @Override
        public ADListControlParcel[] newArray(int size) {
            return new ADListControlParcel[size];
        }
    };
}
