/*
 * Binds the views of the video row that shows one large first video above a grid onto
 * VideoL1S4ViewHolder. It extends the shared video-row binder. Both bind overloads cast the target
 * to VideoL1S4ViewHolder and go through createUnbinder. The ViewUnbinder constructor first lets
 * the parent constructor fill the four shared header fields, then looks up the cover image, title,
 * duration, the first video's block and the grid. unbind is inherited from the parent unbinder.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class HotSelectChannelAdapter$VideoL1S4ViewHolder$$ViewBinder<T extends HotSelectChannelAdapter.VideoL1S4ViewHolder> extends HotSelectChannelAdapter$BaseVideoViewHolder$$ViewBinder {

    /**
     * Overrides the parent's bind, whose holder parameter is BaseVideoViewHolder because the
     * parent is extended as a raw type. A base holder that is not a VideoL1S4ViewHolder fails the
     * cast here.
     */
    @Override
    public final Unbinder bind(Finder finder, HotSelectChannelAdapter.BaseVideoViewHolder target, Object source) {
        return createUnbinder(finder, (HotSelectChannelAdapter.VideoL1S4ViewHolder) target, source);
    }

    /**
     * Handles calls made through the Object-typed form of bind with the same cast and result, so
     * both entry points build the same unbinder.
     */
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (HotSelectChannelAdapter.VideoL1S4ViewHolder) target, source);
    }

    /**
     * 创建Unbinder
     *
     * @param finder finder
     * @param holder holder
     * @param source source
     * @return Unbinder
     */
    private static Unbinder createUnbinder(Finder finder, HotSelectChannelAdapter.VideoL1S4ViewHolder holder, Object source) {
        return new ViewUnbinder<HotSelectChannelAdapter.VideoL1S4ViewHolder>(holder, finder, source);
    }

    protected static final class ViewUnbinder<T extends HotSelectChannelAdapter.VideoL1S4ViewHolder> extends HotSelectChannelAdapter$BaseVideoViewHolder$$ViewBinder.ViewUnbinder<T> {
        protected ViewUnbinder(T target, Finder finder, Object source) {
            // The parent constructor runs first and stores target, so the shared header fields are
            // set before the five lookups below.
            super(target, finder, source);

            target.sdv_video_first = (SimpleDraweeView) finder.findRequiredViewAsType(source, R.id.sdv_video_first, "field 'sdv_video_first'", SimpleDraweeView.class);
            target.tv_title_video_first = (TextView) finder.findRequiredViewAsType(source, R.id.tv_title_video_first, "field 'tv_title_video_first'", TextView.class);
            target.tv_duration_video_first = (TextView) finder.findRequiredViewAsType(source, R.id.tv_duration_video_first, "field 'tv_duration_video_first'", TextView.class);
            target.rl_first_video = (RelativeLayout) finder.findRequiredViewAsType(source, R.id.rl_first_video, "field 'rl_first_video'", RelativeLayout.class);
            target.rv_video = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
        }
    }
}
