/*
 * Plain holder of an id, nickName and headImgUrl with getters only; ZimuzuParcel extends it and
 * inherits all three fields.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 有 id、昵称、头像的用户(UP主、明星、字幕组……)；子类只加各自的字段(Gson 按名读取，父类的字段一样读)
 */
public class UserBriefParcel {

    private long id;
    private String nickName;
    private String headImgUrl;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
