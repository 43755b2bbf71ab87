/*
 * Wires the top holder's rv_top field to its RecyclerView in the item layout and clears it again.
 * bind does the lookup through the unbinder's constructor and returns that unbinder, and calling
 * unbind nulls both the saved target and the field.
 */
package com.braneren.rrmj.society.function.category.main.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class NewCategoryAdapter$TopItemViewHolder$$ViewBinder<T extends NewCategoryAdapter.TopItemViewHolder>
  implements ViewBinder<T>
{
  @Override
  public final Unbinder bind(Finder finder, T target, Object source)
  {
    return new TopItemViewHolderUnbinder<>(target, finder, source);
  }
  
  protected static final class TopItemViewHolderUnbinder<T extends NewCategoryAdapter.TopItemViewHolder>
    implements Unbinder
  {
    protected T target;
    
    protected TopItemViewHolderUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      
      // The required lookup fails at bind time if the layout lacks rv_top, rather than leaving the
      // field null.
      target.rv_top = finder.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", RecyclerView.class);
    }
    
    public void unbind()
    {
      NewCategoryAdapter.TopItemViewHolder holder = this.target;
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      
      holder.rv_top = null;
    }
  }
}
