package com.braneren.rrmj.society.parcel;

/**
 * 置顶帖
 */
public class ArticleView4TopParcel extends TitleParcel {

}
