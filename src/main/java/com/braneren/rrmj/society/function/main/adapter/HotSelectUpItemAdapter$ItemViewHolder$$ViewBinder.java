/*
 * Binds the cover, duration and title views of an up item holder by id, failing inside
 * findRequiredViewAsType if any of them is missing. It returns an unbinder that can be used only
 * once.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class HotSelectUpItemAdapter$ItemViewHolder$$ViewBinder<T extends HotSelectUpItemAdapter.ItemViewHolder>
    implements ViewBinder<T> {
	@Override
	public final Unbinder bind(Finder finder, T target, Object source) {
      return new UpItemViewUnbinder<>(target, finder, source);
    }

  /**
   * Keeps the holder so that unbind can detect a repeated call.
   */
  protected static final class UpItemViewUnbinder<T extends HotSelectUpItemAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    protected UpItemViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.sdv_video_up_item = finder.findRequiredViewAsType(source, R.id.sdv_video_up_item, "field 'sdv_video_up_item'", SimpleDraweeView.class);
      target.tv_duration_up_item = finder.findRequiredViewAsType(source, R.id.tv_duration_up_item, "field 'tv_duration_up_item'", TextView.class);
      target.tv_title_up_item = finder.findRequiredViewAsType(source, R.id.tv_title_up_item, "field 'tv_title_up_item'", TextView.class);
    }

    @Override
    public void unbind() {
      // unbind throws if it is called twice, since the next line clears target; the holder's view
      // fields are left as they are.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
