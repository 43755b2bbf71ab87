/*
 * Routes every successful response to onTrueData; onTrue is final, so subclasses override only
 * onTrueData, which does nothing by default.
 */
package com.braneren.rrmj.society.common.net;

/**
 * 只关心数据的回调：成功的响应交给 onTrueData
 */
public class BaseLoadDataListener extends BaseLoadListener {

    public BaseLoadDataListener(Object target) {
        super(target);
    }

    @Override
    public final void onTrue(Object data) {
        onTrueData(data);
    }

    public void onTrueData(Object data) {
    }
}
