/*
 * Exposes a public integer map that the constructor leaves null.
 */
package com.braneren.rrmj.society.parcel;

import java.util.Map;

/**
 * 分类图标表
 */
public class CategoryIconParcel {

    public Map<Integer, Integer> iconMap;

    public CategoryIconParcel(boolean lazy) {
    }
}
