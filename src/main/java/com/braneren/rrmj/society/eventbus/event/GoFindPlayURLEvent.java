/*
 * Immutable event carrying everything needed to look up a play address: video id, quality, the
 * user video, related recommendations and the subject view, all fixed at construction with no
 * setters.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.parcel.SubjectViewParcel;
import com.braneren.rrmj.society.parcel.UGCVideoParcel;

import java.util.List;

/**
 * 视频详情拿到后去取播放地址
 */
public class GoFindPlayURLEvent {

    private String videoId;
    private String quality;
    private UGCVideoParcel userVideoParcel;
    private List<RecommentViewParcel> recommentViewParcels;
    private SubjectViewParcel subjectDetailView;

    /**
     * Arguments are stored as given, with no null checks or copies; the recommendation list is
     * shared, so the sender's later changes show through the getter.
     */
    public GoFindPlayURLEvent(String videoId, String quality, UGCVideoParcel userVideoParcel, List<RecommentViewParcel> recommentViewParcels, SubjectViewParcel subjectDetailView) {
        this.videoId = videoId;
        this.quality = quality;
        this.userVideoParcel = userVideoParcel;
        this.recommentViewParcels = recommentViewParcels;
        this.subjectDetailView = subjectDetailView;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getQuality() {
        return quality;
    }

    public UGCVideoParcel getUserVideoParcel() {
        return userVideoParcel;
    }

    public List<RecommentViewParcel> getRecommentViewParcels() {
        return recommentViewParcels;
    }

    public SubjectViewParcel getSubjectDetailView() {
        return subjectDetailView;
    }
}
