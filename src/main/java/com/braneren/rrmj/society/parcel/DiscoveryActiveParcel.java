/*
 * Carries one activity item for a discovery feed: comment and like counts, English and Chinese
 * text, a platform, a preformatted publish-time string and an author, written after
 * TimeInfoParcel's data. writeToParcel and the Parcel constructor handle the same seven fields in
 * the same order. isGoogleAD is kept only in memory and is not written, so a copy rebuilt from a
 * parcel always has it false.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoveryActiveParcel extends TimeInfoParcel implements Parcelable {

	/**
	 * The only field with an initializer, false, and the only field not carried through the
	 * parcel.
	 */
	private boolean isGoogleAD = false;
	private int commentCount;
	private int likeCount;
	private String enText;
	private String cnText;
	private String platform;
	private String publishTimeStr;
	private DiscoveryActiveAuthorParcel author;

	/**
	 * The only constructor in this class; it reads the base-class data and then the seven fields
	 * in write order. Code outside this package and its subclasses therefore gets instances
	 * through CREATOR.
	 */
	protected DiscoveryActiveParcel(Parcel in) {
		super(in);
		this.commentCount = in.readInt();
		this.likeCount = in.readInt();
		this.enText = in.readString();
		this.cnText = in.readString();
		this.platform = in.readString();
		this.publishTimeStr = in.readString();
		// readParcelable resolves the class name that writeParcelable recorded, using the given
		// loader, and returns null if null was written.
		this.author = in.readParcelable(DiscoveryActiveAuthorParcel.class.getClassLoader());
	}

	public static final Creator<DiscoveryActiveParcel> CREATOR = new DiscoveryActiveParcelCreator();

	public boolean isGoogleAD() {
		return isGoogleAD;
	}

	public void setIsGoogleAD(boolean isGoogleAD) {
		this.isGoogleAD = isGoogleAD;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public String getEnText() {
		return enText;
	}

	public void setEnText(String enText) {
		this.enText = enText;
	}

	public String getCnText() {
		return cnText;
	}

	public void setCnText(String cnText) {
		this.cnText = cnText;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPublishTimeStr() {
		return publishTimeStr;
	}

	public void setPulishTimeStr(String publishTimeStr) {
		this.publishTimeStr = publishTimeStr;
	}

	public DiscoveryActiveAuthorParcel getAuthor() {
		return author;
	}

	public void setAuthor(DiscoveryActiveAuthorParcel author) {
		this.author = author;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base class writes first, matching the super(in) call at the start of the Parcel
		// constructor.
		super.writeToParcel(dest, flags);
		dest.writeInt(commentCount);
		dest.writeInt(likeCount);
		dest.writeString(enText);
		dest.writeString(cnText);
		dest.writeString(platform);
		dest.writeString(publishTimeStr);
		dest.writeParcelable(author, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
