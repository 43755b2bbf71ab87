/*
 * Binds the header, toolbar, list and action views of an UperAlbumDetailActivity and sets click
 * listeners on the focus icon, the focus row and the share row. bind passes the work to
 * ActivityViewUnbinder, whose constructor does every lookup and keeps the three clickable views in
 * its own fields. unbind later uses those fields to remove the listeners it set, then lets go of
 * the activity, so unbind must follow a successful bind.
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
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.view.BlurringView;

@SuppressWarnings({"unchecked", "deprecation"})
public class UperAlbumDetailActivity$$ViewBinder<T extends UperAlbumDetailActivity> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new ActivityViewUnbinder(target, finder, source);
    }

    protected static final class ActivityViewUnbinder<T extends UperAlbumDetailActivity> implements Unbinder {
        /**
         * These three fields exist only so unbind can reach the views that got click listeners;
         * the other bound views need no cleanup.
         */
        private View llFocusView;
        private View imgFocusView;
        private View llShareView;
        protected T target;

        protected ActivityViewUnbinder(final T target, Finder finder, Object source) {

            this.target = target;

            // Every lookup throws if the layout lacks the id or the view has another class, so the
            // activity's layout must contain all of these views.
            target.blurringView = finder.findRequiredViewAsType(source, R.id.blurring_view, "field 'blurringView'", BlurringView.class);
            target.ivShowSeasonCover = finder.findRequiredViewAsType(source, R.id.iv_show_season_cover, "field 'ivShowSeasonCover'", ImageView.class);
            target.tvShowSeasonName = finder.findRequiredViewAsType(source, R.id.tv_show_season_name, "field 'tvShowSeasonName'", TextView.class);
            // A clickable view is first found as a plain View, so one reference serves both the
            // cast into the target field and the listener registration. The description names both
            // the field and the onClick method, for the error message.
            View view = finder.findRequiredView(source, R.id.img_focus, "field 'imgFocus' and method 'onClick'");
            target.imgFocus = (ImageView) finder.castView(view, R.id.img_focus, "field 'imgFocus'");
            imgFocusView = view;
            // The listener is built from both this unbinder and the activity.
            imgFocusView.setOnClickListener(new FocusClickListener(this, target));
            View view1 = finder.findRequiredView(source, R.id.ll_focus, "field 'llFocus' and method 'onClick'");
            target.llFocus = (LinearLayout) finder.castView(view1, R.id.ll_focus, "field 'llFocus'");
            llFocusView = view1;
            // The same pattern as the focus icon: the view is kept for unbind and a listener is
            // built from this unbinder and the target.
            llFocusView.setOnClickListener(new LlFocusClickListener(this, target));
            target.imgShare = finder.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
            View view2 = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
            target.llShare = (LinearLayout) finder.castView(view2, R.id.ll_share, "field 'llShare'");
            llShareView = view2;
            llShareView.setOnClickListener(new LlShareClickListener(this, target));
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            target.collapsingToolbar = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
            target.ablBar = finder.findRequiredViewAsType(source, R.id.abl_bar, "field 'ablBar'", AppBarLayout.class);
            target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
            target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
            target.clContent = finder.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
            target.tvShowUodateInfo = finder.findRequiredViewAsType(source, R.id.tv_show_uodate_info, "field 'tvShowUodateInfo'", TextView.class);
            target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
            target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.ibtnBack = finder.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
        }

        @Override
        public void unbind() {
            // Listeners are removed before the view references are cleared. Call unbind at most
            // once, because a second call would dereference the cleared fields.
            imgFocusView.setOnClickListener(null);
            imgFocusView = null;

            llFocusView.setOnClickListener(null);
            llFocusView = null;

            llShareView.setOnClickListener(null);
            llShareView = null;

            this.target = null;
        }
    }
}
