/*
 * Exposes parts of the parent comment bar as public fields. likeLayout is the parent's add-image
 * slot under another name. extraLayout and pictureLayout are looked up by id in the parent's
 * inflated layout.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;

/**
 * 帖子详情用的评论栏: CommentLayoutView上露出赞、附加栏和已选图片栏
 */
public class CommentLayoutViewLight extends CommentLayoutView {

    /** 赞 */
    public View likeLayout;
    /** 输入框上方的附加栏 */
    public View extraLayout;
    /** 已选图片栏 */
    public View pictureLayout;

    public CommentLayoutViewLight(Context context) {
        this(context, null);
    }

    public CommentLayoutViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        likeLayout = addImageLayout;
        extraLayout = findViewById(R.id.rl_comment_top);
        pictureLayout = findViewById(R.id.ll_comment_picture);
    }

}
