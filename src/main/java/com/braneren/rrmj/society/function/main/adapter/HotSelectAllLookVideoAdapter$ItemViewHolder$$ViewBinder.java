/*
 * Looks up the cover, duration and title views of an all-look item holder by id and assigns them
 * to its fields. findRequiredViewAsType fails at bind time if an id is absent or its view is of
 * another class.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class HotSelectAllLookVideoAdapter$ItemViewHolder$$ViewBinder<T extends HotSelectAllLookVideoAdapter.ItemViewHolder>
    implements ViewBinder<T> {
	@Override
	public final Unbinder bind(Finder finder, T target, Object source) {
      return new AllLookItemViewUnbinder<>(target, finder, source);
    }

  protected static final class AllLookItemViewUnbinder<T extends HotSelectAllLookVideoAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    protected AllLookItemViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.sdv_video_all_look = finder.findRequiredViewAsType(source, R.id.sdv_video_all_look, "field 'sdv_video_all_look'", SimpleDraweeView.class);
      target.tv_duration_all_look = finder.findRequiredViewAsType(source, R.id.tv_duration_all_look, "field 'tv_duration_all_look'", TextView.class);
      target.tv_title_all_look = finder.findRequiredViewAsType(source, R.id.tv_title_all_look, "field 'tv_title_all_look'", TextView.class);
    }

    @Override
    public void unbind() {
      // A second unbind call throws, because the next line clears target; this unbind clears only
      // its own reference and leaves the holder's view fields as they are.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
