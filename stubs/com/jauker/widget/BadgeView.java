// Stand-in for BadgeView (com.jauker.widget): a small round red label with white text that can be shown and
// hidden.
package com.jauker.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * setText leaves visibility unchanged here, whereas BadgeView by default hides itself when the
 * text is null or "0".
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffff0000);
        background.setCornerRadius(100f * context.getResources().getDisplayMetrics().density);
        setBackgroundDrawable(background);
        setTextColor(0xffffffff);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
