/*
 * Carries one measure flag, set by the only constructor and changeable later through setMeasure.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 重新计算Listview高度事件
 */
public class ReMeasureListViewHightEvent {

    public ReMeasureListViewHightEvent(boolean isMeasure) {
        this.bMeasure = isMeasure;
    }

    /**
     * This initializer runs before the constructor body, so the constructor's argument always wins
     * over false.
     */
    private boolean bMeasure = false;

    public boolean isMeasure() {
        return bMeasure;
    }

    public void setMeasure(boolean isMeasure) {
        this.bMeasure = isMeasure;
    }
}
