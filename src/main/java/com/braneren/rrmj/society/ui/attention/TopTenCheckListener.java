/*
 * Reloads the ranking when a category button is checked, using the CategoryParcel in that button's
 * tag.
 */
package com.braneren.rrmj.society.ui.attention;

import android.view.View;
import android.widget.RadioGroup;

import com.braneren.rrmj.society.model.CategoryParcel;

/**
 * 切换分类标签(分类在按钮的 tag 里)：按新分类重新加载排行
 */
final class TopTenCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TopTenFragment fragment;

    TopTenCheckListener(TopTenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clearing the group reports an id that finds no view, so null is checked before reading
        // the tag.
        View button = group.findViewById(checkedId);
        if (button != null && button.getTag() instanceof CategoryParcel) {
            // tabIndex is set before refresh, because the data source reads it when building the
            // next request.
            fragment.tabIndex = ((CategoryParcel) button.getTag()).getCategoryID();
            // Before the fragment has built its MVC helper, only tabIndex changes.
            if (fragment.mMVCHelper != null) {
                fragment.mMVCHelper.refresh();
            }
        }
    }
}
