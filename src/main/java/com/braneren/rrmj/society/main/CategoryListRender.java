/*
 * Extends the today-recommend section renderer with a visible more link. bindData lets the parent
 * fill the title and grid, then keeps the bound VideoIndexParcel so that a click on tv_more can
 * start OtherDramaMianActivity for that category.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.main.more.OtherDramaMianActivity;
import com.braneren.rrmj.society.parcel.VideoIndexParcel;

/**
 * 推荐页的一个分类版块：分类名、“更多”和两列的视频网格；“更多”打开该分类的更多内容
 */
public class CategoryListRender extends TodayRecommendRender implements View.OnClickListener {

    private VideoIndexParcel item;

    public CategoryListRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initListener() {
        holder.obtainView(R.id.tv_more, TextView.class).setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        super.bindData(position);
        // Kept in a field because onClick runs later and needs the row that was last bound to this
        // holder.
        item = (VideoIndexParcel) adapter.getData().get(position);
        // Must come after super.bindData, which hides tv_more; swapping the two calls would leave
        // the link hidden.
        holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before any bindData do nothing.
        if (item == null) {
            return;
        }
        // 更多页从 "key_string" 读分类编号，从 "key_string_one" 读标题
        Intent intent = new Intent(context, OtherDramaMianActivity.class);
        intent.putExtra("key_string", String.valueOf(item.getCategoryId()));
        intent.putExtra("key_string_one", item.getTitle());
        intent.putExtra("key_integer", 0);
        context.startActivity(intent);
    }
}
