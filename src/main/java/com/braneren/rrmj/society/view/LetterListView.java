/*
 * Draws a vertical strip of 27 index labels, "#" then A to Z, in equal-height rows, and reports
 * which label the finger is over. onTouchEvent maps the touch Y to a row, stores it in choose and
 * notifies the listener only when the row changes; onDraw reads choose to highlight that row.
 * Lifting or cancelling resets choose to -1, so no row stays highlighted.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧的字母索引条: 手指按住/滑过某个字母时回调LetterChangedListener
 */
public class LetterListView extends View {

    public interface LetterChangedListener {
        void onLetterChanged(String key);
    }

    /**
     * The order here fixes both the drawing rows and the touch mapping: row i covers the i-th
     * equal slice of the view's height.
     */
    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private LetterChangedListener listener;
    /**
     * Index of the row under the finger, or -1 while nothing is touched.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Twelve scaled pixels, so the label size follows the user's font-size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(LetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF00A2FF : Color.GRAY);
            // The baseline sits at three quarters of the row: with a height of 540 and 27 rows,
            // row 2 spans 40 to 60 and its text sits at y 55.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: height 540 and y 100 give 100 / 540 * 27 = 5, the row "E". A y at or below the
        // bottom gives 27 or more, and a y far enough above gives a negative index; the range
        // check below ignores both.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of row fires the listener, so sliding within one row reports its
                // letter once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on down keeps the following move and up events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

}
