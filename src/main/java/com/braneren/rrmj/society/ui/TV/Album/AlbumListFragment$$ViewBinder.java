package com.braneren.rrmj.society.ui.TV.Album;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;

import com.braneren.rrmj.society.R;

/**
 * Assigns rvContent and srlRefresh directly, so both must stay non-private fields of
 * AlbumListFragment with these names.
 */
public class AlbumListFragment$$ViewBinder<T extends AlbumListFragment> implements butterknife.a.g {
    @Override
    public final Unbinder a(butterknife.a.c_2 finder, Object target, Object source) {
        AlbumListFragment fragment = (AlbumListFragment) target;
        return new AlbumListFragmentUnbinder<>(fragment, finder, source);
    }

    protected static final class AlbumListFragmentUnbinder<T extends AlbumListFragment> implements Unbinder {
        protected T target;

        protected AlbumListFragmentUnbinder(T target, butterknife.a.c_2 finder, Object source) {
            this.target = target;

            // Both ids must be present in fragment_album_list.
            target.rvContent = finder.a(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
            target.srlRefresh = finder.a(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        }
    }
}
