package com.braneren.rrmj.society.parcel;

/**
 * 分类首页
 */
public class CategoryIndexParcel {
}
