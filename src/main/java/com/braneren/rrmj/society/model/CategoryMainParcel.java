/*
 * Represents a parent category with its list of leaf categories. It is filled from JSON by Gson
 * (the JSON "id" maps to categoryID), can be stored through LitePal and is Parcelable. Equality
 * and hashing use only categoryID and name, so leafCategory and orderPosition do not affect them.
 * writeToParcel and the Parcel constructor must agree on the order id, name, leaf list, position.
 */
package com.braneren.rrmj.society.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Title: CategoryMainParcel.java<br>
 * Description:
 * <p>
 * 父分类目录实体
 * </p>
 * 
 */
public class CategoryMainParcel extends DataSupport implements Parcelable {

	/**
	 * Gson fills categoryID from the JSON key "id".
	 */
	@SerializedName("id")
	private int categoryID; // 分类编号
	private String name; // 分类名字
	private List<CategoryMainItemParcel> leafCategory; // 子分类
	private int orderPosition; // 显示顺序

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

	public List<CategoryMainItemParcel> getLeafCategory() {
		return leafCategory;
	}

	public void setLeafCategory(List<CategoryMainItemParcel> leafCategory) {
		this.leafCategory = leafCategory;
	}

	public int getOrderPosition() {
		return orderPosition;
	}

	public void setOrderPosition(int orderPosition) {
		this.orderPosition = orderPosition;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		CategoryMainParcel category = (CategoryMainParcel) o;

		// Two instances with the same categoryID and name are equal even when their leaf lists
		// differ; two null names count as equal.
		return categoryID == category.categoryID && (name != null ? name.equals(category.name) : category.name == null);

	}

	@Override
	public int hashCode() {
		int result = categoryID;
		// Built from the same fields as equals. Example: categoryID 2, name null gives 2*31+0 = 62.
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}

	public CategoryMainParcel() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.categoryID);
		dest.writeString(this.name);
		// The leaf list is written generically and read back using CategoryMainItemParcel's class
		// loader.
		dest.writeList(this.leafCategory);
		dest.writeInt(this.orderPosition);
	}

	protected CategoryMainParcel(Parcel in) {
		this.categoryID = in.readInt();
		this.name = in.readString();
		// After unparcelling, leafCategory is a new ArrayList that readList fills.
		this.leafCategory = new ArrayList<CategoryMainItemParcel>();
		in.readList(this.leafCategory, CategoryMainItemParcel.class.getClassLoader());
		this.orderPosition = in.readInt();
	}

	public static final Creator<CategoryMainParcel> CREATOR = new Creator<CategoryMainParcel>() {
		@Override
		public final CategoryMainParcel createFromParcel(Parcel source) {
			return new CategoryMainParcel(source);
		}

		@Override
		public final CategoryMainParcel[] newArray(int size) {
			return new CategoryMainParcel[size];
		}

	};

	@Override
	public String toString() {
		// orderPosition is left out of this text.
		return "CategoryMainParcel{" +
				"categoryID=" + categoryID +
				", name='" + name + '\'' +
				", leafCategory=" + leafCategory +
				'}';
	}
}
