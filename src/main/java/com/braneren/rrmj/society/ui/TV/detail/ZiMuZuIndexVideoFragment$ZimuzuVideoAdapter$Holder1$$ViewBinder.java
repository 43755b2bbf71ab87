/*
 * Fills Holder1's three view fields from the row view it is bound to. bind casts the target to
 * Holder1, and InnerUnbinder's constructor looks up the image and the two text views by id with
 * findRequiredViewAsType, which includes the field name in its error text when a view is missing
 * or of the wrong type.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

// Generated code from Butter Knife. Do not modify!
public class ZiMuZuIndexVideoFragment$ZimuzuVideoAdapter$Holder1$$ViewBinder<T extends ZiMuZuIndexVideoFragment.ZimuzuVideoAdapter.Holder1> implements butterknife.internal.ViewBinder {
  @Override
  public final Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
    return new InnerUnbinder<>((ZiMuZuIndexVideoFragment.ZimuzuVideoAdapter.Holder1) target, finder, source);
  }

  protected static final class InnerUnbinder<T extends ZiMuZuIndexVideoFragment.ZimuzuVideoAdapter.Holder1> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, butterknife.internal.Finder finder, Object source) {
      this.target = target;

      target.ivItemShowImage = finder.findRequiredViewAsType(source, R.id.iv_item_show_image, "field 'ivItemShowImage'", SimpleDraweeView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
      // Calling unbind a second time fails; the first call only drops the reference to the holder.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
    }
  }
}
