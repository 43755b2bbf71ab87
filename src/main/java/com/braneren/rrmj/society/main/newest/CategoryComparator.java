/*
 * Orders channel tabs with category id 0 first and the rest by ascending orderPosition.
 */
package com.braneren.rrmj.society.main.newest;

import com.braneren.rrmj.society.model.CategorySecondParcel;

import java.util.Comparator;

/**
 * 最新页的频道顺序：编号为0的“全部”在最前，其余按我的频道里排好的顺序
 */
final class CategoryComparator implements Comparator<CategorySecondParcel> {
    final MainNewestFragment fragment;

    CategoryComparator(MainNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(CategorySecondParcel lhs, CategorySecondParcel rhs) {
        // If either side is 0, two zeros compare equal, a zero on the left gives -1 and a zero on
        // the right gives 1. Otherwise, positions 2 and 5 compare as 2 - 5 = -3.
        if (lhs.getCategoryID() == 0 || rhs.getCategoryID() == 0) {
            return lhs.getCategoryID() == rhs.getCategoryID() ? 0 : (lhs.getCategoryID() == 0 ? -1 : 1);
        }
        return lhs.getOrderPosition() - rhs.getOrderPosition();
    }
}
