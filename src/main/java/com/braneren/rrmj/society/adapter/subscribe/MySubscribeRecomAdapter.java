/*
 * Shows recommended uploaders in a QuickListAdapter list with avatar, nickname and a subscribed
 * label, and opens the uploader's page on a row tap. The label comes from each item's focused
 * flag, which updateUperSubscribeStatus recomputes from the subscribed list.
 */
package com.braneren.rrmj.society.adapter.subscribe;

import android.app.Activity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.model.SubscribeUperParcel;
import com.braneren.rrmj.society.parcel.RecommendUp;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.List;

/**
 * 推荐订阅的UP主: 头像、昵称、是否已订阅; 点一行打开该UP主
 */
public class MySubscribeRecomAdapter extends QuickListAdapter<RecommendUp> {

    private final Activity activity;

    public MySubscribeRecomAdapter(Activity activity) {
        super(activity, R.layout.item_subscribe_recom_uper);
        this.activity = activity;
    }

    /**
     * 按已订阅的UP主列表更新推荐列表的订阅状态
     */
    public void updateUperSubscribeStatus(List<SubscribeUperParcel> subscribed, List<RecommendUp> recommends) {
        // Compares every recommendation against every subscription, so the cost grows with both
        // list sizes; an empty subscribed list marks every recommendation as not focused.
        for (RecommendUp up : recommends) {
            boolean focused = false;
            for (SubscribeUperParcel s : subscribed) {
                if (s.getUperId() == up.getId()) {
                    focused = true;
                    break;
                }
            }
            // The flag is written on each passed RecommendUp in place, and notifyDataSetChanged
            // then redraws the labels.
            up.setFocused(focused);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final RecommendUp item) {
        ImageLoadUtils2.showPictureWithAvatar(activity, item.getHeadImgUrl(), (SimpleDraweeView) helper.getView(R.id.iv_uper_avatar), 45, 45);
        helper.setText(R.id.tv_uper_name, item.getNickName());
        // Focused shows 已订阅, otherwise 订阅.
        helper.setText(R.id.tv_uper_subscribe, item.isFocused() ? "已订阅" : "订阅");
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goUserActivity(activity, item.getId());
            }
        });
    }

}
