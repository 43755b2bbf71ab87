/*
 * Immutable event carrying the chosen ranking tab as a numeric action id and its display text,
 * both fixed at construction.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 排行榜页切换
 */
public class RankTopEvent {

    private int actionId;
    private String actionText;

    public RankTopEvent(int actionId, String actionText) {
        this.actionId = actionId;
        this.actionText = actionText;
    }

    public int getActionId() {
        return actionId;
    }

    public String getActionText() {
        return actionText;
    }
}
