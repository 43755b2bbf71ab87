/*
 * A Parcelable record for one cast member: id, names, role fields, head image url and description.
 * It is read-only after creation.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 演员
 */
public class ActorParcel implements Parcelable {

    private long id;
    private String name;
    private String enName;
    private String roleName;
    private String headerRole;
    private String headUrl;
    private String desc;

    public ActorParcel() {
    }

    /**
     * The field order here must mirror writeToParcel: a long id first, then six strings in the
     * same sequence. A mismatch shifts every later string.
     */
    protected ActorParcel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        enName = in.readString();
        roleName = in.readString();
        headerRole = in.readString();
        headUrl = in.readString();
        desc = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getHeaderRole() {
        return headerRole;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(enName);
        dest.writeString(roleName);
        dest.writeString(headerRole);
        dest.writeString(headUrl);
        dest.writeString(desc);
    }

    /**
     * Lets Parcel readers rebuild an ActorParcel and allocate typed arrays of it.
     */
    public static final Creator<ActorParcel> CREATOR = new Creator<ActorParcel>() {
        @Override
        public ActorParcel createFromParcel(Parcel source) {
            return new ActorParcel(source);
        }

        @Override
        public ActorParcel[] newArray(int size) {
            return new ActorParcel[size];
        }
    };
}
