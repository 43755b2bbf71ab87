/*
 * Describes one row of a post list and parcels it by writing the TitleParcel part first, then its
 * own five fields.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帖子列表项
 */
public class ArticleView4ListParcel extends TitleParcel implements Parcelable {

    private AuthorParcel author;
    private String createTimeStr;
    private String lastReplyTimeStr;
    private int replyCount;
    private boolean isHasImg;

    public ArticleView4ListParcel() {
    }

    protected ArticleView4ListParcel(Parcel in) {
        // super(in) consumes the base-class values before any field here is read, matching
        // writeIdTitle coming first in writeToParcel.
        super(in);
        // The class loader lets the nested AuthorParcel be rebuilt. A null author written by
        // writeParcelable comes back as null.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        createTimeStr = in.readString();
        lastReplyTimeStr = in.readString();
        replyCount = in.readInt();
        isHasImg = in.readByte() != 0;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getLastReplyTimeStr() {
        return lastReplyTimeStr;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public boolean isHasImg() {
        return isHasImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeIdTitle(dest);
        // The nested author is written with the same flags passed to this call.
        dest.writeParcelable(author, flags);
        dest.writeString(createTimeStr);
        dest.writeString(lastReplyTimeStr);
        dest.writeInt(replyCount);
        // isHasImg goes out as byte 1 or 0 and is read back as true for any non-zero byte.
        dest.writeByte(isHasImg ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ArticleView4ListParcel> CREATOR = new Creator<ArticleView4ListParcel>() {
        @Override
        public ArticleView4ListParcel createFromParcel(Parcel source) {
            return new ArticleView4ListParcel(source);
        }

        @Override
        public ArticleView4ListParcel[] newArray(int size) {
            return new ArticleView4ListParcel[size];
        }
    };
}
