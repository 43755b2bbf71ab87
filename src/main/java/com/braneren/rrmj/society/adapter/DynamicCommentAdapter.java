/*
 * Binds CommentParcel rows into the dynamic comment layout: avatar, role badge, name, level, time,
 * text, an optional quoted parent comment, and like counts. Tapping the like count sends a
 * CommentLikeTask to the add or delete like URL. On a successful response it flips the parcel's
 * flag and adjusts its count, then redraws the list. One QuickAction popup is built in the
 * constructor and shared by all rows, and mClickBean records which comment last opened it. If the
 * inherited mClick listener is set, it is attached to each row's comment and like areas, with the
 * row position and parcel stored as view tags.
 */
package com.braneren.rrmj.society.adapter;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.UserClickListener;
import com.braneren.rrmj.society.common.ActivityCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.view.LevelImageView;
import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import org.json.JSONObject;

/**
 *评论 adapter
 */
public class DynamicCommentAdapter extends QuickListAdapter<CommentParcel> implements ActivityCallback {

    /**
     * Activity used as the context for image loading, user click listeners, text styles, drawables
     * and network tasks.
     */
    BaseActivity mActivity;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the adapter; each like
     * task receives it.
     */
    private Handler mHandle=new Handler();

    public DynamicCommentAdapter(BaseActivity activity) {
        super(activity, R.layout.item_listview_dynamic_comment);
        this.mActivity = activity;

        // Must run after mActivity is assigned, because the popup is created with the activity.
        initQuickAciton();
    }

    /**
     * Item ids given to the two popup actions when they are created.
     */
    protected final static int ID_REPLY = 1;
    protected final static int ID_REPORT = 2;
    /**
     * A single popup shared by every row; each row's top-right tap re-anchors it to that row's
     * view.
     */
    protected QuickAction mQuickAction;
    /**
     * The comment whose top-right area was tapped most recently; it is overwritten on each tap and
     * is null before the first one.
     */
    protected CommentParcel mClickBean;
    private void initQuickAciton() {
        ActionItem replayAction = new ActionItem(ID_REPLY, "回复", null);
        ActionItem reportAction = new ActionItem(ID_REPORT, "举报", null);
        mQuickAction = new QuickAction(mActivity, (byte) 0);
        mQuickAction.addActionItem(replayAction);
        mQuickAction.addActionItem(reportAction);
        mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction quickAction, int i, int i1) {
            }
        });
        mQuickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CommentParcel item) {

        //设置评论实体的
        helper.setVisible(R.id.rl_item_top_right,true);
        helper.setVisible(R.id.textview_likecount,true);
        //头像
        ImageLoadUtils.showPictureWithAvatar(mActivity, item.getAuthor().getHeadImgUrlM(), (ImageView) helper.getView(R.id.iv_item_head_image));
        helper.setOnClickListener(R.id.iv_item_head_image, new UserClickListener(mActivity, item.getAuthor().getId()));
        helper.setOnClickListener(R.id.tv_item_show_name, new UserClickListener(mActivity, item.getAuthor().getId()));
        int likeCount = item.getLikeCount();
        // A zero count shows empty text: a count of 0 gives "" and 3 gives "3".
        helper.setText(R.id.textview_likecount, likeCount != 0 ? String.valueOf(likeCount) : "");
        // The isLike flag picks the thumb drawable and drives the toggle below; isLiked, checked
        // further down, is a separate flag.
        if (item.isLike()) {
            helper.getTextView(R.id.textview_likecount).setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.ic_thumb_up_h), null, null, null);
        } else {
            helper.getTextView(R.id.textview_likecount).setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.ic_thumb_up), null, null, null);
        }
        //用户身份标签
        String info=item.getAuthor().getRoleInfo();
        Tools.UserAddV(helper.getImageView(R.id.iv_item_confirm),info);
        //名称
        helper.setText(R.id.tv_item_show_name, item.getAuthor().getNickName());
        //等级级别
        helper.setVisible(R.id.tv_item_show_level, 4);
        ((LevelImageView)helper.getView(R.id.tv_item_show_level)).setLevel(item.getAuthor().getLevel());
        helper.setText(R.id.tv_item_show_top_time, item.getCreateTimeStr());
        helper.setText(R.id.tv_item_show_content, item.getContent());

        // The quoted block appears only when a parent author exists and the parent content is
        // non-empty; otherwise it is GONE.
        if (item.getParentAuthor() != null && !TextUtils.isEmpty(item.getParentContent())) {
            helper.setVisible(R.id.ll_item_show_parent_content, View.VISIBLE);
            String username = item.getParentAuthor().getNickName() + " : ";
            String content = item.getParentContent();

            // Styles the name prefix and the content separately. For "abc : hi" the prefix is 6
            // characters, so [0,6) gets the first style and [6,8) the second.
            Spannable name = new SpannableString(username + content);
            name.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_99_99_99), 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_66_66_66), username.length(), name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ((TextView) helper.getView(R.id.tv_item_show_parent_content)).setText(name);
        } else {
            helper.setVisible(R.id.ll_item_show_parent_content, View.GONE);
        }
        // Always writes the number, so 0 shows "0" here, unlike textview_likecount above.
        helper.setText(R.id.tv_item_show_like_number, "" + item.getLikeCount());

        if (item.isLiked()) {
            helper.setBackgroundRes(R.id.iv_item_like_image, R.drawable.icon_like_h);
        } else {
            helper.setBackgroundRes(R.id.iv_item_like_image, R.drawable.icon_like_s_n);
        }

        // The tags let the single shared mClick listener find out which row and parcel were
        // tapped.
        if (mClick != null) {
            helper.setTag(R.id.rl_item_comment, R.id.id_target_position, helper.getPosition());
            helper.setTag(R.id.rl_item_comment, R.id.id_target_parcel, item);
            helper.setOnClickListener(R.id.rl_item_comment, mClick);

            helper.setTag(R.id.rl_item_like, R.id.id_target_position, helper.getPosition());
            helper.setTag(R.id.rl_item_like, R.id.id_target_parcel, item);
            helper.setOnClickListener(R.id.rl_item_like, mClick);
        }
        //点赞或取消点赞
        helper.setOnClickListener(R.id.textview_likecount, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isLike())
                    delLike(item);
                else
                    addLike(item);
            }
        });
        helper.setOnClickListener(R.id.rl_item_top_right, new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Records the row's comment before showing the popup anchored at the tapped view.
                mClickBean = item;
                mQuickAction.show(view1);
            }
        });

    }

    /**
     * Posts the session token and the comment id to the delete-like URL. If Tools.jsonIsSuss
     * accepts the response, it clears isLike and lowers the count, for example 3 to 2.
     */
    final void delLike(final CommentParcel item) {
        CommentLikeTask task = new CommentLikeTask(mActivity, mHandle, TAG + "VOLLEY_TAG_TWO", new CommentLikeTask.onResultJsonListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (Tools.jsonIsSuss(mActivity, jsonObject, true)) {
                    item.setLike(false);
                    item.setLikeCount(item.getLikeCount() - 1);
                }
                // Redraws even when the response is rejected, so the row reflects the parcel's
                // current state.
                notifyDataSetChanged();
            }

            @Override
            public void onError(VolleyError volleyError) {
                // A network error changes nothing in the parcel and only redraws.
                notifyDataSetChanged();
            }
        }, ApiParams.buildCommentLikeParams(UserSession.getInstance().token, String.valueOf(item.getId())));
        // The URL is assigned after construction and before sendRequest; this choice is what
        // separates delete from add.
        task.url = ApiUrls.getDelCommentLikeUrl();
        task.sendRequest();
    }
    /**
     * Mirrors delLike against the add-like URL: on success it sets isLike and raises the count,
     * for example 3 to 4.
     */
    final void addLike(final CommentParcel item) {
        CommentLikeTask task = new CommentLikeTask(mActivity, mHandle, TAG + "VOLLEY_TAG_TWO", new CommentLikeTask.onResultJsonListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (Tools.jsonIsSuss(mActivity, jsonObject, true)) {
                    item.setLike(true);
                    item.setLikeCount(item.getLikeCount() + 1);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onError(VolleyError volleyError) {
                notifyDataSetChanged();
            }
        }, ApiParams.buildCommentLikeParams(UserSession.getInstance().token, String.valueOf(item.getId())));
        task.url = ApiUrls.getAddCommentLikeUrl();
        task.sendRequest();
    }
}
