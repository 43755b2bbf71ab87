/*
 * Holds one activity entry: its author, its text in several forms, like and comment counters,
 * images and an optional quoted entry of the same type. It moves across component boundaries as a
 * Parcelable. The protected constructor and writeToParcel must handle the same fields in the same
 * order with the same primitive types, and CREATOR connects them. Only like, likeCount and
 * commentCount have setters, so those are the only values that can change after an instance is
 * built.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 动态；引用的动态（quoteObj）也是一条动态
 */
public class ActiveParcel implements Parcelable {

    private long id;
    private AuthorParcel author;
    private String authorName;
    private String content;
    private String cnText;
    private String enText;
    private int likeCount;
    private boolean like;
    private int commentCount;
    private int actionTypeInt;
    private int quoteTypeInt;
    private ActiveParcel quoteObj;
    private boolean isUserActive;
    private String platform;
    private String createTimeStr;
    private String publishTimeStr;
    private boolean isHasImage;
    private List<ImgParcel> imgList;
    /**
     * Two separate image lists, parceled one after the other. Each may be null independently.
     */
    private List<ImgParcel> imgParcelList;

    public ActiveParcel() {
    }

    protected ActiveParcel(Parcel in) {
        id = in.readLong();
        // readParcelable needs a class loader to find AuthorParcel's CREATOR. A null author
        // written by writeParcelable reads back as null.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        authorName = in.readString();
        content = in.readString();
        cnText = in.readString();
        enText = in.readString();
        likeCount = in.readInt();
        // Booleans travel as one byte: 1 for true and 0 for false. Any non-zero byte reads as
        // true.
        like = in.readByte() != 0;
        commentCount = in.readInt();
        actionTypeInt = in.readInt();
        quoteTypeInt = in.readInt();
        // The recursion happens here: a quoted entry that has its own quote is unpacked
        // depth-first.
        quoteObj = in.readParcelable(ActiveParcel.class.getClassLoader());
        isUserActive = in.readByte() != 0;
        platform = in.readString();
        createTimeStr = in.readString();
        publishTimeStr = in.readString();
        isHasImage = in.readByte() != 0;
        // createTypedArrayList returns null when writeTypedList was given null, so these lists may
        // be null after unparceling.
        imgList = in.createTypedArrayList(ImgParcel.CREATOR);
        imgParcelList = in.createTypedArrayList(ImgParcel.CREATOR);
    }

    public long getId() {
        return id;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getContent() {
        return content;
    }

    public String getCnText() {
        return cnText;
    }

    public String getEnText() {
        return enText;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getActionTypeInt() {
        return actionTypeInt;
    }

    public int getQuoteTypeInt() {
        return quoteTypeInt;
    }

    public ActiveParcel getQuoteObj() {
        return quoteObj;
    }

    public boolean isUserActive() {
        return isUserActive;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public boolean isHasImage() {
        return isHasImage;
    }

    public List<ImgParcel> getImgList() {
        return imgList;
    }

    public List<ImgParcel> getImgParcelList() {
        return imgParcelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(author, flags);
        dest.writeString(authorName);
        dest.writeString(content);
        dest.writeString(cnText);
        dest.writeString(enText);
        dest.writeInt(likeCount);
        dest.writeByte(like ? (byte) 1 : (byte) 0);
        dest.writeInt(commentCount);
        dest.writeInt(actionTypeInt);
        dest.writeInt(quoteTypeInt);
        // The quoted entry is written inline, so its bytes sit between quoteTypeInt and
        // isUserActive in the stream.
        dest.writeParcelable(quoteObj, flags);
        dest.writeByte(isUserActive ? (byte) 1 : (byte) 0);
        dest.writeString(platform);
        dest.writeString(createTimeStr);
        dest.writeString(publishTimeStr);
        dest.writeByte(isHasImage ? (byte) 1 : (byte) 0);
        dest.writeTypedList(imgList);
        dest.writeTypedList(imgParcelList);
    }

    public static final Creator<ActiveParcel> CREATOR = new Creator<ActiveParcel>() {
        @Override
        public ActiveParcel createFromParcel(Parcel source) {
            return new ActiveParcel(source);
        }

        @Override
        public ActiveParcel[] newArray(int size) {
            return new ActiveParcel[size];
        }
    };
}
