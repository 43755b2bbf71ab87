/*
 * Orders PlayUrlParcel entries by their episode value compared as integers.
 */
package com.braneren.rrmj.society.parcel.comparator;

import com.braneren.rrmj.society.parcel.PlayUrlParcel;

import java.util.Comparator;

/**
 * 按集数从小到大排列播放入口（集数为数字串，如 "3" 排在 "10" 前）
 */
public class PlayUrlComparator implements Comparator<PlayUrlParcel> {
    @Override
    public int compare(PlayUrlParcel lhs, PlayUrlParcel rhs) {
        // Both episodes go through Integer.valueOf before comparing, so the order is numeric: 3
        // compares below 10.
        return Integer.valueOf(lhs.getEpisode()).compareTo(Integer.valueOf(rhs.getEpisode()));
    }
}
