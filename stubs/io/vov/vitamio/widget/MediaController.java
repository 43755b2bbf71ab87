// Stand-in for the Vitamio video library (native decoder, not served): the player's control
// overlay. A subclass builds its views in makeControllerView (on the first show) and drives
// seeking through onStartSeekBar / setSeekBarChange / onFinishSeekBar (progress 0..1000).
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import io.vov.vitamio.utils.StringUtils;

public class MediaController extends FrameLayout {

    private static final int MAX_PROGRESS = 1000;

    private VideoView player;
    private boolean built;
    private boolean showing;
    private boolean dragging;
    private int seekProgress;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public MediaController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView player) {
        this.player = player;
    }

    protected View makeControllerView() {
        return null;
    }

    public void show() {
        if (!built) {
            built = true;
            View v = makeControllerView();
            if (v != null && v != this && v.getParent() == null) {
                addView(v);
            }
        }
        setVisibility(View.VISIBLE);
        showing = true;
    }

    /** Shows the controls and hides them after timeoutMs (0: they stay). */
    public void show(int timeoutMs) {
        show();
        removeCallbacks(hideRunnable);
        if (timeoutMs > 0) {
            postDelayed(hideRunnable, timeoutMs);
        }
    }

    public void hide() {
        removeCallbacks(hideRunnable);
        setVisibility(View.GONE);
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** The play position on the 0..1000 scale. */
    protected int getProgress() {
        long duration = duration();
        if (duration <= 0) {
            return 0;
        }
        return (int) (MAX_PROGRESS * player.getCurrentPosition() / duration);
    }

    protected void onStartSeekBar() {
        dragging = true;
    }

    /** Moves the seek bar to progress (0..1000) and returns the time it stands for. */
    protected String setSeekBarChange(int progress) {
        seekProgress = Math.max(0, Math.min(progress, MAX_PROGRESS));
        return StringUtils.generateTime(duration() * seekProgress / MAX_PROGRESS);
    }

    /** Seeks the player to where the seek bar was left. */
    protected void onFinishSeekBar() {
        if (dragging && player != null) {
            player.seekTo(duration() * seekProgress / MAX_PROGRESS);
        }
        dragging = false;
    }

    private long duration() {
        return player == null ? 0 : player.getDuration();
    }
}
