package com.braneren.rrmj.society.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 资讯详情底部的评论栏: 头像、输入提示、回复、赞、更多;
 * 点击输入提示进入输入状态, 返回键(setBackPressed)退出
 */
public class CommentLayoutView3 extends FrameLayout implements View.OnClickListener {

    public View.OnClickListener onAvatarClickListener;
    public View.OnClickListener onInputClickListener;
    public View.OnClickListener onReplyClickListener;
    public View.OnClickListener onLikeClickListener;
    public View.OnClickListener onMoreClickListener;

    private BaseActivity baseActivity;
    private View displayLayout;
    private View editLayout;
    private EditText contentEditText;
    private TextView commentCountView;
    private boolean editMode;

    public CommentLayoutView3(Context context) {
        this(context, null);
    }

    public CommentLayoutView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_comment_layout3, this, true);
        displayLayout = findViewById(R.id.ll_comment_display);
        editLayout = findViewById(R.id.ll_comment_edit);
        contentEditText = (EditText) findViewById(R.id.et_comment_content);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        findViewById(R.id.iv_comment_avatar).setOnClickListener(this);
        findViewById(R.id.tv_comment_input).setOnClickListener(this);
        findViewById(R.id.ll_comment_reply).setOnClickListener(this);
        findViewById(R.id.iv_comment_like).setOnClickListener(this);
        findViewById(R.id.iv_comment_more).setOnClickListener(this);
        setBackPressed();
    }

    private static void call(View.OnClickListener listener, View v) {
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
            contentEditText.requestFocus();
            call(onInputClickListener, v);
        } else if (id == R.id.ll_comment_reply) {
            call(onReplyClickListener, v);
        } else if (id == R.id.iv_comment_like) {
            call(onLikeClickListener, v);
        } else if (id == R.id.iv_comment_more) {
            call(onMoreClickListener, v);
        }
    }

    public void setBaseActivity(BaseActivity activity) {
        baseActivity = activity;
    }

    public void setCommentCount(String count) {
        commentCountView.setText(count);
    }

    public String getContentText() {
        return contentEditText.getText().toString();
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
