/*
 * Empty marker event; its arrival alone signals the reward click.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 网页里点了资讯打赏
 */
public class NewsRewardEvent {

    public NewsRewardEvent() {
    }
}
