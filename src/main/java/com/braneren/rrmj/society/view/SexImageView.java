/*
 * Image view for a gender code: 1 and 0 each show their own icon, and any other value hides the
 * view.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.braneren.rrmj.society.R;

/**
 * 性别标识: 1 男 / 0 女 显示对应图标, 其他(保密)不显示
 */
public class SexImageView extends AppCompatImageView {

    public SexImageView(Context context) {
        super(context);
    }

    public SexImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSex(int sex) {
        // Each branch also sets visibility, because an earlier call may have hidden a view that is
        // now reused.
        if (sex == 1) {
            setImageResource(R.drawable.ic_sex_male);
            setVisibility(VISIBLE);
        } else if (sex == 0) {
            setImageResource(R.drawable.ic_sex_female);
            setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unknown value takes no space in the layout.
            setVisibility(GONE);
        }
    }

}
