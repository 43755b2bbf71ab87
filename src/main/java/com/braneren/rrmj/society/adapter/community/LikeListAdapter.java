/*
 * Shows a list of AuthorParcel2 users as avatar-only rows, filled page by page through the
 * IDataAdapter calls. The list given to the constructor is used directly as the backing store, so
 * refreshes and appends change that same list object. Each row gets a click listener built from
 * the adapter and the row's position.
 */
package com.braneren.rrmj.society.adapter.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.AuthorParcel2;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class LikeListAdapter extends RecyclerView.Adapter<LikeListAdapter.ViewHolder> implements IDataAdapter<List<AuthorParcel2>> {
    List<AuthorParcel2> likeList;
    Activity mContext;

    public LikeListAdapter(Activity mContext) {
        this(mContext, new ArrayList<AuthorParcel2>());
    }

    public LikeListAdapter(Activity mContext, List<AuthorParcel2> datas) {
        // Kept by reference, not copied, so the caller and the adapter share one list.
        this.likeList = datas;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_news_like, parent,
                        false);
        ViewHolder viewholder = new ViewHolder(v);
        viewholder.ivAvatar = (SimpleDraweeView) v.findViewById(R.id.iv_avatar);
        viewholder.tvName = (TextView) v.findViewById(R.id.tv_name);
        // The name view is always hidden, leaving only the avatar visible in each row.
        viewholder.tvName.setVisibility(View.GONE);
        return viewholder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageLoadUtils2.showPictureWithAvatar(mContext, likeList.get(position).getHeadImgUrl(),
                holder.ivAvatar, 45, 45);
        // The listener receives the position at bind time rather than the item itself.
        holder.itemView.setOnClickListener(new LikeItemClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return likeList == null ? 0 : likeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivAvatar;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }


    @Override
    public void notifyDataChanged(List<AuthorParcel2> data, boolean isRefresh) {
        // On refresh the existing entries are cleared before the new ones are added; otherwise the
        // new ones are appended after them.
        if (isRefresh) {
            likeList.clear();
        }
        likeList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<AuthorParcel2> getData() {
        return likeList;
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
