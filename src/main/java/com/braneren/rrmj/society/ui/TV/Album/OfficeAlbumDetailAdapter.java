/*
 * Feeds a RecyclerView with HotVideoParcel items, each shown as a cover image, a duration label
 * and a title. Callers of the IDataAdapter methods replace or extend one backing list through
 * notifyDataChanged, and RecyclerView reads that same list through getItemCount and
 * onBindViewHolder. Every row is a Holder1, and each bind attaches a click listener that receives
 * this adapter and the row's item.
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
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

public class OfficeAlbumDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<HotVideoParcel>> {

    /**
     * Stored by setIsFormAlbum; it is package-private, so code in this package that holds the
     * adapter can read it.
     */
    long albumId;
    Context context;
    private LayoutInflater inflater;
    /**
     * getData returns this list itself rather than a copy, so edits made through it appear in the
     * rows after the next rebind.
     */
    private List<HotVideoParcel> dramaParcelList = new ArrayList<>();

    public OfficeAlbumDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public OfficeAlbumDetailAdapter setIsFormAlbum(long albumId) {
        this.albumId = albumId;
        return this;
    }


    @Override
    public void notifyDataChanged(List<HotVideoParcel> data, boolean isRefresh) {
        // A refresh replaces the rows and any other call appends: with 10 rows, a page of 5 gives
        // 5 rows on refresh or 15 on append. Both branches call notifyDataSetChanged, which
        // rebinds every row rather than only the new ones. data must not be null, because addAll
        // throws NullPointerException on null.
        if (isRefresh) {
            dramaParcelList.clear();
            dramaParcelList.addAll(data);
            notifyDataSetChanged();
        } else {
            dramaParcelList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<HotVideoParcel> getData() {
        return dramaParcelList;
    }

    @Override
    public boolean isEmpty() {
        // True for a null list or one with no items.
        return dramaParcelList == null || dramaParcelList.size() == 0 ? true : false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored and every holder is a Holder1.
        View view = inflater.inflate(R.layout.layout_official_album_item, parent, false);
        return new Holder1(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The item is also handed to the row's click listener. That listener is replaced on every
        // bind, so a recycled row never keeps the item it showed before.
        final HotVideoParcel hotVideoParcel = dramaParcelList.get(position);
        // The cast holds because onCreateViewHolder makes only Holder1.
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, hotVideoParcel.getCover(), ((Holder1) holder).iv_item_show_image,180,180);
        // An empty duration or an all-zero one in either format hides the label: "05:32" is shown,
        // "00:00" is hidden. INVISIBLE keeps the label's space in the layout. Holders are
        // recycled, so the else branch must set VISIBLE again on a holder whose label was hidden
        // last time.
        if (TextUtils.isEmpty(hotVideoParcel.getDuration()) || hotVideoParcel.getDuration().equals("00:00") || hotVideoParcel.getDuration().equals("00:00:00")) {
            ((Holder1) holder).tv_time.setVisibility(View.INVISIBLE);
        } else {
            ((Holder1) holder).tv_time.setVisibility(View.VISIBLE);
            ((Holder1) holder).tv_time.setText(hotVideoParcel.getDuration());
        }
        ((Holder1) holder).tvTitle.setText(hotVideoParcel.getTitle());
        ((Holder1) holder).itemView.setOnClickListener(new AlbumItemClickListener2(this,hotVideoParcel));
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return dramaParcelList == null ? 0 : dramaParcelList.size();
    }

    public class Holder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_show_image)
        SimpleDraweeView iv_item_show_image;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_title)
        TextView tvTitle;


        public Holder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
