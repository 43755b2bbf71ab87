/*
 * Holds the detail page data for one user-made video: page number, header role, hot and regular
 * comments, subject, album and video detail views, a reward ranking and recommended videos. It
 * extends IDentityParcel and travels between Android components as a Parcel. writeToParcel writes
 * the superclass fields and then its own fields in a fixed order, and the Parcel constructor reads
 * them back in that order. The remaining members are plain getters and setters.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :     UGC视频详情
 */
public class UGCVideoParcel extends IDentityParcel implements Parcelable {
    private int page;
    private String headerRole;
    /**
     * Each list and each detail view starts as an empty instance, so an object built with the
     * no-arg constructor can be read and parcelled without null checks.
     */
    private List<CommentParcel> hotCommentList = new ArrayList<>();
    private List<CommentParcel> commentList = new ArrayList<>();
    private SubjectViewParcel subjectDetailView = new SubjectViewParcel();
    private SubjectViewParcel albumDetailView = new SubjectViewParcel();
    private UGCVideoDetailParcel videoDetailView = new UGCVideoDetailParcel();
    private List<RewardUserParcel> silverRankList = new ArrayList<>();
    private List<RecommentViewParcel> recommendVideoList = new ArrayList<>();

    public UGCVideoParcel() {
    }

    /**
     * Reads in the same order writeToParcel writes. A change to one method needs the same change
     * in the other, or every later field is read from the wrong bytes.
     */
    protected UGCVideoParcel(Parcel in) {
        super(in);
        page = in.readInt();
        headerRole = in.readString();
        // createTypedArrayList returns null when a null list was written, so after unparcelling
        // these lists can be null even though the field initializers made them empty.
        hotCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        commentList = in.createTypedArrayList(CommentParcel.CREATOR);
        // readParcelable gives null when null was written, so the three views may be null after
        // unparcelling.
        subjectDetailView = in.readParcelable(SubjectViewParcel.class.getClassLoader());
        albumDetailView = in.readParcelable(SubjectViewParcel.class.getClassLoader());
        videoDetailView = in.readParcelable(UGCVideoDetailParcel.class.getClassLoader());
        silverRankList = in.createTypedArrayList(RewardUserParcel.CREATOR);
        recommendVideoList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getHeaderRole() {
        return headerRole;
    }

    public void setHeaderRole(String headerRole) {
        this.headerRole = headerRole;
    }

    public List<CommentParcel> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<CommentParcel> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public List<CommentParcel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentParcel> commentList) {
        this.commentList = commentList;
    }

    public UGCVideoDetailParcel getVideoDetailView() {
        return videoDetailView;
    }

    public void setVideoDetailView(UGCVideoDetailParcel videoDetailView) {
        this.videoDetailView = videoDetailView;
    }

    public SubjectViewParcel getAlbumDetailView() {
        return albumDetailView;
    }

    public void setAlbumDetailView(SubjectViewParcel albumDetailView) {
        this.albumDetailView = albumDetailView;
    }

    public SubjectViewParcel getSubjectDetailView() {
        return subjectDetailView;
    }

    public void setSubjectDetailView(SubjectViewParcel subjectDetailView) {
        this.subjectDetailView = subjectDetailView;
    }

    public List<RewardUserParcel> getSilverRankList() {
        return silverRankList;
    }

    public void setSilverRankList(List<RewardUserParcel> silverRankList) {
        this.silverRankList = silverRankList;
    }

    public List<RecommentViewParcel> getRecommendVideoList() {
        return recommendVideoList;
    }

    public void setRecommendVideoList(List<RecommentViewParcel> recommendVideoList) {
        this.recommendVideoList = recommendVideoList;
    }

    @Override
    public String toString() {
        return "UGCVideoParcel{" +
                "page=" + page +
                ", headerRole='" + headerRole + '\'' +
                ", hotCommentList=" + hotCommentList +
                ", commentList=" + commentList +
                ", videoDetailView=" + videoDetailView +
                ", subjectDetailView=" + subjectDetailView +
                ", silverRankList=" + silverRankList +
                ", recommendVideoList=" + recommendVideoList +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.page);
        dest.writeString(this.headerRole);
        dest.writeTypedList(this.hotCommentList);
        dest.writeTypedList(this.commentList);
        // Subject, album and video views are written in this order, and the constructor reads them
        // back in the same order.
        dest.writeParcelable(this.subjectDetailView, flags);
        dest.writeParcelable(this.albumDetailView, flags);
        dest.writeParcelable(this.videoDetailView, flags);
        dest.writeTypedList(this.silverRankList);
        dest.writeTypedList(this.recommendVideoList);
    }

    /**
     * Android looks up this Creator by the name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Creator<UGCVideoParcel> CREATOR = new UGCVideoParcelCreator();

}
