/*
 * Text view that starts clipped to two lines and switches between that and unlimited lines on each
 * tap. Each time it expands, it reports the optional actionEvent through ActionEventReporter.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;

/**
 * 简介文字: 默认收起, 点击展开全部并上报actionEvent, 再点击收起
 */
public class ReadMoreTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 2;
    /** 展开时上报的统计事件, 可以为空 */
    public ActionEvent actionEvent;
    private boolean expanded = false;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The collapsed limit is applied here to match expanded starting as false.
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // Integer.MAX_VALUE lifts the line limit entirely.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // Reports on every expand, not only the first; collapsing never reports.
        if (expanded && actionEvent != null) {
            ActionEventReporter.report(actionEvent);
        }
    }

}
