/*
 * Binds the three view fields of an OfficeAlbumMovieDetailAdapter.Holder1. bind creates a
 * MovieViewUnbinder, whose constructor finds the poster, the tv_uper text and the title by
 * resource id and stores each in the holder, so the holder is ready as soon as bind returns.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class OfficeAlbumMovieDetailAdapter$Holder1$$ViewBinder<T extends OfficeAlbumMovieDetailAdapter.Holder1> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        return new MovieViewUnbinder(target, finder, source);
    }

    protected static final class MovieViewUnbinder<T extends OfficeAlbumMovieDetailAdapter.Holder1> implements Unbinder {
        protected T target;

        protected MovieViewUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            // Throws if the id is missing or the view is not of the requested class; the quoted
            // field name labels that error.
            target.iv_poster = finder.findRequiredViewAsType(source, R.id.iv_poster, "field 'iv_poster'", SimpleDraweeView.class);
            target.tv_uper = finder.findRequiredViewAsType(source, R.id.tv_uper, "field 'tv_uper'", TextView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        }

        @Override
        public void unbind() {
            // Clears only this reference; the holder's fields stay set.
            this.target = null;
        }
    }
}
