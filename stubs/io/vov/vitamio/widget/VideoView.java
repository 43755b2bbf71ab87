// Stand-in for the Vitamio video library (native decoder, not served): a video surface. Nothing
// is decoded here: the view keeps its play state, and its duration and position stay 0.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {

    private boolean playing;
    private long position;
    private long duration;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMediaController(MediaController controller) {
        controller.setMediaPlayer(this);
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, duration));
    }
}
