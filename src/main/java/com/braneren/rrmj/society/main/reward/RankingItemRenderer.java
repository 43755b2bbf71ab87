/*
 * Renders one reward ranking row. The rank is the list position plus one, the avatar is loaded at
 * 45 by 45, and the nickname and silver amount come from the parcel. A tap anywhere on the row
 * opens that user's page.
 */
package com.braneren.rrmj.society.main.reward;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

/**
 * 打赏排行的一行: 名次、头像、昵称、打赏的银币; 点击打开这人的主页
 */
public class RankingItemRenderer extends ExtraTypeRender<PlayTourRankingParcel> implements View.OnClickListener {

    /**
     * Parcel stored by the last bind; the click handler reads it, and a tap before any bind is
     * ignored.
     */
    private PlayTourRankingParcel item;

    public RankingItemRenderer(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_reward_ranking, null, adapter);
    }

    @Override
    public void initListener() {
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position) {
        item = (PlayTourRankingParcel) adapter.getData().get(position);
        // The rank comes from the adapter's order, not from the parcel: position 0 shows "1", so
        // the list has to arrive already sorted.
        holder.obtainView(R.id.tv_ranking_num, TextView.class).setText(String.valueOf(position + 1));
        ImageLoadUtils2.showPictureWithAvatar(context, item.getHeadImgUrl(), holder.obtainView(R.id.iv_avatar, SimpleDraweeView.class), 45, 45);
        holder.obtainView(R.id.tv_nick, TextView.class).setText(item.getNickName());
        holder.obtainView(R.id.tv_silver, TextView.class).setText(item.getSilver());
    }

    @Override
    public void onClick(View v) {
        if (item != null) {
            ActivityUtils.goUserActivity(context, item.getUserId());
        }
    }
}
