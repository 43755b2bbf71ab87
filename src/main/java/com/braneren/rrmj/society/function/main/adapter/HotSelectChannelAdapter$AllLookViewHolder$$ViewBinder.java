/*
 * Stores the grid RecyclerView, found in source by R.id.rv_all_look, on
 * AllLookViewHolder.rv_all_look. bind casts the target to that holder, and the ViewUnbinder
 * constructor makes the lookup. AllLookViewHolder's constructor gives this grid its layout manager
 * and adapter right after ButterKnife.bind, so the field must already be set by then.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class HotSelectChannelAdapter$AllLookViewHolder$$ViewBinder<T extends HotSelectChannelAdapter.AllLookViewHolder> implements ViewBinder {

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return new ViewUnbinder((HotSelectChannelAdapter.AllLookViewHolder) target, finder, source);
    }

    protected static final class ViewUnbinder<T extends HotSelectChannelAdapter.AllLookViewHolder> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.rv_all_look = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_all_look, "field 'rv_all_look'", RecyclerView.class);
        }

        /**
         * Clears only the holder reference. A second call throws IllegalStateException.
         */
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }
}
