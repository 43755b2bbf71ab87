/*
 * Binds the community screen's view fields to views found through a Finder, and sends clicks on
 * the back and mine buttons to the activity's onClick. bind casts the target and returns an
 * unbinder whose constructor looks up each view by id and keeps the two clickable views. unbind
 * must then run exactly once to detach those two listeners and drop every held reference.
 */
package com.braneren.rrmj.society.ui.community;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class CommunityActivity$$ViewBinder<T extends CommunityActivity> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        CommunityActivity activity = (CommunityActivity) target;
        // The returned unbinder holds the activity and both clickable views until its unbind is
        // called.
        return new CommunityUnbinder<>(activity, finder, source);
    }

    protected static final class CommunityUnbinder<T extends CommunityActivity> implements Unbinder {
        /**
         * The two clickable views are kept here only so that unbind can clear their listeners
         * later.
         */
        private View backView;
        private View mineView;
        protected T target;

        protected CommunityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The description string names the field and the click method, so a lookup failure for
            // this id points to both.
            View view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onClick'");
            target.ibtnBack = (ImageButton) finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
            this.backView = view;
            // The click is forwarded to the activity's onClick, which tells the two buttons apart
            // by view id.
            this.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    target.onClick(v);
                }
            });
            // This form looks up the view and casts it to TextView in one call, for views that
            // have no click handler.
            target.tvHeaderTitle = finder.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onClick'");
            target.tvMine = (ImageButton) finder.castView(view, R.id.tv_mine, "field 'tvMine'");
            this.mineView = view;
            this.mineView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    target.onClick(v);
                }
            });
            target.llHeaderMain = finder.findRequiredViewAsType(source, R.id.ll_header_main, "field 'llHeaderMain'", LinearLayout.class);
            target.tlIndicator = finder.findRequiredViewAsType(source, R.id.tl_indicator, "field 'tlIndicator'", TabLayout.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        }

        @Override
        public void unbind() {
            // target is nulled at the end of unbind, so a second call fails here instead of
            // touching listeners that are already cleared.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            backView.setOnClickListener(null);
            backView = null;
            mineView.setOnClickListener(null);
            mineView = null;
            // Nulling target last marks the bindings as cleared, which the check above relies on.
            this.target = null;
        }
    }
}
