/*
 * Holds one official album for the movie category page: its id, its name and the list of hot
 * videos in it, readable through getters only.
 */
package com.braneren.rrmj.society.common.bean;

import com.braneren.rrmj.society.parcel.HotVideoParcel;

import java.util.List;

/**
 * 电影分类页的官方专辑
 */
public class MovieAlbumParcel {

    private long id;
    private String name;
    private List<HotVideoParcel> resultList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<HotVideoParcel> getResultList() {
        return resultList;
    }
}
