/*
 * Holds one star (actor) profile and carries it across Android Parcels, with the Parcel
 * constructor reading fields in writeToParcel's order after the TimeInfoParcel part. The
 * getheadUrl* family derives alternative avatar URLs by swapping the size letter that sits just
 * before the first "_" in headUrl, and falls back to headUrl when that cannot be done. The focused
 * flag is stored inverted in the Parcel, so the reader and writer must change together.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.parcel.TimeInfoParcel;

/*****************************************************************************************************
 * @desc 明星
 ****************************************************************************************************/
public class StarActorParcel extends TimeInfoParcel implements Parcelable {

    private long actorId;

    /**
     * Defaults to 0 for the no-arg constructor; the Parcel constructor overwrites it with the
     * written int.
     */
    private int sex = 0;

    private String headUrl;

    private String name;

    private String enName;

    private String seriesStr;

    private String desc;

    /**
     * Parcelled inverted: true is written as byte 0 and false as 1.
     */
    private boolean isFocused;


    private String bgImgUrl;


    private String birthday;


    private String roleName;

    public StarActorParcel() {
    }

    /**
     * Reads must stay in writeToParcel's order, after super(in) consumes the superclass part.
     */
    private StarActorParcel(Parcel in) {
        super(in);
        actorId = in.readLong();
        headUrl = in.readString();
        bgImgUrl = in.readString();
        name = in.readString();
        birthday = in.readString();
        enName = in.readString();
        seriesStr = in.readString();
        sex = in.readInt();
        desc = in.readString();
        roleName = in.readString();
        // Matches the inverted write, so a stored 0 gives true.
        isFocused = in.readByte() == 0;
    }

    public long getActorId() {
        return actorId;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Same field as getDesc; setDesc and setDescription also both write desc.
     */
    public String getDescription() {
        return desc;
    }

    public String getEnName() {
        return enName;
    }

    public String getName() {
        return name;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSeriesStr() {
        return seriesStr;
    }

    public int getSex() {
        return sex;
    }

    public String getheadUrl() {
        return headUrl;
    }

    /**
     * 拼接 "b_" 尺寸的头像地址, 解析失败时返回原地址
     */
    public String getheadUrlB() {
        String url;
        try {
            // For headUrl "pic/s_4_2.jpg", the front part is "pic/" and the rest is "4_2.jpg",
            // giving "pic/b_4_2.jpg"; getheadUrlM, getheadUrlO and getheadUrlS differ only in the
            // letter inserted.
            url = getheadUrlFront() + "b_" + getheadUrlBehind();
        } catch (Exception e) {
            // Any exception from the helpers (null headUrl, no "_", or an empty part before the
            // first "_") returns headUrl unchanged, which may be null.
            url = headUrl;
        }
        return url;
    }

    /**
     * 第一个 "_" 之后的那一段
     */
    public String getheadUrlBehind() {
        // Everything after the first "_" is kept, so "pic/s_4_2.jpg" gives "4_2.jpg".
        // This throws when headUrl is null or has no "_".
        return headUrl.split("_", 2)[1];
    }

    /**
     * 第一个 "_" 之前的部分, 去掉最后一个字符
     */
    public String getheadUrlFront() {
        // Drops the last character before the first "_", so "pic/s_4_2.jpg" gives "pic/"; an empty
        // headUrl or one starting with "_" leaves split[0] empty and substring(0, -1) throws, and
        // a null headUrl throws NullPointerException.
        String[] split = headUrl.split("_");
        return split[0].substring(0, split[0].length() - 1);
    }

    public String getheadUrlM() {
        String url;
        try {
            // Same substitution as getheadUrlB with "m_"; for "pic/s_4_2.jpg" this gives
            // "pic/m_4_2.jpg".
            url = getheadUrlFront() + "m_" + getheadUrlBehind();
        } catch (Exception e) {
            url = headUrl;
        }
        return url;
    }

    public String getheadUrlO() {
        String url;
        try {
            url = getheadUrlFront() + "o_" + getheadUrlBehind();
        } catch (Exception e) {
            url = headUrl;
        }
        return url;
    }

    public String getheadUrlS() {
        String url;
        try {
            url = getheadUrlFront() + "s_" + getheadUrlBehind();
        } catch (Exception e) {
            url = headUrl;
        }
        return url;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setActorId(long actorId) {
        this.actorId = actorId;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Alias of setDesc; both store into desc.
     */
    public void setDescription(String desc) {
        this.desc = desc;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setIsFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSeriesStr(String seriesStr) {
        this.seriesStr = seriesStr;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setheadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public String toString() {
        return "StarActor{" +
                "actorId=" + actorId +
                ", headUrl='" + headUrl + '\'' +
                ", bgImgUrl='" + bgImgUrl + '\'' +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", enName='" + enName + '\'' +
                ", seriesStr='" + seriesStr + '\'' +
                ", sex=" + sex +
                ", desc='" + desc + '\'' +
                ", roleName='" + roleName + '\'' +
                ", isFocused=" + isFocused +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(actorId);
        dest.writeString(headUrl);
        dest.writeString(bgImgUrl);
        dest.writeString(name);
        dest.writeString(birthday);
        dest.writeString(enName);
        dest.writeString(seriesStr);
        dest.writeInt(sex);
        dest.writeString(desc);
        dest.writeString(roleName);
        // Inverted encoding: true becomes 0 and false becomes 1, read back with == 0 in the Parcel
        // constructor.
        dest.writeByte((byte) (isFocused ? 0 : 1));
    }

    /**
     * Parcelable factory; createFromParcel is the only caller of the private Parcel constructor.
     */
    public static final Creator<StarActorParcel> CREATOR = new Creator<StarActorParcel>() {
        @Override
        public StarActorParcel createFromParcel(Parcel in) {
            return new StarActorParcel(in);
        }

        @Override
        public StarActorParcel[] newArray(int size) {
            return new StarActorParcel[size];
        }
    };

}
