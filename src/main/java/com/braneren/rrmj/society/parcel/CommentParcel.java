/*
 * Carries a comment with its author and text, the content, author and ids of the comment it
 * answers, like and silver counts, and two like flags, as an Android Parcelable. writeToParcel
 * writes TimeInfoParcel's data first and then this class's fields in a fixed order, and the Parcel
 * constructor reads them back in the same order after super(in). flag is set only through the int
 * constructor or setFlag and is never written to the parcel, so a copy rebuilt from a parcel
 * always has flag 0.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentParcel extends TimeInfoParcel implements Parcelable {

	private AuthorParcel author;
	/**
	 * content and parentContent start as empty strings, so a freshly built comment returns "" and
	 * not null for them; after unparcelling they hold whatever was written, which may be null.
	 */
	private String content = "";
	private String parentContent = "";
	private AuthorParcel parentAuthor;
	private int likeCount;
	private int silverCount;
	private int oldSilverCount;
	private long parentId;
	private boolean bLike;
	/**
	 * The parent author and parent comment ids are kept as strings, while parentId is a long.
	 */
	private String parentAuthorId;
	private String parentCommentId;
	/**
	 * isLiked is a second like flag with its own accessors, separate from bLike; both are
	 * parcelled.
	 */
	private boolean isLiked;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * Defaults to 0 and is the only field set by the CommentParcel(int) constructor.
	 */
	private int flag = 0;

	public boolean isLiked() {
		return isLiked;
	}

	public void setLiked(boolean isLiked) {
		this.isLiked = isLiked;
	}

	public CommentParcel() {
	}

	public CommentParcel(int flag) {
		this.flag = flag;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Both nested authors are written with parcel flags 0 and not with the flags passed in to
		// this method.
		dest.writeParcelable(this.author, 0);
		dest.writeString(this.content);
		dest.writeString(this.parentContent);
		dest.writeParcelable(this.parentAuthor, 0);
		dest.writeInt(this.likeCount);
		dest.writeInt(this.silverCount);
		dest.writeInt(this.oldSilverCount);
		dest.writeLong(this.parentId);
		// Each boolean is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
		dest.writeByte(this.bLike ? (byte) 1 : (byte) 0);
		dest.writeString(this.parentAuthorId);
		dest.writeString(this.parentCommentId);
		dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);

	}

	/**
	 * Rebuilds a comment by reading the base-class data and then each field in the exact order
	 * writeToParcel wrote them.
	 */
	protected CommentParcel(Parcel in) {
		super(in);
		this.author = in.readParcelable(AuthorParcel.class.getClassLoader());
		this.content = in.readString();
		this.parentContent = in.readString();
		this.parentAuthor = in.readParcelable(AuthorParcel.class.getClassLoader());
		this.likeCount = in.readInt();
		this.silverCount = in.readInt();
		this.oldSilverCount = in.readInt();
		this.parentId = in.readLong();
		this.bLike = in.readByte() != 0;
		this.parentAuthorId = in.readString();
		this.parentCommentId = in.readString();
		this.isLiked = in.readByte() != 0;
	}

	/**
	 * Android locates this field by the name CREATOR to rebuild CommentParcel objects from a
	 * Parcel.
	 */
	public static final Creator<CommentParcel> CREATOR = new CommentParcelCreator();

	public AuthorParcel getAuthor() {
		return author;
	}

	public void setAuthor(AuthorParcel author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getParentContent() {
		return parentContent;
	}

	public void setParentContent(String parentContent) {
		this.parentContent = parentContent;
	}

	public AuthorParcel getParentAuthor() {
		return parentAuthor;
	}

	public void setParentAuthor(AuthorParcel parentAuthor) {
		this.parentAuthor = parentAuthor;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getSilverCount() {
		return silverCount;
	}

	public void setSilverCount(int silverCount) {
		this.silverCount = silverCount;
	}

	public int getOldSilverCount() {
		return oldSilverCount;
	}

	public void setOldSilverCount(int oldSilverCount) {
		this.oldSilverCount = oldSilverCount;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public boolean isLike() {
		return bLike;
	}

	public void setLike(boolean bLike) {
		this.bLike = bLike;
	}

	public String getParentCommentId() {
		return parentCommentId;
	}

	public void setParentCommentId(String parentCommentId) {
		this.parentCommentId = parentCommentId;
	}

	public String getParentAuthorId() {
		return parentAuthorId;
	}

	public void setParentAuthorId(String parentAuthorId) {
		this.parentAuthorId = parentAuthorId;
	}

	@Override
	public String toString() {
		return "CommentParcel{" + "author=" + author + ", content='" + content + '\'' + ", parentContent='" + parentContent + '\'' + ", parentAuthor="
				+ parentAuthor + ", likeCount=" + likeCount + ", silverCount=" + silverCount + ", oldSilverCount=" + oldSilverCount + ", parentId="
				+ parentId + ", bLike=" + bLike + "," + "parentCommentId=" + parentCommentId + "," + "parentAuthorId=" + parentAuthorId + '}';
	}

}
