/*
 * A single shared instance that forwards every posted event to the default greenrobot EventBus and
 * keeps no state of its own.
 */
package com.braneren.rrmj.society.adapter.tv;

import de.greenrobot.event.EventBus;

/**
 * 详情页内部的事件总线: 事件交给应用的EventBus发出, 订阅方按事件类型接收
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

}
