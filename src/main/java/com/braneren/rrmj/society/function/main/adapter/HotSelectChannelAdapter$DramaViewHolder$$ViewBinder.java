/*
 * Finds the drama row's three-column grid, its title text and its "more" text in source and
 * assigns them to DramaViewHolder. bind casts the target to that holder type before building the
 * ViewUnbinder, which makes the three lookups in its constructor. The unbinder keeps the holder
 * until unbind clears the reference; a later call to unbind throws IllegalStateException.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class HotSelectChannelAdapter$DramaViewHolder$$ViewBinder<T extends HotSelectChannelAdapter.DramaViewHolder> implements ViewBinder {

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return new ViewUnbinder((HotSelectChannelAdapter.DramaViewHolder) target, finder, source);
    }

    protected static final class ViewUnbinder<T extends HotSelectChannelAdapter.DramaViewHolder> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // DramaViewHolder's constructor sets the grid's layout manager and adapter right after
            // binding, so rv_drama must be found here.
            target.rv_drama = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_drama, "field 'rv_drama'", RecyclerView.class);
            target.tv_title_drama = (TextView) finder.findRequiredViewAsType(source, R.id.tv_title_drama, "field 'tv_title_drama'", TextView.class);
            target.tv_more_drama = (TextView) finder.findRequiredViewAsType(source, R.id.tv_more_drama, "field 'tv_more_drama'", TextView.class);
        }

        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }
}
