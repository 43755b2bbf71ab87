/*
 * Represents a flat category entry. It is filled from JSON by Gson ("id" maps to categoryID), can
 * be stored through LitePal and is Parcelable. Three negative constants are reserved ids for
 * default categories. equals and hashCode use only categoryID and name. getId and toString expose
 * LitePal's base object id, which is separate from categoryID.
 */
package com.braneren.rrmj.society.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.litepal.crud.DataSupport;

/**
 * Title: CategoryParcel.java<br>
 * Description:
 * <p>
 * 分类目录实体
 * </p>
 * 
 */
public class CategoryParcel extends DataSupport implements Parcelable {

	/**
	 * The three reserved ids are distinct, so equals tells these defaults apart by categoryID even
	 * if their names match.
	 */
	public static final int CATEGORY_RECOMMEND_ID = -1;// 推荐页默认分类编号
	public static final int CATEGORY_AMERICAN_ID = -2;// 美剧页默认分类编号
	public static final int CATEGORY_ALL_ID = -3;// 全部分类默认编号

	@SerializedName("id")
	private int categoryID;// 分类编号
	private String name;// 分类名字
	private int orderPosition;// 显示顺序

	public CategoryParcel(int categoryID, String name, int orderPosition) {
		super();
		this.categoryID = categoryID;
		this.name = name;
		this.orderPosition = orderPosition;
	}

	/**
	 * orderPosition keeps its default of 0 with this constructor.
	 */
	public CategoryParcel(int categoryID, String name) {
		super();
		this.categoryID = categoryID;
		this.name = name;
	}

	public int getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(int categoryID) {
		this.categoryID = categoryID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrderPosition() {
		return orderPosition;
	}

	public void setOrderPosition(int orderPosition) {
		this.orderPosition = orderPosition;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// categoryID, name and orderPosition travel through the Parcel.
		dest.writeInt(this.categoryID);
		dest.writeString(this.name);
		dest.writeInt(this.orderPosition);
	}

	public CategoryParcel() {

	}

	/**
	 * Reads the fields in the same order writeToParcel writes them.
	 */
	protected CategoryParcel(Parcel in) {
		this.categoryID = in.readInt();
		this.name = in.readString();
		this.orderPosition = in.readInt();
	}

	public static final Creator<CategoryParcel> CREATOR = new Creator<CategoryParcel>() {
		@Override
		public final CategoryParcel createFromParcel(Parcel source) {
			return new CategoryParcel(source);
		}

		@Override
		public final CategoryParcel[] newArray(int size) {
			return new CategoryParcel[size];
		}

	};

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		CategoryParcel category = (CategoryParcel) o;

		// Equal when categoryID matches and the names are equal or both null; orderPosition is
		// ignored.
		return categoryID == category.categoryID && (name != null ? name.equals(category.name) : category.name == null);

	}

	@Override
	public int hashCode() {
		int result = categoryID;
		// Example: categoryID -1, name null gives -1*31+0 = -31.
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CategoryParcel{" +
				"ID=" + getBaseObjId() +
				"categoryID=" + categoryID +
				", name='" + name + '\'' +
				", orderPosition=" + orderPosition +
				'}';
	}

	/**
	 * Returns LitePal's row id, not categoryID.
	 */
	public long getId() {
		return getBaseObjId();
	}
}
