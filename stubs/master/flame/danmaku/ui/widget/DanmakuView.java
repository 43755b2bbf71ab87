// Stand-in for DanmakuFlameMaster's danmaku view (master.flame.danmaku.ui.widget): keeps the danmaku list and
// its own clock (start / seek / pause / resume), and draws each danmaku's text scrolling right to left while it
// is on screen.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    /** 一条滚动弹幕在屏幕上停留的时间（毫秒），速度系数乘在上面 */
    private static final long DURATION = 3800;
    private static final int DEFAULT_LINES = 8;

    private final Danmakus danmakus = new Danmakus();
    private final Set<BaseDanmaku> shown = new HashSet<BaseDanmaku>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DanmakuContext config = DanmakuContext.create();
    private DrawHandler.Callback callback;
    private boolean started;
    private boolean paused;
    /** 时钟：运行时 = 现在 - baseUptime；暂停时停在 pausedAt */
    private long baseUptime;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        danmakus.clear();
        shown.clear();
        for (BaseDanmaku item : parser.parse().items()) {
            danmakus.addItem(item);
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.prepared();
                }
            });
        }
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        // Starts from pausedAt, which is 0 after release or the time left by seekTo or pause; the
        // library's start() starts from 0.
        baseUptime = SystemClock.uptimeMillis() - pausedAt;
        postInvalidateOnAnimation();
    }

    @Override
    public void seekTo(Long ms) {
        pausedAt = ms;
        baseUptime = SystemClock.uptimeMillis() - ms;
        invalidate();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            pausedAt = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            baseUptime = SystemClock.uptimeMillis() - pausedAt;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean isPaused() {
        return !started || paused;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // Hides the whole view with GONE, which also ends the redraw loop in onDraw; the library's
        // hide() keeps the view and only stops showing danmakus.
        setVisibility(GONE);
    }

    @Override
    public long getCurrentTime() {
        return !started || paused ? pausedAt : SystemClock.uptimeMillis() - baseUptime;
    }

    /** 相同文字的弹幕还在屏幕上时，开了合并就不再加 */
    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (config.duplicateMergingEnabled) {
            long duration = duration();
            for (BaseDanmaku other : danmakus.items()) {
                if (other.text != null && other.text.toString().equals(String.valueOf(item.text))
                        && Math.abs(other.getTime() - item.getTime()) < duration) {
                    return;
                }
            }
        }
        danmakus.addItem(item);
        postInvalidate();
    }

    /** 这个View不画帧率，也不用绘制缓存 */
    @Override
    public void showFPS(boolean show) {
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void release() {
        started = false;
        paused = false;
        pausedAt = 0;
        danmakus.clear();
        shown.clear();
        invalidate();
    }

    private long duration() {
        return (long) (DURATION * config.scrollSpeedFactor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        long duration = duration();
        Integer maxLines = config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        int lines = maxLines != null ? maxLines : DEFAULT_LINES;
        boolean noOverlap = Boolean.TRUE.equals(config.preventOverlapping.get(BaseDanmaku.TYPE_SCROLL_RL));
        float[] lineFreeX = new float[lines];
        List<BaseDanmaku> onScreen = new ArrayList<BaseDanmaku>();
        for (BaseDanmaku item : danmakus.items()) {
            if (item.getTime() <= now && now < item.getTime() + duration && item.text != null) {
                onScreen.add(item);
            }
        }
        int width = getWidth();
        for (BaseDanmaku item : onScreen) {
            paint.setTextSize(item.textSize * config.scaleTextSize);
            String text = item.text.toString();
            float textWidth = paint.measureText(text);
            float progress = (now - item.getTime()) / (float) duration;
            float x = width - progress * (width + textWidth);
            int line = Math.abs(item.index) % lines;
            if (noOverlap) {
                // 放到第一条不会和前一条重叠的行
                for (int i = 0; i < lines; i++) {
                    if (lineFreeX[i] <= x) {
                        line = i;
                        break;
                    }
                }
            }
            lineFreeX[line] = Math.max(lineFreeX[line], x + textWidth + item.padding);
            float lineHeight = paint.getTextSize() * 1.2f;
            float y = lineHeight * (line + 1);
            if (config.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && config.styleValue > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(config.styleValue);
                paint.setColor(0xff000000);
                canvas.drawText(text, x, y, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(item.textColor);
            canvas.drawText(text, x, y, paint);
            if (callback != null && shown.add(item)) {
                callback.danmakuShown(item);
            }
        }
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        if (!paused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
