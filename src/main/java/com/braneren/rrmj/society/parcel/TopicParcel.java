/*
 * A discussion topic: the inherited id and title plus content, an image address, view and comment
 * counts, a season name and the author, passed through a Parcel. The Parcel constructor calls
 * super(in) to read the id and title first, and writeToParcel matches that by calling writeIdTitle
 * before its own fields. It also travels nested inside TopicCommentParcel.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 话题
 */
public class TopicParcel extends TitleParcel implements Parcelable {

    private String content;
    private String imgUrl;
    private int views;
    private int commentCount;
    private String seasonName;
    private AuthorParcel author;

    public TopicParcel() {
    }

    protected TopicParcel(Parcel in) {
        super(in);
        content = in.readString();
        imgUrl = in.readString();
        views = in.readInt();
        commentCount = in.readInt();
        seasonName = in.readString();
        // Reads the author with the class loader of AuthorParcel, so the class that
        // writeParcelable recorded can be resolved.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getViews() {
        return views;
    }

    /**
     * views is the only field declared in this class that has a setter.
     */
    public void setViews(int views) {
        this.views = views;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeIdTitle(dest);
        dest.writeString(content);
        dest.writeString(imgUrl);
        dest.writeInt(views);
        dest.writeInt(commentCount);
        dest.writeString(seasonName);
        dest.writeParcelable(author, flags);
    }

    public static final Creator<TopicParcel> CREATOR = new Creator<TopicParcel>() {
        @Override
        public TopicParcel createFromParcel(Parcel source) {
            return new TopicParcel(source);
        }

        @Override
        public TopicParcel[] newArray(int size) {
            return new TopicParcel[size];
        }
    };
}
