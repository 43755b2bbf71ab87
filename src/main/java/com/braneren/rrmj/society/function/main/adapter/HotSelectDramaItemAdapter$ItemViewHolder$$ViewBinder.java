/*
 * Binds a drama item holder's poster, title and update-text views by id, and releases the holder
 * again. The constructor looks up each view with findRequiredViewAsType, which fails if one is
 * missing. unbind drops the target reference and throws if it is called a second time.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class HotSelectDramaItemAdapter$ItemViewHolder$$ViewBinder<T extends HotSelectDramaItemAdapter.ItemViewHolder>
    implements ViewBinder<T> {
	@Override
	public final Unbinder bind(Finder finder, T target, Object source) {
      return new DramaItemViewUnbinder<>(target, finder, source);
    }

  /**
   * Holds the bound holder until unbind; a null target means this unbinder has already been used.
   */
  protected static final class DramaItemViewUnbinder<T extends HotSelectDramaItemAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    protected DramaItemViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.sdv_poster_drama = finder.findRequiredViewAsType(source, R.id.sdv_poster_drama, "field 'sdv_poster_drama'", SimpleDraweeView.class);
      target.tv_title_drama = finder.findRequiredViewAsType(source, R.id.tv_title_drama, "field 'tv_title_drama'", TextView.class);
      target.tv_update_drama = finder.findRequiredViewAsType(source, R.id.tv_update_drama, "field 'tv_update_drama'", TextView.class);
    }

    @Override
    public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
