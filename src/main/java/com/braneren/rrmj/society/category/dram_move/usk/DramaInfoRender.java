package com.braneren.rrmj.society.category.dram_move.usk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.List;

/**
 * 美剧页的类型栏：每个类型一项，点击打开美剧分类筛选并选中该类型
 */
public class DramaInfoRender extends ExtraTypeRender<CategoryMoviePracel> implements View.OnClickListener {

    public DramaInfoRender(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent, CategoryMainParcel categoryMainParcel, int mainPosition) {
        super(context, R.layout.item_category_type_bar, parent, adapter);
    }

    @Override
    public void bindData(int position) {
        List<CategoryItem> items = ((CategoryMoviePracel) adapter.getData().get(0)).getCategoryList();
        LinearLayout bar = holder.obtainView(R.id.ll_category_type, LinearLayout.class);
        bar.removeAllViews();
        if (items == null) {
            return;
        }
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
        CategoryItem item = (CategoryItem) v.getTag();
        // 分类筛选页从 "key_string" 读要选中的类型
        ActivityUtils.goCategoryUSKActivity(context, 0, item.getCode());
    }
}
