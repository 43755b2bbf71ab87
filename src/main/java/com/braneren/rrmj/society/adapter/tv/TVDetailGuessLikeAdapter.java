/*
 * Binds at most five recommended videos into grid cards through QuickListAdapter's convert
 * callback. Each card gets a title, a duration label, a formatted view or play count, a cover
 * image and a click listener. The card whose id equals the id given to setCurrentPlayId also shows
 * a shadow and a playing label.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.statslibrary2.RecommendStatsHelper;
import com.braneren.rrmj.society.statslibrary2.StatsManager;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

public class TVDetailGuessLikeAdapter extends QuickListAdapter<RecommentViewParcel>{
    /**
     * Set through setAppPageBuilder, which returns the adapter so the call can chain onto the
     * constructor.
     */
    private AppPage.RRAppPage.Builder appPageBuilder;

    private String TAG = TVDetailGuessLikeAdapter.class.getSimpleName();

    /**
     * Id of the current video. It stays 0 until setCurrentPlayId is called, so at first only an
     * item whose id is 0 would be marked as playing.
     */
    private long playId = 0;

    private RecommendStatsHelper recommentStatsHelper;
    Context mActivity;

    public TVDetailGuessLikeAdapter(Context context) {
        super(context, R.layout.item_gridview_recommend_video);
        StatsManager.getInstance();
        // The getInstance() call on the line above runs before this static lookup, and its return
        // value is not kept.
        this.recommentStatsHelper = StatsManager.getRecommendStatsHelper();
        this.mActivity = context;
    }

    public TVDetailGuessLikeAdapter setAppPageBuilder(AppPage.RRAppPage.Builder appPageBuilder) {
        this.appPageBuilder = appPageBuilder;
        return this;
    }


    /**
     * Only stores the id. Cards already on screen keep their old shadow and label until they are
     * bound again, for example after notifyDataSetChanged.
     */
    public void setCurrentPlayId(long id) {
        this.playId = id;
    }

    @Override
    public int getItemCount() {
        // Caps the card count at five: 3 items show 3 cards, 8 items show 5.
        return getData().size() <= 5 ? getData().size() : 5;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(BaseAdapterHelper holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            getData().get(position);
            getData().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void convert(BaseAdapterHelper helper, RecommentViewParcel obj) {

        TextView titleText = helper.getView(R.id.tv_title);

        TextView commentCountText = helper.getView(R.id.tv_comment_count);
        TextView playCountText = helper.getView(R.id.tv_play_count);

        SimpleDraweeView coverImage = helper.getView(R.id.iv_item_show_image);

        // 显示遮罩阴影和正在播放
        if (playId == obj.getId()) {
            helper.setVisible(R.id.iv_shadow, true);
            helper.setVisible(R.id.tv_playing, true);
        } else {
            helper.setVisible(R.id.iv_shadow, false);
            helper.setVisible(R.id.tv_playing, false);
        }

        titleText.setText(obj.getTitle());

        // An empty value, "00:00" and "00:00:00" all count as no duration. INVISIBLE hides the
        // label but keeps its space, so the row layout does not shift. A form such as "0:00" still
        // shows.
        if (TextUtils.isEmpty(obj.getDuration()) || obj.getDuration().equals("00:00") || obj.getDuration().equals("00:00:00")) {
            commentCountText.setVisibility(View.INVISIBLE);
        } else {
            commentCountText.setVisibility(View.VISIBLE);
            commentCountText.setText(obj.getDuration());
        }

        // viewCount takes precedence over playCount. Text that is not a number shows "X次播放", as
        // when both are empty.
        try {
            if (!TextUtils.isEmpty(obj.getViewCount())) {
                playCountText.setText(FileSizeUtils.formatNumber(Double.parseDouble(obj.getViewCount())) + "次播放");
            } else if (!TextUtils.isEmpty(obj.getPlayCount())) {
                playCountText.setText(FileSizeUtils.formatNumber(Double.parseDouble(obj.getPlayCount())) + "次播放");
            } else {
                playCountText.setText("X次播放");
            }
        } catch (NumberFormatException e) {
            playCountText.setText("X次播放");
        }
        // Loads the cover into the drawee with the horizontal placeholder. The 175 and 96
        // arguments go to ImageLoadUtils2 unchanged.
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, obj.getCover(), coverImage, 175, 96);
        // A new listener is built on each bind with the item now in this card, so a recycled card
        // does not keep its previous item's click target.
        helper.setOnClickListener(R.id.cardiew_subject, new GuessLikeItemClickListener(this, obj));

    }
}
