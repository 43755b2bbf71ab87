/*
 * Pairs a top-level category name with its list of leaf categories. Both have getters only.
 */
package com.braneren.rrmj.society.parcel;

import com.braneren.rrmj.society.model.CategorySecondParcel;

import java.util.List;

/**
 * 一级分类及其子分类
 */
public class CategorySecondAllParcel {

    private String name;
    private List<CategorySecondParcel> leafCategory;

    public String getName() {
        return name;
    }

    public List<CategorySecondParcel> getLeafCategory() {
        return leafCategory;
    }
}
