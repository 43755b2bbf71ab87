/*
 * Orders ad entries by ascending sequence number. Equal sequences compare as 0, so a stable sort
 * keeps their existing order.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.common.bean.ADListControlParcel;

import java.util.Comparator;

/**
 * 广告按位置序号从小到大
 */
class AdPositionComparator implements Comparator<ADListControlParcel> {

    final DramaDetailActivity activity;

    AdPositionComparator(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ADListControlParcel lhs, ADListControlParcel rhs) {
        // For example, sequences 3 and 1 return 1, so the entry with 1 sorts first.
        return lhs.getSequence() < rhs.getSequence() ? -1 : (lhs.getSequence() == rhs.getSequence() ? 0 : 1);
    }
}
