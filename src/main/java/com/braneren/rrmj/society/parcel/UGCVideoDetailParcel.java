/*
 * Details of a user-uploaded video, passed through a Parcel. It adds a brief, a cover, the author,
 * a watch level, counts, a favourite flag, a play count, file size entries and tags to the
 * inherited id and title. The Parcel constructor reads the id and title first through super(in),
 * and writeToParcel writes them first through writeIdTitle. After that, both handle the remaining
 * fields in one shared order. Only the favourite count, the favourite flag and the reward count
 * have setters, so they are the only fields declared here that can change after creation.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.main.newest.VideoFileSizeParcel;

import java.util.List;

/**
 * UGC视频详情
 */
public class UGCVideoDetailParcel extends TitleParcel implements Parcelable {

    private String brief;
    private String cover;
    private AuthorParcel author;
    private int watchLevel;
    private int commentCount;
    private int favCount;
    private boolean isFavorite;
    private int rewardCount;
    /**
     * playCount is a double, written with writeDouble and read with readDouble. Changing its type
     * means changing both sides together.
     */
    private double playCount;
    private List<VideoFileSizeParcel> videoFileView;
    private List<Tag> tagList;

    public UGCVideoDetailParcel() {
    }

    protected UGCVideoDetailParcel(Parcel in) {
        super(in);
        brief = in.readString();
        cover = in.readString();
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        watchLevel = in.readInt();
        commentCount = in.readInt();
        favCount = in.readInt();
        // The favourite flag travels as a byte, 1 for true and 0 for false.
        isFavorite = in.readByte() != 0;
        rewardCount = in.readInt();
        playCount = in.readDouble();
        // Both lists are rebuilt with the CREATOR of their element type, in the order they were
        // written. A null list comes back as null.
        videoFileView = in.createTypedArrayList(VideoFileSizeParcel.CREATOR);
        tagList = in.createTypedArrayList(Tag.CREATOR);
    }

    public String getBrief() {
        return brief;
    }

    public String getCover() {
        return cover;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public int getWatchLevel() {
        return watchLevel;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Leaves favCount as it is, so setFavorite(true) on a count of 10 keeps the count at 10.
     */
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public double getPlayCount() {
        return playCount;
    }

    public List<VideoFileSizeParcel> getVideoFileView() {
        return videoFileView;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeIdTitle(dest);
        dest.writeString(brief);
        dest.writeString(cover);
        dest.writeParcelable(author, flags);
        dest.writeInt(watchLevel);
        dest.writeInt(commentCount);
        dest.writeInt(favCount);
        dest.writeByte(isFavorite ? (byte) 1 : (byte) 0);
        dest.writeInt(rewardCount);
        dest.writeDouble(playCount);
        dest.writeTypedList(videoFileView);
        dest.writeTypedList(tagList);
    }

    public static final Creator<UGCVideoDetailParcel> CREATOR = new Creator<UGCVideoDetailParcel>() {
        @Override
        public UGCVideoDetailParcel createFromParcel(Parcel source) {
            return new UGCVideoDetailParcel(source);
        }

        @Override
        public UGCVideoDetailParcel[] newArray(int size) {
            return new UGCVideoDetailParcel[size];
        }
    };
}
