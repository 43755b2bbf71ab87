/*
 * Adapts a list of album parcels for a RecyclerView and also acts as the data sink of the MVC
 * helper used by the album screens. The helper passes each loaded page to notifyDataChanged, which
 * either replaces or extends the backing list. The RecyclerView then calls getItemCount and
 * onBindViewHolder to draw one row per parcel. Every row uses the same layout and is held by
 * Holder1, whose fields are filled by view binding.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.shizhefei.mvc.IDataAdapter<List<SubjectParcel>> {

    private LayoutInflater inflater;
    /**
     * The only backing list. getData hands out this same object, so a caller that changes it
     * changes what the adapter shows.
     */
    private List<SubjectParcel> dramaParcelList = new ArrayList<>();
    Context context;
    /**
     * The initial 1 is always replaced, since the only constructor assigns this field.
     */
    int type = 1;//0 是人人合辑，1 是官方合辑,2是我的合辑

    public AlbumListAdapter(Context context, int type) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    /**
     * With isRefresh true the list is replaced: 10 rows followed by a refresh of 5 leave 5. With
     * false the page is appended: 10 rows plus a next page of 5 give 15. Either way the whole list
     * is redrawn, and a null page throws from addAll.
     */
    @Override
    public void notifyDataChanged(List<SubjectParcel> data, boolean isRefresh) {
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
    public List<SubjectParcel> getData() {
        return dramaParcelList;
    }

    @Override
    public boolean isEmpty() {
        return dramaParcelList == null || dramaParcelList.size() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_album_list_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new Holder1(view);
        return viewHolder;
    }

    /**
     * Runs for every row shown, including recycled holders, so each text and the click listener
     * are set again for the current parcel.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SubjectParcel subjectParcel = dramaParcelList.get(position);
        // Requests the cover at 180 by 180 with a horizontal placeholder.
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, subjectParcel.getCover(), ((Holder1) holder).iv_item_show_image, 180, 180);
        // Title is shown when set, else the name; both empty falls back to "合辑". E.g. title "A"
        // with name "B" shows "A".
        if (!TextUtils.isEmpty(subjectParcel.getTitle())) {
            ((Holder1) holder).tv_title.setText(subjectParcel.getTitle());
        } else if (TextUtils.isEmpty(subjectParcel.getTitle()) && !TextUtils.isEmpty(subjectParcel.getName())) {
            ((Holder1) holder).tv_title.setText(subjectParcel.getName());
        } else {
            ((Holder1) holder).tv_title.setText("合辑");
        }

        ((Holder1) holder).tv_desc.setText("最后更新 " + subjectParcel.getUpdateTime());
        ((Holder1) holder).tv_album_count.setText("(" + subjectParcel.getVideoCount() + ")");


        ((Holder1) holder).ll_album.setClickable(true);
        ((Holder1) holder).ll_album.setOnClickListener(new AlbumItemClickListener(this, subjectParcel));
    }

    @Override
    public int getItemCount() {
        return dramaParcelList == null ? 0 : dramaParcelList.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. Its views are
     * bound once, when the holder is created.
     */
    public class Holder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_show_image)
        SimpleDraweeView iv_item_show_image;

        @BindView(R.id.tv_album_count)
        TextView tv_album_count;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_desc)
        TextView tv_desc;

        @BindView(R.id.ll_album)
        LinearLayout ll_album;


        public Holder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
