/*
 * Holds one category video item and parcels it: the TitleParcel part goes first through
 * writeIdTitle and super(in), then seven fields of its own.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类视频列表项
 */
public class CategoryIndexListParcel extends TitleParcel implements Parcelable {

    private String cover;
    /**
     * The view and danmu counts are kept as strings, while duration is a long.
     */
    private String viewCount;
    private long duration;
    private AuthorParcel author;
    private String verticalCoverUrl;
    private String url;
    private String danmuCount;

    public CategoryIndexListParcel() {
    }

    /**
     * Reads in write order: after the base part come two strings, a long, the nested author, then
     * three strings.
     */
    protected CategoryIndexListParcel(Parcel in) {
        super(in);
        cover = in.readString();
        viewCount = in.readString();
        duration = in.readLong();
        // Needs AuthorParcel's class loader to rebuild the nested author. A null author is written
        // as a null marker and read back as null.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        verticalCoverUrl = in.readString();
        url = in.readString();
        danmuCount = in.readString();
    }

    public String getCover() {
        return cover;
    }

    public String getViewCount() {
        return viewCount;
    }

    public long getDuration() {
        return duration;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public String getVerticalCoverUrl() {
        return verticalCoverUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getDanmuCount() {
        return danmuCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must run before the subclass fields, because the constructor calls super(in) before
        // reading them.
        writeIdTitle(dest);
        dest.writeString(cover);
        dest.writeString(viewCount);
        dest.writeLong(duration);
        dest.writeParcelable(author, flags);
        dest.writeString(verticalCoverUrl);
        dest.writeString(url);
        dest.writeString(danmuCount);
    }

    public static final Creator<CategoryIndexListParcel> CREATOR = new Creator<CategoryIndexListParcel>() {
        @Override
        public CategoryIndexListParcel createFromParcel(Parcel source) {
            return new CategoryIndexListParcel(source);
        }

        @Override
        public CategoryIndexListParcel[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new CategoryIndexListParcel[size];
        }
    };
}
