/*
 * Gives an ijk media player a display surface from this TextureView. The player exists from
 * construction and is released and dropped on detach; getMediaPlayer creates a fresh one on the
 * next request. When the texture becomes available, it is wrapped in a Surface and handed to the
 * player. When the texture is destroyed, the player is detached from it and the Surface is
 * released.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 用TextureView显示的ijk播放器, 列表里播放视频用
 */
public class IJKTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private IMediaPlayer mediaPlayer = new IjkMediaPlayer();
    private Surface surface;

    public IJKTextureVideoView(Context context) {
        this(context, null);
    }

    public IJKTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public IMediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
        }
        return mediaPlayer;
    }

    /** 停止播放 */
    public void stopVideo() {
        // After detach this does nothing, since the player has been released and cleared.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // Goes through getMediaPlayer, so a view re-attached after release still gets a player.
        getMediaPlayer().setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

}
