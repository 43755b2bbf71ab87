/*
 * Text view that shows a user level as "LV" followed by the number, and keeps the number so
 * getLevel can return it.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 显示用户等级的TextView: "LV" + 等级
 */
public class LevelTextView extends AppCompatTextView {

    private int level;

    public LevelTextView(Context context) {
        super(context);
    }

    public LevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The stored value and the text change together; level 0 shows "LV0".
     */
    public void setLevel(int level) {
        this.level = level;
        setText("LV" + level);
    }

    public int getLevel() {
        return level;
    }

}
