/*
 * Carries one user's profile between Android components through a Parcel. writeToParcel and the
 * Parcel constructor move the same thirty-one fields in the same order, and the stream holds no
 * field names, so the two methods must stay in step: a field added to one but not the other, or
 * moved in one, shifts every later read. Android calls CREATOR to rebuild the object. The public
 * no-argument constructor and the setters build one directly.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.function.me.medal.bean.PrivilegeBean;

import java.util.List;

/**
 * 用户资料
 */
public class UserInfoParcel implements Parcelable {

    private long id;
    private String token;
    private String nickName;
    private String headImgUrl;
    private String wmSign;
    private String roleInfo;
    private String city;
    private String birthday;
    private int sex;
    private long createTime;
    private int level;
    private String levelStr;
    private String sign;
    private int focusCount;
    private int fansCount;
    private int favoriteCount;
    private int replyCount;
    private int articleCount;
    private int silverCount;
    private boolean isConfirmed;
    private String confirmInfo;
    private String bgImgUrl;
    private String intro;
    private String email;
    private String mobile;
    private boolean hasSignIn;
    private boolean isSilence;
    private String silenceMsg;
    private boolean isBlack;
    private String loginFrom;
    /**
     * Has a getter but no setter; within this class only the Parcel constructor assigns it, so it
     * stays null after the no-argument constructor.
     */
    private List<PrivilegeBean> privilegeList;

    /**
     * Leaves every field at its Java default (0, false or null) until the setters fill it.
     */
    public UserInfoParcel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data is positional, so
     * reading a String where an int was written corrupts that field and every field after it.
     * CREATOR reaches this constructor.
     */
    protected UserInfoParcel(Parcel in) {
        id = in.readLong();
        // readString returns null where null was written, so any text field here may come back
        // null.
        token = in.readString();
        nickName = in.readString();
        headImgUrl = in.readString();
        wmSign = in.readString();
        roleInfo = in.readString();
        city = in.readString();
        birthday = in.readString();
        sex = in.readInt();
        createTime = in.readLong();
        level = in.readInt();
        levelStr = in.readString();
        sign = in.readString();
        focusCount = in.readInt();
        fansCount = in.readInt();
        favoriteCount = in.readInt();
        replyCount = in.readInt();
        articleCount = in.readInt();
        silverCount = in.readInt();
        // Each boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        isConfirmed = in.readByte() != 0;
        confirmInfo = in.readString();
        bgImgUrl = in.readString();
        intro = in.readString();
        email = in.readString();
        mobile = in.readString();
        hasSignIn = in.readByte() != 0;
        isSilence = in.readByte() != 0;
        silenceMsg = in.readString();
        isBlack = in.readByte() != 0;
        loginFrom = in.readString();
        // Returns null if a null list was written, and otherwise a new ArrayList; the
        // PrivilegeBean class loader lets the Parcel find that class when it rebuilds each element
        // that writeList wrote.
        privilegeList = in.readArrayList(PrivilegeBean.class.getClassLoader());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getWmSign() {
        return wmSign;
    }

    public void setWmSign(String wmSign) {
        this.wmSign = wmSign;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getSilverCount() {
        return silverCount;
    }

    public void setSilverCount(int silverCount) {
        this.silverCount = silverCount;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    /**
     * The setter keeps the is prefix (setIsConfirmed) while the getter is isConfirmed(); the same
     * pattern holds for isSilence and isBlack.
     */
    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getConfirmInfo() {
        return confirmInfo;
    }

    public void setConfirmInfo(String confirmInfo) {
        this.confirmInfo = confirmInfo;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isHasSignIn() {
        return hasSignIn;
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public boolean isSilence() {
        return isSilence;
    }

    public void setIsSilence(boolean isSilence) {
        this.isSilence = isSilence;
    }

    public String getSilenceMsg() {
        return silenceMsg;
    }

    public void setSilenceMsg(String silenceMsg) {
        this.silenceMsg = silenceMsg;
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setIsBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public String getLoginFrom() {
        return loginFrom;
    }

    public void setLoginFrom(String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public List<PrivilegeBean> getPrivilegeList() {
        return privilegeList;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(token);
        dest.writeString(nickName);
        dest.writeString(headImgUrl);
        dest.writeString(wmSign);
        dest.writeString(roleInfo);
        dest.writeString(city);
        dest.writeString(birthday);
        dest.writeInt(sex);
        dest.writeLong(createTime);
        dest.writeInt(level);
        dest.writeString(levelStr);
        dest.writeString(sign);
        dest.writeInt(focusCount);
        dest.writeInt(fansCount);
        dest.writeInt(favoriteCount);
        dest.writeInt(replyCount);
        dest.writeInt(articleCount);
        dest.writeInt(silverCount);
        // true becomes byte 1 and false byte 0, the form that the constructor's readByte() != 0
        // expects.
        dest.writeByte(isConfirmed ? (byte) 1 : (byte) 0);
        dest.writeString(confirmInfo);
        dest.writeString(bgImgUrl);
        dest.writeString(intro);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeByte(hasSignIn ? (byte) 1 : (byte) 0);
        dest.writeByte(isSilence ? (byte) 1 : (byte) 0);
        dest.writeString(silenceMsg);
        dest.writeByte(isBlack ? (byte) 1 : (byte) 0);
        dest.writeString(loginFrom);
        // writeList writes the size (or -1 for null) followed by each element through writeValue,
        // so every PrivilegeBean must be a type that Parcel can write, such as Parcelable or
        // Serializable.
        dest.writeList(privilegeList);
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays of this class; createFromParcel hands
     * the whole Parcel to the protected constructor.
     */
    public static final Creator<UserInfoParcel> CREATOR = new Creator<UserInfoParcel>() {
        @Override
        public UserInfoParcel createFromParcel(Parcel source) {
            return new UserInfoParcel(source);
        }

        @Override
        public UserInfoParcel[] newArray(int size) {
            return new UserInfoParcel[size];
        }
    };
}
