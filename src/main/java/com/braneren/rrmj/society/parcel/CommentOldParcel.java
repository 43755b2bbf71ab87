/*
 * Holds one comment on an information item or review, with its author, the item it belongs to,
 * reply and deletion flags, nested replies, mentioned user ids and like counters, and carries it
 * between Android components as a Parcel. writeToParcel lets TimeInfoParcel write its data first
 * and then writes this class's fields in a fixed order. The Parcel constructor calls super(in) and
 * reads the fields back in exactly that order, so the two sides must change together. Nested
 * replies are themselves CommentOldParcel objects, so a whole comment tree is flattened and
 * rebuilt recursively through CREATOR.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommentOldParcel extends TimeInfoParcel implements Parcelable {

	private long infoId; /** 资讯id(被评论的咨询ID) */
	private long starActiveId; /** 星活ID(剧评ID) */
	private String infoTitle; /** 资讯罪、剧评标题 */
	private InformationParcel informationView; /** 资讯对象, InformationParcel */
	private AuthorParcel authorView; /** 作者对象, AuthorParcel */
	private String content; /** 评论内容 */
	private long parentCommentId; /** 父评论id(针对回复评论) */
	/**
	 * These three flags start false, so a comment built with the no-argument constructor is a
	 * top-level, childless, not-deleted comment until a setter or the parcel says otherwise.
	 */
	private boolean isChildComment = false; /** 是否子评论 */
	private boolean hasChild = false; /** 是否有子评论（回复） */
	private boolean isDel = false; /**
									 * 标识评论是否不可用（状态：0正常，1不可用）用于表示该评论是否删除
									 */
	private String source; /** 来源号 */

	private List<CommentOldParcel> childCommentViewList; /** 回复评论列表 */
	private long childCommentCount; /** 父评论下评论回复列表数 */
	private List<Long> atUserIdList; /** at的用户id列表 */

	private String cleanHtml;
	private int floorIndex;
	private int likeCount;
	private int silverCount;
	private boolean bLike;
	private String parentAuthorName;

	public CommentOldParcel() {
	}

	@Override
	public int describeContents() {
		// Returns 0 because this object flags no special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base class's data must come first in the stream, because the reading constructor
		// consumes it through super(in) before it reads any field of this class.
		super.writeToParcel(dest, flags);

		dest.writeLong(this.infoId);
		dest.writeLong(this.starActiveId);
		dest.writeString(this.infoTitle);
		// writeParcelable records the concrete class name before the object, and it accepts null;
		// the reader resolves that name with the class loader it is given.
		dest.writeParcelable(this.informationView, flags);
		dest.writeParcelable(this.authorView, flags);
		dest.writeString(this.content);
		dest.writeLong(this.parentCommentId);
		// Each boolean takes one byte, 1 or 0; the reader treats any non-zero byte as true.
		dest.writeByte((byte) (this.isChildComment ? 1 : 0));
		dest.writeByte((byte) (this.hasChild ? 1 : 0));
		dest.writeByte((byte) (this.isDel ? 1 : 0));
		dest.writeString(this.source);
		// writeTypedList writes a count followed by each element's own data, with no class names,
		// so the reader must supply the element CREATOR itself.
		dest.writeTypedList(childCommentViewList);
		dest.writeLong(this.childCommentCount);
		// writeList tags every element with its type, which lets readList bring the ids back as
		// Long objects.
		dest.writeList(this.atUserIdList);
		dest.writeString(this.cleanHtml);

		// These five trailing fields must stay in the same order as the last five reads in the
		// Parcel constructor; inserting a field on only one side shifts every later value.
		dest.writeInt(this.floorIndex);
		dest.writeInt(this.likeCount);
		dest.writeInt(this.silverCount);
		dest.writeByte((byte) (bLike ? 1 : 0));
		dest.writeString(this.parentAuthorName);
	}

	/**
	 * Package-private constructor that rebuilds a comment from a Parcel, reading values in the
	 * same order writeToParcel wrote them.
	 */
	CommentOldParcel(Parcel in) {
		super(in);

		this.infoId = in.readLong();
		this.starActiveId = in.readLong();
		this.infoTitle = in.readString();
		this.informationView = in.readParcelable(InformationParcel.class.getClassLoader());
		this.authorView = in.readParcelable(AuthorParcel.class.getClassLoader());
		this.content = in.readString();
		this.parentCommentId = in.readLong();
		this.isChildComment = in.readByte() != 0;
		this.hasChild = in.readByte() != 0;
		this.isDel = in.readByte() != 0;
		this.source = in.readString();
		// readTypedList fills a list that it is given and does not create one, so a list has to
		// exist before the call.
		if (childCommentViewList == null) {
			childCommentViewList = new ArrayList<CommentOldParcel>();
		}
		// Each reply is rebuilt through CREATOR, which in turn reads that reply's own nested list,
		// so a tree of any depth comes back from a single read.
		in.readTypedList(childCommentViewList, CommentOldParcel.CREATOR);
		this.childCommentCount = in.readLong();

		if (this.atUserIdList == null) {
			this.atUserIdList = new ArrayList<>();
		}
		// readList needs a class loader to resolve the element types tagged by writeList; Long's
		// own loader is used here for the boxed ids.
		in.readList(this.atUserIdList, Long.class.getClassLoader());
		this.cleanHtml = in.readString();

		this.floorIndex = in.readInt();
		this.likeCount = in.readInt();
		this.silverCount = in.readInt();
		this.bLike = (in.readByte() != 0);
		this.parentAuthorName = in.readString();
	}

	/**
	 * Android finds this static field by the name CREATOR when it rebuilds objects of this class;
	 * the constructor above also uses it to rebuild nested replies.
	 */
	public static final Creator<CommentOldParcel> CREATOR = new CommentOldParcelCreator();

	public long getInfoId() {
		return infoId;
	}

	public void setInfoId(long infoId) {
		this.infoId = infoId;
	}

	public long getStarActiveId() {
		return starActiveId;
	}

	public void setStarActiveId(long starActiveId) {
		this.starActiveId = starActiveId;
	}

	/**
	 * Sets the same field as setChildComment.
	 */
	public void setIsChildComment(boolean isChildComment) {
		this.isChildComment = isChildComment;
	}

	/**
	 * Sets the same field as setDel.
	 */
	public void setIsDel(boolean isDel) {
		this.isDel = isDel;
	}

	public String getInfoTitle() {
		return infoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public InformationParcel getInformationView() {
		return informationView;
	}

	public void setInformationView(InformationParcel informationView) {
		this.informationView = informationView;
	}

	public AuthorParcel getAuthorView() {
		return authorView;
	}

	public void setAuthorView(AuthorParcel authorView) {
		this.authorView = authorView;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getParentCommentId() {
		return parentCommentId;
	}

	public void setParentCommentId(long parentCommentId) {
		this.parentCommentId = parentCommentId;
	}

	public boolean isChildComment() {
		return isChildComment;
	}

	public void setChildComment(boolean isChildComment) {
		this.isChildComment = isChildComment;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public boolean isDel() {
		return isDel;
	}

	public void setDel(boolean isDel) {
		this.isDel = isDel;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Returns the stored list itself and not a copy, so a caller's changes to it show up in this
	 * comment.
	 */
	public List<CommentOldParcel> getChildCommentViewList() {
		return childCommentViewList;
	}

	public void setChildCommentViewList(List<CommentOldParcel> childCommentViewList) {
		this.childCommentViewList = childCommentViewList;
	}

	public long getChildCommentCount() {
		return childCommentCount;
	}

	public void setChildCommentCount(long childCommentCount) {
		this.childCommentCount = childCommentCount;
	}

	public List<Long> getAtUserIdList() {
		return atUserIdList;
	}

	public void setAtUserIdList(List<Long> atUserIdList) {
		this.atUserIdList = atUserIdList;
	}

	public String getCleanHtml() {
		return cleanHtml;
	}

	public void setCleanHtml(String cleanHtml) {
		this.cleanHtml = cleanHtml;
	}

	public int getFloorIndex() {
		return floorIndex;
	}

	public void setFloorIndex(int floorIndex) {
		this.floorIndex = floorIndex;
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

	public boolean isLike() {
		return bLike;
	}

	public void setLike(boolean bLike) {
		this.bLike = bLike;
	}

	public String getParentAuthorName() {
		return parentAuthorName;
	}

	public void setParentAuthorName(String parentAuthorName) {
		this.parentAuthorName = parentAuthorName;
	}

	@Override
	public String toString() {
		// Nested replies print through their own toString, so for a deep tree the text grows with
		// every level of replies.
		return "CommentOldParcel [infoId=" + infoId + ", infoTitle=" + infoTitle + ", informationView=" + informationView + ", authorView=" + authorView
				+ ", content=" + content + ", parentCommentId=" + parentCommentId + ", isChildComment=" + isChildComment + ", hasChild=" + hasChild
				+ ", isDel=" + isDel + ", source=" + source + ", childCommentViewList=" + childCommentViewList + ", childCommentCount=" + childCommentCount
				+ ", atUserIdList=" + atUserIdList + ", cleanHtml=" + cleanHtml + "]";
	}

}
