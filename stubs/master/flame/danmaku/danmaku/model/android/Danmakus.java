// Stand-in for DanmakuFlameMaster's danmaku list (master.flame.danmaku.danmaku.model.android), kept in time order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class Danmakus {

    private final List<BaseDanmaku> items = new ArrayList<BaseDanmaku>();

    /**
     * Returns nothing here; the library's addItem returns whether the item was added.
     */
    public synchronized void addItem(BaseDanmaku item) {
        items.add(item);
        Collections.sort(items, new Comparator<BaseDanmaku>() {
            @Override
            public int compare(BaseDanmaku a, BaseDanmaku b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
    }

    public synchronized List<BaseDanmaku> items() {
        return new ArrayList<BaseDanmaku>(items);
    }

    public synchronized void clear() {
        items.clear();
    }
}
