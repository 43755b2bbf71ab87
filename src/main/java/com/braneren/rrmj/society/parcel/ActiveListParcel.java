/*
 * Adds display fields on top of UserBriefParcel: name, role name, sign, head image, a confirmation
 * flag and a focus flag. Only the focus flag can change after creation.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 可关注的明星/用户
 */
public class ActiveListParcel extends UserBriefParcel {

    private String name;
    private String roleName;
    private String sign;
    private String headUrl;
    private boolean isConfirmed;
    private boolean bFocus;

    public String getName() {
        return name;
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
