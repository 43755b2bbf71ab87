/*
 * Waits for one layout pass of a TextView. If the text takes more lines than the limit, it cuts
 * the text at the end of the last allowed line and adds an ellipsis.
 */
package com.braneren.rrmj.society.util;

import android.text.Layout;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 布局完成后把TextView限制为maxLines行，超出部分在末尾显示省略号
 */
public class OnGlobalLayoutListenerByEllipSize implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TextView mTextView;
    private final int mMaxLines;

    public OnGlobalLayoutListenerByEllipSize(TextView textView, int maxLines) {
        mTextView = textView;
        mMaxLines = maxLines;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first, so the setText below, which causes another layout, does not call
        // this listener again.
        mTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        Layout layout = mTextView.getLayout();
        if (layout != null && layout.getLineCount() > mMaxLines) {
            int end = layout.getLineEnd(mMaxLines - 1);
            CharSequence text = mTextView.getText();
            if (end > 1) {
                mTextView.setText(TextUtils.concat(text.subSequence(0, end - 1), "…"));
            }
        }
    }
}
