package com.braneren.rrmj.society.parcel;

/**
 * 可关注的明星/用户
 */
public class ActiveListParcel {

    private long id;
    private String name;
    private String nickName;
    private String roleName;
    private String sign;
    private String headUrl;
    private String headImgUrl;
    private boolean isConfirmed;
    private boolean bFocus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSign() {
        return sign;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isbFocus() {
        return bFocus;
    }

    public void setbFocus(boolean bFocus) {
        this.bFocus = bFocus;
    }
}
