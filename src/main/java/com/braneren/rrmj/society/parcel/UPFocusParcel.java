/*
 * Holds the profile of a followed uploader: fan and video counts, intro, follow and verified
 * flags, nickname, avatar, role, level, timestamps and a list of videos. It extends IDentityParcel
 * and is passed between Android components as a Parcel. writeToParcel writes the superclass fields
 * and then its own in a fixed order, and the Parcel constructor reads them back in that order. The
 * other members are plain accessors and a toString for logging.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 关注UP主 信息
 */
public class UPFocusParcel extends IDentityParcel implements Parcelable {
    private int fansCount;//粉丝数
    private String intro;//个人简介
    private int videoCount;//视频个数
    /**
     * Parcelled as one byte, 1 for true and 0 for false.
     */
    private boolean isFocus;//是否关注
    private String nickName;//昵称
    private String headImgUrl;//头像
    /**
     * Starts as false for objects built without a Parcel, and is parcelled as one byte like
     * isFocus.
     */
    private boolean isConfirmed = false; //是否是认证用户
    private String roleInfo;// 官方角色信息
    private String level;
    /**
     * Stored and parcelled as a long. createTimeStr holds a separate string form that is not
     * derived from this value anywhere in this class.
     */
    private long createTime;//关注时间
    private long updateTime;
    private String createTimeStr;//时间描述

    /**
     * Starts empty for objects built with the no-arg constructor. After unparcelling it can be
     * null if a null list was written.
     */
    private List<VideoListParcel> videos = new ArrayList<>();

    public UPFocusParcel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass part. A
     * mismatch would shift every later read.
     */
    protected UPFocusParcel(Parcel in) {
        super(in);
        fansCount = in.readInt();
        intro = in.readString();
        videoCount = in.readInt();
        // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        isFocus = in.readByte() != 0;
        nickName = in.readString();
        headImgUrl = in.readString();
        isConfirmed = in.readByte() != 0;
        roleInfo = in.readString();
        level = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        createTimeStr = in.readString();
        videos = in.createTypedArrayList(VideoListParcel.CREATOR);
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * The setter is named setIsFocus while the getter is isFocus, so code that pairs accessors by
     * name should take this into account.
     */
    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public List<VideoListParcel> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoListParcel> videos) {
        this.videos = videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields must come first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.fansCount);
        dest.writeString(this.intro);
        dest.writeInt(this.videoCount);
        dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickName);
        dest.writeString(this.headImgUrl);
        dest.writeByte(this.isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeString(this.roleInfo);
        dest.writeString(this.level);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.createTimeStr);
        // The list goes last, matching the last read in the Parcel constructor.
        dest.writeTypedList(this.videos);
    }

    /**
     * Android looks up this Creator by the name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Creator<UPFocusParcel> CREATOR = new UPFocusParcelCreator();

    @Override
    public String toString() {
        return "UPFocusParcel{" +
                "fansCount=" + fansCount +
                ", intro='" + intro + '\'' +
                ", videoCount=" + videoCount +
                ", isFocus=" + isFocus +
                ", nickName='" + nickName + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", isConfirmed=" + isConfirmed +
                ", roleInfo='" + roleInfo + '\'' +
                ", level='" + level + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", videos=" + videos +
                '}';
    }
}
