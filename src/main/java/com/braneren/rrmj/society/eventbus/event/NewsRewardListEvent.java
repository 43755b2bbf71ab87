/*
 * Empty marker event; receiving it is the signal to reload the list.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 资讯打赏后刷新打赏列表
 */
public class NewsRewardListEvent {

    public NewsRewardListEvent() {
    }
}
