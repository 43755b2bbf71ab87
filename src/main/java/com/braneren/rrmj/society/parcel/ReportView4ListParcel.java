/*
 * Review list entry that extends TitleParcel with a brief, author, series name, comment count,
 * poster and banner URLs and a creation time string. Its Parcel constructor and writeToParcel are
 * a pair that must list the fields in one order: the inherited fields first, then the seven
 * declared here.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 剧评列表项
 */
public class ReportView4ListParcel extends TitleParcel implements Parcelable {

    private String brief;
    private AuthorParcel author;
    private String seriesName;
    private int commentCount;
    private String posterUrl;
    private String bannerUrl;
    private String createTimeStr;

    public ReportView4ListParcel() {
    }

    protected ReportView4ListParcel(Parcel in) {
        // Superclass fields are read first to match the writeIdTitle call at the start of
        // writeToParcel.
        super(in);
        brief = in.readString();
        // AuthorParcel is nested as a Parcelable together with its class name, so readParcelable
        // needs a class loader that can load it. A null author round-trips as null.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        seriesName = in.readString();
        commentCount = in.readInt();
        posterUrl = in.readString();
        bannerUrl = in.readString();
        createTimeStr = in.readString();
    }

    public String getBrief() {
        return brief;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    /**
     * Only author, seriesName, commentCount and posterUrl have setters; brief, bannerUrl and
     * createTimeStr are read-only.
     */
    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeIdTitle(dest);
        dest.writeString(brief);
        dest.writeParcelable(author, flags);
        dest.writeString(seriesName);
        dest.writeInt(commentCount);
        dest.writeString(posterUrl);
        dest.writeString(bannerUrl);
        dest.writeString(createTimeStr);
    }

    public static final Creator<ReportView4ListParcel> CREATOR = new Creator<ReportView4ListParcel>() {
        @Override
        public ReportView4ListParcel createFromParcel(Parcel source) {
            return new ReportView4ListParcel(source);
        }

        @Override
        public ReportView4ListParcel[] newArray(int size) {
            return new ReportView4ListParcel[size];
        }
    };
}
