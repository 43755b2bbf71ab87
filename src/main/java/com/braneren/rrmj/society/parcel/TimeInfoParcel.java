/*
 * Adds creation and update times as longs, plus a creation time string, to the fields of
 * IDentityParcel for Parcel transfer. The Parcel constructor and writeToParcel both handle the
 * parent's part first, so the three fields here always follow it. Only createTimeStr has a getter.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 带时间信息的实体：创建/更新时间及其文字
 */
public class TimeInfoParcel extends IDentityParcel {

    private long createTime;
    private long updateTime;
    private String createTimeStr;

    public TimeInfoParcel() {
    }

    protected TimeInfoParcel(Parcel in) {
        super(in);
        createTime = in.readLong();
        updateTime = in.readLong();
        createTimeStr = in.readString();
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(createTimeStr);
    }
}
