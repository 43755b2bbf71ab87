/*
 * Holds one news list item, also used as the original item inside a favorite, and passes it as a
 * Parcelable. Reading starts with super(in) for the fields TitleParcel owns and then takes the
 * twelve own fields. Writing starts with writeIdTitle(dest) and then writes the same twelve in the
 * same order. The two halves must stay in step: if writeIdTitle wrote something super(in) did not
 * read, every own field would be read from the wrong place.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 资讯列表项（收藏里也用作资讯/剧评的原文）
 */
public class InfoView4ListParcel extends TitleParcel implements Parcelable {

    private String subTitle;
    private String showType;
    private String coverUrl;
    private String posterUrl;
    private String seriesName;
    private AuthorParcel author;
    private String createTimeStr;
    private int commentCount;
    private boolean isSingImage;
    private boolean isGoogleAD;
    private List<String> imageList;
    private List<String> imgList;

    public InfoView4ListParcel() {
    }

    protected InfoView4ListParcel(Parcel in) {
        super(in);
        subTitle = in.readString();
        showType = in.readString();
        coverUrl = in.readString();
        posterUrl = in.readString();
        seriesName = in.readString();
        // Passing AuthorParcel's class loader lets the nested parcelable's class be found when it
        // is rebuilt; a null author written by writeParcelable reads back as null.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        createTimeStr = in.readString();
        commentCount = in.readInt();
        isSingImage = in.readByte() != 0;
        isGoogleAD = in.readByte() != 0;
        // createStringArrayList returns null when a null list was written, and a new ArrayList
        // otherwise.
        imageList = in.createStringArrayList();
        imgList = in.createStringArrayList();
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getShowType() {
        return showType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isSingImage() {
        return isSingImage;
    }

    public boolean isGoogleAD() {
        return isGoogleAD;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public List<String> getImgList() {
        return imgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first, to mirror super(in) at the top of the Parcel constructor.
        writeIdTitle(dest);
        dest.writeString(subTitle);
        dest.writeString(showType);
        dest.writeString(coverUrl);
        dest.writeString(posterUrl);
        dest.writeString(seriesName);
        dest.writeParcelable(author, flags);
        dest.writeString(createTimeStr);
        dest.writeInt(commentCount);
        // Each flag takes one byte; on read any non-zero byte means true.
        dest.writeByte(isSingImage ? (byte) 1 : (byte) 0);
        dest.writeByte(isGoogleAD ? (byte) 1 : (byte) 0);
        dest.writeStringList(imageList);
        dest.writeStringList(imgList);
    }

    public static final Creator<InfoView4ListParcel> CREATOR = new Creator<InfoView4ListParcel>() {
        @Override
        public InfoView4ListParcel createFromParcel(Parcel source) {
            return new InfoView4ListParcel(source);
        }

        @Override
        public InfoView4ListParcel[] newArray(int size) {
            return new InfoView4ListParcel[size];
        }
    };
}
