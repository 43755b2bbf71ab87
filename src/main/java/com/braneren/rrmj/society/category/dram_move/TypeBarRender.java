/*
 * Base renderer for a type bar on a channel sub-category page. Each bind clears the bar and adds
 * one padded text view for each CategoryItem from items(), tagging the view with its item. The
 * renderer itself is the click listener for every entry and passes the tagged item to the
 * subclass's onItemClick.
 */
package com.braneren.rrmj.society.category.dram_move;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;

import java.util.List;

/**
 * 影视频道子分类页的类型栏：每个类型一项，点击交给子类打开该分类的筛选
 */
public abstract class TypeBarRender extends ExtraTypeRender<CategoryMoviePracel> implements View.OnClickListener {

    protected TypeBarRender(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent) {
        super(context, R.layout.item_category_type_bar, parent, adapter);
    }

    /** 类型栏的各项：默认取页面数据里的 */
    protected List<CategoryItem> items() {
        // By default this reads the category list of data item 0, which must be a
        // CategoryMoviePracel.
        return ((CategoryMoviePracel) adapter.getData().get(0)).getCategoryList();
    }

    /** 点了一个类型 */
    protected abstract void onItemClick(CategoryItem item);

    @Override
    public void bindData(int position) {
        List<CategoryItem> items = items();
        LinearLayout bar = holder.obtainView(R.id.ll_category_type, LinearLayout.class);
        bar.removeAllViews();
        if (items == null) {
            return;
        }
        // 10 dp of padding on each side; at density 3.0 that is 30 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (CategoryItem item : items) {
            TextView tv = new TextView(context);
            tv.setPadding(padding, padding, padding, padding);
            tv.setText(item.getName());
            tv.setTag(item);
            tv.setOnClickListener(this);
            bar.addView(tv);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in bindData carries the item, so one listener serves every entry.
        onItemClick((CategoryItem) v.getTag());
    }
}
