/*
 * Shows one comment block of a detail page from a MovieDetailBean: the hot comment list under
 * layout type 1024 or the main comment list under 1025, chosen by the type given to the
 * constructor. bindData feeds the chosen list to a VideoDetailCommentAdapter built once with the
 * caller's click and like listeners, and sets the title, "more" link and empty view to match. The
 * "more" link flips the adapter between display counts of 2 and -1 and re-sets its data. On
 * failure the hot block collapses, while the main block keeps a fixed 200dp height.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.utils.DensityUtils;
import com.braneren.rrmj.society.function.movie.bean.MovieDetailBean;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.listener.ActorItemListener;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailCommentAdapter;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender.CommentClickListener;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender.CommentLikeListener;

import java.util.ArrayList;
import java.util.List;

public final class DramaDetailCommentRender extends BaseItemRender<MovieDetailBean> {
    String tag = "DramaDetailComment";
    RecyclerView recyclerView;
    /**
     * The constructor overwrites this default; bindData only produces output for 1024 and 1025.
     */
    private int layoutType = 1024;

    /**
     * The same instance, with its listeners, is kept for the whole life of this render.
     */
    public VideoDetailCommentAdapter commentAdapter;

    public DramaDetailCommentRender(Context context, BaseRecyclerViewAdapter baseRecyclerViewAdapter, ActorItemListener actorItemListener, int i, CommentClickListener commentClickListener, CommentLikeListener commentLikeListener) {
        super(context, R.layout.layout_video_detail_commend, baseRecyclerViewAdapter);
        this.layoutType = i;
        this.commentAdapter = new VideoDetailCommentAdapter(context, new ArrayList(), null, actorItemListener, i, commentClickListener, commentLikeListener);
    }

    @Override
    public final void initViews() {
        // A toggle keyed on getShowDefautCount. A value of -1 switches to 2 and sets the "more"
        // label; any other value switches to -1 and sets the "less" label.
        this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (DramaDetailCommentRender.this.commentAdapter != null) {
                    List arrayList;
                    if (DramaDetailCommentRender.this.commentAdapter.getShowDefautCount() == -1) {
                        DramaDetailCommentRender.this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(DramaDetailCommentRender.this.context.getString(R.string.video_detail_comment_more));
                        DramaDetailCommentRender.this.commentAdapter.setShowDefautCount(2);
                        // The copy is taken before the adapter's own list is cleared, so the items
                        // survive the clear and go back in through setData with the new count in
                        // effect.
                        arrayList = new ArrayList();
                        arrayList.addAll(DramaDetailCommentRender.this.commentAdapter.getData());
                        DramaDetailCommentRender.this.commentAdapter.getData().clear();
                        DramaDetailCommentRender.this.commentAdapter.setData(arrayList);
                        DramaDetailCommentRender.this.commentAdapter.notifyDataSetChanged();
                        return;
                    }
                    DramaDetailCommentRender.this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(DramaDetailCommentRender.this.context.getString(R.string.video_detail_comment_less));
                    DramaDetailCommentRender.this.commentAdapter.setShowDefautCount(-1);
                    arrayList = new ArrayList();
                    arrayList.addAll(DramaDetailCommentRender.this.commentAdapter.getData());
                    DramaDetailCommentRender.this.commentAdapter.getData().clear();
                    DramaDetailCommentRender.this.commentAdapter.setData(arrayList);
                    DramaDetailCommentRender.this.commentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public final void bindData(int position) {

    switch (layoutType) {
        case 1024:
                try {
                    // No bean or no hot comments: the row is hidden and shrunk to 0 by 0, so the
                    // list shows no gap.
                    if (getItem(0) == null || getItem(0).getHotCommentList() == null || getItem(0).getHotCommentList().size() <= 0) {
                        this.holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                        this.holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                        return;
                    }
                    // Restores visibility and normal size, undoing any collapse left by an earlier
                    // bind of the same recycled holder.
                    this.holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                    this.holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    this.holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.GONE);
                    this.holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(this.context.getString(R.string.video_detail_comment_hot));
                    // The link shows only for more than three hot comments.
                    if (getItem(0).getHotCommentList().size() > 3) {
                        this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.VISIBLE);
                        this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(this.context.getString(R.string.video_detail_comment_more));
                    } else {
                        this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                    }
                    this.recyclerView = this.holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                    this.commentAdapter.setData(getItem(0).getHotCommentList());
                    // Without an author, the adapter keeps the uploader id from any earlier bind.
                    if (getItem(0).getAuthor() != null) {
                        this.commentAdapter.setUperID(getItem(0).getAuthor().getId());
                    }
                    this.commentAdapter.notifyDataSetChanged();
                    this.recyclerView.setLayoutManager(this.commentAdapter.getLayoutManager());
                    this.recyclerView.setAdapter(this.commentAdapter);
                } catch (Exception e) {
                    // The hot block collapses on error in the same way as when it is empty.
                    ErrorReporter.reportError(e, this.tag + getItem(0));
                    this.holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                    this.holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }
                break;
            case 1025:
                // The empty view and the "all" title are set before the try, so they stay even if
                // the code inside it fails.
                this.holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.VISIBLE);
                this.holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(this.context.getString(R.string.video_detail_comment_all));
                try {
                    // With no main comments, the empty view stays visible, the list and link are
                    // hidden, and the row keeps its size.
                    if (getItem(0) == null || getItem(0).getMainCommentList() == null || getItem(0).getMainCommentList().size() <= 0) {
                        this.holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class).setVisibility(View.GONE);
                        this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        return;
                    }
                    this.holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.GONE);
                    this.holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class).setVisibility(View.VISIBLE);
                    // The main block never offers the toggle; the whole main comment list goes to
                    // the adapter.
                    this.holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                    this.recyclerView = this.holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                    this.commentAdapter.setData(getItem(0).getMainCommentList());
                    if (getItem(0).getAuthor() != null) {
                        this.commentAdapter.setUperID(getItem(0).getAuthor().getId());
                    }
                    this.commentAdapter.notifyDataSetChanged();
                    this.recyclerView.setLayoutManager(this.commentAdapter.getLayoutManager());
                    this.recyclerView.setAdapter(this.commentAdapter);
                    return;
                } catch (Exception e2) {
                    ErrorReporter.reportError(e2, this.tag + getItem(0));
                    // -1 is MATCH_PARENT, so on error the row spans the width at 200dp high
                    // instead of collapsing, and the empty view set above remains.
                    this.holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dip2px(200)));
                    return;
                }
            default:
                return;
        }
    }
}
