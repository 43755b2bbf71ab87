/*
 * Paints a level badge itself instead of showing an image: a pill-shaped background whose color
 * depends on the level, with "LV" and the number centred in white. setLevel stores the value and
 * requests a redraw. onDraw recomputes the size-dependent values on each pass, so the badge scales
 * to whatever size layout gives it.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 用户等级标识: 圆角底色上画出 "LV" + 等级
 */
public class LevelImageView extends AppCompatImageView {

    private int level;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LevelImageView(Context context) {
        this(context, null);
    }

    public LevelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setLevel(int level) {
        this.level = level;
        invalidate();
    }

    public int getLevel() {
        return level;
    }

    /** 等级越高颜色越深 */
    private int levelColor() {
        // Thresholds are checked from the highest down: 10 and above gets the first color, 5 to 9
        // the second, and everything else, including zero and negatives, the third.
        if (level >= 10) return 0xFFFF5A5F;
        if (level >= 5) return 0xFFFFA200;
        return 0xFF00A2FF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        // There is nothing to draw before layout has given the view a size.
        if (w == 0 || h == 0) return;
        // A corner radius of half the height turns the short ends into semicircles.
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        bgPaint.setColor(levelColor());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        textPaint.setTextSize(h * 0.7f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // to centre the glyphs; with h 40, ascent -26 and descent 7, the baseline lands at 20 +
        // 9.5 = 29.5.
        canvas.drawText("LV" + level, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }

}
