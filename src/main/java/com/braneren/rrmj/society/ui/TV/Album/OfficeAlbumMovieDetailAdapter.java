/*
 * Shows HotVideoParcel items as cards, each with a poster and a title. Callers of the IDataAdapter
 * methods load items through notifyDataChanged, and RecyclerView reads them back through
 * getItemCount and onBindViewHolder, all from one backing list. Every row is a Holder1 built from
 * the drama-movie grid layout, and each bind sets a MovieItemClickListener that gets this adapter
 * and the row's item.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class OfficeAlbumMovieDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<HotVideoParcel>> {

    /**
     * Stored by setIsFormAlbum. It is package-private, so code in this package that holds the
     * adapter can read it.
     */
    long albumId;
    Context context;
    private LayoutInflater inflater;
    private List<HotVideoParcel> dramaParcelList = new ArrayList<>();

    public OfficeAlbumMovieDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    /**
     * Returns this so it can be chained after the constructor.
     */
    public OfficeAlbumMovieDetailAdapter setIsFormAlbum(long albumId) {
        this.albumId = albumId;
        return this;
    }


    @Override
    public void notifyDataChanged(List<HotVideoParcel> data, boolean isRefresh) {
        // A refresh clears the list and refills it; otherwise the new items follow the old ones,
        // so 20 rows plus a page of 10 gives 30. Either way the whole list is rebound. Null data
        // throws from addAll.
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
        return dramaParcelList == null || dramaParcelList.size() == 0 ? true : false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is a single row type, so the casts in onBindViewHolder
        // always hold.
        View view = inflater.inflate(R.layout.item_gridview_type_drama_movie, parent, false);
        return new Holder1(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // tv_uper is set to GONE on every bind, so it takes no space in any row. The click
        // listener is replaced each time, so a recycled row opens its current item.
        final HotVideoParcel hotVideoParcel = dramaParcelList.get(position);
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, hotVideoParcel.getCover(), ((Holder1) holder).iv_poster,100,150);
        ((Holder1) holder).tv_title.setText(hotVideoParcel.getTitle());
        ((Holder1) holder).tv_uper.setVisibility(View.GONE);
        ((Holder1) holder).itemView.setOnClickListener(new MovieItemClickListener( this,hotVideoParcel));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return dramaParcelList == null ? 0 : dramaParcelList.size();
    }

    /**
     * Filled by ButterKnife.bind in the constructor. As a non-static inner class, each holder
     * keeps a reference to its adapter.
     */
    public class Holder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_poster)
        SimpleDraweeView iv_poster;
        @BindView(R.id.tv_uper)
        TextView tv_uper;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public Holder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
