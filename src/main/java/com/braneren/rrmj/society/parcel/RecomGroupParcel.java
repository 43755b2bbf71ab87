/*
 * Holds one star or group suggested for following at sign-up: its own id, a separate groupId,
 * name, role name and head image link.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 注册时推荐关注的明星/小组
 */
public class RecomGroupParcel {

    private long id;
    private long groupId;
    private String name;
    private String roleName;
    private String headImgUrl;

    public long getId() {
        return id;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
