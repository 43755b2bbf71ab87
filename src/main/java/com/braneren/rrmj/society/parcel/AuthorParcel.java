/*
 * Holds an author's profile and parcels all eighteen fields: names, three avatar URLs, a URL, role
 * text, level, follower count, a follow flag, intro, signature and timestamps. Some fields have
 * setters. Others, such as name, headImgUrlM, headImgUrlB, url, roleName and sign, have getters
 * only, so within this class only the Parcel constructor sets them. The constructor and
 * writeToParcel follow one fixed sequence, so a new field must be added at the same position in
 * both.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作者（用户、UP主；明星动态里也是演员）
 */
public class AuthorParcel implements Parcelable {

    private long id;
    private String nickName;
    private String name;
    private String headImgUrl;
    private String headImgUrlM;
    private String headImgUrlB;
    private String url;
    private String roleInfo;
    private String roleName;
    /**
     * confirmed and focus are stored as booleans but travel through the Parcel as single bytes.
     */
    private boolean confirmed;
    private int level;
    private int fansCount;
    private boolean focus;
    private String intro;
    private String sign;
    /**
     * createTime and updateTime are raw longs. createTimeStr is a separate string kept alongside
     * them, and nothing here derives one from the other.
     */
    private long createTime;
    private long updateTime;
    private String createTimeStr;

    public AuthorParcel() {
    }

    /**
     * Reads eighteen values in write order: a long, eight strings, a byte, two ints, a byte, two
     * strings, two longs and a string.
     */
    protected AuthorParcel(Parcel in) {
        id = in.readLong();
        nickName = in.readString();
        name = in.readString();
        headImgUrl = in.readString();
        headImgUrlM = in.readString();
        headImgUrlB = in.readString();
        url = in.readString();
        roleInfo = in.readString();
        roleName = in.readString();
        // Any non-zero byte reads as true, so a written 1 restores confirmed as true and a 0
        // restores it as false.
        confirmed = in.readByte() != 0;
        level = in.readInt();
        fansCount = in.readInt();
        focus = in.readByte() != 0;
        intro = in.readString();
        sign = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        createTimeStr = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImgUrlM() {
        return headImgUrlM;
    }

    public String getHeadImgUrlB() {
        return headImgUrlB;
    }

    public String getUrl() {
        return url;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getRoleName() {
        return roleName;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * Returns the follow flag. Unlike isConfirmed, it uses the get prefix for a boolean, so
     * callers must use this name.
     */
    public boolean getFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getSign() {
        return sign;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in exactly the sequence the Parcel constructor reads. Moving a line here without
        // moving its twin there corrupts every later field.
        dest.writeLong(id);
        dest.writeString(nickName);
        dest.writeString(name);
        dest.writeString(headImgUrl);
        dest.writeString(headImgUrlM);
        dest.writeString(headImgUrlB);
        dest.writeString(url);
        dest.writeString(roleInfo);
        dest.writeString(roleName);
        dest.writeByte(confirmed ? (byte) 1 : (byte) 0);
        dest.writeInt(level);
        dest.writeInt(fansCount);
        dest.writeByte(focus ? (byte) 1 : (byte) 0);
        dest.writeString(intro);
        dest.writeString(sign);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(createTimeStr);
    }

    public static final Creator<AuthorParcel> CREATOR = new Creator<AuthorParcel>() {
        @Override
        public AuthorParcel createFromParcel(Parcel source) {
            return new AuthorParcel(source);
        }

        @Override
        public AuthorParcel[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new AuthorParcel[size];
        }
    };
}
