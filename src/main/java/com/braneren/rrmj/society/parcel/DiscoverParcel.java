/*
 * Groups a discover section: a type code, a list of ActiveParcel items and a list of TopicParcel
 * items, parcelled after TimeInfoParcel's data. writeTypedList writes each list as a count
 * followed by its elements. The Parcel constructor reads the type first and then rebuilds both
 * lists with the element classes' CREATOR fields, in the same order they were written.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiscoverParcel extends TimeInfoParcel implements Parcelable {

	/**
	 * Values for the type field.
	 */
	public static final int TYPE_DYNAMIC = 1;
	public static final int TYPE_TOPIC = 2;
	public static final int TYPE_NEWS = 3;

	private int type; // 分类(1:剧团动态list,2:话题list,3:活动list)
	private List<ActiveParcel> activelList; // 活动list
	private List<TopicParcel> topicList; // 话题list

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.type);
		dest.writeTypedList(activelList);
		dest.writeTypedList(topicList);
	}

	public DiscoverParcel() {
	}

	protected DiscoverParcel(Parcel in) {
		super(in);
		this.type = in.readInt();
		// createTypedArrayList creates a new ArrayList, or returns null when the list was written
		// as null.
		this.activelList = in.createTypedArrayList(ActiveParcel.CREATOR);
		this.topicList = in.createTypedArrayList(TopicParcel.CREATOR);
	}

	/**
	 * Android finds this field by the name CREATOR when it rebuilds objects from a Parcel.
	 */
	public static final Creator<DiscoverParcel> CREATOR = new DiscoverParcelCreator();

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<ActiveParcel> getActivelList() {
		return activelList;
	}

	public void setActivelList(List<ActiveParcel> activelList) {
		this.activelList = activelList;
	}

	public List<TopicParcel> getTopicList() {
		return topicList;
	}

	public void setTopicList(List<TopicParcel> topicList) {
		this.topicList = topicList;
	}
}
