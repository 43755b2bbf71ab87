/*
 * Holds one community section's display data and focus state and passes it across Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same ten fields
 * in the same order: id, four strings, three counts, the focus flag as a byte, then seriesId.
 * CREATOR calls that constructor, so a field added, removed or moved must change in both places,
 * or every later field is read from the wrong position.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 社区版块
 */
public class ForumParcel implements Parcelable {

    private long id;
    private String name;
    private String enName;
    private String iconUrl;
    private String sectionHeaderName;
    private int replyCount;
    private int articleCount;
    private int userCount;
    /**
     * Stored in the parcel as one byte, 1 for true and 0 for false; on read any non-zero byte
     * counts as true.
     */
    private boolean isFocus;
    private long seriesId;

    public ForumParcel() {
    }

    protected ForumParcel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        enName = in.readString();
        iconUrl = in.readString();
        sectionHeaderName = in.readString();
        replyCount = in.readInt();
        articleCount = in.readInt();
        userCount = in.readInt();
        isFocus = in.readByte() != 0;
        seriesId = in.readLong();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSectionHeaderName() {
        return sectionHeaderName;
    }

    public void setSectionHeaderName(String sectionHeaderName) {
        this.sectionHeaderName = sectionHeaderName;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * One of three setters, with setId and setSectionHeaderName; the new value goes out with the
     * next writeToParcel call.
     */
    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public long getSeriesId() {
        return seriesId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(enName);
        dest.writeString(iconUrl);
        dest.writeString(sectionHeaderName);
        dest.writeInt(replyCount);
        dest.writeInt(articleCount);
        dest.writeInt(userCount);
        dest.writeByte(isFocus ? (byte) 1 : (byte) 0);
        dest.writeLong(seriesId);
    }

    public static final Creator<ForumParcel> CREATOR = new Creator<ForumParcel>() {
        @Override
        public ForumParcel createFromParcel(Parcel source) {
            return new ForumParcel(source);
        }

        @Override
        public ForumParcel[] newArray(int size) {
            return new ForumParcel[size];
        }
    };
}
