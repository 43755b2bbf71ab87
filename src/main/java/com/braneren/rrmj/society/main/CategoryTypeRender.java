/*
 * Renders one category grid cell. bindData looks up the category's icon in a map built once and
 * shared by all instances, falling back to a default drawable, and keeps the bound CategoryParcel.
 * A click anywhere on the cell then opens OtherDramaMianActivity with that category's id and name.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.main.more.OtherDramaMianActivity;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.util.CommonUtils;

import java.util.Map;

/**
 * 分类格子的一格：分类图标和名字；点击打开该分类的更多内容(本区最热 / 最新投稿)
 */
public class CategoryTypeRender extends ExtraTypeRender<CategoryParcel> implements View.OnClickListener {

    /**
     * Static and filled lazily on the first bind, then reused by every instance; keyed by category
     * id.
     */
    private static Map<Integer, Integer> iconMap;

    private CategoryParcel item;

    public CategoryTypeRender(Context context, BaseRecyclerViewAdapter adapter, long enterTime) {
        super(context, R.layout.item_main_category_grid, null, adapter);
    }

    @Override
    public void initListener() {
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        item = (CategoryParcel) adapter.getData().get(position);
        if (iconMap == null) {
            iconMap = CommonUtils.getCategoryMain();
        }
        // Kept as Integer so an id with no entry comes back as null and gets the default icon,
        // instead of failing on unboxing.
        Integer icon = iconMap.get(item.getCategoryID());
        holder.obtainView(R.id.img_category, ImageView.class)
                .setImageResource(icon != null ? icon : R.drawable.ic_pindao_moren);
        holder.obtainView(R.id.tv_category_title, TextView.class).setText(item.getName());
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first bind do nothing.
        if (item == null) {
            return;
        }
        // 更多页从 "key_string" 读分类编号，从 "key_string_one" 读标题，"key_integer" 是打开的页签
        Intent intent = new Intent(context, OtherDramaMianActivity.class);
        // The id goes through String.valueOf, so the receiving page gets it as text, not as a
        // number.
        intent.putExtra("key_string", String.valueOf(item.getCategoryID()));
        intent.putExtra("key_string_one", item.getName());
        intent.putExtra("key_integer", 0);
        context.startActivity(intent);
    }
}
