/*
 * One season that is both Parcelable and sortable. Seven fields are written and read in a fixed
 * order. compareTo orders seasons by the integer inside seasonNo, and seasonNumber turns bad or
 * missing text into 0.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一季
 */
public class SeasonParcel implements Comparable<SeasonParcel>, Parcelable {

    private long id;
    private String title;
    private String enTitle;
    private String seasonNo;
    private String cover;
    private String score;
    private String cat;

    public SeasonParcel() {
    }

    protected SeasonParcel(Parcel in) {
        id = in.readLong();
        title = in.readString();
        enTitle = in.readString();
        seasonNo = in.readString();
        cover = in.readString();
        score = in.readString();
        cat = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public String getSeasonNo() {
        return seasonNo;
    }

    public String getCover() {
        return cover;
    }

    public String getScore() {
        return score;
    }

    public String getCat() {
        return cat;
    }

    /**
     * 按季号排序（数字季号按数值比较）
     */
    @Override
    public int compareTo(SeasonParcel another) {
        // Sorts ascending by season number. For example, "2" against " 10 " gives 2 - 10 = -8, so
        // season 2 sorts first. Equal numbers compare as 0 whatever the other fields hold.
        return seasonNumber(seasonNo) - seasonNumber(another.seasonNo);
    }

    private static int seasonNumber(String no) {
        try {
            // trim allows surrounding spaces. A null seasonNo throws NullPointerException and text
            // such as "S1" throws NumberFormatException; both are caught below.
            return Integer.parseInt(no.trim());
        } catch (RuntimeException e) {
            // A missing or unparseable number counts as 0, so such seasons sort before season 1.
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(enTitle);
        dest.writeString(seasonNo);
        dest.writeString(cover);
        dest.writeString(score);
        dest.writeString(cat);
    }

    public static final Creator<SeasonParcel> CREATOR = new Creator<SeasonParcel>() {
        @Override
        public SeasonParcel createFromParcel(Parcel source) {
            return new SeasonParcel(source);
        }

        @Override
        public SeasonParcel[] newArray(int size) {
            return new SeasonParcel[size];
        }
    };
}
