/*
 * Comment bar with two states in one view: a display row inflated from a layout, and the parent's
 * input bar used as the edit row, with only one visible at a time. A tap on the input prompt hides
 * the display row, shows the edit row, focuses the text box and sets editMode; setBackPressed
 * reverses this. Other taps are forwarded to public listener fields through call. Subclasses pass
 * their own display layout to the package-private constructor and must keep its ids.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 资讯详情底部的评论栏: 头像、输入提示、回复、赞、更多;
 * 点击输入提示进入输入状态(基类的输入栏), 返回键(setBackPressed)退出
 */
public class CommentLayoutView3 extends CommentLayoutView implements View.OnClickListener {

    public View.OnClickListener onAvatarClickListener;
    public View.OnClickListener onInputClickListener;
    public View.OnClickListener onReplyClickListener;
    public View.OnClickListener onLikeClickListener;
    public View.OnClickListener onMoreClickListener;

    BaseActivity baseActivity;
    /** 浏览状态: 子类的布局; 输入状态: 基类的输入栏 */
    public View displayLayout;
    public View editLayout;
    TextView commentCountView;
    boolean editMode;

    public CommentLayoutView3(Context context) {
        this(context, null);
    }

    public CommentLayoutView3(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.view_comment_layout3);
        // These ids are wired only when the default layout is used. Subclasses that go through the
        // three-argument constructor wire their own.
        findViewById(R.id.iv_comment_avatar).setOnClickListener(this);
        findViewById(R.id.ll_comment_reply).setOnClickListener(this);
        findViewById(R.id.iv_comment_like).setOnClickListener(this);
        findViewById(R.id.iv_comment_more).setOnClickListener(this);
    }

    CommentLayoutView3(Context context, AttributeSet attrs, int displayLayoutId) {
        super(context, attrs);
        // This must be read before inflating, because inflating with attach set appends the
        // display layout after the existing children.
        editLayout = getChildAt(0);
        LayoutInflater.from(context).inflate(displayLayoutId, this, true);
        displayLayout = findViewById(R.id.ll_comment_display);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        findViewById(R.id.tv_comment_input).setOnClickListener(this);
        // Starts in the display state with the edit row hidden.
        setBackPressed();
    }

    /**
     * Skips null listeners, so every listener field is optional.
     */
    static void call(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_comment_avatar) {
            call(onAvatarClickListener, v);
        } else if (id == R.id.tv_comment_input) {
            editMode = true;
            displayLayout.setVisibility(GONE);
            editLayout.setVisibility(VISIBLE);
            getEditTextContent().requestFocus();
            call(onInputClickListener, v);
        } else if (id == R.id.ll_comment_reply) {
            call(onReplyClickListener, v);
        } else if (id == R.id.iv_comment_like) {
            call(onLikeClickListener, v);
        } else if (id == R.id.iv_comment_more) {
            call(onMoreClickListener, v);
        }
    }

    @Override
    public void setBaseActivity(BaseActivity activity) {
        super.setBaseActivity(activity);
        // Stored for the send fallback in CommentLayoutView2.
        baseActivity = activity;
    }

    public void setCommentCount(String count) {
        commentCountView.setText(count);
    }

    /** 是否在输入评论 */
    @Override
    public boolean isInEditMode() {
        return editMode;
    }

    /** 返回键: 退出输入状态 */
    public void setBackPressed() {
        editMode = false;
        editLayout.setVisibility(GONE);
        displayLayout.setVisibility(VISIBLE);
    }

}
