// Stand-in for DanmakuFlameMaster's danmaku view contract (master.flame.danmaku.controller).
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Declares only some of the methods of the library's IDanmakuView.
 */
public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    void setCallback(DrawHandler.Callback callback);

    void start();

    void seekTo(Long ms);

    void pause();

    void resume();

    boolean isPaused();

    void show();

    void hide();

    boolean isShown();

    /** 弹幕时钟的当前时间（毫秒） */
    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    void release();
}
