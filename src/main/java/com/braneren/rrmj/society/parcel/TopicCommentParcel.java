/*
 * A comment under a topic, passed through a Parcel. It holds the author, the text, the time text,
 * a show type, the like state and counts, and attached images. It keeps both a topicId and an
 * optional nested TopicParcel, and the two travel separately. writeToParcel and the Parcel
 * constructor walk the same eleven fields in the same order. The nested topic and author go out
 * with writeParcelable, which records their class, and are read back with their own class loaders.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 话题下的评论
 */
public class TopicCommentParcel implements Parcelable {

    private long id;
    private long topicId;
    private TopicParcel topicParcel;
    private AuthorParcel author;
    private String content;
    private String createTimeStr;
    private int showType;
    private boolean like;
    private int likeCount;
    private int commentCount;
    private List<ImgParcel> imgs;

    public TopicCommentParcel() {
    }

    protected TopicCommentParcel(Parcel in) {
        id = in.readLong();
        topicId = in.readLong();
        topicParcel = in.readParcelable(TopicParcel.class.getClassLoader());
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        content = in.readString();
        createTimeStr = in.readString();
        showType = in.readInt();
        // The like state is stored as a byte, 1 or 0, and any nonzero byte reads back as true.
        like = in.readByte() != 0;
        likeCount = in.readInt();
        commentCount = in.readInt();
        // Rebuilds the image list with ImgParcel.CREATOR. A null list stays null.
        imgs = in.createTypedArrayList(ImgParcel.CREATOR);
    }

    public long getId() {
        return id;
    }

    public long getTopicId() {
        return topicId;
    }

    public TopicParcel getTopicParcel() {
        return topicParcel;
    }

    public void setTopicParcel(TopicParcel topicParcel) {
        this.topicParcel = topicParcel;
    }

    public AuthorParcel getAuthor() {
        return author;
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

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * The setters do not keep like and likeCount consistent with each other. For example,
     * setLike(true) leaves likeCount unchanged.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<ImgParcel> getImgs() {
        return imgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(topicId);
        // topicParcel may be null. writeParcelable then writes a null marker, and the reader gets
        // null back.
        dest.writeParcelable(topicParcel, flags);
        dest.writeParcelable(author, flags);
        dest.writeString(content);
        dest.writeString(createTimeStr);
        dest.writeInt(showType);
        dest.writeByte(like ? (byte) 1 : (byte) 0);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeTypedList(imgs);
    }

    public static final Creator<TopicCommentParcel> CREATOR = new Creator<TopicCommentParcel>() {
        @Override
        public TopicCommentParcel createFromParcel(Parcel source) {
            return new TopicCommentParcel(source);
        }

        @Override
        public TopicCommentParcel[] newArray(int size) {
            return new TopicCommentParcel[size];
        }
    };
}
