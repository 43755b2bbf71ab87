/*
 * Builds the recommend-up row by hand on every bind. The horizontal container is cleared, then one
 * vertical cell with avatar and nickname is added per RecommendUp, with a check mark appended when
 * isFocused is true. Each cell carries its RecommendUp as a tag and this renderer as its click
 * listener, so onClick passes the tagged id and nickname to goZiMuZuIndexActivity.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.parcel.RecommendUp;
import com.braneren.rrmj.society.parcel.VideoIndexParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.List;

/**
 * 推荐页的“推荐UP主”：一排头像和昵称，已订阅的标出；点击打开该UP主的主页
 */
public class RecommendUpRender extends ExtraTypeRender<VideoIndexParcel> implements View.OnClickListener {

    public RecommendUpRender(Context context, BaseRecyclerViewAdapter adapter, BRVLinearLayoutManager layoutManager) {
        super(context, R.layout.item_recommend_up, null, adapter);
    }

    @Override
    public void bindData(int position) {
        VideoIndexParcel item = (VideoIndexParcel) adapter.getData().get(position);
        holder.obtainView(R.id.tv_title, TextView.class).setText(item.getTitle());
        LinearLayout row = holder.obtainView(R.id.ll_up_list, LinearLayout.class);
        // Cleared before the null check, so a reused holder never shows an earlier row's cells,
        // even when the new list is null.
        row.removeAllViews();
        List<RecommendUp> ups = item.getRecommendUp();
        if (ups == null) {
            return;
        }
        // 56 dp in pixels; for example, at density 3.0 this is 168 px, and the side padding below
        // is 42 px.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        for (RecommendUp up : ups) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // A quarter of the avatar size on each side keeps neighbouring cells apart.
            cell.setPadding(size / 4, 0, size / 4, 0);
            ImageView avatar = new ImageView(context);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            ImageLoadUtils.showPictureWithAvatar(context, up.getHeadImgUrl(), avatar);
            TextView name = new TextView(context);
            name.setText(up.isFocused() ? up.getNickName() + " ✓" : up.getNickName());
            cell.addView(avatar);
            cell.addView(name);
            cell.setTag(up);
            cell.setOnClickListener(this);
            row.addView(cell);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cells added in bindData get this listener, and each of them has a RecommendUp
        // tag.
        RecommendUp up = (RecommendUp) v.getTag();
        ActivityUtils.goZiMuZuIndexActivity(context, up.getId(), up.getNickName());
    }
}
