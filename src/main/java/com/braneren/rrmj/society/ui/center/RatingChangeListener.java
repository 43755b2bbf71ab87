/*
 * Updates the rating popup's remark text and its left icon while the star bar value changes.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * 拖动评分星时，显示对应的评语和星级图标（每半星一档，共十档）
 */
final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final CenterTVActivity activity;
    final View popView;
    /**
     * The remarks and icons arrays are indexed together, with one entry for each half star.
     */
    final String[] remarks;
    final int[] icons;

    RatingChangeListener(CenterTVActivity activity, View popView, String[] remarks, int[] icons) {
        this.activity = activity;
        this.popView = popView;
        this.remarks = remarks;
        this.icons = icons;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        TextView content = (TextView) popView.findViewById(R.id.tv_show_pingfen_content);
        // Each half-star step maps to an index: 0.5 gives 0, 3.5 gives 6, and 5 gives 9. Zero
        // stars gives -1, and the method returns early.
        int index = (int) (rating * 2) - 1;
        // The method also returns when the popup has no text view with that id.
        if (content == null || index < 0) {
            return;
        }
        // The index is clamped so that a rating beyond the number of remarks uses the last remark.
        index = Math.min(index, remarks.length - 1);
        content.setText(remarks[index]);
        content.setCompoundDrawablesWithIntrinsicBounds(icons[index], 0, 0, 0);
    }
}
