/*
 * Describes the album a video belongs to: its wide image, creation time text, video count and list
 * of videos, passed through a Parcel. The Parcel constructor calls super(in) to read the id and
 * title before its own fields. writeToParcel starts with writeIdTitle to match, so the inherited
 * pair always sits at the front.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 视频所在的专辑
 */
public class SubjectViewParcel extends TitleParcel implements Parcelable {

    private String horizontalImg;
    private String createTimeStr;
    private int videoCount;
    private List<CategoryIndexListParcel> videos;

    public SubjectViewParcel() {
    }

    protected SubjectViewParcel(Parcel in) {
        super(in);
        horizontalImg = in.readString();
        createTimeStr = in.readString();
        videoCount = in.readInt();
        // Rebuilds the typed list with CategoryIndexListParcel.CREATOR. A list written as null
        // comes back as null, not as an empty list.
        videos = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
    }

    public String getHorizontalImg() {
        return horizontalImg;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public List<CategoryIndexListParcel> getVideos() {
        return videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeIdTitle(dest);
        dest.writeString(horizontalImg);
        dest.writeString(createTimeStr);
        dest.writeInt(videoCount);
        // Must stay last, matching the read order above.
        dest.writeTypedList(videos);
    }

    public static final Creator<SubjectViewParcel> CREATOR = new Creator<SubjectViewParcel>() {
        @Override
        public SubjectViewParcel createFromParcel(Parcel source) {
            return new SubjectViewParcel(source);
        }

        @Override
        public SubjectViewParcel[] newArray(int size) {
            return new SubjectViewParcel[size];
        }
    };
}
