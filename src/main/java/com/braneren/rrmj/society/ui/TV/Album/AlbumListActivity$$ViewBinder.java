/*
 * Binds AlbumListActivity's views and its back-button click, and returns an object that undoes
 * that click wiring. bind casts the target and leaves every lookup to the nested unbinder's
 * constructor, so each required view must already be in the inflated layout or the finder fails.
 * unbind may run only once: after the first call target is null, and a second call throws.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.braneren.rrmj.society.R;

public class AlbumListActivity$$ViewBinder<T extends AlbumListActivity> implements butterknife.internal.ViewBinder {
    @Override
    public final Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
        AlbumListActivity activity = (AlbumListActivity) target;
        return new AlbumListActivityUnbinder<>(activity, finder, source);
    }

    protected static final class AlbumListActivityUnbinder<T extends AlbumListActivity> implements Unbinder {
        protected T target;

        /**
         * Kept so unbind can detach the listener it set on the back button.
         */
        private View clickView;

        protected AlbumListActivityUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            this.target = target;

            // One lookup serves both the field and the click binding, so the view is fetched
            // untyped and then cast.
            View view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back' and method 'onClick'");
            target.ibtn_back = (ImageButton) finder.castView(view, R.id.ibtn_back, "field 'ibtn_back'");
            clickView = view;
            clickView.setOnClickListener(new BackButtonClickListener(this, target));
            target.llHeaderMain = finder.findRequiredViewAsType(source, R.id.ll_header_main, "field 'llHeaderMain'", LinearLayout.class);
            target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
            target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        }

        @Override
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            // Clearing the listener releases the view's hold on this unbinder and the activity.
            clickView.setOnClickListener(null);
            clickView = null;
            this.target = null;
        }
    }
}
