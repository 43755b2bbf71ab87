/*
 * Keeps recent events as strings in a synchronized in-memory list capped at MAX_EVENTS, dropping
 * the oldest first. getEvents returns a snapshot copy and flush empties the list. The shortcut
 * methods record only a type with empty content.
 */
package com.braneren.rrmj.society.statslibrary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户行为统计：在内存中按时间记下各次事件，flush时清空。
 * 统计不上传（应用中没有统计上报的接口地址）。
 */
public class StatsTracker {

    /** 最多保留的事件数 */
    private static final int MAX_EVENTS = 500;

    /**
     * Holds no state; all events live in the static list.
     */
    private static final StatsTracker sTracker = new StatsTracker();
    private static final List<String> sEvents = Collections.synchronizedList(new ArrayList<String>());

    public static StatsTracker getInstance() {
        return sTracker;
    }

    /**
     * 记下一条事件：时间、类型、内容
     */
    public static void record(String type, String content) {
        // Once 500 entries are held, the oldest, at index 0, is removed before the new one is
        // added.
        if (sEvents.size() >= MAX_EVENTS) {
            sEvents.remove(0);
        }
        // The entry format is millis,type,content; for example trackClick() stores the current
        // millis followed by ",click,".
        sEvents.add(System.currentTimeMillis() + "," + type + "," + content);
    }

    /** 记下的事件（按时间先后） */
    public static List<String> getEvents() {
        // The copy is taken under the list's lock, so callers can iterate it without further
        // locking.
        return new ArrayList<String>(sEvents);
    }

    public static void flush() {
        sEvents.clear();
    }

    public static void recordEvent() {
        record("event", "");
    }

    public static void reportPageEvent() {
        record("page", "");
    }

    public static void track() {
        record("track", "");
    }

    public static void trackEvent() {
        record("event", "");
    }

    public static void trackClick() {
        record("click", "");
    }
}
