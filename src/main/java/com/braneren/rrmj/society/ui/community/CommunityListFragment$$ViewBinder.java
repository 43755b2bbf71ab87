/*
 * Looks up CommunityListFragment's recycler, refresh layout and floating button in a source view
 * and assigns them to the fragment's fields, then detaches them later. bind casts the target and
 * hands off to BoundViewHolder, whose constructor does every lookup; unbind can be called at most
 * once.
 */
package com.braneren.rrmj.society.ui.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.melnykov.fab.FloatingActionButton;
import com.braneren.rrmj.society.R;

public class CommunityListFragment$$ViewBinder<T extends CommunityListFragment> implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    CommunityListFragment fragment = (CommunityListFragment) target;
    return new BoundViewHolder<>(fragment, finder, source);
  }

  protected static final class BoundViewHolder<T extends CommunityListFragment> implements Unbinder {
    protected T target;

    private View rootView;

    protected BoundViewHolder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
      target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
      // The fab view is kept in rootView so unbind can remove the click listener it gets here. The
      // same view is then cast to FloatingActionButton for the fragment's field.
      rootView = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
      target.fab = (FloatingActionButton) finder.castView(rootView, R.id.fab, "field 'fab'");
      rootView.setOnClickListener(new FabClickListener(this, target));
    }

    @Override
    public void unbind() {
      // A second unbind finds target already null and throws, so each holder can be unbound only
      // once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      rootView.setOnClickListener(null);
      rootView = null;
      this.target = null;
    }
  }
}
