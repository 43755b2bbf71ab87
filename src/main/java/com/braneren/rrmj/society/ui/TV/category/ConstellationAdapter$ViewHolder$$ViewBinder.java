/*
 * Fills ConstellationAdapter.ViewHolder's single text field by looking up R.id.text in the source
 * as a TextView. The returned unbinder only drops its reference to the holder.
 */
package com.braneren.rrmj.society.ui.TV.category;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class ConstellationAdapter$ViewHolder$$ViewBinder<T extends ConstellationAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public final Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static final class InnerUnbinder<T extends ConstellationAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.mText = finder.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    }

    @Override
    public void unbind() {
      // Calling unbind a second time throws, since the reference is already cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
