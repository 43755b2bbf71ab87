/*
 * Wires the movie holder's RecyclerView field to the view with id rv_video_movie and later clears
 * it. bind hands the work to an unbinder whose constructor does the lookup, so the field is set as
 * soon as bind returns, and unbind is then meant to be called once.
 */
package com.braneren.rrmj.society.function.category.main.adapter;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class NewCategoryAdapter$MovieViewHolder$$ViewBinder<T extends NewCategoryAdapter.MovieViewHolder>
  implements ViewBinder<T>
{
  @Override
  public final Unbinder bind(Finder finder, T target, Object source)
  {
    return new MovieViewHolderUnbinder<>(target, finder, source);
  }
  
  protected static final class MovieViewHolderUnbinder<T extends NewCategoryAdapter.MovieViewHolder>
    implements Unbinder
  {
    protected T target;
    
    protected MovieViewHolderUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      
      target.rv_video_movie = finder.findRequiredViewAsType(source, R.id.rv_video_movie, "field 'rv_video_movie'", RecyclerView.class);
    }
    
    public void unbind()
    {
      NewCategoryAdapter.MovieViewHolder holder = this.target;
      // A second unbind finds target already null and throws, so each binding can be released only
      // once.
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      
      holder.rv_video_movie = null;
    }
  }
}
