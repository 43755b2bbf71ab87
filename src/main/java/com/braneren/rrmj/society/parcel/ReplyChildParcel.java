/*
 * Mutable nested-reply record (id, author name, content, creation time as text) that ReplyParcel
 * embeds in its child list. It is Parcelable, so that list can be written with writeTypedList and
 * rebuilt with createTypedArrayList.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 楼中楼回复
 */
public class ReplyChildParcel implements Parcelable {

    private long id;
    private String authorName;
    private String content;
    private String createTimeStr;

    public ReplyChildParcel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: a long id, then three strings. A null
     * string round-trips as null.
     */
    protected ReplyChildParcel(Parcel in) {
        id = in.readLong();
        authorName = in.readString();
        content = in.readString();
        createTimeStr = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(authorName);
        dest.writeString(content);
        dest.writeString(createTimeStr);
    }

    /**
     * Android looks up this public static field by name when it rebuilds the object. ReplyParcel
     * passes it to createTypedArrayList to rebuild its child list.
     */
    public static final Creator<ReplyChildParcel> CREATOR = new Creator<ReplyChildParcel>() {
        @Override
        public ReplyChildParcel createFromParcel(Parcel source) {
            return new ReplyChildParcel(source);
        }

        @Override
        public ReplyChildParcel[] newArray(int size) {
            return new ReplyChildParcel[size];
        }
    };
}
