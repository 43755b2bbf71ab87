/*
 * Binds the cover, title and duration views of an album item holder by id, and releases them
 * again. bind creates an unbinder whose constructor looks up each view with
 * findRequiredViewAsType, so a missing id or a view of another class fails at that point. unbind
 * nulls the holder's fields and the unbinder's own target, and calling it a second time throws.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class HotSelectAlbumItemAdapter$ItemViewHolder$$ViewBinder<T extends HotSelectAlbumItemAdapter.ItemViewHolder>
    implements ViewBinder<T> {
	@Override
	public final Unbinder bind(Finder finder, T target, Object source) {
      return new AlbumItemViewUnbinder<>(target, finder, source);
    }

  /**
   * Keeps the bound holder; a null target marks these bindings as already cleared.
   */
  protected static final class AlbumItemViewUnbinder<T extends HotSelectAlbumItemAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    protected AlbumItemViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.sdv_album_item = finder.findRequiredViewAsType(source, R.id.sdv_album_item, "field 'sdv_album_item'", SimpleDraweeView.class);
      target.tv_tittle_album_item = finder.findRequiredViewAsType(source, R.id.tv_tittle_album_item, "field 'tv_tittle_album_item'", TextView.class);
      target.tv_duration_album_item = finder.findRequiredViewAsType(source, R.id.tv_duration_album_item, "field 'tv_duration_album_item'", TextView.class);
    }

    @Override
    public void unbind() {
      // Because target is nulled at the end of this method, this check catches a repeated unbind.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.sdv_album_item = null;
      this.target.tv_tittle_album_item = null;
      this.target.tv_duration_album_item = null;
      this.target = null;
    }
  }
}
