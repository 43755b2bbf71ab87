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

public class OfficalAlbumDetailActivity$$ViewBinder<T extends OfficalAlbumDetailActivity> implements butterknife.a.g {
    @Override
    public final Unbinder a(butterknife.a.c_2 finder, Object target, Object source) {
        OfficalAlbumDetailActivity activity = (OfficalAlbumDetailActivity) target;
        return new OfficalAlbumDetailActivityUnbinder<>(activity, finder, source);
    }

    protected static final class OfficalAlbumDetailActivityUnbinder<T extends OfficalAlbumDetailActivity> implements Unbinder {
        protected T target;

        private View clickView;

        protected OfficalAlbumDetailActivityUnbinder(T target, butterknife.a.c_2 finder, Object source) {
            this.target = target;

            target.blurringView = finder.a(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
            target.ivShowSeasonCover = finder.a(source, R.id.iv_show_season_cover, "field 'ivShowSeasonCover'", ImageView.class);
            target.tvShowUodateInfo = finder.a(source, R.id.tv_show_uodate_info, "field 'tvShowUodateInfo'", TextView.class);
            target.tvShowSeasonName = finder.a(source, R.id.tv_show_season_name, "field 'tvShowSeasonName'", TextView.class);
            target.imgShare = finder.a(source, R.id.img_share, "field 'imgShare'", ImageView.class);
            // ll_share is both a bound field and the @OnClick share target, so this lookup also
            // sets its click listener.
            View view = finder.a(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
            target.llShare = (LinearLayout) butterknife.a.c_2.a(view);
            // Kept so the view carrying the share click listener stays reachable from this object.
            clickView = view;
            clickView.setOnClickListener(new ShareButtonClickListener(this, target));
            // onCreate uses these views without null checks, so their ids must exist in
            // activity_offical_album_detail.
            target.toolbar = finder.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            target.collapsingToolbar = finder.a(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
            target.ablBar = finder.a(source, R.id.abl_bar, "field 'ablBar'", AppBarLayout.class);
            target.rvContent = finder.a(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
            target.srlRefresh = finder.a(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
            target.clContent = finder.a(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
            // ibtnBack is bound here with no click listener, unlike the back button on the list
            // screen.
            target.ibtnBack = finder.a(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
            target.tvCount = finder.a(source, R.id.tv_count, "field 'tvCount'", TextView.class);
            target.ivAvatar = finder.a(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
            target.tvName = finder.a(source, R.id.tv_name, "field 'tvName'", TextView.class);
        }
    }
}
