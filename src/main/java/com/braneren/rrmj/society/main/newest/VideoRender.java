/*
 * Renders one row of the newest-video list and lets that row play its video inline. A static
 * holder records which row is playing, and all renderers share it. play() first stops any other
 * row through releaseHolder(), then hides the cover and play button and prepares the player
 * asynchronously, starting it once it is prepared. bindData() and the detach listener give a row
 * back its cover when the row that was playing is recycled or scrolled off, so at most one row is
 * tracked as playing.
 */
package com.braneren.rrmj.society.main.newest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewTypeHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CollectVideoUtil;
import com.braneren.rrmj.society.view.IJKTextureVideoView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 最新页的一个视频：封面、标题、作者、播放数、本地收藏；点播放键在列表里直接播放(同一时间只播一个)，
 * 点标题打开视频详情
 */
public class VideoRender extends ExtraTypeRender<MainNewestItemParcel> implements View.OnClickListener {

    /** 正在播放的那一项的 ViewHolder，没有在播放时为 null */
    public static BaseRecyclerViewTypeHolder holder;

    /** 本项开始播放后的播放器 */
    public IMediaPlayer playHelper;

    /**
     * Activity used as the starting point when the title opens the video detail screen.
     */
    private final BaseActivity activity;
    /**
     * Item stored by the last bindData(); it is null until the first bind, and onClick ignores
     * taps while it is null.
     */
    private MainNewestItemParcel item;

    public VideoRender(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter, BaseActivity activity) {
        super(context, R.layout.item_list_video, parent, adapter);
        this.activity = activity;
    }

    @Override
    public void initListener() {
        // Listeners are attached once per holder; onClick tells the tapped view apart by its id.
        super.holder.obtainView(R.id.iv_play, ImageView.class).setOnClickListener(this);
        super.holder.obtainView(R.id.iv_collect, ImageView.class).setOnClickListener(this);
        super.holder.obtainView(R.id.tv_title, TextView.class).setOnClickListener(this);
        super.holder.obtainView(R.id.textureview, IJKTextureVideoView.class).addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 滑出屏幕时播放器已释放，这一行换回封面
                if (holder == VideoRender.super.holder) {
                    // Holders are compared by identity, so only the row that is the current static
                    // holder gives up playback.
                    releaseHolder();
                }
                // Cleared for every detached row, so resumePlay() does nothing for a row that has
                // left the window.
                playHelper = null;
            }
        });
    }

    @Override
    public void bindData(int position) {
        MainNewestItemParcel current = (MainNewestItemParcel) adapter.getData().get(position);
        // Releases only when this holder is the playing one and the new position has a different
        // id; rebinding the same video, for example after a favorite change, keeps playback
        // running.
        if (holder == super.holder && item != null && item.getId() != current.getId()) {
            // 正在播放的这一行被复用给了别的视频
            releaseHolder();
        }
        item = current;
        ImageLoadUtils.showPictureWithHorizontalPlaceHolder(context, item.getCover(),
                super.holder.obtainView(R.id.iv_cover, ImageView.class));
        super.holder.obtainView(R.id.tv_title, TextView.class).setText(item.getTitle());
        super.holder.obtainView(R.id.tv_author, TextView.class).setText(item.getAuthor());
        super.holder.obtainView(R.id.tv_view_count, TextView.class).setText(item.getViewCount());
        super.holder.obtainView(R.id.iv_collect, ImageView.class)
                .setImageResource(item.isFavorite() ? R.drawable.ic_like_h_32 : R.drawable.ic_like_white);
        // Rows other than the playing one always get their cover and play button back, which
        // undoes the hidden state a recycled holder may still carry.
        if (holder != super.holder) {
            showCover(super.holder, true);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that arrives before any bind has no item to act on.
        if (item == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_play:
                play();
                break;
            case R.id.iv_collect:
                // 收藏只记在本地；收藏状态由收藏变更的事件刷新
                if (item.isFavorite()) {
                    CollectVideoUtil.mainNewestUnCollectVideo(item.getId());
                } else {
                    CollectVideoUtil.mainNewestCollectVideo(item.getId());
                }
                break;
            case R.id.tv_title:
                ActivityUtils.goVideoDetail(activity, item.getId());
                break;
        }
    }

    private void play() {
        // Stops whichever row is playing, which may be this one, before this row takes the static
        // holder; without this step two rows could both be counted as playing.
        releaseHolder();
        holder = super.holder;
        showCover(holder, false);
        // The player is taken from this row's texture view and kept so that resumePlay() can
        // restart it later.
        playHelper = holder.obtainView(R.id.textureview, IJKTextureVideoView.class).getMediaPlayer();
        playHelper.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mp.start();
            }
        });
        try {
            // If the data source cannot be set, the row goes back to its cover and prepareAsync is
            // never reached.
            playHelper.setDataSource(item.getPlayUrl());
        } catch (IOException e) {
            releaseHolder();
            return;
        }
        // Playback starts in onPrepared, not here.
        playHelper.prepareAsync();
    }

    /** 全屏返回后继续播放 */
    public void resumePlay() {
        // Restarts only when this row still holds a player and is still the static holder.
        if (playHelper != null && holder == super.holder) {
            playHelper.start();
        }
    }

    /** 停掉正在播放的视频，那一行换回封面 */
    public static void releaseHolder() {
        // Does nothing when no row is playing, so callers may call it without checking first.
        if (holder != null) {
            holder.obtainView(R.id.textureview, IJKTextureVideoView.class).stopVideo();
            showCover(holder, true);
            holder = null;
        }
    }

    /**
     * The cover and the play button always share one visibility; false hides both.
     */
    private static void showCover(BaseRecyclerViewTypeHolder viewHolder, boolean show) {
        viewHolder.obtainView(R.id.iv_cover, ImageView.class).setVisibility(show ? View.VISIBLE : View.GONE);
        viewHolder.obtainView(R.id.iv_play, ImageView.class).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
