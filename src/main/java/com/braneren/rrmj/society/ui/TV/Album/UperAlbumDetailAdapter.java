/*
 * Feeds a RecyclerView with album entries and also serves as the shizhefei MVC data adapter.
 * notifyDataChanged either replaces or extends the single backing list and then redraws every row.
 * Each row uses one layout and a Holder1. onBindViewHolder fills in the cover, duration badge,
 * title, view count and upload time, and attaches a click listener that carries the entry. getData
 * and getDataList return the live backing list itself.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.UperAlbumDetailParcel;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

public class UperAlbumDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<UperAlbumDetailParcel>> {
    private LayoutInflater inflater;
    /**
     * This list is never reassigned, only cleared and appended to, so the list returned by
     * getDataList stays the one the rows are drawn from.
     */
    private List<UperAlbumDetailParcel> dramaParcelList = new ArrayList<>();
    Context context;

    @Override
    public List<UperAlbumDetailParcel> getData() {
        return getDataList();
    }

    public UperAlbumDetailAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        context = mContext;
    }

    @Override
    public void notifyDataChanged(final List<UperAlbumDetailParcel> data, boolean isRefresh) {
        // A refresh replaces the list and a load-more appends to it. For example, 20 held plus 10
        // arriving gives 10 after a refresh and 30 after a load-more. Both paths redraw all rows,
        // and a null data list makes addAll throw.
        if (isRefresh) {
            dramaParcelList.clear();
            dramaParcelList.addAll(data);
            notifyDataSetChanged();
        } else {
            dramaParcelList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<UperAlbumDetailParcel> getDataList() {
        return dramaParcelList;
    }

    @Override
    public boolean isEmpty() {
        return dramaParcelList == null || dramaParcelList.size() == 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for its layout params but not attached, because
        // the RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.layout_uper_album_item, parent, false);
        Holder1 holder = new Holder1(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hd, int i) {
        final UperAlbumDetailParcel rdp = dramaParcelList.get(i);
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, rdp.getHorizontalCoverUrl(), ((Holder1) hd).iv_item_show_image, 180, 180);
        // The badge is hidden for an empty duration or an all-zero one in either form, so "00:00"
        // is hidden and "01:23" is shown. Visibility is set in both branches because holders are
        // recycled; otherwise a reused row would keep the previous entry's badge.
        if (!TextUtils.isEmpty(rdp.getDuration()) && !rdp.getDuration().equals("00:00:00") && !rdp.getDuration().equals("00:00")) {
            ((Holder1) hd).tv_time_count.setText(rdp.getDuration());
            ((Holder1) hd).tv_time_count.setVisibility(View.VISIBLE);
        } else {
            ((Holder1) hd).tv_time_count.setVisibility(View.GONE);
        }
        ((Holder1) hd).tv_title.setText(rdp.getTitle());
        // If formatting the count throws, the raw count is shown with the same suffix instead.
        try {
            ((Holder1) hd).tv_desc.setText(FileSizeUtils.formatNumber(rdp.getViewCount()) + "次播放");
        } catch (Exception e) {
            ((Holder1) hd).tv_desc.setText(rdp.getViewCount() + "次播放");
        }
        ((Holder1) hd).tv_desc2.setText("上传时间" + rdp.getCreateTimeStr());
        ((Holder1) hd).itemView.setOnClickListener(new ParcelClickListener(this, rdp));
    }

    @Override
    public int getItemCount() {
        return dramaParcelList == null ? 0 : dramaParcelList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the binder class, using
     * the ids given in the annotations.
     */
    public class Holder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_show_image) SimpleDraweeView iv_item_show_image;
        @BindView(R.id.tv_title) TextView tv_title;
        @BindView(R.id.tv_time_count) TextView tv_time_count;
        @BindView(R.id.tv_desc) TextView tv_desc;
        @BindView(R.id.tv_desc2) TextView tv_desc2;

        public Holder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
