/*
 * convert fills each row from a PlayTourRankingParcel and is called by the QuickListAdapter for
 * every visible row; the rank comes from the row position, not from the data.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Activity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

/**
 * 打赏榜: 名次、头像、昵称、打赏的银币; 点头像打开该用户的个人中心
 */
public class PlayTourRankingAdapter extends QuickListAdapter<PlayTourRankingParcel> {

    private final Activity activity;

    public PlayTourRankingAdapter(Activity activity) {
        super(activity, R.layout.item_play_tour_ranking);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final PlayTourRankingParcel item) {
        // Positions start at 0, so the first row shows rank 1, and the list must already be in
        // rank order.
        helper.setText(R.id.tv_ranking_no, String.valueOf(helper.getPosition() + 1));
        ImageLoadUtils2.showPictureWithAvatar(activity, item.getHeadImgUrl(),
                (SimpleDraweeView) helper.getView(R.id.iv_ranking_avatar), 40, 40);
        helper.setText(R.id.tv_ranking_name, item.getNickName());
        // Plain concatenation, e.g. 120 gives 120银币.
        helper.setText(R.id.tv_ranking_silver, item.getSilver() + "银币");
        // Only the avatar is clickable; taps elsewhere on the row do nothing here.
        helper.setOnClickListener(R.id.iv_ranking_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goUserActivity(activity, item.getUserId());
            }
        });
    }

}
