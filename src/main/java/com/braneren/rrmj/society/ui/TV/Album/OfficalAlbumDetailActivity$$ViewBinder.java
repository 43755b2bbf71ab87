/*
 * Binds the album detail screen's header, toolbar, list and share views, and wires the share
 * area's click to ShareButtonClickListener. bind casts the target and leaves every lookup by id
 * and type to the nested unbinder's constructor, so each view listed must be in the layout or the
 * finder fails. unbind detaches that single listener and clears both references. Once target is
 * null, a second call throws IllegalStateException.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.view.BlurringView;

public class OfficalAlbumDetailActivity$$ViewBinder<T extends OfficalAlbumDetailActivity> implements butterknife.internal.ViewBinder {
    @Override
    public final Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
        OfficalAlbumDetailActivity activity = (OfficalAlbumDetailActivity) target;
        return new OfficalAlbumDetailActivityUnbinder<>(activity, finder, source);
    }

    protected static final class OfficalAlbumDetailActivityUnbinder<T extends OfficalAlbumDetailActivity> implements Unbinder {
        protected T target;

        /**
         * The share area view, kept so unbind can remove the listener set on it.
         */
        private View clickView;

        protected OfficalAlbumDetailActivityUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            this.target = target;

            // Lookups run in this order, and the first missing view stops the rest.
            target.blurringView = finder.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
            target.ivShowSeasonCover = finder.findRequiredViewAsType(source, R.id.iv_show_season_cover, "field 'ivShowSeasonCover'", ImageView.class);
            target.tvShowUodateInfo = finder.findRequiredViewAsType(source, R.id.tv_show_uodate_info, "field 'tvShowUodateInfo'", TextView.class);
            target.tvShowSeasonName = finder.findRequiredViewAsType(source, R.id.tv_show_season_name, "field 'tvShowSeasonName'", TextView.class);
            target.imgShare = finder.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
            // Fetched untyped because the same view serves both the llShare field and the click
            // binding; castView then checks that it is a LinearLayout.
            View view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
            target.llShare = (LinearLayout) finder.castView(view, R.id.ll_share, "field 'llShare'");
            clickView = view;
            // The listener receives both this unbinder and the activity.
            clickView.setOnClickListener(new ShareButtonClickListener(this, target));
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            target.collapsingToolbar = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
            target.ablBar = finder.findRequiredViewAsType(source, R.id.abl_bar, "field 'ablBar'", AppBarLayout.class);
            target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
            target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
            target.clContent = finder.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
            // Bound only as a field; no click is wired to the back button here.
            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
            target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        }

        @Override
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            // Removing the listener releases the view's hold on the unbinder and the activity
            // before both references are dropped.
            clickView.setOnClickListener(null);
            clickView = null;
            this.target = null;
        }
    }
}
