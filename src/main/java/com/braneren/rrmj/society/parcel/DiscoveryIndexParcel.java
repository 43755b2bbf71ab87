/*
 * Wraps one row of a discovery index list, holding an active item, an info item, a type code, a
 * first-row flag and an ad flag. It implements Parcelable directly with no base class, writes
 * active, info, type and isFirst in that order, and reads them back in the same order. isGoogleAD
 * is not parcelled, so a copy rebuilt from a parcel always has it false.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoveryIndexParcel implements Parcelable {

	/**
	 * Type codes for the type field.
	 */
	public static final int TYPE_INFO = 1;
	public static final int TYPE_TOP = 3;

	/**
	 * Both flags start false, and only isFirst survives parcelling.
	 */
	private boolean isFirst = false;
	private boolean isGoogleAD = false;
	private DiscoveryActiveParcel active;
	private InfoView4ListParcel info;
	private int type;

	public DiscoveryIndexParcel() {
	}

	public boolean isGoogleAD() {
		return isGoogleAD;
	}

	public void setIsGoogleAD(boolean isGoogleAD) {
		this.isGoogleAD = isGoogleAD;
	}

	public DiscoveryActiveParcel getActive() {
		return active;
	}

	public void setActive(DiscoveryActiveParcel active) {
		this.active = active;
	}

	public InfoView4ListParcel getInfo() {
		return info;
	}

	public void setInfo(InfoView4ListParcel info) {
		this.info = info;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Both nested items may be null; writeParcelable records a null marker for them, and
		// readParcelable then returns null.
		dest.writeParcelable(active, flags);
		dest.writeParcelable(info, flags);
		dest.writeInt(type);
		// isFirst is written last as one byte, 1 or 0, and the reader treats any non-zero byte as
		// true.
		dest.writeByte(isFirst ? (byte) 1 : (byte) 0);
	}

	protected DiscoveryIndexParcel(Parcel in) {
		this.active = in.readParcelable(ActiveParcel.class.getClassLoader());
		this.info = in.readParcelable(InfoView4ListParcel.class.getClassLoader());
		this.type = in.readInt();
		this.isFirst = in.readByte() != 0;
	}

	/**
	 * Android finds this field by the name CREATOR when it rebuilds rows from a Parcel.
	 */
	public static final Creator<DiscoveryIndexParcel> CREATOR = new DiscoveryIndexParcelCreator();

}
