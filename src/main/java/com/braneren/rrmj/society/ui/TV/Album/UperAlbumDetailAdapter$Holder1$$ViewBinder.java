/*
 * Binds the five views of an album-list item into a UperAlbumDetailAdapter.Holder1. bind creates
 * an InnerUnbinder, and its constructor looks up each view in the source by resource id and writes
 * it straight into the holder's fields. Unbinding only drops the unbinder's reference to the
 * holder; the fields keep their views.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class UperAlbumDetailAdapter$Holder1$$ViewBinder<T extends UperAlbumDetailAdapter.Holder1> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static final class InnerUnbinder<T extends UperAlbumDetailAdapter.Holder1> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Each lookup fails with an exception naming the field if the id is absent from the inflated
      // layout or the view is not of the requested type, so the layout must contain all five ids.
      target.iv_item_show_image = finder.findRequiredViewAsType(source, R.id.iv_item_show_image, "field 'iv_item_show_image'", SimpleDraweeView.class);
      target.tv_time_count = finder.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tv_time_count'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
      target.tv_desc2 = finder.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tv_desc2'", TextView.class);
    }

    @Override
    public void unbind() {
      // A second unbind throws because the reference is already null, so callers must unbind
      // exactly once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
