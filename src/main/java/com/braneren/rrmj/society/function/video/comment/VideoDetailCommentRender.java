/*
 * Binds one top-level comment row in a video or drama detail list and wires its click handlers.
 * bindItem fills the row from the CommentParcel at the holder's position: avatar, like count and
 * icon, floor badge, nickname with an uploader flag, time, content, featured badge, and nested
 * replies shown through one child adapter that each bind reuses. onBindListeners attaches handlers
 * that look up the item again at click time: like toggling, opening the author's page, a
 * reply/report menu, a "more" link that opens CommentDetailDialog, and tap-to-reply. Replies go
 * out through CommentClickListener and like changes through CommentLikeListener. Both bind methods
 * catch any exception and send it to ErrorReporter.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.eventbus.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.ReportTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.discovery.community.NicknameFlagLayout;
import com.braneren.rrmj.society.function.movie.activity.DramaDetailActivity;
import com.braneren.rrmj.society.function.movie.activity.FilmDetailActivity;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.listener.ActorItemListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailCommentAdapter;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailCommentChildAdapter;
import com.braneren.rrmj.society.function.video.dialog.CommentDetailDialog;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 视频评论render
 */
public final class VideoDetailCommentRender extends BaseItemRender<CommentParcel> {
    /**
     * Set from the holder only when the item has sub-comments; holds the last nested list this
     * render bound.
     */
    RecyclerView childRecyclerView;
    /**
     * One child adapter per render instance, created empty in the constructor; each bind swaps its
     * data for the current item's sub-comments instead of creating a new adapter.
     */
    VideoDetailCommentChildAdapter childAdapter;
    /**
     * Receives the parcel when the user replies, either from the content tap or from the menu's
     * reply entry; the content tap checks it for null, the menu path does not.
     */
    CommentClickListener clickListener;
    /**
     * Told after the like state has already been flipped locally, so it sees the updated count and
     * flag.
     */
    private CommentLikeListener likeListener;
    /**
     * Rebuilt by showCopyMenu on every long press, so showCopyMenu must run before copyMenu.show.
     */
    private QuickAction copyMenu;
    /**
     * Rebuilt on every tap of the top-right area and shown right after building.
     */
    private QuickAction replyMenu;

    public VideoDetailCommentRender(Context context, ViewGroup containerView,
                                    BaseRecyclerViewAdapter<CommentParcel> adapter, ActorItemListener actorItemListener,
                                    CommentClickListener listener, CommentLikeListener likeListener) {
        super(context, R.layout.item_video_detail_comment, containerView, adapter);
        // The child adapter starts with an empty list and gets its data in bindItem; the third
        // argument is passed as null and actorItemListener is handed through to it.
        childAdapter = new VideoDetailCommentChildAdapter<>(context, new ArrayList<>(), null, actorItemListener);
        clickListener = listener;
        this.likeListener = likeListener;
    }

    @Override
    public final void onBindListeners() {
        super.onBindListeners();

        try {
            // Fetched once here only to decide whether to attach handlers; each handler fetches
            // the item again at click time, so a recycled holder acts on the row it currently
            // shows.
            final CommentParcel item = getItem(holder.getRealItemPosition());

            if (item != null) {
                holder.obtainView(R.id.textview_likecount, TextView.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Optimistic toggle: the model is changed and the list redrawn before the
                        // listener runs. Example: liked with count 5 becomes unliked with count 4,
                        // then onUnlike fires; from the unliked state with count 0 it becomes
                        // liked with count 1, then onLike fires.
                        CommentParcel item = getItem(holder.getRealItemPosition());
                        //点赞
                        if (item.isLiked()) {
                            item.setLikeCount(item.getLikeCount() - 1);
                            item.setLiked(false);
                            adapter.notifyDataSetChanged();
                            if (likeListener != null) {
                                likeListener.onUnlike(item);
                            }
                        } else {
                            item.setLikeCount(item.getLikeCount() + 1);
                            item.setLiked(true);
                            adapter.notifyDataSetChanged();
                            if (likeListener != null) {
                                likeListener.onLike(item);
                            }
                        }
                    }
                });
                holder.obtainView(R.id.iv_item_head_image, SimpleDraweeView.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts a pause/continue event on the default EventBus before leaving for
                        // the author's user page.
                        EventBus.getDefault().post(new VideoPauseContinueEvent());
                        ActivityUtils.goUserActivity(context, getItem(holder.getRealItemPosition()).getAuthor().getId());
                    }
                });

                holder.obtainView(R.id.rl_item_top_right, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final CommentParcel parcel = getItem(holder.getRealItemPosition());

                        try {
                            // Analytics calls in this class are wrapped so that a logging failure
                            // is reported and the menu still opens.
                            VideoDetailAction.addVideoDetailCommentMenuEvent("" + parcel.getVideoId(), "" + parcel.getId());
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }

                        if (getItem(holder.getRealItemPosition()) != null) {
                            // Action ids 1 (reply) and 2 (report) are what onItemClick branches on
                            // below.
                            ActionItem reply = new ActionItem(1, "回复", null);
                            ActionItem report = new ActionItem(2, "举报", null);
                            replyMenu = new QuickAction(context, (byte) 0);
                            replyMenu.addActionItem(reply);
                            replyMenu.addActionItem(report);
                            replyMenu.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                                @Override
                                public void onItemClick(QuickAction source, int pos, int actionId) {
                                    // Reply rules in order: not logged in opens the login screen;
                                    // a silenced user gets a dialog with the silence message; a
                                    // user for whom Tools.isSpeicalUser is true replies directly;
                                    // otherwise a true Tools.isLevelAbove2 for the user's level
                                    // shows a hint dialog, and only a false result lets the reply
                                    // through.
                                    if (actionId == 1) {
                                        if (parcel != null) {
                                            if (BaseActivity.isLogin()) {
                                                if (UserInfoConfig.getInstance().silence) {
                                                    AlertDialogUtils.createShutupDialog((BaseActivity) context, UserInfoConfig.getInstance().silenceMsg);
                                                } else if (Tools.isSpeicalUser(UserInfoConfig.getInstance().roleInfo)) {
                                                    try {
                                                        VideoDetailAction.addVideoDetailCommentMenuReplyEvent("" + parcel.getVideoId(), "" + parcel.getId());
                                                    } catch (Exception e) {
                                                        ErrorReporter.reportError(e, "");
                                                    }
                                                    clickListener.onClick(parcel);
                                                } else {
                                                    if (Tools.isLevelAbove2(UserInfoConfig.getInstance().level)) {
                                                        AlertDialogUtils.createUserHintDialog((BaseActivity) context, context.getResources().getString(R.string.user_hint_msg01));
                                                    } else {
                                                        try {
                                                            VideoDetailAction.addVideoDetailCommentMenuReplyEvent("" + parcel.getVideoId(), "" + parcel.getId());
                                                        } catch (Exception e) {
                                                            ErrorReporter.reportError(e, "");
                                                        }
                                                        clickListener.onClick(parcel);
                                                    }
                                                }
                                            } else {
                                                ActivityUtils.goLoginActivity(context);
                                            }
                                        }
                                    } else if (actionId == 2) {
                                        if (parcel != null) {
                                            // Reporting needs a login; without one the host
                                            // BaseActivity's loginActivity is called, so context
                                            // must be a BaseActivity here.
                                            if (!BaseActivity.isLogin()) {
                                                ((BaseActivity) context).loginActivity();
                                            } else {
                                                try {
                                                    VideoDetailAction.addVideoDetailCommentMenuUpLoadEvent("" + parcel.getVideoId(), "" + parcel.getId());
                                                } catch (Exception e) {
                                                    ErrorReporter.reportError(e, "");
                                                }
                                                // Sends a report built from the user token, the
                                                // comment id as a string and the type "comment" to
                                                // the accuse-create URL; the success and failure
                                                // callbacks are empty, so the user gets no feedback
                                                // from this task.
                                                ReportTask mAccuseTask = new ReportTask((BaseActivity) context, new Handler(), "VideoDetailCommentItemRender", new IVolleyCallBackImp() {
                                                    @Override
                                                    public void onResponseSuccess(Object t) {
                                                    }

                                                    @Override
                                                    public void onResponseFail(String error) {
                                                    }

                                                    @Override
                                                    public void onResponseError(Exception error) {
                                                        super.onResponseError(error);
                                                    }
                                                }, RrmjApiParams.getReportParam(UserInfoConfig.getInstance().token, String.valueOf(parcel.getId()), "comment"));
                                                mAccuseTask.setUrl(RrmjApiURLConstant.getAccuseCreate()).exceute();
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        // Anchors the popup to the same top-right view that was tapped.
                        replyMenu.show(holder.obtainView(R.id.rl_item_top_right, RelativeLayout.class));


                    }
                });
                holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hides the comment view of whichever of the three host activity types the
                        // context is; other contexts skip this step and still get the dialog.
                        if (context instanceof VideoDetailActivity) {
                            ((VideoDetailActivity) context).hideCommentView();
                        }
                        if (context instanceof DramaDetailActivity) {
                            ((DramaDetailActivity) context).hideCommentView();
                        }
                        if (context instanceof FilmDetailActivity) {
                            ((FilmDetailActivity) context).hideCommentView();
                        }

                        CommentParcel curCommentParcel = getItem(holder.getRealItemPosition());

                        try {
                            VideoDetailAction.addVideoDetailCommentAllEvent("" + curCommentParcel.getVideoId(), "" + curCommentParcel.getId());
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }

                        // The full comment is passed to CommentDetailDialog under "key_parcel" and
                        // the dialog is shown with the tag "COMMENT_DETAIL" through the host's
                        // support fragment manager, which needs context to be a BaseActivity.
                        Bundle bundle = new Bundle();
                        CommentDetailDialog dialog = new CommentDetailDialog();
                        bundle.putParcelable("key_parcel", curCommentParcel);
                        dialog.setArguments(bundle);
                        dialog.show(((BaseActivity) context).getSupportFragmentManager(), "COMMENT_DETAIL");
                    }
                });

                // A plain tap on the content starts a reply, as the menu's reply entry does, but
                // without the login, silence and level checks.
                holder.obtainView(R.id.tv_item_show_content, TextView.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getItem(holder.getRealItemPosition()) != null) {
                            if (clickListener != null) {
                                CommentParcel parcel = getItem(holder.getRealItemPosition());
                                try {
                                    VideoDetailAction.addVideoDetailCommentReplyEvent("" + parcel.getVideoId(), "" + parcel.getId());
                                } catch (Exception e) {
                                    ErrorReporter.reportError(e, "");
                                }
                                clickListener.onClick(parcel);
                            }

                        }
                    }
                });
            }

        } catch (Exception e) {
            // The error context is the holder position joined by "-" to the adapter's full data
            // list, to help match a crash to the row data.
            ErrorReporter.reportError(e, holder.getRealItemPosition() + "-" + adapter.getData().toString());
        }

    }

    @Override
    public final void bindItem(int position) {
        try {
            // instanceof is false for null, so a missing item skips binding and leaves the row as
            // it was.
            if (getItem(position) instanceof CommentParcel) {
                final CommentParcel item = getItem(position);
                holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                // Avatar is loaded at 45 by 45.
                ImageLoadUtils2.showPictureWithAvatar(context, item.getAuthor().getHeadImgUrl(), holder.obtainView(R.id.iv_item_head_image, SimpleDraweeView.class), 45, 45);
                holder.obtainView(R.id.textview_likecount, TextView.class).setVisibility(View.VISIBLE);
                // A zero or negative count shows two spaces instead of a number; the icon below
                // follows the liked flag, so a like toggle changes both after
                // notifyDataSetChanged.
                holder.obtainView(R.id.textview_likecount, TextView.class).setText(item.getLikeCount() > 0 ? item.getLikeCount() + "" : "  ");
                if (item.isLiked()) {
                    holder.obtainView(R.id.textview_likecount, TextView.class).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_thumb_up_h), null, null, null);
                } else {
                    holder.obtainView(R.id.textview_likecount, TextView.class).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_thumb_up), null, null, null);
                }

                holder.obtainView(R.id.rl_item_top_right, RelativeLayout.class).setVisibility(View.VISIBLE);
                String roleInfo = item.getAuthor().getRoleInfo();
                Tools.userAddV(holder.obtainView(R.id.iv_item_confirm, ImageView.class), roleInfo);
                // Floors 1, 2 and 3 each get their own badge drawable; any other floor hides the
                // badge so a recycled row does not keep an old one.
                switch (item.getFloor()) {
                    case 1:
                        holder.obtainView(R.id.iv_item_floor, ImageView.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.iv_item_floor, ImageView.class).setImageResource(R.drawable.comment_floor_shafa_icon);

                        break;
                    case 2:
                        holder.obtainView(R.id.iv_item_floor, ImageView.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.iv_item_floor, ImageView.class).setImageResource(R.drawable.comment_floor_bandeng_icon);
                        break;
                    case 3:
                        holder.obtainView(R.id.iv_item_floor, ImageView.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.iv_item_floor, ImageView.class).setImageResource(R.drawable.comment_floor_diban_icon);
                        break;
                    default:
                        holder.obtainView(R.id.iv_item_floor, ImageView.class).setVisibility(View.GONE);
                        break;
                }
                // The uploader flag is set only when the list adapter is a
                // VideoDetailCommentAdapter and its uploader id equals the author id; other
                // adapters always pass false.
                Boolean isUper = false;
                if (adapter instanceof VideoDetailCommentAdapter) {
                    isUper = ((VideoDetailCommentAdapter) adapter).getUperID() == item.getAuthor().getId();
                }
                NicknameFlagLayout layout = (NicknameFlagLayout) holder.obtainView(R.id.layout_nickname_flag);
                layout.setAuthor(item.getAuthor(), isUper);
                // Medal position is 8 in a drama detail host and 6 in a video detail host; other
                // hosts do not set it.
                if (context instanceof DramaDetailActivity) {
                    layout.setMedalPosition(8);
                } else if (context instanceof VideoDetailActivity) {
                    layout.setMedalPosition(6);
                }
                holder.obtainView(R.id.tv_item_show_top_time, TextView.class).setText(item.getCreateTimeStr());
                holder.obtainView(R.id.tv_item_show_content, TextView.class).setText(item.getContent());
                holder.obtainView(R.id.iv_video_detail_comment_choicest, ImageView.class).setVisibility(item.isChoicest() ? View.VISIBLE : View.GONE);

                //长按
                holder.obtainView(R.id.tv_item_show_content, TextView.class).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showCopyMenu();
                        copyMenu.show(view);
                        return true;
                    }
                });

                /*********************************
                 *                  *子评论查看方式*
                 ********************************/
                if (item.getSubComment() != null && item.getSubComment().size() > 0) {
                    childRecyclerView = holder.obtainView(R.id.rv_child_comment, RecyclerView.class);
                    holder.obtainView(R.id.rv_child_comment, RecyclerView.class).setVisibility(View.VISIBLE);
                    // Data is set and the adapter notified before the layout manager and adapter
                    // are attached, so the nested list is filled from this item's replies on first
                    // layout.
                    childAdapter.setData(item.getSubComment());
                    childAdapter.notifyDataSetChanged();
                    childRecyclerView.setLayoutManager(childAdapter.getLayoutManager());
                    childRecyclerView.setAdapter(childAdapter);
                    // The link appears only when more than 3 sub-comments are present, and its
                    // text wraps the server-side total. Example: 4 sub-comments with
                    // getSubCommentCount 12 gives count1 + "12" + count2.
                    if(item.getSubComment().size()>3){
                        holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setText(context.getString(R.string.video_detail_comment_child_count1) + item.getSubCommentCount() + context.getString(R.string.video_detail_comment_child_count2));
                    }else {
                        holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setVisibility(View.GONE);
                    }
                } else {
                    holder.obtainView(R.id.rv_child_comment, RecyclerView.class).setVisibility(View.GONE);
                    if (holder.obtainView(R.id.tv_item_show_content, TextView.class).getLineCount() == 5) {
                        holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setVisibility(View.VISIBLE);
                        holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setText(context.getString(R.string.video_detail_comment_show_more));
                    }else {
                        holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
            // Any binding failure hides the whole row instead of showing a half-filled one.
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
        }
    }

    /**
     * 构建复制评论内容的菜单
     */
    public final void showCopyMenu() {
        // Builds a new single-entry popup each time; the entry id 0 is not checked, so any
        // selection copies.
        copyMenu = new QuickAction(context, (byte) 0);
        ActionItem copy = new ActionItem(0, "复制", null);
        copyMenu.addActionItem(copy);
        copyMenu.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                try {
                    // Both ids come from the item at the holder's current position at click time;
                    // a failure here is only reported and the copy still happens.
                    VideoDetailAction.addVideoDetailCommentCopyEvent("" + getItem(holder.getRealItemPosition()).getVideoId(), "" + getItem(holder.getRealItemPosition()).getId());
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently in the content TextView, which is what the user sees,
                // through the clipboard's setText.
                clipboard.setText(holder.obtainView(R.id.tv_item_show_content, TextView.class).getText());
                ToastUtils.showShort(context.getString(R.string.video_detail_comment_copy));
            }
        });
        // Dismissing the popup does nothing extra.
        copyMenu.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Implemented by the list's host to start a reply to the given comment.
     */
    public interface CommentClickListener {
        void onClick(CommentParcel parcel);
    }

    /**
     * Implemented by the list's host to sync a like or unlike after the local model has already
     * changed.
     */
    public interface CommentLikeListener {
        void onUnlike(CommentParcel parcel);
        void onLike(CommentParcel parcel);
    }

}
