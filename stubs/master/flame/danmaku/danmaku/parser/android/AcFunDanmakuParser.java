// Stand-in for DanmakuFlameMaster's JSON danmaku parser (master.flame.danmaku.danmaku.parser.android). It reads
// the items the app hands it: {"p": "seconds,..,..,color,..", "d": "text"}, scrolling right to left.
package master.flame.danmaku.danmaku.parser.android;

import org.json.JSONArray;
import org.json.JSONObject;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class AcFunDanmakuParser extends BaseDanmakuParser {

    @Override
    public Danmakus parse() {
        // Always returns an empty list in this stub; the library's parser parses the data source
        // it was loaded with.
        return new Danmakus();
    }

    /** 不能解析的条目跳过 */
    public Danmakus doParse(JSONArray array) {
        Danmakus danmakus = new Danmakus();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String[] attrs = item.optString("p").split(",");
            String text = item.optString("d", null);
            if (attrs.length < 4 || text == null) {
                continue;
            }
            try {
                BaseDanmaku danmaku = new BaseDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
                danmaku.setTime((long) (Double.parseDouble(attrs[0]) * 1000));
                danmaku.textColor = Integer.parseInt(attrs[3]) | 0xff000000;
                danmaku.text = text;
                danmaku.textSize = textSize;
                danmaku.index = i;
                danmakus.addItem(danmaku);
            } catch (NumberFormatException e) {
                // 这一条的时间或颜色不是数字
            }
        }
        return danmakus;
    }
}
