/*
 * Shows up to five reward givers, each as an avatar loaded through ImageLoadUtils and a text line
 * with that giver's silver value. Rows read directly from the list passed to the constructor, and
 * a tap on a row goes to RewardNewsUserClickListener with this adapter and the position.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RewardUserParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

public class RewardNewsListAdapter extends RecyclerView.Adapter<RewardNewsListAdapter.ViewHolder> {

    Activity mContext;
    List<RewardUserParcel> rewardUserParcelList;

    public RewardNewsListAdapter(Activity context, List<RewardUserParcel> rewardUserParcelList) {
        this.rewardUserParcelList = rewardUserParcelList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_news, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.ivAvatar = (ImageView) v.findViewById(R.id.iv_avatar);
        holder.tvName = (TextView) v.findViewById(R.id.tv_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Indexing the list by position is in range, because getItemCount never reports more rows
        // than the list holds.
        ImageLoadUtils.showPictureWithAvatar(mContext, rewardUserParcelList.get(position).getHeadImgUrl(), holder.ivAvatar);
        // Concatenating with an empty string turns the silver value into a string before it
        // reaches setText.
        holder.tvName.setText(rewardUserParcelList.get(position).getSilver() + "");
        holder.itemView.setOnClickListener(new RewardNewsUserClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five: 8 entries give 5, 3 give 3, and a null list gives 0.
        return rewardUserParcelList == null ? 0 : rewardUserParcelList.size() > 5 ? 5 : rewardUserParcelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
