/*
 * Represents one video list entry and sends it through a Parcel after TitleParcel's fields. The
 * Parcel constructor runs super(in) and writeToParcel runs writeIdTitle(dest) first; each then
 * handles the nine fields declared here in the same order. Every field has a setter, so an entry
 * can also be built by hand.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频列表项
 */
public class VideoListParcel extends TitleParcel implements Parcelable {

    private String url;
    private AuthorParcel author;
    /**
     * Kept as a separate value next to createTime; nothing here derives one from the other.
     */
    private String createTimeStr;
    private long createTime;
    private long updateTime;
    private int viewCount;
    private int danmuCount;
    private int commentCount;
    private int videoDuration;

    public VideoListParcel() {
    }

    /**
     * Reads in writeToParcel's order, after super(in) has taken the parent's fields. Moving or
     * adding a field on one side only shifts every later value.
     */
    protected VideoListParcel(Parcel in) {
        super(in);
        url = in.readString();
        // Gives null if no author was written; the class loader lets the Parcel locate
        // AuthorParcel.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        createTimeStr = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        viewCount = in.readInt();
        danmuCount = in.readInt();
        commentCount = in.readInt();
        videoDuration = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getDanmuCount() {
        return danmuCount;
    }

    public void setDanmuCount(int danmuCount) {
        this.danmuCount = danmuCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write what TitleParcel's Parcel constructor reads, in that order, because super(in)
        // reads it first.
        writeIdTitle(dest);
        dest.writeString(url);
        // Writes a null marker when author is null, which readParcelable turns back into null.
        dest.writeParcelable(author, flags);
        dest.writeString(createTimeStr);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeInt(viewCount);
        dest.writeInt(danmuCount);
        dest.writeInt(commentCount);
        dest.writeInt(videoDuration);
    }

    /**
     * Android uses this to rebuild entries from a Parcel; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<VideoListParcel> CREATOR = new Creator<VideoListParcel>() {
        @Override
        public VideoListParcel createFromParcel(Parcel source) {
            return new VideoListParcel(source);
        }

        @Override
        public VideoListParcel[] newArray(int size) {
            return new VideoListParcel[size];
        }
    };
}
