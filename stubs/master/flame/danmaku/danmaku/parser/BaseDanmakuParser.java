// Stand-in for DanmakuFlameMaster's parser base (master.flame.danmaku.danmaku.parser): parse() gives the list
// that the view shows.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.android.Danmakus;

public abstract class BaseDanmakuParser {

    protected float textSize;

    public void setTextSize(float size) {
        textSize = size;
    }

    public abstract Danmakus parse();
}
