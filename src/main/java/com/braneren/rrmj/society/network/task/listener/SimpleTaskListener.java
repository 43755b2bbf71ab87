/*
 * A TaskListener whose onError ignores errors, so subclasses implement only onSuccess and onFail.
 */
package com.braneren.rrmj.society.network.task.listener;

/**
 * 不关心出错的 TaskListener。
 */
public abstract class SimpleTaskListener implements TaskListener {
    @Override
    public void onError(Exception e) {
    }
}
