// Stand-in for DanmakuFlameMaster's danmaku item (master.flame.danmaku.danmaku.model): text, look and its time.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public final int type;
    public CharSequence text;
    public int textColor;
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;
    public int index;
    private long time;

    /**
     * Concrete here and typed by its constructor; the library's BaseDanmaku is abstract.
     */
    public BaseDanmaku(int type) {
        this.type = type;
    }

    /** 出现的时间（毫秒，弹幕时钟） */
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
