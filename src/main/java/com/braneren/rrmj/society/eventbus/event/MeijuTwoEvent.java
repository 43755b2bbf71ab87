/*
 * Immutable event carrying the index of the page switched to on the drama page.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 美剧页切到某一页
 */
public class MeijuTwoEvent {

    private int currentPage;

    public MeijuTwoEvent(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
