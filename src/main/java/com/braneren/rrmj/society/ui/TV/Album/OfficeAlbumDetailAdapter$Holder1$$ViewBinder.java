/*
 * Binds the three view fields of an OfficeAlbumDetailAdapter.Holder1 from its item view. bind
 * passes the work to a ViewUnbinder, whose constructor finds the cover image, the duration text
 * and the title by resource id and stores each in the matching holder field, so the holder is
 * ready as soon as bind returns.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class OfficeAlbumDetailAdapter$Holder1$$ViewBinder<T extends OfficeAlbumDetailAdapter.Holder1> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new ViewUnbinder(target, finder, source);
    }

    protected static final class ViewUnbinder<T extends OfficeAlbumDetailAdapter.Holder1> implements Unbinder {
        protected T target;

        protected ViewUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            // Each lookup throws if the id is absent or the view has another class; the quoted
            // field name labels that error.
            target.iv_item_show_image = finder.findRequiredViewAsType(source, R.id.iv_item_show_image, "field 'iv_item_show_image'", SimpleDraweeView.class);
            target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            // Only this reference is dropped; the holder's own view fields keep their values.
            this.target = null;
        }
    }
}
