/*
 * Holds one browsing-history entry. It extends LitePal's DataSupport so it can be stored and
 * implements Parcelable so it can be passed between Android components. The type, time, article,
 * author, series and user fields are written by writeToParcel and read back by the Parcel
 * constructor in the same fixed order. getTime turns browserTime into a friendly display string
 * through CalendarUtils.
 */
package com.braneren.rrmj.society.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.util.CalendarUtils;

import java.util.Date;

import org.litepal.crud.DataSupport;

/**
 * Title: BrowserHistoryParcel.java<br>
 * Description:
 * <p>
 * 浏览历史实体
 * </p>
 * 
 */
public class BrowserHistoryParcel extends DataSupport implements Parcelable {

	/**
	 * TYPE_ARTICLE and TYPE_REPLY are the values meant for the type field; the class stores
	 * whatever int it is given.
	 */
	public static final int TYPE_ARTICLE = 1;
	public static final int TYPE_REPLY = 2;

	private int type;
	/**
	 * Milliseconds since the epoch, because getTime passes this value to new Date(long).
	 */
	private long browserTime;
	private long articleID;
	private String articleTitle;
	private String articleTime;
	private long authorId;
	private String authorName;
	private long seriesID;
	private String seriesName;

	private long userID;

	/**
	 * Android's Parcelable mechanism looks up CREATOR to rebuild instances; it hands the Parcel to
	 * the package-private constructor.
	 */
	public static final Creator<BrowserHistoryParcel> CREATOR = new Creator<BrowserHistoryParcel>() {
		@Override
		public final BrowserHistoryParcel createFromParcel(Parcel source) {
			return new BrowserHistoryParcel(source);
		}

		@Override
		public final BrowserHistoryParcel[] newArray(int size) {
			return new BrowserHistoryParcel[size];
		}

	};

	public BrowserHistoryParcel() {
		super();
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, from type first to userID
	 * last; changing only one side would shift every later field.
	 */
	BrowserHistoryParcel(Parcel source) {
		this.type = source.readInt();
		this.browserTime = source.readLong();
		this.articleID = source.readLong();
		this.articleTitle = source.readString();
		this.articleTime = source.readString();
		this.authorId = source.readLong();
		this.authorName = source.readString();
		this.seriesID = source.readLong();
		this.seriesName = source.readString();
		this.userID = source.readLong();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeLong(browserTime);
		dest.writeLong(articleID);
		dest.writeString(articleTitle);
		dest.writeString(articleTime);
		dest.writeLong(authorId);
		dest.writeString(authorName);
		dest.writeLong(seriesID);
		dest.writeString(seriesName);
		dest.writeLong(userID);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getBrowserTime() {
		return browserTime;
	}

	public void setBrowserTime(long browserTime) {
		this.browserTime = browserTime;
	}

	public long getArticleID() {
		return articleID;
	}

	public void setArticleID(long articleID) {
		this.articleID = articleID;
	}

	public long getAuthorId() {
		return authorId;
	}

	public void setAuthorId(long authorId) {
		this.authorId = authorId;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public String getArticleTime() {
		return articleTime;
	}

	public void setArticleTime(String articleTime) {
		this.articleTime = articleTime;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public long getSeriesID() {
		return seriesID;
	}

	public void setSeriesID(long seriesID) {
		this.seriesID = seriesID;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public String getTime() {
		// Wraps browserTime in a Date and lets CalendarUtils.friendly_time format it for display.
		return CalendarUtils.friendly_time(new Date(browserTime));
	}

	@Override
	public String toString() {
		// seriesID, seriesName and userID are left out of this text.
		return "BrowserHistoryParcel [type=" + type + ", browserTime=" + browserTime + ", articleID=" + articleID + ", articleTitle=" + articleTitle + ", articleTime=" + articleTime
				+ ", authorId=" + authorId + ", authorName=" + authorName + "]";
	}

}
