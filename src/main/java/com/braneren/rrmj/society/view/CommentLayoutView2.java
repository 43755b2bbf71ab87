package com.braneren.rrmj.society.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 详情页底部的评论栏
 * 浏览状态(displayLayout): 输入提示、评论数、赞、分享、保存;
 * 点击输入提示进入编辑状态(editLayout): 输入框、赞、发送
 */
public class CommentLayoutView2 extends FrameLayout implements View.OnClickListener {

    public View displayLayout;
    public View editLayout;
    /** 浏览状态下的输入提示 */
    public View inputView;

    /** 发送评论 */
    public View.OnClickListener onSubmitListener;
    public View.OnClickListener onCmtSendClickListener;
    /** 赞/取消赞 */
    public View.OnClickListener onLikeListener;
    public View.OnClickListener onUnlikeListener;
    public View.OnClickListener onLikeClickListener;
    /** 编辑状态下的赞 */
    public View.OnClickListener onCmtLikeClickListener;
    /** 查看评论 */
    public View.OnClickListener onDescribeClickListener;
    public View.OnClickListener onShareClickListener;
    public View.OnClickListener onSaveClickListener;

    private BaseActivity baseActivity;
    private EditText contentEditText;
    private TextView commentCountView;
    private TextView likeCountView;
    private ImageView likeView;
    private ImageView cmtLikeView;
    private boolean liked;
    private boolean editMode;
    private String originalHint = "";

    public CommentLayoutView2(Context context) {
        this(context, null);
    }

    public CommentLayoutView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_comment_layout2, this, true);
        displayLayout = findViewById(R.id.ll_comment_display);
        editLayout = findViewById(R.id.ll_comment_edit);
        inputView = findViewById(R.id.tv_comment_input);
        contentEditText = (EditText) findViewById(R.id.et_comment_content);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);
        likeCountView = (TextView) findViewById(R.id.tv_like_count);
        likeView = (ImageView) findViewById(R.id.iv_comment_like);
        cmtLikeView = (ImageView) findViewById(R.id.iv_comment_edit_like);
        inputView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        cmtLikeView.setOnClickListener(this);
        findViewById(R.id.iv_comment_share).setOnClickListener(this);
        findViewById(R.id.iv_comment_save).setOnClickListener(this);
        findViewById(R.id.tv_comment_send).setOnClickListener(this);
        exitEditMode();
    }

    private static void call(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_comment_input) {
            enterEditMode();
        } else if (id == R.id.tv_comment_count) {
            call(onDescribeClickListener, v);
        } else if (id == R.id.iv_comment_like) {
            call(liked ? onUnlikeListener : onLikeListener, v);
            call(onLikeClickListener, v);
        } else if (id == R.id.iv_comment_edit_like) {
            call(onCmtLikeClickListener, v);
        } else if (id == R.id.iv_comment_share) {
            call(onShareClickListener, v);
        } else if (id == R.id.iv_comment_save) {
            call(onSaveClickListener, v);
        } else if (id == R.id.tv_comment_send) {
            call(onSubmitListener, v);
            call(onCmtSendClickListener, v);
        }
    }

    public void setBaseActivity(BaseActivity activity) {
        baseActivity = activity;
    }

    private void enterEditMode() {
        editMode = true;
        displayLayout.setVisibility(GONE);
        editLayout.setVisibility(VISIBLE);
        contentEditText.requestFocus();
    }

    /** 退出编辑状态, 清空输入, 恢复原来的提示 */
    public void exitEditMode() {
        editMode = false;
        contentEditText.setText("");
        contentEditText.setHint(originalHint);
        editLayout.setVisibility(GONE);
        displayLayout.setVisibility(VISIBLE);
    }

    /** 是否在输入评论 */
    @Override
    public boolean isInEditMode() {
        return editMode;
    }

    public String getContentText() {
        return contentEditText.getText().toString();
    }

    public EditText getEditTextContent() {
        return contentEditText;
    }

    /** 回复某人时的提示 */
    public void setHint(String name) {
        contentEditText.setHint(TextUtils.isEmpty(name) ? originalHint : "回复 " + name);
    }

    public void setOriginalHint(String hint) {
        originalHint = hint == null ? "" : hint;
        contentEditText.setHint(originalHint);
    }

    public void setCommentCount(String count) {
        commentCountView.setText(count);
    }

    public void setLikeCount(String count) {
        likeCountView.setText(count);
    }

    /**
     * @param animate 是否播放点赞动画
     */
    public void setLiked(boolean liked, boolean animate) {
        this.liked = liked;
        int res = liked ? R.drawable.ic_thumb_up_h : R.drawable.ic_thumb_up;
        likeView.setImageResource(res);
        cmtLikeView.setImageResource(res);
        if (animate && liked) {
            likeView.setScaleX(1.4f);
            likeView.setScaleY(1.4f);
            likeView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

}
