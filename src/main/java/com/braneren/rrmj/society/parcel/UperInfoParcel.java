package com.braneren.rrmj.society.parcel;

/**
 * UP主资料
 */
public class UperInfoParcel {

    private long id;
    private String nickName;
    private String headImgUrl;
    private String intro;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getIntro() {
        return intro;
    }
}
