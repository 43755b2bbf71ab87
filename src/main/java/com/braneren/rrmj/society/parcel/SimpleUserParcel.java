/*
 * Holds a user's id, nickName, headImgUrlM, roleInfo and level behind getters only. level is a
 * String here, unlike the int level in SessionUserParcel.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 用户（点赞列表里）
 */
public class SimpleUserParcel {

    private long id;
    private String nickName;
    private String headImgUrlM;
    private String roleInfo;
    private String level;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrlM() {
        return headImgUrlM;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public String getLevel() {
        return level;
    }
}
