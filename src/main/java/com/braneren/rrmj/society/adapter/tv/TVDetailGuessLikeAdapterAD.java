/*
 * Shows up to five entries of a caller-owned list of recommended videos, with two row kinds chosen
 * by each item's isGoogleAD flag. Ad rows take a prebuilt view from a position-keyed map given
 * through setADposMap and mount it into the row's container. Video rows are bound like the plain
 * guess-like grid card: duration, counts, cover, and a playing mark for the id set by
 * setCurrentPlayId. Both kinds share one holder class that looks up every id.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.view.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TVDetailGuessLikeAdapterAD extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only two view types getItemViewType produces: TYPE_TOP for ad items and TYPE_INFO for
     * everything else.
     */
    private static final int TYPE_INFO = 1;
    private static final int TYPE_TOP = 3;// 广告
    private AppPage.RRAppPage.Builder appPageBuilder;
    private long playId = 0;
    /**
     * Replaced by the constructor's list reference, not a copy. The caller's later changes to that
     * list show up here once a notify call rebinds.
     */
    private List<RecommentViewParcel> mDatas = new ArrayList<>();


    /**
     * Keys are adapter positions, so an ad view must be stored under the same position its
     * isGoogleAD item holds in mDatas.
     */
    private HashMap<Integer, View> ADposMap = new HashMap<>();

    private LayoutInflater inflater;
    Context mActivity;


    public TVDetailGuessLikeAdapterAD(Context context, List<RecommentViewParcel> datas) {

        this.mActivity = context;
        this.mDatas = datas;
        inflater = LayoutInflater.from(mActivity);

    }

    public TVDetailGuessLikeAdapterAD setAppPageBuilder(AppPage.RRAppPage.Builder appPageBuilder) {
        this.appPageBuilder = appPageBuilder;
        return this;
    }

    public void setADposMap(HashMap<Integer, View> ADposMap) {
        this.ADposMap = ADposMap;
    }

    public void setCurrentPlayId(long id) {
        this.playId = id;
    }

    @Override
    public int getItemViewType(int position) {
        // Indexes mDatas directly. RecyclerView asks only for positions below getItemCount, which
        // is at most mDatas.size().
        int moretype = mDatas.get(position).isGoogleAD() ? TYPE_TOP : TYPE_INFO;
        return moretype;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        // Ad items inflate the news ad layout, and all other items inflate the video card layout.
        if (viewType == TYPE_TOP) {
            View view = inflater.inflate(R.layout.item_listview_news_google_ad, parent, false);
            holder = new ItemViewHolder(view);

        } else {
            View view = inflater.inflate(R.layout.item_gridview_recommend_video, parent, false);
            holder = new ItemViewHolder(view);
        }

        return holder;
    }


    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        int type = getItemViewType(position);
        if (type == TYPE_TOP) {
            final ItemViewHolder itemHolder;
            itemHolder = (ItemViewHolder) holder;
            try {

                // Clearing first stops a recycled holder from still showing the ad it held for an
                // earlier position.
                itemHolder.adContainer.removeAllViews();
                itemHolder.llItemAll.setVisibility(View.VISIBLE);
                // With an empty map the row stays visible with an empty container.
                if (ADposMap.size() > 0) {

                    // If no view is stored for this position, ad is null, getParent throws, and
                    // the catch reports the error and hides the row.
                    View ad = ADposMap.get(position);
                    ViewParent vparent = ad.getParent();
                    // A view can have only one parent, and addView on a view that still has one
                    // throws IllegalStateException. The ad is therefore first detached from
                    // wherever it was last shown, such as the holder it used before scrolling.
                    if (vparent != null) {
                        ((ViewGroup) vparent).removeView(ad);
                    }
                    itemHolder.adContainer.addView(ad);

                    // Only AdView instances get show(). Other view types are just attached.
                    if (ad instanceof AdView) {
                        ((AdView) ad).show();
                    }

                }

                itemHolder.bottomSeparator.setVisibility(View.GONE);

            } catch (Exception e) {
                // Any failure while mounting the ad is reported with its position, and the whole
                // row is hidden so the list keeps working.
                ErrorReporter.report(e, "AD Error position is " + position);
                itemHolder.llItemAll.setVisibility(View.GONE);

            }

        } else {
            final ItemViewHolder itemHolder;
            itemHolder = (ItemViewHolder) holder;
            final RecommentViewParcel obj = mDatas.get(position);
            // 显示遮罩阴影和正在播放
            if (playId == obj.getId()) {
                // GONE is used here, unlike the INVISIBLE used for duration, so the overlay and
                // label take no space on cards that are not playing.
                itemHolder.shadowImage.setVisibility(View.VISIBLE);
                itemHolder.playingText.setVisibility(View.VISIBLE);

            } else {
                itemHolder.shadowImage.setVisibility(View.GONE);
                itemHolder.playingText.setVisibility(View.GONE);
            }

            itemHolder.titleText.setText(obj.getTitle());

            // Same no-duration rule as the plain adapter: empty, "00:00" or "00:00:00" hides the
            // label but keeps its space.
            if (TextUtils.isEmpty(obj.getDuration()) || obj.getDuration().equals("00:00") || obj.getDuration().equals("00:00:00")) {
                itemHolder.commentCountText.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.commentCountText.setVisibility(View.VISIBLE);
                itemHolder.commentCountText.setText(obj.getDuration());
            }

            // viewCount wins over playCount. Text that is not a number shows "X次播放".
            try {
                if (!TextUtils.isEmpty(obj.getViewCount())) {
                    itemHolder.playCountText.setText(FileSizeUtils.formatNumber(Double.parseDouble(obj.getViewCount())) + "次播放");
                } else if (!TextUtils.isEmpty(obj.getPlayCount())) {
                    itemHolder.playCountText.setText(FileSizeUtils.formatNumber(Double.parseDouble(obj.getPlayCount())) + "次播放");
                } else {
                    itemHolder.playCountText.setText("X次播放");
                }
            } catch (NumberFormatException e) {
                itemHolder.playCountText.setText("X次播放");
            }

            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mActivity, obj.getCover(), itemHolder.coverImage, 175, 96);
            // A new listener is made per bind with this row's item, replacing any listener the
            // recycled card had.
            itemHolder.cardLayout.setOnClickListener(new GuessLikeAdItemClickListener(this, obj));
        }
    }

    @Override
    public int getItemCount() {
        // Caps rows at five whatever the list length: 7 items give 5 rows.
        return mDatas.size() <= 5 ? mDatas.size() : 5;
    }

    /**
     * One holder type for both layouts. Any id absent from the inflated layout leaves its field
     * null, so ad binding touches only llItemAll, adContainer and bottomSeparator, and video
     * binding touches only the card fields.
     */
    private final class ItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItemAll;
        private FrameLayout adContainer;

        private View bottomSeparator;

        private LinearLayout cardLayout;

        private TextView titleText;

        private TextView commentCountText;
        private TextView playCountText;

        private SimpleDraweeView coverImage;

        private ImageView shadowImage;// 遮罩阴影
        private TextView playingText;// 正在播放

        public ItemViewHolder(View itemView) {
            super(itemView);
            llItemAll = (LinearLayout) itemView.findViewById(R.id.ll_item_all);
            adContainer = (FrameLayout) itemView.findViewById(R.id.flyt_ad);

            bottomSeparator = itemView.findViewById(R.id.v_bottom_seperate);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.cardiew_subject);

            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_comment_count);
            playCountText = (TextView) itemView.findViewById(R.id.tv_play_count);
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_item_show_image);

            shadowImage = (ImageView) itemView.findViewById(R.id.iv_shadow);// 遮罩阴影
            playingText = (TextView) itemView.findViewById(R.id.tv_playing);// 正在播放

        }
    }
}
