/*
 * Comment list for a detail screen in which row 0 is always a header and rows 1 to n show the
 * comments held in mDatas. When the hot-comment list is not empty, the header hosts a nested
 * RecyclerView driven by a new TVDetailCommentItemRecycleAdapter over that list. Main comments
 * arrive through notifyDataChanged (replace or append) or through updateSeasons, which also swaps
 * the hot list; each path ends in a full redraw that also rebinds the header. Click and like
 * listeners are shared with the nested adapter only at header bind time. Each adapter keeps its
 * own separate toggle selection.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.support.v7.widget.LinearLayoutManager;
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
import com.shizhefei.mvc.IDataAdapter;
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

public class TVDetailCommentRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<CommentParcel>> {
    private static final String TAG = "TVDetailCommentRecycleAdapter";

    /**
     * Row 0 uses the header type and every later row uses the normal type; getItemViewType never
     * returns anything else.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    /**
     * Main comments owned by this adapter; entries are copied in by replaceAll and addAll.
     */
    private List<CommentParcel> mDatas = new ArrayList<>();
    BaseActivity mActivity;
    /**
     * Hot comments shown inside the header; the caller's list reference is stored, not copied.
     */
    private List<CommentParcel> hotCommentList = new ArrayList<>();
    private AppPage.RRAppPage.Builder appPageBuilder;
    CommentClickListener mClick;
    CommentLikeListener onLikeClick;
    protected static final int ID_REPLY = 1;
    protected static final int ID_REPORT = 2;
    QuickAction mQuickAction;
    /**
     * Selection made in the main rows only; the nested hot-comment adapter tracks its own
     * selection.
     */
    CommentParcel mClickBean;
    private String flag;

    final class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;// 标题view
        private RecyclerView headerRecyclerView;
        private TextView subtitleView;// 子标题view

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textview01);
            headerRecyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_comment_header);
            subtitleView = (TextView) itemView.findViewById(R.id.textview02);
        }
    }

    final class CommentViewHolder extends RecyclerView.ViewHolder {

        private View replyLine;

        private ImageView headImage;// 头像

        private TextView likeCountView;// 点赞数

        private RelativeLayout topRightLayout;

        private ImageView confirmIcon;

        private TextView nameView;// 作者的名字

        private LevelImageView levelView;// 作者等级

        private TextView timeView;// 回复时间

        private TextView contentView;// 回复内容

        private LinearLayout parentContainer;//父评论布局

        private TextView parentContentView;//父评论内容

        ImageView rightIcon;

        public CommentViewHolder(View itemView) {
            super(itemView);
            replyLine = itemView.findViewById(R.id.view_reply_line);
            headImage = (ImageView) itemView.findViewById(R.id.iv_item_head_image);
            likeCountView = (TextView) itemView.findViewById(R.id.textview_likecount);
            topRightLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_top_right);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_show_name);
            confirmIcon = (ImageView) itemView.findViewById(R.id.iv_item_confirm);
            levelView = (LevelImageView) itemView.findViewById(R.id.tv_item_show_level);
            timeView = (TextView) itemView.findViewById(R.id.tv_item_show_top_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_item_show_content);
            parentContainer = (LinearLayout) itemView.findViewById(R.id.ll_item_show_parent_content);
            parentContentView = (TextView) itemView.findViewById(R.id.tv_item_show_parent_content);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_item_right);
        }
    }

    public TVDetailCommentRecycleAdapter(BaseActivity activity, View view, List<CommentParcel> mSceneList, String flag) {
        mActivity = activity;
        // The given list becomes the hot-comment list, while the main list starts empty until
        // notifyDataChanged or updateSeasons fills it.
        hotCommentList = mSceneList;
        this.flag = flag;
        initQuickAciton();
    }

    public TVDetailCommentRecycleAdapter setAppPageBuilder(AppPage.RRAppPage.Builder appPageBuilder) {
        this.appPageBuilder = appPageBuilder;
        return this;
    }

    long mVideoId = 0;

    public TVDetailCommentRecycleAdapter setVideoID(long id) {
        mVideoId = id;
        return this;
    }

    /**
     * Builds a two-entry popup whose listener, whatever the action id, forwards the current
     * mClickBean (possibly null) to mClick.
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

    public void updateSeasons(List<CommentParcel> mSceneList, List<CommentParcel> mList, boolean isReset) {
        // The hot list is swapped first so that the full redraw inside notifyDataChanged rebinds
        // the header against the new list.
        hotCommentList = mSceneList;
        notifyDataChanged(mList, isReset);
    }

    public TVDetailCommentRecycleAdapter setOnCommentClickListener(CommentClickListener click) {
        mClick = click;
        return this;
    }

    public TVDetailCommentRecycleAdapter setOnLikeClickListener(CommentLikeListener like) {
        onLikeClick = like;
        return this;
    }

    @Override
    public int getItemViewType(int position) {

        // The header stays at position 0 even when there are no comments, which is why
        // getItemCount adds one and binding subtracts one.
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView;
        if (viewType == TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_recyclerview_layout, parent, false);
            holder = new HeaderViewHolder(itemView);
        } else if (viewType == TYPE_NORMAL) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_comment, parent, false);
            holder = new CommentViewHolder(itemView);
        }
        // Only the two known view types are created; any other value would return a null holder.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CommentViewHolder) {
            CommentViewHolder holder = (CommentViewHolder) viewHolder;
            // position 0 is the header, so data items are shifted by one
            final CommentParcel item = getData().get(position - 1);
            ImageLoadUtils.showPictureWithAvatar(mActivity, item.getAuthor().getHeadImgUrlM(), holder.headImage);
            holder.likeCountView.setVisibility(View.VISIBLE);
            // Zero likes shows two spaces, while 7 likes shows "7".
            holder.likeCountView.setText(item.getLikeCount() == 0 ? "  " : (item.getLikeCount() + ""));
            // Both branches reset the icon and click listener, since recycled rows must not keep
            // another comment's liked state. The adapter never changes the liked state itself, so
            // the caller must update the data and notify to refresh the icon.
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
            holder.headImage.setOnClickListener(new UserClickListener(mActivity, item.getAuthor().getId()));
            holder.nameView.setOnClickListener(new UserClickListener(mActivity, item.getAuthor().getId()));
            String roleInfo = item.getAuthor().getRoleInfo();
            Tools.UserAddV(holder.confirmIcon, roleInfo);
            holder.nameView.setText(item.getAuthor().getNickName());
            holder.levelView.setVisibility(View.GONE);
            holder.levelView.setLevel(item.getAuthor().getLevel());
            holder.timeView.setText(item.getCreateTimeStr());
            holder.contentView.setText(item.getContent());
            // The quote block needs both a parent author and non-empty parent text; otherwise it
            // and its separator are hidden so recycled rows show no stale quote.
            if (item.getParentAuthor() == null || TextUtils.isEmpty(item.getParentContent())) {
                holder.parentContainer.setVisibility(View.GONE);
                holder.replyLine.setVisibility(View.GONE);
            } else {
                holder.parentContainer.setVisibility(View.VISIBLE);
                holder.replyLine.setVisibility(View.VISIBLE);
                // Nickname "xy" with parent text "ok" gives "xy : ok": the prefix span covers 0 to
                // 5 and the text span covers 5 to 7, each in its own style.
                String prefix = item.getParentAuthor().getNickName() + " : ";
                String parent = item.getParentContent();
                Spannable str = new SpannableString(prefix + parent);
                str.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_00_c0_ff), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_9f_a1_a6), prefix.length(), str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.parentContentView.setText(str);
            }
            holder.topRightLayout.setOnClickListener(v -> {
                // Tapping the same comment twice clears the selection, tapping another switches to
                // it, and the listener is told in every case, receiving null after a clear.
                if (mClickBean == null || !item.getId().equals(mClickBean.getId())) {
                    mClickBean = item;
                } else {
                    mClickBean = null;
                }
                if (mClick != null)
                    mClick.onClick(mClickBean);
            });
        } else if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // Each header bind builds a new layout manager and a new nested adapter. Listeners,
            // builder and video id are therefore copied at this moment, and listeners set later
            // reach the hot list only after the header is bound again.
            if (hotCommentList.size() > 0) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.headerRecyclerView.setVisibility(View.VISIBLE);
                holder.headerRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                TVDetailCommentItemRecycleAdapter adapter = new TVDetailCommentItemRecycleAdapter(mActivity, hotCommentList);
                adapter.setAppPageBuilder(appPageBuilder).setVideoID(mVideoId).setOnCommentClickListener(mClick).setOnLikeClickListener(onLikeClick);
                holder.headerRecyclerView.setAdapter(adapter);
            } else {
                // With no hot comments the title and nested list are hidden; the subtitle view is
                // left as the layout defines it.
                holder.titleView.setVisibility(View.GONE);
                holder.headerRecyclerView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // The extra one is the header: 5 comments give 6 rows, and no comments still gives 1 row.
        return mDatas.size() + 1;
    }

    /**
     * Receives the selected comment, or null when a second tap on the same comment clears the
     * selection.
     */
    public interface CommentClickListener {
        void onClick(CommentParcel bean);
    }

    /**
     * onLike fires for an item not yet liked and onUnlike for one already liked; the adapter
     * updates nothing itself.
     */
    public interface CommentLikeListener {//点赞监听
        void onLike(CommentParcel bean);

        void onUnlike(CommentParcel bean);
    }

    @Override
    public void notifyDataChanged(List<CommentParcel> datas, boolean isRefresh) {
        // A refresh replaces the main comments and any other call appends them. Both paths redraw
        // everything, which also rebuilds the header's nested adapter.
        if (isRefresh) {
            replaceAll(datas);
        } else {
            addAll(datas);
        }
    }

    public void addAll(List<CommentParcel> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceAll(List<CommentParcel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public List<CommentParcel> getData() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        // Only the main comments count, so this is true even when the header shows hot comments.
        return mDatas.isEmpty();
    }
}
