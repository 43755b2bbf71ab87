package com.braneren.rrmj.society.parcel;

/**
 * 用户设置
 */
public class UserSettingParcel {
}
