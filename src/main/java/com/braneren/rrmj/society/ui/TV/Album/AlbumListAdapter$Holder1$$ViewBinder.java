/*
 * Fills the five view fields of an AlbumListAdapter.Holder1 from the row view it is given, looking
 * each one up by id and checking its type. A row layout missing any of these views fails at bind
 * time. No listeners are attached, so unbind only clears the target, and a second call throws
 * IllegalStateException.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class AlbumListAdapter$Holder1$$ViewBinder<T extends AlbumListAdapter.Holder1> implements butterknife.internal.ViewBinder {
    @Override
    public final Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
        AlbumListAdapter.Holder1 holder = (AlbumListAdapter.Holder1) target;
        return new AlbumListHolderUnbinder<>(holder, finder, source);
    }

    protected static final class AlbumListHolderUnbinder<T extends AlbumListAdapter.Holder1> implements Unbinder {
        protected T target;

        protected AlbumListHolderUnbinder(T target, butterknife.internal.Finder finder, Object source) {
            this.target = target;

            target.iv_item_show_image = finder.findRequiredViewAsType(source, R.id.iv_item_show_image, "field 'iv_item_show_image'", SimpleDraweeView.class);
            target.tv_album_count = finder.findRequiredViewAsType(source, R.id.tv_album_count, "field 'tv_album_count'", TextView.class);
            target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
            target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
            target.ll_album = finder.findRequiredViewAsType(source, R.id.ll_album, "field 'll_album'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }
}
