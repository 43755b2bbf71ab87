/*
 * Fills the ad row's FrameLayout into ADViewHolder.fl_ad. bind casts the target to that holder
 * type and hands it to a ViewUnbinder, whose constructor finds the view in source by R.id.fl_ad
 * and assigns it. The unbinder keeps the holder until unbind.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class HotSelectChannelAdapter$ADViewHolder$$ViewBinder<T extends HotSelectChannelAdapter.ADViewHolder> implements ViewBinder {

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return new ViewUnbinder((HotSelectChannelAdapter.ADViewHolder) target, finder, source);
    }

    protected static final class ViewUnbinder<T extends HotSelectChannelAdapter.ADViewHolder> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.fl_ad = (FrameLayout) finder.findRequiredViewAsType(source, R.id.fl_ad, "field 'fl_ad'", FrameLayout.class);
        }

        /**
         * Only drops this unbinder's reference to the holder, and fl_ad stays assigned. A second
         * call finds target null and throws IllegalStateException.
         */
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }
}
