// Stand-in for the pull-to-refresh list's footer (com.markmao.pulltorefresh.widget): a text line (with a
// spinner while loading) for the states normal (0), ready (1) and loading (2), and whether more pages exist.
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XFooterView extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    private final TextView hint;
    private final ProgressBar progress;
    private boolean hasMore = true;
    private int state = STATE_NORMAL;

    public XFooterView(Context context) {
        this(context, null);
    }

    public XFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        hint = new TextView(context);
        addView(progress);
        addView(hint);
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        this.state = state;
        progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (state == STATE_LOADING) {
            hint.setText("正在加载...");
        } else if (!hasMore) {
            hint.setText("没有更多了");
        } else if (state == STATE_READY) {
            hint.setText("松开载入更多");
        } else {
            hint.setText("查看更多");
        }
    }

    public int getState() {
        return state;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        setState(state);
    }
}
