package com.braneren.rrmj.society.ui.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g;

import com.melnykov.fab.FloatingActionButton;
import com.braneren.rrmj.society.R;

public class CommunityListFragment$$ViewBinder<T extends CommunityListFragment> implements g {
  @Override
  public final Unbinder a(c_2 finder, Object target, Object source) {
    CommunityListFragment fragment = (CommunityListFragment) target;
    return new BoundViewHolder<>(fragment, finder, source);
  }

  protected static final class BoundViewHolder<T extends CommunityListFragment> implements Unbinder {
    protected T target;

    private View rootView;

    protected BoundViewHolder(final T target, c_2 finder, Object source) {
      this.target = target;

      target.recycler = finder.a(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
      target.srlRefresh = finder.a(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
      rootView = finder.a(source, R.id.fab, "field 'fab' and method 'onClick'");
      target.fab = (FloatingActionButton) c_2.a(rootView);
      ((View) rootView).setOnClickListener(new FabClickListener(this, target));
    }
  }
}
