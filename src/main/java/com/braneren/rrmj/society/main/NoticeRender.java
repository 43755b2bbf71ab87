/*
 * Shows the first notice of a recommend row and stores that TopImageParcel as the text view's tag,
 * for the click listener set up in initListener. When there are no notices, the whole row is
 * hidden.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.parcel.VideoIndexParcel;

import java.util.List;

/**
 * 推荐页的公告：显示第一条公告的标题，点击按公告的目标跳转
 */
public class NoticeRender extends ExtraTypeRender<VideoIndexParcel> {

    public NoticeRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_recommend_notice, null, adapter);
    }

    @Override
    public void initListener() {
        holder.obtainView(R.id.tv_notice, TextView.class).setOnClickListener(new TopImageClickListener(context));
    }

    @Override
    public void bindData(int position) {
        List<TopImageParcel> notices = ((VideoIndexParcel) adapter.getData().get(position)).getNotices();
        TextView notice = holder.obtainView(R.id.tv_notice, TextView.class);
        // Null and empty lists are treated alike, and text and tag are cleared so a recycled
        // holder keeps nothing from an earlier row.
        if (notices == null || notices.isEmpty()) {
            notice.setText("");
            notice.setTag(null);
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Made visible again because a reused holder may have been hidden by an earlier empty row.
        holder.itemView.setVisibility(View.VISIBLE);
        notice.setText(notices.get(0).getTitle());
        notice.setTag(notices.get(0));
    }
}
