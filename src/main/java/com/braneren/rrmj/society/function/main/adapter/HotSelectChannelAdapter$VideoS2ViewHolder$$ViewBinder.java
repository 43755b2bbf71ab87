/*
 * Binds the two-video row's grid onto VideoS2ViewHolder, on top of the four shared header views
 * bound by the parent video-row binder. Both bind overloads cast the target to VideoS2ViewHolder
 * and pass it to createUnbinder. Its ViewUnbinder constructor calls the parent constructor first
 * and then looks up rv_video.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.braneren.rrmj.society.R;

public class HotSelectChannelAdapter$VideoS2ViewHolder$$ViewBinder<T extends HotSelectChannelAdapter.VideoS2ViewHolder> extends HotSelectChannelAdapter$BaseVideoViewHolder$$ViewBinder {

    /**
     * Overrides the parent's bind, whose parameter is BaseVideoViewHolder because the parent is
     * extended raw. Any other base holder fails the cast.
     */
    @Override
    public final Unbinder bind(Finder finder, HotSelectChannelAdapter.BaseVideoViewHolder target, Object source) {
        return createUnbinder(finder, (HotSelectChannelAdapter.VideoS2ViewHolder) target, source);
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return createUnbinder(finder, (HotSelectChannelAdapter.VideoS2ViewHolder) target, source);
    }

    /**
     * 创建Unbinder
     * @param finder finder
     * @param holder holder
     * @param source source
     * @return Unbinder
     */
    private static Unbinder createUnbinder(Finder finder, HotSelectChannelAdapter.VideoS2ViewHolder holder, Object source) {
        return new ViewUnbinder<HotSelectChannelAdapter.VideoS2ViewHolder>(holder, finder, source);
    }

    protected static final class ViewUnbinder<T extends HotSelectChannelAdapter.VideoS2ViewHolder> extends HotSelectChannelAdapter$BaseVideoViewHolder$$ViewBinder.ViewUnbinder<T> {
        protected ViewUnbinder(T target, Finder finder, Object source) {
            // The parent constructor fills the four header fields and stores target before the
            // grid is looked up. unbind comes from the parent.
            super(target, finder, source);
            target.rv_video = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
        }
    }
}
