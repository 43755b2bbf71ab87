/*
 * Holds one followed star's id, names, head image link and focus flag. The flag is the only field
 * with a setter, and its getter is named getIsFocus.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 我关注的明星
 */
public class MyFavoActorParcel {

    private long id;
    private String name;
    private String roleName;
    private String headUrl;
    private boolean isFocus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public boolean getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }
}
