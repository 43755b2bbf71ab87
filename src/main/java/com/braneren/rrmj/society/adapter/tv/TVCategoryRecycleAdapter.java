/*
 * Feeds a paged list of dramas to a RecyclerView through the IDataAdapter contract of the
 * shizhefei MVC library. notifyDataChanged either replaces the held rows on a refresh or appends
 * another page, and getData and isEmpty report on the same list. Every position uses the single
 * item type. Each row shows a poster, title, update progress with a finished or ongoing status,
 * view count, score and short brief. Taps go to TVCategoryItemClickListener with this adapter and
 * the position.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

public class TVCategoryRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<RecDramaParcel>> {

    BaseActivity mActivity;

    public static final int TYPE_ITEM = 2;

     /**
      * Owned by the adapter; pages are copied into it with addAll, so the caller's list object is
      * not kept.
      */
     List<RecDramaParcel> mDatas=new ArrayList<>();

    public TVCategoryRecycleAdapter(BaseActivity activity){
        mActivity=activity;
    }

    @Override
    public void notifyDataChanged(List<RecDramaParcel> data, boolean isRefresh) {
        // A refresh clears first, so the new page replaces the old rows; otherwise the page is
        // appended, and 20 rows plus a 20-row page give 40. data must be non-null, since addAll
        // would throw on null.
        if (isRefresh)
            mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<RecDramaParcel> getData() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return  mDatas!=null?mDatas.size():0 ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Remains null for any type other than TYPE_ITEM, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType){
            case TYPE_ITEM:
                view= LayoutInflater.from(mActivity).inflate(R.layout.item_meiju_category,parent,false);
                viewHolder=new CategoryViewHolder(view);
                break;
            default:break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getItemViewType returns TYPE_ITEM for every position.
        CategoryViewHolder mHolder = (CategoryViewHolder) holder;

        ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity,mDatas.get(position).getVerticalUrl(),mHolder.poster,110,145);
        mHolder.name.setText(mDatas.get(position).getTitle());
        // Both branches build the same update text from getUpInfo and differ only in the status
        // suffix chosen by isFinish.
        if(mDatas.get(position).isFinish())
        {
            mHolder.updateInfo.setText("更新至"+mDatas.get(position).getUpInfo()+"集 【已完结】");

        }else
        {
            mHolder.updateInfo.setText("更新至"+ mDatas.get(position).getUpInfo()+"集 【连载中】");
        }

        // The subscriber text is filled in, but the next line hides the view on every bind, so it
        // is never shown.
        mHolder.subsCount.setText(FileSizeUtils.formatNumber(mDatas.get(position).getFocusCount())+"人已订阅");
        mHolder.subsCount.setVisibility(View.GONE);
        // Appending an empty string turns the formatted count into a plain string for setText.
        mHolder.playCount.setText(FileSizeUtils.formatNumber(mDatas.get(position).getViewCount())+"");
        mHolder.startCount.setText(mDatas.get(position).getScore()+"分");
        mHolder.actorText.setText(mDatas.get(position).getShortBrief());

        mHolder.itemView.setOnClickListener(new TVCategoryItemClickListener(this,position));
    }

    final class CategoryViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView poster;//海报


        TextView name;//名字
        TextView updateInfo;//更新信息
        TextView subsCount;//订阅量

        TextView playCount;//播放量
        TextView startCount;//评分信息

        TextView actorText;



        public CategoryViewHolder(View convertView) {
            super(convertView);

            poster = (SimpleDraweeView) convertView.findViewById(R.id.iv_poster);

            name = (TextView) convertView.findViewById(R.id.tv_name);
            updateInfo = (TextView) convertView.findViewById(R.id.tv_update_info);
            subsCount = (TextView) convertView.findViewById(R.id.tv_subs_count);

            playCount = (TextView) convertView.findViewById(R.id.tv_play_count);
            startCount = (TextView) convertView.findViewById(R.id.tv_start_count);

            actorText = (TextView) convertView.findViewById(R.id.tv_arpl_actor);

        }
    }

}
