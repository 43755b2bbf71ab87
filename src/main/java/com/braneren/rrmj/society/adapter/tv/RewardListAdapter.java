/*
 * Shows the avatars of reward givers as a row of at most three images, each loaded at 45 by 45
 * through ImageLoadUtils2. Rows read directly from the list passed to the constructor, and a tap
 * on an avatar goes to RewardUserClickListener with this adapter and the row position.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RewardUserParcel;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.List;

/**
 * 打赏列表Adapter
 */
public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.ViewHolder> {

    Activity mContext;
    List<RewardUserParcel> rewardUserParcelList;

    public RewardListAdapter(Activity context, List<RewardUserParcel> rewardUserParcelList) {
        this.rewardUserParcelList = rewardUserParcelList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_tvdetail_rewardlist_user, parent, false);
        ViewHolder holder = new ViewHolder(v);
        // The avatar view is looked up once per holder, so each later bind of a recycled holder
        // reuses it.
        holder.ivAvatar = (SimpleDraweeView) v.findViewById(R.id.iv_avatar);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageLoadUtils2.showPictureWithAvatar(mContext, rewardUserParcelList.get(position).getHeadImgUrl(), holder.ivAvatar,45, 45);
        holder.itemView.setOnClickListener(new RewardUserClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Caps the row count at three: a list of 7 gives 3, a list of 2 gives 2, and a null list
        // gives 0, so no row is bound.
        return rewardUserParcelList == null ? 0 : rewardUserParcelList.size() > 3 ? 3 : rewardUserParcelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
