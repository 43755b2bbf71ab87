/*
 * Grid section variant that lists every entry through AllItemsAdapter and lets callers decorate
 * the top link with icons. Its setters return this so setup calls can be chained.
 */
package com.braneren.rrmj.society.category.render;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 分类页的"最近更新"/"热门"版块: 与CategoryGridRender相同, 但显示全部项目
 */
public class CategoryLastUpdateRender extends CategoryGridRender {

    public CategoryLastUpdateRender(Context context, BaseRecyclerViewAdapter adapter, BRVGridLayoutManager layoutManager,
                                    String bottomText, String moreText, View.OnClickListener moreListener,
                                    String title, List data, String area) {
        super(context, adapter, layoutManager, bottomText, moreText, moreListener, title, data, area);
    }

    @Override
    protected BaseRecyclerViewAdapter createGridAdapter(BRVGridLayoutManager layoutManager) {
        // Runs inside the superclass constructor; data, area and therefore itemType() are already
        // set by then.
        return new AllItemsAdapter(context, data, layoutManager, itemType(), area);
    }

    @Override
    public CategoryLastUpdateRender setTitleColor(int color) {
        // Overridden only to narrow the return type, so a chain can continue into setIcons.
        super.setTitleColor(color);
        return this;
    }

    /**
     * 右上角链接左右两侧的图标
     */
    public CategoryLastUpdateRender setIcons(Drawable left, Drawable right) {
        if (left != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds. Each icon is given
            // its minimum size; for example, a 24 by 24 drawable gets bounds 0, 0, 24, 24.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        }
        if (right != null) {
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        }
        // A null side clears that icon, and the top and bottom icons are always cleared.
        holder.obtainView(R.id.tv_more, TextView.class).setCompoundDrawables(left, null, right, null);
        return this;
    }

}
