/*
 * Binds the four header views shared by the video rows onto BaseVideoViewHolder: the title, the
 * "more" row, the "change" row and the "more" text. Unlike the sibling binders, it is generic over
 * the holder type T, so bind takes a T directly and needs no cast.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class HotSelectChannelAdapter$BaseVideoViewHolder$$ViewBinder<T extends HotSelectChannelAdapter.BaseVideoViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder<T>(target, finder, source);
    }

    /**
     * This unbinder is not final because the VideoS2 and VideoL1S4 unbinders extend it. Their
     * constructors call this one first, so these four fields are filled before their own, and they
     * inherit unbind from here.
     */
    protected static class ViewUnbinder<T extends HotSelectChannelAdapter.BaseVideoViewHolder> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.tv_title_video = (TextView) finder.findRequiredViewAsType(source, R.id.tv_title_video, "field 'tv_title_video'", TextView.class);
            target.ll_more_video = (LinearLayout) finder.findRequiredViewAsType(source, R.id.ll_more_video, "field 'll_more_video'", LinearLayout.class);
            target.ll_change_video = (LinearLayout) finder.findRequiredViewAsType(source, R.id.ll_change_video, "field 'll_change_video'", LinearLayout.class);
            target.tv_more_video = (TextView) finder.findRequiredViewAsType(source, R.id.tv_more_video, "field 'tv_more_video'", TextView.class);
        }

        /**
         * Throws IllegalStateException on a second call. It only drops the reference and leaves
         * the holder's views assigned.
         */
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }
}
