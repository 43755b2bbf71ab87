package com.braneren.rrmj.society.parcel;

import java.util.List;

/**
 * 我收藏的资讯/剧评
 */
public class MyFavoParcel {

    private long id;
    private String type;
    private String title;
    private double viewCount;
    private List<String> imageList;
    private boolean isCheck;
    private InfoView4ListParcel oriView;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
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
