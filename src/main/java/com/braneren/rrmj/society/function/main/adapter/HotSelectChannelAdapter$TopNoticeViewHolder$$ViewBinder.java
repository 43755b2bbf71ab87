/*
 * Finds the notice row's title text and close icon in source and stores them on
 * TopNoticeViewHolder. bind casts the target to that holder type, and the ViewUnbinder constructor
 * does both lookups. The holder later shows or hides the close icon and puts click listeners on
 * both views, so both need to be present in the row layout.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class HotSelectChannelAdapter$TopNoticeViewHolder$$ViewBinder<T extends HotSelectChannelAdapter.TopNoticeViewHolder> implements ViewBinder {

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        return new ViewUnbinder((HotSelectChannelAdapter.TopNoticeViewHolder) target, finder, source);
    }

    protected static final class ViewUnbinder<T extends HotSelectChannelAdapter.TopNoticeViewHolder> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.tv_title_notice = (TextView) finder.findRequiredViewAsType(source, R.id.tv_title_notice, "field 'tv_title_notice'", TextView.class);
            target.iv_close_notice = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_close_notice, "field 'iv_close_notice'", ImageView.class);
        }

        /**
         * Throws IllegalStateException if the bindings were already cleared. The holder's two view
         * fields stay assigned.
         */
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }
}
