/*
 * Shows the newest-video list with a single row type, each row drawn by a VideoRender. Playback is
 * controlled through the most recently created render and through the holder that VideoRender
 * keeps in a static field. The fragment calls stopPlay when the page leaves view and destroy when
 * it is torn down. updateCollectVideoParcelStatus marks each item as favorite or not against a
 * list of saved videos, then redraws the list.
 */
package com.braneren.rrmj.society.main.newest;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.model.CollectVideoParcel;
import com.braneren.rrmj.society.statslibrary2.RecommendStatsHelper;
import com.braneren.rrmj.society.statslibrary2.StatsManager;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.view.IJKTextureVideoView;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ListVideoAdapter extends BaseRecyclerViewAdapter<MainNewestItemParcel> {
    private static String TAG = "ListVideoAdapter";
    private BaseActivity mActivity;
    private RecommendStatsHelper recommentStatsHelper;
    /**
     * The only view type; every position returns it.
     */
    private final int TYPE_video = 1;
    private VideoRender videoRender;

    public ListVideoAdapter(Context context, List<MainNewestItemParcel> datas, AdapterExtraProvider provider, AdapterExtraListener listener, BaseActivity activity) {
        super(context, datas, null, provider, listener);
        // StatsManager is initialised before the recommend stats helper is fetched from it.
        StatsManager.init();
        recommentStatsHelper = StatsManager.getRecommendStatsHelper();
        this.mActivity = activity;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts every data item, so the data list must be non-null.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return TYPE_video;
    }

    @Override
    public void onBindViewHolder(ABRecyclerViewTypeExtraHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            getData().get(position);
            getData().size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, final int viewType) {
        switch (viewType) {
            case TYPE_video:
                 // A new render is built each time a view holder is created, and the field keeps
                 // only the latest; stopPlay and destroy act on that one.
                 videoRender = new VideoRender(mActivity, parent, this, mActivity);
                return videoRender;
        }
        return null;
    }


    public void setVideoRender(VideoRender videoRender) {
        this.videoRender = videoRender;
    }

    public VideoRender getVideoRender() {
        return videoRender;
    }

    public void stopPlay() {
        if (getVideoRender() != null) {
            StringBuilder append = new StringBuilder().append(" stopPlay videoRender = ");
            VideoRender videoRender = getVideoRender();
            append.append(videoRender.toString()).toString();
            // VideoRender.holder is static, so the row it points at is stopped whichever render
            // created it. The video is stopped only if its player reports that it is playing.
            if (VideoRender.holder != null) {
                IMediaPlayer mediaPlayer = VideoRender.holder.obtainView(R.id.textureview, IJKTextureVideoView.class).getMediaPlayer();
                StringBuilder append1 = new StringBuilder().append(" stopPlay holder mediaPlayer isPlaying =  ");
                boolean playing = mediaPlayer.isPlaying();
                append1.append(playing).toString();
                if (mediaPlayer.isPlaying()) {
                    VideoRender.holder.obtainView(R.id.textureview, IJKTextureVideoView.class).stopVideo();
                }
            }
            VideoRender videoRender2 = getVideoRender();
            // After the holder is handled, the render's play helper is stopped too, when one
            // exists.
            if (videoRender2.playHelper != null) {
                videoRender2.playHelper.stop();
            }
        }
    }

    public void destroy() {
        if (getVideoRender() != null) {
            VideoRender videoRender = getVideoRender();
            // Releases the static holder before stopping the latest render's play helper.
            VideoRender.releaseHolder();
            VideoRender videoRender1 = getVideoRender();
            if (videoRender1.playHelper != null) {
                videoRender1.playHelper.stop();
            }
        }
    }

    /**
     * 根据收藏列表更新每条视频的收藏状态
     */
    public void updateCollectVideoParcelStatus(List<CollectVideoParcel> list) {
        // Null or empty data needs no update. Otherwise the list argument must be non-null, since
        // its size is read.
        if (getData()==null || getData().size()==0){
            return;
        }
        // Every flag is cleared first so that items missing from the saved list lose their mark;
        // an empty list therefore clears them all.
        for(int i=0 ; i< getData().size();i++) {
            getData().get(i).setFavorite(false);
        }

        // Nested scan over items times saved entries: an item is marked when any saved entry's
        // video id equals its id. For example, items with ids 5 and 7 checked against saved ids
        // [7] leave 5 unmarked and mark 7.
        for(int i=0 ; i< getData().size();i++) {
            for (int j=0 ; j <list.size() ;j++){
                if (getData().get(i).getId() == list.get(j).getVideoId()){
                    getData().get(i).setFavorite(true);
                }
            }
        }
        notifyDataSetChanged();
    }

}
