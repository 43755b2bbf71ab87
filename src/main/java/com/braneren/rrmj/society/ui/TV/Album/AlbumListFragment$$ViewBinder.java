/*
 * Fills AlbumListFragment's list and refresh views from the given source and fails if either id is
 * missing. Nothing else is wired, so unbind only clears the target, and a second call throws
 * IllegalStateException.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;

import com.braneren.rrmj.society.R;

public class AlbumListFragment$$ViewBinder<T extends AlbumListFragment> implements butterknife.internal.ViewBinder {
    @Override
    public final Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
        // The cast assumes target is an AlbumListFragment; source is where the two views are
        // looked up.
        AlbumListFragment fragment = (AlbumListFragment) target;
        return new AlbumListFragmentUnbinder<>(fragment, finder, source);
    }

    protected static final class AlbumListFragmentUnbinder<T extends AlbumListFragment> implements Unbinder {
        protected T target;

        protected AlbumListFragmentUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            this.target = target;

            target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
            target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }
}
