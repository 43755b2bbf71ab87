/*
 * Finds the four views of an album row in source and stores them on AlbumViewHolder: the
 * two-column grid, the title text, the clickable title row and the video count text. bind casts
 * the target to the holder type, so any other object fails there with a ClassCastException. The
 * ViewUnbinder constructor makes all four lookups in order, and unbind only clears its own
 * reference.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class HotSelectChannelAdapter$AlbumViewHolder$$ViewBinder<T extends HotSelectChannelAdapter.AlbumViewHolder> implements ViewBinder {

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return new ViewUnbinder((HotSelectChannelAdapter.AlbumViewHolder) target, finder, source);
    }

    protected static final class ViewUnbinder<T extends HotSelectChannelAdapter.AlbumViewHolder> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.rv_album = (RecyclerView) finder.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
            target.tv_title_album = (TextView) finder.findRequiredViewAsType(source, R.id.tv_title_album, "field 'tv_title_album'", TextView.class);
            target.ll_title_album = (LinearLayout) finder.findRequiredViewAsType(source, R.id.ll_title_album, "field 'll_title_album'", LinearLayout.class);
            target.tv_count_album = (TextView) finder.findRequiredViewAsType(source, R.id.tv_count_album, "field 'tv_count_album'", TextView.class);
        }

        /**
         * Throws IllegalStateException when called again after the reference is cleared. The view
         * fields already set on the holder are not touched.
         */
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }
}
