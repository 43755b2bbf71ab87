/*
 * Holds an author's id, name and role text, and parcels them as a long then two strings.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发现页动态的作者（明星）
 */
public class DiscoveryActiveAuthorParcel implements Parcelable {

    private long id;
    private String name;
    private String roleInfo;

    public DiscoveryActiveAuthorParcel() {
    }

    /**
     * Reads id, name and roleInfo in that order. The order must match writeToParcel, or each later
     * value is read as the wrong field.
     */
    protected DiscoveryActiveAuthorParcel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        roleInfo = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        // A null roleInfo is written and read back as null.
        dest.writeString(roleInfo);
    }

    public static final Creator<DiscoveryActiveAuthorParcel> CREATOR = new Creator<DiscoveryActiveAuthorParcel>() {
        @Override
        public DiscoveryActiveAuthorParcel createFromParcel(Parcel source) {
            return new DiscoveryActiveAuthorParcel(source);
        }

        @Override
        public DiscoveryActiveAuthorParcel[] newArray(int size) {
            // Returns an array of the given size whose every slot is null.
            return new DiscoveryActiveAuthorParcel[size];
        }
    };
}
