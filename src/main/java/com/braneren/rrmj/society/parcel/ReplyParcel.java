/*
 * One floor of replies to a post, carrying the post id and title, the author's AppUserView, the
 * text, images and a preview of nested replies. It is Parcelable: the Parcel constructor and
 * writeToParcel must visit the eleven fields in the same order and with matching types, because
 * Parcel data carries no field names.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 帖子的回复（楼层）
 */
public class ReplyParcel implements Parcelable {

    private long id;
    private long articleId;
    private String articleTitle;
    private int floorIndex;
    private AppUserView authorView;
    private String content;
    private String createTimeStr;
    private boolean isLike;
    /**
     * Kept separately from childReplyViewList. Nothing here checks the two against each other, so
     * the count can differ from the list size.
     */
    private int childReplyCount;
    private List<ReplyChildParcel> childReplyViewList;
    private List<ImgParcel> imgList;

    public ReplyParcel() {
    }

    protected ReplyParcel(Parcel in) {
        id = in.readLong();
        articleId = in.readLong();
        articleTitle = in.readString();
        floorIndex = in.readInt();
        // The class loader of AppUserView is passed so that the nested object's CREATOR can be
        // found. A null authorView written by writeParcelable reads back as null.
        authorView = in.readParcelable(AppUserView.class.getClassLoader());
        content = in.readString();
        createTimeStr = in.readString();
        isLike = in.readByte() != 0;
        childReplyCount = in.readInt();
        // List fields come back as new ArrayLists. They come back as null when null was written,
        // because writeTypedList marks a null list with -1.
        childReplyViewList = in.createTypedArrayList(ReplyChildParcel.CREATOR);
        imgList = in.createTypedArrayList(ImgParcel.CREATOR);
    }

    public long getId() {
        return id;
    }

    public long getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public int getFloorIndex() {
        return floorIndex;
    }

    public AppUserView getAuthorView() {
        return authorView;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public boolean isLike() {
        return isLike;
    }

    public int getChildReplyCount() {
        return childReplyCount;
    }

    public List<ReplyChildParcel> getChildReplyViewList() {
        return childReplyViewList;
    }

    public List<ImgParcel> getImgList() {
        return imgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(articleId);
        dest.writeString(articleTitle);
        dest.writeInt(floorIndex);
        dest.writeParcelable(authorView, flags);
        dest.writeString(content);
        dest.writeString(createTimeStr);
        dest.writeByte(isLike ? (byte) 1 : (byte) 0);
        dest.writeInt(childReplyCount);
        dest.writeTypedList(childReplyViewList);
        dest.writeTypedList(imgList);
    }

    public static final Creator<ReplyParcel> CREATOR = new Creator<ReplyParcel>() {
        @Override
        public ReplyParcel createFromParcel(Parcel source) {
            return new ReplyParcel(source);
        }

        @Override
        public ReplyParcel[] newArray(int size) {
            return new ReplyParcel[size];
        }
    };
}
