/*
 * Holds one film's detail data and sends it through a Parcel on top of TitleParcel's fields. Both
 * directions start with the parent: the Parcel constructor calls super(in) and writeToParcel calls
 * writeIdTitle(dest). Each then moves the fields declared here in one fixed order. The favorite
 * flag is the only value that can change after construction.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 电影（单片）详情
 */
public class VideoDetailParcel extends TitleParcel implements Parcelable {

    private String brief;
    private String cover;
    private double viewCount;
    private boolean isFavorite;
    private int watchLevel;
    private AuthorParcel author;
    private List<RecommentViewParcel> recomVideoList;
    private List<CommentParcel> hotCommentList;
    private List<CommentParcel> commentList;
    private int commentCount;
    private int page;

    public VideoDetailParcel() {
    }

    /**
     * super(in) must consume exactly what writeIdTitle wrote, or every field read below starts at
     * the wrong offset.
     */
    protected VideoDetailParcel(Parcel in) {
        super(in);
        brief = in.readString();
        cover = in.readString();
        viewCount = in.readDouble();
        isFavorite = in.readByte() != 0;
        watchLevel = in.readInt();
        // Reads back what writeParcelable wrote, including null when no author was set; the class
        // loader lets it find AuthorParcel.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        // Each list is read with the CREATOR of the same type that writeTypedList used. A list
        // written as null comes back null, and an empty list comes back as an empty ArrayList.
        recomVideoList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
        hotCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        commentList = in.createTypedArrayList(CommentParcel.CREATOR);
        commentCount = in.readInt();
        page = in.readInt();
    }

    public String getBrief() {
        return brief;
    }

    public String getCover() {
        return cover;
    }

    public double getViewCount() {
        return viewCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getWatchLevel() {
        return watchLevel;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public List<RecommentViewParcel> getRecomVideoList() {
        return recomVideoList;
    }

    public List<CommentParcel> getHotCommentList() {
        return hotCommentList;
    }

    public List<CommentParcel> getCommentList() {
        return commentList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getPage() {
        return page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write the same parent fields, in the same order, that TitleParcel's Parcel
        // constructor reads, because that read runs first in the constructor above.
        writeIdTitle(dest);
        dest.writeString(brief);
        dest.writeString(cover);
        dest.writeDouble(viewCount);
        dest.writeByte(isFavorite ? (byte) 1 : (byte) 0);
        dest.writeInt(watchLevel);
        // flags is passed on to the author's own writeToParcel.
        dest.writeParcelable(author, flags);
        dest.writeTypedList(recomVideoList);
        dest.writeTypedList(hotCommentList);
        dest.writeTypedList(commentList);
        dest.writeInt(commentCount);
        dest.writeInt(page);
    }

    /**
     * Android calls this to rebuild a detail object, or an empty array of them, from a Parcel.
     */
    public static final Creator<VideoDetailParcel> CREATOR = new Creator<VideoDetailParcel>() {
        @Override
        public VideoDetailParcel createFromParcel(Parcel source) {
            return new VideoDetailParcel(source);
        }

        @Override
        public VideoDetailParcel[] newArray(int size) {
            return new VideoDetailParcel[size];
        }
    };
}
