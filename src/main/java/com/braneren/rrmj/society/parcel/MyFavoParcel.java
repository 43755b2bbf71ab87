/*
 * Holds a favorited news item or review on top of TitleParcel: its type, the view count as a
 * double, image links, a selection flag, and the original list item as an InfoView4ListParcel.
 */
package com.braneren.rrmj.society.parcel;

import java.util.List;

/**
 * 我收藏的资讯/剧评
 */
public class MyFavoParcel extends TitleParcel {

    private String type;
    private double viewCount;
    private List<String> imageList;
    private boolean isCheck;
    private InfoView4ListParcel oriView;

    public String getType() {
        return type;
    }

    public double getViewCount() {
        return viewCount;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public InfoView4ListParcel getOriView() {
        return oriView;
    }
}
