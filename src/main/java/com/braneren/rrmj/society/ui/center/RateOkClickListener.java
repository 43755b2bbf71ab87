/*
 * Submits the rating chosen on the popup's star bar.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;
import android.widget.RatingBar;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 提交评分：星数（0~5，半星）换成 0~10 分发给服务器
 */
final class RateOkClickListener implements View.OnClickListener {
    final CenterTVActivity activity;
    final View popView;

    RateOkClickListener(CenterTVActivity activity, View popView) {
        this.activity = activity;
        this.popView = popView;
    }

    @Override
    public void onClick(View v) {
        // The rating is read from the popup view at click time rather than cached.
        float rating = ((RatingBar) popView.findViewById(R.id.rb_pingfen)).getRating();
        // With no stars selected, a toast is shown and no request is made.
        if (rating <= 0) {
            ToastUtils.showShort(activity, "请先评分");
            return;
        }
        // The rating is doubled onto the 0 to 10 scale. For example, 3.5 stars is sent as "7.0",
        // because String.valueOf on a float keeps the decimal.
        activity.sendSeriesRate(String.valueOf(rating * 2));
    }
}
