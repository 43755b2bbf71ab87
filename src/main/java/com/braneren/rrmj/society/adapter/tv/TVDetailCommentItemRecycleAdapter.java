/*
 * Renders a list of comment rows, each with avatar, like count, author, time, text and an optional
 * quoted parent comment. The list reference is stored, not copied. Listeners and extra values are
 * set through setters that return this so they can be chained, as the header of
 * TVDetailCommentRecycleAdapter does. Like taps go to onLike or onUnlike depending on the item's
 * current liked state. Taps on the top-right area toggle mClickBean and report it, or null, to the
 * click listener. The quick-action popup built in the constructor forwards that same selection.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.UserClickListener;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.view.LevelImageView;
import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import java.util.ArrayList;
import java.util.List;

public class TVDetailCommentItemRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "TVDetailCommentItemRecycleAdapter";
    BaseActivity mActivity;
    /**
     * The constructor replaces this empty default with the caller's list itself, so the caller and
     * this adapter share one list.
     */
    private List<CommentParcel> hotCommentList = new ArrayList<>();
    private AppPage.RRAppPage.Builder appPageBuilder;
    TVDetailCommentRecycleAdapter.CommentClickListener mClick;
    TVDetailCommentRecycleAdapter.CommentLikeListener onLikeClick;
    protected static final int ID_REPLY = 1;
    protected static final int ID_REPORT = 2;
    QuickAction mQuickAction;
    /**
     * Comment last selected through its top-right area, or null once the same comment is tapped
     * again. It is shared by the row click handler and the quick-action listener.
     */
    CommentParcel mClickBean;

    final class CommentItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView headImage;// 头像

        private TextView likeCountView;// 点赞数

        private RelativeLayout topRightLayout;

        private ImageView confirmIcon;

        private TextView nameView;// 作者的名字

        private LevelImageView levelView;// 作者等级

        private TextView timeView;// 回复时间

        private TextView contentView;// 回复内容

        private LinearLayout parentContainer;//父评论布局

        private View replyLine;//回复分隔线

        private TextView parentContentView;//父评论内容

        ImageView rightIcon;
        public CommentItemViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.iv_item_head_image);
            likeCountView = (TextView) itemView.findViewById(R.id.textview_likecount);
            topRightLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_top_right);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_show_name);
            confirmIcon = (ImageView) itemView.findViewById(R.id.iv_item_confirm);
            levelView = (LevelImageView) itemView.findViewById(R.id.tv_item_show_level);
            timeView = (TextView) itemView.findViewById(R.id.tv_item_show_top_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_item_show_content);
            parentContainer = (LinearLayout) itemView.findViewById(R.id.ll_item_show_parent_content);
            replyLine = itemView.findViewById(R.id.view_reply_line);
            parentContentView = (TextView) itemView.findViewById(R.id.tv_item_show_parent_content);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_item_right);
        }
    }

    public TVDetailCommentItemRecycleAdapter(BaseActivity activity, List<CommentParcel> hotList) {
        mActivity = activity;
        hotCommentList = hotList;
        initQuickAciton();
    }

    /**
     * Returns this so that setters can be chained in one expression.
     */
    public TVDetailCommentItemRecycleAdapter setAppPageBuilder(AppPage.RRAppPage.Builder appPageBuilder) {
        this.appPageBuilder = appPageBuilder;
        return this;
    }

    long mVideoId = 0;
    public TVDetailCommentItemRecycleAdapter setVideoID(long id) {
        mVideoId = id;
        return this;
    }

    /**
     * Builds a two-entry popup. Its click listener ignores actionId, so either entry forwards the
     * current mClickBean to mClick, and a null mClickBean is passed on as is.
     */
    private void initQuickAciton() {
        ActionItem reply = new ActionItem(ID_REPLY, "回复", null);
        ActionItem report = new ActionItem(ID_REPORT, "举报", null);
        mQuickAction = new QuickAction(mActivity, '\0');
        mQuickAction.addActionItem(reply);
        mQuickAction.addActionItem(report);
        mQuickAction.setOnActionItemClickListener((source, pos, actionId) -> {
            if (mClick != null)
                mClick.onClick(mClickBean);
        });
        mQuickAction.setOnDismissListener(() -> {
        });
    }

    public TVDetailCommentItemRecycleAdapter setOnCommentClickListener(TVDetailCommentRecycleAdapter.CommentClickListener click) {
        mClick = click;
        return this;
    }

    public TVDetailCommentItemRecycleAdapter setOnLikeClickListener(TVDetailCommentRecycleAdapter.CommentLikeListener like) {
        onLikeClick = like;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        // Every position uses this one layout; with no getItemViewType override, all rows share a
        // single view type.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_comment, parent, false);
        holder = new CommentItemViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CommentParcel item = hotCommentList.get(position);
        CommentItemViewHolder holder = (CommentItemViewHolder) viewHolder;
        // Every item must have a non-null author, since avatar, name, role, level and click
        // targets all read from it.
        ImageLoadUtils.showPictureWithAvatar(mActivity, item.getAuthor().getHeadImgUrlM(), holder.headImage);

        holder.likeCountView.setVisibility(View.VISIBLE);
        // A count of 0 shows two spaces instead of a digit, while 12 shows "12".
        holder.likeCountView.setText(item.getLikeCount() == 0 ? "  " : (item.getLikeCount() + ""));
        // Icon and click listener are both replaced in each branch because a recycled view would
        // otherwise keep the previous row's liked state and item. The adapter does not change the
        // item's liked state itself.
        if (item.isLiked()) {
            holder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.ic_thumb_up_h), null, null, null);
            holder.likeCountView.setOnClickListener(v -> {
                if (onLikeClick != null)
                    onLikeClick.onUnlike(item);
            });
        } else {
            holder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.ic_thumb_up), null, null, null);
            holder.likeCountView.setOnClickListener(v -> {
                if (onLikeClick != null)
                    onLikeClick.onLike(item);
            });
        }
        holder.topRightLayout.setVisibility(View.VISIBLE);
        // Avatar and name both open the same author id through UserClickListener.
        holder.headImage.setOnClickListener(new UserClickListener(mActivity, item.getAuthor().getId()));
        holder.nameView.setOnClickListener(new UserClickListener(mActivity, item.getAuthor().getId()));
        String roleInfo = item.getAuthor().getRoleInfo();
        Tools.UserAddV(holder.confirmIcon, roleInfo);
        holder.nameView.setText(item.getAuthor().getNickName());
        holder.levelView.setVisibility(View.GONE);
        holder.levelView.setLevel(item.getAuthor().getLevel());
        holder.timeView.setText(item.getCreateTimeStr());
        holder.contentView.setText(item.getContent());
        // The quote block is shown only when there is a parent author and a non-empty parent text;
        // otherwise the block and its separator line are hidden so recycled rows do not show a
        // stale quote.
        if (item.getParentAuthor() == null || TextUtils.isEmpty(item.getParentContent())) {
            holder.parentContainer.setVisibility(View.GONE);
            holder.replyLine.setVisibility(View.GONE);
        } else {
            holder.parentContainer.setVisibility(View.VISIBLE);
            holder.replyLine.setVisibility(View.VISIBLE);
            // Nickname "xy" with parent text "hello" gives "xy : hello": the first span covers
            // indices 0 to 5 (the prefix) and the second covers 5 to 10 (the quoted text), each
            // with its own text style.
            String prefix = item.getParentAuthor().getNickName() + " : ";
            String parent = item.getParentContent();
            Spannable str = new SpannableString(prefix + parent);
            str.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_00_c0_ff), 0, prefix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_9f_a1_a6), prefix.length(), str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.parentContentView.setText(str);
        }
        holder.topRightLayout.setOnClickListener(v -> {
            // Toggle: tapping comment A selects A, tapping A again clears the selection to null,
            // and tapping B after A switches to B. Comparison is by id, which must be non-null for
            // the item tapped.
            if (mClickBean == null || !item.getId().equals(mClickBean.getId())) {
                mClickBean = item;
            } else {
                mClickBean = null;
            }
            // The listener is called on every tap, including the one that clears the selection, so
            // it must accept null.
            if (mClick != null)
                mClick.onClick(mClickBean);
        });
    }

    @Override
    public int getItemCount() {
        return hotCommentList.size();
    }

}
