/*
 * Adds a read-only intro string to the fields of UserBriefParcel.
 */
package com.braneren.rrmj.society.parcel;

/**
 * UP主资料
 */
public class UperInfoParcel extends UserBriefParcel {

    private String intro;

    public String getIntro() {
        return intro;
    }
}
