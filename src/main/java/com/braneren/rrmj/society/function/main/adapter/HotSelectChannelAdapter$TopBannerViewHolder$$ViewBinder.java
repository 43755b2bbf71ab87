/*
 * Binds the banner row's auto-scrolling pager and its circle page indicator onto
 * TopBannerViewHolder. bind casts the target to that holder, and the ViewUnbinder constructor
 * looks both views up in source. The holder's constructor attaches the indicator to the pager and
 * starts auto scroll straight after binding, so both fields must be set by then.
 */
package com.braneren.rrmj.society.function.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;
import com.braneren.rrmj.society.view.viewpagerIndicator.CirclePageIndicator;

public class HotSelectChannelAdapter$TopBannerViewHolder$$ViewBinder<T extends HotSelectChannelAdapter.TopBannerViewHolder> implements ViewBinder {

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return new ViewUnbinder((HotSelectChannelAdapter.TopBannerViewHolder) target, finder, source);
    }

    protected static final class ViewUnbinder<T extends HotSelectChannelAdapter.TopBannerViewHolder> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.vp_banner = (AutoScrollViewPager) finder.findRequiredViewAsType(source, R.id.vp_banner, "field 'vp_banner'", AutoScrollViewPager.class);
            // R.id.cpi_indicator is the same id the "up" row uses, but each lookup runs against
            // this row's own source view.
            target.cpi_indicator = (CirclePageIndicator) finder.findRequiredViewAsType(source, R.id.cpi_indicator, "field 'cpi_indicator'", CirclePageIndicator.class);
        }

        /**
         * Only the reference is cleared. Calling unbind a second time throws
         * IllegalStateException.
         */
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }
}
