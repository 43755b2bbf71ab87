/*
 * Lists the videos of a subject or album and highlights the row at indexSubject with a visible
 * playing label, a shadow overlay and a distinct title colour. Each row shows the title, the
 * duration handed to Tools.generateTime together with its text view, and a cover loaded at 135 by
 * 75. The highlighted index and playing video id are fixed at construction. The album flag and id
 * are set through setIsFormAlbum, which returns the adapter so it can be chained after the
 * constructor. Taps on a row's content area go to SubjectItemClickListener with this adapter and
 * the position.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.Tools;

import java.util.List;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.ViewHolder> {
    long playingVideoID;
    Activity context;

    private LayoutInflater inflater;

    /**
     * Position of the highlighted row, compared with each bound position; a value outside 0 to
     * size - 1 highlights no row.
     */
    private int indexSubject = 0;
    List<CategoryIndexListParcel> subjectVideos;
    boolean isFormAlbum;
    long albumId;

    public SubjectListAdapter(Activity context, List<CategoryIndexListParcel> subjectVideos, int indexSubject, long playingVideoID) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.subjectVideos = subjectVideos;
        this.indexSubject = indexSubject;
        this.playingVideoID = playingVideoID;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SubjectListAdapter setIsFormAlbum(boolean isFormAlbum, long albumId) {
        this.isFormAlbum = isFormAlbum;
        this.albumId = albumId;
        return this;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_videodetail_subject, parent, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CategoryIndexListParcel indexListParcel = subjectVideos.get(position);

        // Both branches set visibility and colour because holders are recycled. A holder that once
        // showed the playing row would otherwise keep its highlight at another position.
        if (position == indexSubject) {
            holder.tv_playing.setVisibility(View.VISIBLE);
            holder.iv_shadow.setVisibility(View.VISIBLE);

            holder.tv_item_show_name.setTextColor(Color.parseColor("#00a1e7"));
        } else {
            holder.iv_shadow.setVisibility(View.GONE);
            holder.tv_playing.setVisibility(View.GONE);

            holder.tv_item_show_name.setTextColor(Color.parseColor("#222222"));
        }
        holder.tv_item_show_name.setText(indexListParcel.getTitle());
        long total = indexListParcel.getDuration();
        // Tools.generateTime receives the target view along with the duration, so the text is not
        // set here.
        Tools.generateTime(total, holder.tv_comment_count);


        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, indexListParcel.getCover(), holder.iv_item_show_image, 135, 75);

        // The listener is set on the inner content layout, not on itemView, so only taps on that
        // area reach it.
        holder.relative_content.setOnClickListener(new SubjectItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return subjectVideos == null ? 0 : subjectVideos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relative_content;
        private TextView tv_item_show_name;
        private ImageView iv_shadow;
        private TextView tv_comment_count;
        private SimpleDraweeView iv_item_show_image;
        private TextView tv_playing;

        public ViewHolder(View itemView) {
            super(itemView);
            relative_content = (RelativeLayout) itemView.findViewById(R.id.relative_content);
            tv_item_show_name = (TextView) itemView.findViewById(R.id.tv_item_show_name);
            tv_comment_count = (TextView) itemView.findViewById(R.id.tv_comment_count);
            iv_item_show_image = (SimpleDraweeView) itemView.findViewById(R.id.iv_item_show_image);
            tv_playing = (TextView) itemView.findViewById(R.id.tv_playing);
            iv_shadow = (ImageView) itemView.findViewById(R.id.iv_shadow);
        }
    }
}
