/*
 * Parcelable record of a series in the community. It holds identity and names, several image URLs,
 * a float score, the isHasJoin and isOpen flags, user and reply counts, release details and a
 * poster list. The Parcel constructor and writeToParcel handle the twenty-one fields in the same
 * order. Parcel keeps no field names, so inserting or reordering a field on one side only makes
 * every later read return the wrong value. All fields are read-only through getters.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 剧集（社区里的剧）
 */
public class SeriesParcel implements Parcelable {

    private long id;
    private String name;
    private String enName;
    private String typeStr;
    private String desc;
    private String iconUrl;
    private String iconUrlM;
    private String coverUrl;
    private String postUrl;
    private float score;
    private String roleName;
    private boolean isHasJoin;
    private boolean isOpen;
    /**
     * userCount and userCountStr are stored independently. Nothing here derives one from the
     * other, so they can disagree.
     */
    private int userCount;
    private String userCountStr;
    private int replyCount;
    private String firstPlayTime;
    private String location;
    private String language;
    private String bc;
    private List<ImgParcel> posterList;

    public SeriesParcel() {
    }

    protected SeriesParcel(Parcel in) {
        // Starts with the long id because writeToParcel writes the id first.
        id = in.readLong();
        name = in.readString();
        enName = in.readString();
        typeStr = in.readString();
        desc = in.readString();
        iconUrl = in.readString();
        iconUrlM = in.readString();
        coverUrl = in.readString();
        postUrl = in.readString();
        // Read as a float to match writeFloat. Reading it with another type, such as readDouble,
        // would consume the wrong bytes and shift every field after it.
        score = in.readFloat();
        roleName = in.readString();
        // Flags travel as single bytes. 1 is written for true, and any non-zero byte reads back as
        // true.
        isHasJoin = in.readByte() != 0;
        isOpen = in.readByte() != 0;
        userCount = in.readInt();
        userCountStr = in.readString();
        replyCount = in.readInt();
        firstPlayTime = in.readString();
        location = in.readString();
        language = in.readString();
        bc = in.readString();
        // The poster list comes last in both methods. A null list written by writeTypedList reads
        // back as null, and an empty one as an empty ArrayList.
        posterList = in.createTypedArrayList(ImgParcel.CREATOR);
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

    public String getTypeStr() {
        return typeStr;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlM() {
        return iconUrlM;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public float getScore() {
        return score;
    }

    public String getRoleName() {
        return roleName;
    }

    public boolean isHasJoin() {
        return isHasJoin;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getUserCountStr() {
        return userCountStr;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getFirstPlayTime() {
        return firstPlayTime;
    }

    public String getLocation() {
        return location;
    }

    public String getLanguage() {
        return language;
    }

    public String getBc() {
        return bc;
    }

    public List<ImgParcel> getPosterList() {
        return posterList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the layout that the constructor above reads back.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(enName);
        dest.writeString(typeStr);
        dest.writeString(desc);
        dest.writeString(iconUrl);
        dest.writeString(iconUrlM);
        dest.writeString(coverUrl);
        dest.writeString(postUrl);
        dest.writeFloat(score);
        dest.writeString(roleName);
        dest.writeByte(isHasJoin ? (byte) 1 : (byte) 0);
        dest.writeByte(isOpen ? (byte) 1 : (byte) 0);
        dest.writeInt(userCount);
        dest.writeString(userCountStr);
        dest.writeInt(replyCount);
        dest.writeString(firstPlayTime);
        dest.writeString(location);
        dest.writeString(language);
        dest.writeString(bc);
        dest.writeTypedList(posterList);
    }

    public static final Creator<SeriesParcel> CREATOR = new Creator<SeriesParcel>() {
        @Override
        public SeriesParcel createFromParcel(Parcel source) {
            return new SeriesParcel(source);
        }

        @Override
        public SeriesParcel[] newArray(int size) {
            return new SeriesParcel[size];
        }
    };
}
