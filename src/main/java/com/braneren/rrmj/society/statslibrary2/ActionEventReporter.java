/*
 * Queues ActionEvent objects in a synchronized in-memory list capped at MAX_EVENTS. Null events
 * are ignored, the oldest event is evicted when the list is full, and getEvents returns a copy.
 */
package com.braneren.rrmj.society.statslibrary2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 统计事件的上报队列：事件按顺序留在内存中（最多MAX_EVENTS条），不发送到网络。
 */
public class ActionEventReporter {

    private static final int MAX_EVENTS = 500;

    private static final List<ActionEvent> sEvents = Collections.synchronizedList(new ArrayList<ActionEvent>());

    public static void report(ActionEvent event) {
        // Nulls are dropped here, so the list never holds a null event.
        if (event == null) {
            return;
        }
        if (sEvents.size() >= MAX_EVENTS) {
            // At the cap, the oldest event, at index 0, is removed before the new one is added.
            sEvents.remove(0);
        }
        sEvents.add(event);
    }

    /** 已上报的事件 */
    public static List<ActionEvent> getEvents() {
        return new ArrayList<ActionEvent>(sEvents);
    }
}
