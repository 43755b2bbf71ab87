/*
 * Wraps a vertical QuickAction popup with one item per RANGES entry. Each item's action id is its
 * index, and the click handler uses that id to look up the text it passes on.
 */
package com.braneren.rrmj.society.dialog;

import android.app.Activity;
import android.view.View;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * 排行榜的时间范围：在标题栏下列出 昨天、近7天、近30天、全部，选中后把范围序号(0~3)和文字交给监听
 */
public class RangeSelectDialog {

    /** 序号与排行页的范围 T-1、T-7、T-30、ALL 一一对应 */
    private static final String[] RANGES = {"昨天", "近7天", "近30天", "全部"};

    public interface OnRangeSelectListener {
        void onRangeSelect(int actionId, String actionText);
    }

    private final QuickAction quickAction;

    public RangeSelectDialog(Activity activity, final OnRangeSelectListener listener, int currentActionId) {
        quickAction = new QuickAction(activity, QuickAction.VERTICAL);
        for (int i = 0; i < RANGES.length; i++) {
            // 当前的范围前面加一个勾
            quickAction.addActionItem(new ActionItem(i, (i == currentActionId ? "✓ " : "") + RANGES[i], null));
        }
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                // A null listener leaves taps with no effect.
                if (listener != null) {
                    // The text comes from RANGES, not the label, so it carries no check mark, e.g.
                    // actionId 2 sends 近30天.
                    listener.onRangeSelect(actionId, RANGES[actionId]);
                }
            }
        });
    }

    public void show(View anchor) {
        quickAction.show(anchor);
    }
}
