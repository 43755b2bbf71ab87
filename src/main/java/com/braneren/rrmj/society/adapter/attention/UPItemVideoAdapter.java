/*
 * Shows a user's videos as a two-cell grid, padding the list with placeholder entries so that two
 * entries exist once the adapter is built. Placeholders are marked by id -1. At bind time they get
 * a different time prefix and no click listener, while real videos get a listener built with this
 * adapter and their position. isSearch hides the linear layout and the update time in every row.
 */
package com.braneren.rrmj.society.adapter.attention;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.VideoListParcel;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.List;

public class UPItemVideoAdapter extends RecyclerView.Adapter<UPItemVideoAdapter.VideoViewHolder> {

    List<VideoListParcel> videos;
    Context context;

    private boolean isSearch;
    private LayoutInflater inflater;

    /**
     * Placeholders are added to the passed list itself, so the caller's list grows too.
     */
    public UPItemVideoAdapter(Context context, List<VideoListParcel> videos, boolean isSearch) {
        this.context = context;
        this.videos = videos;
        this.isSearch = isSearch;

        // Example: an empty list gets two placeholders and a one-item list gets one, so both end
        // with two entries. The second check sees size 2 after the first one adds, so no third
        // entry is added.
        if (videos.size() == 0) {
            for (int i = 0; i < 2; i++) {
                VideoListParcel video = new VideoListParcel();
                video.setUrl("www.videosite.example");
                video.setTitle("这个人很忙还在备货");
                video.setDanmuCount(0);
                video.setViewCount(0);
                video.setCreateTimeStr("2016.4.14");
                // Id -1 is the placeholder marker that onBindViewHolder tests.
                video.setId(-1l);
                this.videos.add(video);
            }
        }

        if (videos.size() == 1) {
            VideoListParcel video = new VideoListParcel();
            video.setUrl("www.videosite.example");
            video.setTitle("这个人很忙还在备货");
            video.setDanmuCount(0);
            video.setViewCount(0);
            video.setCreateTimeStr("2016.4.14");
            video.setId(-1l);
            this.videos.add(video);
        }

        inflater = LayoutInflater.from(context);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gridview_upattention, parent, false);
        VideoViewHolder videoHoler = new VideoViewHolder(view);
        return videoHoler;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int position) {

        // Visibility is set in both branches because holders are recycled between rows.
        if (isSearch) {
            holder.linearLayout.setVisibility(View.GONE);
            holder.updateTimeView.setVisibility(View.GONE);
        } else {
            holder.linearLayout.setVisibility(View.VISIBLE);
            holder.updateTimeView.setVisibility(View.VISIBLE);
        }

        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, videos.get(position).getUrl(), holder.coverImage, 180, 96);
        holder.titleView.setText(videos.get(position).getTitle());

        // Counts are numeric; placeholders set them to 0, which is then passed through
        // formatNumber.
        double danmuCount = videos.get(position).getDanmuCount();
        holder.commentCountView.setText(FileSizeUtils.formatNumber(danmuCount));

        double viewCount = videos.get(position).getViewCount();
        holder.playCountView.setText(FileSizeUtils.formatNumber(viewCount));

        holder.updateTimeView.setText("上传于" + videos.get(position).getCreateTimeStr());
        // The id picks both the time prefix and whether the row is clickable. Clearing the
        // listener matters because a recycled holder may still hold one from a real video.
        if (videos.get(position).getId() != -1l) {
            holder.updateTimeView.setText("上传于" + videos.get(position).getCreateTimeStr());
            holder.itemView.setOnClickListener(new UPItemVideoClickListener(this, position));
        } else {
            holder.updateTimeView.setText("备货于" + videos.get(position).getCreateTimeStr());
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Any non-empty list reports 2, so only the first two entries are shown; e.g. 5 videos
        // show 2, and an empty list shows none.
        return videos.size() > 0 ? 2 : videos.size();
    }

    final class VideoViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private SimpleDraweeView coverImage;
        private TextView titleView;
        private TextView playCountView;
        private TextView commentCountView;
        private TextView updateTimeView;

        /**
         * Looks up every row view once for each inflated layout.
         */
        public VideoViewHolder(View view) {
            super(view);
            linearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
            coverImage = (SimpleDraweeView) view.findViewById(R.id.iv_item_show_image);
            titleView = (TextView) view.findViewById(R.id.tv_item_show_name);
            playCountView = (TextView) view.findViewById(R.id.tv_play_count);
            commentCountView = (TextView) view.findViewById(R.id.tv_comment_count);
            updateTimeView = (TextView) view.findViewById(R.id.tv_item_updateTime);

        }
    }
}
