/*
 * Renders one comment section of the video detail list from the VideoDetailParcel at item 0. Mode
 * 1024 shows hot comments and mode 1025 shows all comments. The constructor builds one nested
 * VideoDetailCommentAdapter. On each bind, fitDatas gives that adapter the chosen comment list,
 * the author id and a layout manager, then attaches it to the inner RecyclerView. bindEvents wires
 * the "more" label to switch the adapter's display count between 2 and -1. Binding failures are
 * reported through ErrorReporter and turn into a collapsed or fixed-height row instead of
 * propagating.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.utils.DensityUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.listener.ActorItemListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailCommentAdapter;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频评论渲染器
 */
public final class VideoDetailCommentRender2 extends BaseItemRender<VideoDetailParcel> {
    /**
     * Prefix for error reports in fitDatas, where it is joined with the string form of item 0.
     */
    String tag = "VideoDetailComment";
    /**
     * Reassigned from the holder on every successful bind, so it always points at the current
     * holder's inner list.
     */
    RecyclerView commentRecyclerView;
    /**
     * Created once in the constructor with an empty list and the same display mode; later binds
     * replace its data instead of building a new adapter.
     */
    public VideoDetailCommentAdapter adapter;

    /**
     * 1024 selects the hot-comment branch and 1025 the all-comment branch in fitDatas; any other
     * value makes fitDatas do nothing. The constructor always overwrites the default.
     */
    private int displayMode = 1024;

    //构造函数，由上部传入显示热门评论还是综合评论
    public VideoDetailCommentRender2(Context context, BaseRecyclerViewAdapter baseRecyclerViewAdapter,
                                     ActorItemListener itemClickListener, int displayMode, VideoDetailCommentRender.CommentClickListener commentClickListener, VideoDetailCommentRender.CommentLikeListener commentLikeListener) {
        super(context, R.layout.layout_video_detail_commend, baseRecyclerViewAdapter);
        this.displayMode = displayMode;
        // The third argument is null and the display mode is shared, so this renderer's branch and
        // the adapter are driven by the same value.
        adapter = new VideoDetailCommentAdapter(context, new ArrayList(), null, itemClickListener, displayMode, commentClickListener, commentLikeListener);
    }

    @Override
    public void bindEvents() {
        //视频综合评论的点击事件
        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    try {
                        // The analytics id is read from item 0; any failure here, such as a
                        // missing item, is reported and does not stop the toggle below.
                        VideoDetailAction.addVideoDetailCommentMoreEvent(getItem(0).getVideoDetailView().getId() + "");
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, "");
                    }
                    // -1 and 2 are the two toggle states: from -1 the label returns to the "more"
                    // text and the count becomes 2; from any other value the label becomes the
                    // "less" text and the count becomes -1.
                    if (adapter.getShowDefautCount() == -1) {
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.video_detail_comment_more));
                        adapter.setShowDefautCount(2);
                        // The items are copied before the adapter's list is cleared; reversing
                        // these two steps would pass setData an empty list. The adapter ends up
                        // with a new list object holding the same items.
                        List tempData = new ArrayList();
                        tempData.addAll((ArrayList) adapter.getData());
                        adapter.getData().clear();
                        adapter.setData(tempData);
                        adapter.notifyDataSetChanged();
                    } else {
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.video_detail_comment_less));
                        adapter.setShowDefautCount(-1);
                        List tempData = new ArrayList();
                        tempData.addAll((ArrayList) adapter.getData());
                        adapter.getData().clear();
                        adapter.setData(tempData);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 显示数据
     */
    @Override
    public void fitDatas(int position) {
        switch (displayMode) {
            case 1024: // 热门评论
                try {
                    // Empty means a missing item, a null list or a size of 0. The section is then
                    // hidden and the row gets 0 by 0 layout params so it takes no space in the
                    // outer list.
                    if (getItem(0) == null || getItem(0).getHotCommentList() == null || getItem(0).getHotCommentList().size() <= 0) {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                    } else {
                        holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                        // Restores full-width, wrap-content params, undoing the 0 by 0 params that
                        // an earlier bind of a recycled holder may have set.
                        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.GONE);
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_comment_hot));
                        // The "more" label shows only when there are more than three hot comments:
                        // 4 shows it, 3 hides it. Its text is reset to the "more" string on every
                        // bind.
                        if (getItem(0).getHotCommentList().size() > 3) {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.VISIBLE);
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setText(context.getString(R.string.video_detail_comment_more));
                        } else {
                            holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        }
                        commentRecyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        adapter.setData(getItem(0).getHotCommentList());
                        // The author id is passed only when an author exists; otherwise the
                        // adapter keeps whatever id it already had.
                        if (getItem(0).getVideoDetailView().getAuthor() != null) {
                            adapter.setUperID(getItem(0).getVideoDetailView().getAuthor().getId());
                        }
                        adapter.notifyDataSetChanged();
                        // The layout manager is taken from the adapter, and the adapter is
                        // attached again on every bind.
                        commentRecyclerView.setLayoutManager(adapter.getLayoutManager());
                        commentRecyclerView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    // Any exception in the hot branch collapses the row exactly as an empty list
                    // does.
                    ErrorReporter.reportError(e, tag + String.valueOf(getItem(0)));
                    holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }
                break;
            case 1025: // 全部评论
                // The empty placeholder is made visible first, and the branches below decide
                // whether it stays.
                holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.VISIBLE);
                try {
                    // Uses the same emptiness checks as the hot branch, but keeps the row: it
                    // shows the title and placeholder and hides the list and the "more" label.
                    if (getItem(0) == null || getItem(0).getMainCommentList() == null || getItem(0).getMainCommentList().size() <= 0) {
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_comment_all));
                        holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class).setVisibility(View.GONE);
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.VISIBLE);
                    } else {
                        holder.obtainView(R.id.rl_empty, RelativeLayout.class).setVisibility(View.GONE);
                        holder.obtainView(R.id.tv_video_detail_commend_tittle, TextView.class).setText(context.getString(R.string.video_detail_comment_all));
                        // The "more" toggle is never offered for the all-comments section.
                        holder.obtainView(R.id.tv_video_detail_commend_more, TextView.class).setVisibility(View.GONE);
                        commentRecyclerView = holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class);
                        holder.obtainView(R.id.rv_video_detail_commend, RecyclerView.class).setVisibility(View.VISIBLE);
                        adapter.setData(getItem(0).getMainCommentList());
                        if (getItem(0).getVideoDetailView().getAuthor() != null) {
                            adapter.setUperID(getItem(0).getVideoDetailView().getAuthor().getId());
                        }
                        adapter.notifyDataSetChanged();
                        commentRecyclerView.setLayoutManager(adapter.getLayoutManager());
                        commentRecyclerView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    ErrorReporter.reportError(e, tag + String.valueOf(getItem(0)));
                    // On failure the row gets a fixed height of 200 dp converted to pixels,
                    // instead of being collapsed as in the hot branch.
                    holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(200)));
                }
                break;
        }
    }

}
