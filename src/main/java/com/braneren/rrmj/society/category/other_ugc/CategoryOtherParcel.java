/*
 * Holds the hot, recommended and newest video lists for one category and lets them travel through
 * an Android Parcel. All three lists start empty and can be replaced through the setters. The
 * fragment appends later pages to the newest list, so that list is changed in place by its
 * callers. The write method and the Parcel constructor must handle the lists in the same order:
 * hot, recommended, newest.
 */
package com.braneren.rrmj.society.category.other_ugc;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.ArrayList;
import java.util.List;

public class CategoryOtherParcel implements Parcelable {

    private List<CategoryIndexListParcel> hotVideos = new ArrayList<>(); //最热视频

    private                   List<CategoryIndexListParcel>         recommendVideos = new ArrayList<>();
    /**
     * 最新视频
     */
    private List<CategoryIndexListParcel> newestVideos = new ArrayList<>();


    public List<CategoryIndexListParcel> getHotVideos() {
        return hotVideos;
    }

    public void setHotVideos(List<CategoryIndexListParcel> hotVideos) {
        this.hotVideos = hotVideos;
    }

    public List<CategoryIndexListParcel> getRecommendVideos() {
        return recommendVideos;
    }

    public void setRecommendVideos(List<CategoryIndexListParcel> recommendVideos) {
        this.recommendVideos = recommendVideos;
    }

    public List<CategoryIndexListParcel> getNewestVideos() {
        return newestVideos;
    }

    public void setNewestVideos(List<CategoryIndexListParcel> newestVideos) {
        this.newestVideos = newestVideos;
    }

    @Override
    public String toString() {
        // The fragment passes this text to the error report when merging a page fails, so it
        // prints every entry in all three lists.
        return "CategoryOtherParcel{" +
                "hotVideos=" + hotVideos.toString() +
                ", recommendVideos=" + recommendVideos.toString() +
                ", NEWEST_VIDEOS=" + newestVideos.toString() +
                '}';
    }

    public CategoryOtherParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, or the lists
        // come back swapped.
        dest.writeTypedList(hotVideos);
        dest.writeTypedList(recommendVideos);
        dest.writeTypedList(newestVideos);
    }


    protected CategoryOtherParcel(Parcel in) {
        // createTypedArrayList gives back null for a list that was written as null, so a parcelled
        // copy may hold null lists where the original had them.
        hotVideos = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
        recommendVideos = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
        newestVideos = in.createTypedArrayList(CategoryIndexListParcel.CREATOR);
    }

    public static final Creator<CategoryOtherParcel> CREATOR = new Creator<CategoryOtherParcel>() {
        @Override
        public CategoryOtherParcel createFromParcel(Parcel source) {
            return new CategoryOtherParcel(source);
        }

        @Override
        public CategoryOtherParcel[] newArray(int size) {
            return new CategoryOtherParcel[size];
        }
    };
}
