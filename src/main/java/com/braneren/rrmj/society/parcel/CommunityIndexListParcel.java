/*
 * Describes one entry of a community index list: a name and an English name, an icon URL, article
 * and user counts, a focus flag and a section header name, passed between components through an
 * Android Parcel. writeToParcel writes these after TimeInfoParcel's own data, and the Parcel
 * constructor reads them back in the same order after super(in). Any new field has to be added at
 * the same position on both sides, or every later value is read into the wrong field.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityIndexListParcel extends TimeInfoParcel implements Parcelable {

	private String name;
	private int articleCount;
	private int userCount;
	private boolean isFocus;
	private String iconUrl;
	private String enName;
	private String sectionHeaderName;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.name);
		dest.writeInt(this.articleCount);
		dest.writeInt(this.userCount);
		// The focus flag takes one byte, 1 for true and 0 for false; the reader treats any
		// non-zero byte as true.
		dest.writeByte(this.isFocus ? (byte) 1 : (byte) 0);
		dest.writeString(this.iconUrl);
		dest.writeString(this.enName);
		dest.writeString(this.sectionHeaderName);
	}

	public CommunityIndexListParcel() {
	}

	/**
	 * Reads the base-class data first, then the seven fields in the same order writeToParcel wrote
	 * them.
	 */
	protected CommunityIndexListParcel(Parcel in) {
		super(in);
		this.name = in.readString();
		this.articleCount = in.readInt();
		this.userCount = in.readInt();
		this.isFocus = in.readByte() != 0;
		this.iconUrl = in.readString();
		this.enName = in.readString();
		this.sectionHeaderName = in.readString();
	}

	/**
	 * Android finds this field by the name CREATOR when it rebuilds entries from a Parcel.
	 */
	public static final Parcelable.Creator<CommunityIndexListParcel> CREATOR = new CommunityIndexListParcelCreator();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isFocus() {
		return isFocus;
	}

	/**
	 * The setter is named setIsFocus while the getter is isFocus.
	 */
	public void setIsFocus(boolean isFocus) {
		this.isFocus = isFocus;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public int getArticleCount() {
		return articleCount;
	}

	public void setArticleCount(int articleCount) {
		this.articleCount = articleCount;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public String getSectionHeaderName() {
		return sectionHeaderName;
	}

	public void setSectionHeaderName(String sectionHeaderName) {
		this.sectionHeaderName = sectionHeaderName;
	}
}
