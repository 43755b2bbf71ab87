/*
 * Three-way Comparator over the sequence value of ADListControlParcel, used for sorting ad slots.
 */
package com.braneren.rrmj.society.adapter.tv;

import com.braneren.rrmj.society.common.bean.ADListControlParcel;

import java.util.Comparator;

/**
 * 广告按sequence从小到大排序
 */
class ADSequenceComparator implements Comparator<ADListControlParcel> {

    private final TVDetailInfoRecycleAdapter adapter;

    ADSequenceComparator(TVDetailInfoRecycleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(ADListControlParcel lhs, ADListControlParcel rhs) {
        // E.g. sequences 3 and 1 give 1, putting 1 first; equal sequences give 0, so a stable sort
        // keeps them in their given order.
        return lhs.getSequence() < rhs.getSequence() ? -1 : (lhs.getSequence() == rhs.getSequence() ? 0 : 1);
    }
}
