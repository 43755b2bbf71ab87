package com.braneren.rrmj.society.parcel;

/**
 * 新版本信息
 */
public class UpdateAppParcel {
}
