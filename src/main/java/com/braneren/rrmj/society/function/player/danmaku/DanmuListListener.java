/*
 * Turns a danmaku list response into the initial set for the shared manager's view. The list is
 * serialised to a JSON array and wrapped in a parser that applies the manager's text size. That
 * parser is stored as manager.danmakuParser and passed with the context to prepare. An empty list
 * leaves the view unprepared.
 */
package com.braneren.rrmj.society.function.player.danmaku;

import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.common.utils.JsonUtils;
import com.braneren.rrmj.society.function.player.net.DanmuResponse;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.android.AcFunDanmakuParser;

import org.json.JSONArray;

/**
 * 实现自己的加载弹幕监听
 */
public final class DanmuListListener extends BaseLoadDataListener {
    final DanmakuManager manager;

    public DanmuListListener(DanmakuManager danmakuManager) {
        super(null);
        this.manager = danmakuManager;
    }

    @Override
    public final void onTrueData(final Object data) {
        //收到数据，加载弹幕
        DanmuResponse response = (DanmuResponse) data;
        if (((DanmuResponse.Response) response.getData()).getDanmuList().size() > 0) {

            try {
                String json = JsonUtils.toJson(((DanmuResponse.Response) response.getData()).getDanmuList());
                final JSONArray jsonArr = new JSONArray(json);
                // parse reads back through manager.danmakuParser, which is this same object, so
                // the field must be assigned before prepare can call parse.
                manager.danmakuParser = new AcFunDanmakuParser() {
                    @Override
                    public Danmakus parse() {
                        //设置弹幕字体大小
                        manager. danmakuParser.setTextSize(manager. textSize);
                        return manager. danmakuParser.doParse(jsonArr);
                    }
                };
                // Without a context the parser is stored but prepare is skipped.
                if (manager.danmakuContext != null) {
                    manager. danmakuView.prepare(manager.danmakuParser, manager.danmakuContext);
                }
            } catch (Exception e) {
                System.out.println("弹幕库初始化失败！");
            }
        }
    }
}
