// Stand-in for DanmakuFlameMaster's clock value (master.flame.danmaku.danmaku.model) handed to updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;
}
