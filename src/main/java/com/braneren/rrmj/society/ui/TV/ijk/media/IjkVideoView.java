/*
 * Wraps an IjkMediaPlayer in a FrameLayout holding a TextureView for the picture and an optional
 * controller overlay. setVideoURI releases any old player and starts asynchronous preparation.
 * Until the prepared flag is set, start only records the wish to play and seekTo stores a pending
 * position; both are applied in the prepared callback after the outside listener runs. The Surface
 * is shared between RenderView and the player: whichever arrives second attaches it, and it is
 * detached and released when the texture goes away.
 */
package com.braneren.rrmj.society.ui.TV.ijk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braneren.rrmj.society.ui.TV.play.MediaControllerView;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * ijk播放器的视频控件: 画面画在renderView上, 播放交给IjkMediaPlayer, 控制栏(MediaControllerView)盖在画面上。
 * setVideoURI后打开地址, 准备好后回调OnPreparedListener; 准备好之前的start、seekTo在准备好时执行。
 */
public class IjkVideoView extends FrameLayout {

    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;
    public static final int AR_MATCH_PARENT = 2;
    public static final int AR_16_9_FIT_PARENT = 3;
    public static final int AR_4_3_FIT_PARENT = 4;
    /** 可选的画面比例 */
    public static final int[] ASPECT_RATIOS = {AR_ASPECT_FIT_PARENT, AR_ASPECT_FILL_PARENT, AR_MATCH_PARENT,
            AR_16_9_FIT_PARENT, AR_4_3_FIT_PARENT};

    public int currentAspectRatio = AR_ASPECT_FIT_PARENT;
    public RenderView renderView;

    private IMediaPlayer mediaPlayer;
    private Uri uri;
    private Surface surface;
    /**
     * Set in the prepared callback and cleared by release; every call that needs a ready player
     * checks it.
     */
    private boolean prepared;
    /**
     * Wish to play. start sets it; pause, stopPlayback, completion and errors clear it. It is
     * applied when preparation finishes.
     */
    private boolean startWhenPrepared;
    /**
     * Position in milliseconds to seek to after preparation, or -1 for none.
     */
    private long seekWhenPrepared = -1;
    private MediaControllerView mediaController;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public IjkVideoView(Context context) {
        super(context);
        init(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        renderView = new RenderView(context);
        addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        openVideo();
    }

    /**
     * headers是播放这个地址要带的请求头; 替代解码器只接收地址
     */
    public void setVideoURI(Uri uri, Map<String, String> headers) {
        // headers are not handed to the player; this behaves exactly like setVideoURI(uri).
        setVideoURI(uri);
    }

    /**
     * 换片前调用: 放掉正在播的, 下一个setVideoURI重新打开
     */
    public void prepareVideo() {
        // Clears uri and drops any pending seek. startWhenPrepared is kept, so an earlier start
        // still applies to the next video.
        release();
        uri = null;
        seekWhenPrepared = -1;
    }

    private void openVideo() {
        // With no address set there is nothing to open.
        if (uri == null) {
            return;
        }
        // The old player is released first, so only one player exists at a time.
        release();
        IjkMediaPlayer player = new IjkMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Set before the outside listener runs, so seekTo or start called from inside it
                // go straight to the player instead of being deferred.
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                // A seek stored before preparation runs after the listener's own calls. For
                // example, seekTo(5000) made while unprepared is stored, replayed here, then reset
                // to -1.
                if (seekWhenPrepared >= 0) {
                    mp.seekTo(seekWhenPrepared);
                    seekWhenPrepared = -1;
                }
                // Plays only if start was called and not since undone by pause, stopPlayback,
                // completion or an error.
                if (startWhenPrepared) {
                    mp.start();
                }
                if (mediaController != null) {
                    mediaController.show();
                }
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Completion clears the wish to play, so a later preparation waits for a new
                // start.
                startWhenPrepared = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                startWhenPrepared = false;
                // Reports the error as handled only when an outside listener exists and returns
                // true.
                return onErrorListener != null && onErrorListener.onError(mp, what, extra);
            }
        });
        player.setDataSource(uri.toString());
        // The surface may not exist yet; onSurfaceTextureAvailable attaches it later.
        if (surface != null) {
            player.setSurface(surface);
        }
        // Assigned before prepareAsync so the surface callback can reach this player while it
        // prepares.
        mediaPlayer = player;
        player.prepareAsync();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // prepared is cleared even when there was no player.
        prepared = false;
    }

    public void start() {
        // Recorded first, so a call made before preparation still takes effect once the player is
        // prepared.
        startWhenPrepared = true;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        // Cleared even when unprepared, which cancels a pending start.
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(long msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            // Not ready yet, so the position is remembered; a later call replaces an earlier one.
            seekWhenPrepared = msec;
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        release();
        // Cleared so the next video waits for an explicit start.
        startWhenPrepared = false;
    }

    /**
     * 当前画面, 还没有画面时为null
     */
    public Bitmap getCurrentFrame() {
        // The texture's bitmap is read only once the texture is available.
        return renderView.isAvailable() ? renderView.getBitmap() : null;
    }

    /**
     * 换上控制栏(盖在画面上), 原来的控制栏被拿掉
     */
    public void setMediaController(MediaControllerView controller) {
        // The old controller is hidden and removed only when a different one is set; passing the
        // same one keeps it in place.
        if (mediaController != null && mediaController != controller) {
            mediaController.hide();
            removeView(mediaController);
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            // Added only when it has no parent, so a controller already placed in a layout stays
            // there.
            if (controller.getParent() == null) {
                addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Each finger lift toggles the controller. Returning true keeps the gesture's events
        // coming even without a controller.
        if (ev.getAction() == MotionEvent.ACTION_UP && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return true;
    }

    /**
     * 画面: 表面就绪时交给播放器
     */
    public class RenderView extends TextureView implements TextureView.SurfaceTextureListener {

        /**
         * Only the 16:9 and 4:3 ratios change the measured size; every other value keeps the
         * offered size.
         */
        private int aspectRatio = AR_ASPECT_FIT_PARENT;

        public RenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        public void setAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Height is the width scaled to the ratio, capped by the offered height, where an
            // offered height of 0 means no cap. For example, width 1080 gives 607 for 16:9
            // (9720/16 truncated) or 810 for 4:3.
            if (aspectRatio == AR_16_9_FIT_PARENT && width > 0) {
                height = Math.min(height > 0 ? height : Integer.MAX_VALUE, width * 9 / 16);
            } else if (aspectRatio == AR_4_3_FIT_PARENT && width > 0) {
                height = Math.min(height > 0 ? height : Integer.MAX_VALUE, width * 3 / 4);
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // Kept in the outer field, so a player opened later gets it in openVideo.
            surface = new Surface(surfaceTexture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            if (mediaPlayer != null) {
                // Detached from the player before the surface is released.
                mediaPlayer.setSurface(null);
            }
            if (surface != null) {
                surface.release();
            }
            surface = null;
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    }
}
