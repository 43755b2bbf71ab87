/*
 * Holds a list of subscription-style video parcels and binds each one into a card with its cover,
 * title, formatted view count and, when it is meaningful, a duration. Data arrives through
 * updateDate, or from the MVC helper through notifyDataChanged, which replaces the list on a
 * refresh and appends on a later page. Each change ends with notifyDataSetChanged so the
 * RecyclerView redraws. A tap on a card goes to SearchRecItemClickListener with that card's
 * parcel.
 */
package com.braneren.rrmj.society.main.search;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of MySubscribeListParcel videos. It also implements IDataAdapter, whose
 * notifyDataChanged and isEmpty are overridden below.
 */
public class SearchRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IDataAdapter<List<MySubscribeListParcel>> {
    /**
     * Private, and only ever cleared or appended to, so it is never null. Every add, replace and
     * bind path reads this one list.
     */
    private List<MySubscribeListParcel> mDatas = new ArrayList<>();
    private String rangeText;
    private int type;
    private LayoutInflater inflater;
    Context mActivity;


    /**
     * Returns the live backing list, not a copy, so changing it directly skips
     * notifyDataSetChanged.
     */
    public List<MySubscribeListParcel> getData() {
        return getDataList();
    }

    public SearchRecAdapter(Context context) {
        mActivity = context;
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Replaces the contents with list and returns this adapter so calls can be chained.
     */
    public SearchRecAdapter updateDate(List<MySubscribeListParcel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
        return this;
    }
    //重写的第一个方法，用来初始化创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_gridview_type_hot_video, parent, false);
        return new SearchRecViewHolder(view);
    }
    //重写的第二个方法，用来对控件进行数据绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MySubscribeListParcel detailParcel = getDataList().get(position);
        SearchRecViewHolder viewHolder = (SearchRecViewHolder) holder;
        String duration = detailParcel.getDuration();
        // An empty value, "00:00" and "00:00:00" all count as no duration. For example, "03:15" is
        // shown, while "00:00" hides the label. INVISIBLE rather than GONE keeps the label's
        // space, so the card layout does not shift.
        if (!TextUtils.isEmpty(duration) && !duration.equals("00:00") && !duration.equals("00:00:00")) {
            viewHolder.durationText.setVisibility(View.VISIBLE);
            viewHolder.durationText.setText(duration);
        } else {
            viewHolder.durationText.setVisibility(View.INVISIBLE);
        }
        double viewCount = detailParcel.getViewCount();
        viewHolder.playCountText.setText(FileSizeUtils.formatNumber(viewCount));
        viewHolder.titleText.setText(detailParcel.getTitle());
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, detailParcel.getCover(), viewHolder.coverImage, 180, 96);
        // A new listener is attached on every bind, so a recycled card always opens the parcel it
        // currently shows.
        viewHolder.cardSubject.setOnClickListener(new SearchRecItemClickListener(this, detailParcel));

    }
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    @Override
    public void notifyDataChanged(List<MySubscribeListParcel> data, boolean isRefresh) {
        if (isRefresh) {
            replaceAll(data);
        }else {
            addAll(data);
        }
    }

    public void addAll(List<MySubscribeListParcel> mySubscribeListParcels) {
        mDatas.addAll(mySubscribeListParcels);
        notifyDataSetChanged();
    }

    public void replaceAll(List<MySubscribeListParcel> mySubscribeListParcels) {
        mDatas.clear();
        mDatas.addAll(mySubscribeListParcels);
        notifyDataSetChanged();
    }

    public List<MySubscribeListParcel> getDataList() {
        return mDatas;

    }

    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    private final class SearchRecViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView coverImage;
        private TextView durationText;
        private TextView playCountText;
        private TextView titleText;
        CardView cardSubject;

        public SearchRecViewHolder(View view) {
            super(view);
            cardSubject       = (CardView) view.findViewById(R.id.cardiew_subject);
            // The duration text is shown in the view with id tv_comment_count.
            durationText = (TextView) view.findViewById(R.id.tv_comment_count);
            playCountText = (TextView) view.findViewById(R.id.tv_play_count);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            coverImage = (SimpleDraweeView) view.findViewById(R.id.iv_item_show_image);
        }
    }

}
