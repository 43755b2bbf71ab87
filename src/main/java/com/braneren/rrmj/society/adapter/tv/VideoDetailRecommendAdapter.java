/*
 * Shows at most five recommended videos in a list, each with a cover, title, formatted play count
 * and duration. The constructor initialises StatsManager and keeps its recommend stats helper.
 * release clears that helper's count, entries and label. Row clicks go to a
 * VideoRecommendClickListener built from this adapter and the row's parcel. That listener is
 * attached only if setOnRecommendListClick was called before the row was bound.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.utils.DeviceConfig;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.statslibrary2.RecommendStatsHelper;
import com.braneren.rrmj.society.statslibrary2.StatsManager;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.Tools;

import java.util.List;

public class VideoDetailRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity mActivity;
    private List<RecommentViewParcel> recommentList;
    private RecommendStatsHelper recommentStatsHelper; // 推荐列表统计
    private String TAG = VideoDetailRecommendAdapter.class.getSimpleName();
    VideoDetailInfoRecycleAdapter.RecommendListClickListener onRecommendListClick;

    /**
     * StatsManager.init runs before getRecommendHelper, so the helper is read after
     * initialisation.
     */
    public VideoDetailRecommendAdapter(BaseActivity mActivity, List<RecommentViewParcel> recommentList) {
        StatsManager.init();
        recommentStatsHelper = StatsManager.getRecommendHelper();
        this.mActivity = mActivity;
        this.recommentList = recommentList;
    }

    /**
     * Rows bound while this is still null get no click listener until they are bound again.
     */
    public VideoDetailRecommendAdapter setOnRecommendListClick(VideoDetailInfoRecycleAdapter.RecommendListClickListener onRecommendListClick) {
        this.onRecommendListClick = onRecommendListClick;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_subject_list_layout, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
        RecommentViewParcel parcel = recommentList.get(position);

        try {
            recommentList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cover is loaded with the DeviceConfig context rather than the activity, with 135 and
        // 75 passed as the size.
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(DeviceConfig.context, parcel.getCover(), viewHolder.cover, 135, 75);

        viewHolder.titleText.setText(parcel.getTitle());
        // The view count arrives as a string and is parsed before formatting. A missing or
        // non-numeric value leaves the play count empty. The "次播放" suffix is appended to the
        // formatted number.
        try {
            viewHolder.playCountText.setText(FileSizeUtils.formatNumber(Double.parseDouble(parcel.getViewCount())) + "次播放");
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.playCountText.setText("");
        }
        Tools.generateTime(parcel.getDuration(), viewHolder.durationText);
        if (onRecommendListClick != null) {
            // The listener gets the parcel itself rather than the position, so a click reports the
            // item that was bound.
            viewHolder.contentLayout.setOnClickListener(new VideoRecommendClickListener(this, parcel));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at five rows. For example, 8 items give 5 and 2 items give 2.
        return recommentList.size() < 5 ? recommentList.size() : 5;
    }

    /**
     * Views are looked up once per created holder. The shadow and "playing" label start INVISIBLE,
     * so they keep their space in the layout but are not drawn.
     */
    private final class RecommendViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentLayout;
        private SimpleDraweeView cover;
        private ImageView shadow;
        private TextView playingLabel;
        private TextView titleText;
        private TextView durationText;
        private TextView playCountText;

        public RecommendViewHolder(View view) {
            super(view);
            contentLayout = (RelativeLayout) view.findViewById(R.id.relative_content);
            cover = (SimpleDraweeView) view.findViewById(R.id.iv_item_show_image);
            shadow = (ImageView) view.findViewById(R.id.iv_shadow);
            playingLabel = (TextView) view.findViewById(R.id.tv_playing);
            durationText = (TextView) view.findViewById(R.id.tv_comment_count);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            playCountText = (TextView) view.findViewById(R.id.tv_play_count);

            shadow.setVisibility(View.INVISIBLE);
            playingLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets the stats helper kept by the constructor to a zero count, no entries and an empty
     * label. It does nothing if the helper is null.
     */
    public void release() {
        if (recommentStatsHelper != null) {
            recommentStatsHelper.count = 0;
            recommentStatsHelper.entries.clear();
            recommentStatsHelper.label = "";
        }
    }

}
