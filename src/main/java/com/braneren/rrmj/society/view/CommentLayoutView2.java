/*
 * Detail-page comment bar that adds like count, like, share, save and send controls to its parent
 * and routes each tap to a public listener field. It calls the parent's three-argument constructor
 * with its own layout, so the parent's avatar, reply and more wiring is skipped and
 * iv_comment_like is handled here instead. Tapping the input prompt enters edit mode through the
 * parent. exitEditMode, setBackPressed or the keyboard closing returns to the display layout.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * 详情页底部的评论栏
 * 浏览状态(displayLayout): 输入提示、评论数、赞、分享、保存;
 * 点击输入提示进入编辑状态(editLayout, 基类的输入栏): 输入框、赞(加图片的位置)、发送
 */
public class CommentLayoutView2 extends CommentLayoutView3 {

    /** 浏览状态下的输入提示 */
    public View inputView;

    /** 发送评论 */
    public View.OnClickListener onSubmitListener;
    public View.OnClickListener onCmtSendClickListener;
    /** 赞/取消赞 */
    public View.OnClickListener onLikeListener;
    public View.OnClickListener onUnlikeListener;
    /** 编辑状态下的赞 */
    public View.OnClickListener onCmtLikeClickListener;
    /** 查看评论 */
    public View.OnClickListener onDescribeClickListener;
    public View.OnClickListener onShareClickListener;
    public View.OnClickListener onSaveClickListener;

    private TextView likeCountView;
    private ImageView likeView;
    private boolean liked;
    private String originalHint = "";
    private boolean keyboardShown;

    public CommentLayoutView2(Context context) {
        this(context, null);
    }

    public CommentLayoutView2(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_comment_layout2);
        inputView = findViewById(R.id.tv_comment_input);
        likeCountView = (TextView) findViewById(R.id.tv_like_count);
        likeView = (ImageView) findViewById(R.id.iv_comment_like);
        commentCountView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        findViewById(R.id.iv_comment_share).setOnClickListener(this);
        findViewById(R.id.iv_comment_save).setOnClickListener(this);
        findViewById(R.id.rl_send).setOnClickListener(this);
        showAddImgView(true);
        addImageLayout.setOnClickListener(this);
        // Starts in the display state with the input box cleared.
        exitEditMode();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_comment_count) {
            call(onDescribeClickListener, v);
        } else if (id == R.id.iv_comment_like) {
            // A like tap only reports: liked stays unchanged until the caller calls setLiked.
            // onLikeClickListener is notified in either case.
            call(liked ? onUnlikeListener : onLikeListener, v);
            call(onLikeClickListener, v);
        } else if (id == R.id.rl_add_img) {
            // rl_add_img is the parent's add-image slot, made visible above and reused as the
            // edit-state like button.
            call(onCmtLikeClickListener, v);
        } else if (id == R.id.iv_comment_share) {
            call(onShareClickListener, v);
        } else if (id == R.id.iv_comment_save) {
            call(onSaveClickListener, v);
        } else if (id == R.id.rl_send) {
            // 没有设置发送监听的页面(如话题评论详情)在自己的 btnClickEvent 里发送
            if (onSubmitListener == null && onCmtSendClickListener == null && baseActivity != null) {
                baseActivity.btnClickEvent(v);
            }
            // Set listeners run after any activity fallback, submit first. When either listener is
            // set, the activity is not called.
            call(onSubmitListener, v);
            call(onCmtSendClickListener, v);
        } else {
            super.onClick(v);
        }
    }

    /** 退出编辑状态, 清空输入, 恢复原来的提示 */
    public void exitEditMode() {
        getEditTextContent().setText("");
        getEditTextContent().setHint(originalHint);
        setBackPressed();
    }

    /** 键盘收起时回到浏览状态 */
    @Override
    public void setKeyboardListener(Window window) {
        final View contentView = window.getDecorView().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A gap over 250 px between the root and content heights counts as an open
                // keyboard: a root of 1920 with content of 1100 gives 820, so it is shown. A drop
                // back exits edit mode only if a keyboard was seen open, so ordinary layout passes
                // leave the state alone.
                if (contentView.getRootView().getHeight() - contentView.getHeight() > 250) {
                    keyboardShown = true;
                } else if (keyboardShown) {
                    keyboardShown = false;
                    setBackPressed();
                }
            }
        });
    }

    /** 回复某人时的提示 */
    @Override
    public void setHint(String name) {
        // A null or empty name restores the stored original hint. Otherwise the hint becomes a
        // reply prefix followed by the name.
        super.setHint(TextUtils.isEmpty(name) ? originalHint : "回复 " + name);
    }

    @Override
    public void setOriginalHint(String hint) {
        // Null is stored as an empty string, so setHint and exitEditMode never set a null hint.
        originalHint = hint == null ? "" : hint;
        super.setOriginalHint(originalHint);
    }

    public void setLikeCount(String count) {
        likeCountView.setText(count);
    }

    /**
     * @param animate 是否播放点赞动画
     */
    public void setLiked(boolean liked, boolean animate) {
        this.liked = liked;
        // The same icon goes to the display like view and, through setLikePicture, to the parent's
        // bar.
        int res = liked ? R.drawable.ic_thumb_up_h : R.drawable.ic_thumb_up;
        likeView.setImageResource(res);
        setLikePicture(res);
        // The pop plays only when liked and animate are both true: the icon jumps to 1.4x and
        // shrinks back to 1x over 200 ms.
        if (animate && liked) {
            likeView.setScaleX(1.4f);
            likeView.setScaleY(1.4f);
            likeView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

}
