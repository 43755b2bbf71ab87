/*
 * Wires the four views of the recommend holder (a RecyclerView, two TextViews and a
 * RelativeLayout) to the item layout and releases them again. bind returns an unbinder whose
 * constructor fills all four fields in order. Each lookup is required, so a missing id stops the
 * bind. unbind may run only once and nulls every field it set.
 */
package com.braneren.rrmj.society.function.category.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class NewCategoryAdapter$VideoRecommendViewHolder$$ViewBinder<T extends NewCategoryAdapter.VideoRecommendViewHolder>
  implements ViewBinder<T>
{
  @Override
  public final Unbinder bind(Finder finder, T target, Object source)
  {
    return new VideoRecommendViewHolderUnbinder<>(target, finder, source);
  }
  
  protected static final class VideoRecommendViewHolderUnbinder<T extends NewCategoryAdapter.VideoRecommendViewHolder>
    implements Unbinder
  {
    protected T target;
    
    protected VideoRecommendViewHolderUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      
      target.rv_video_recommend = finder.findRequiredViewAsType(source, R.id.rv_video_recommend, "field 'rv_video_recommend'", RecyclerView.class);
      
      target.tv_title_recommend = finder.findRequiredViewAsType(source, R.id.tv_title_recommend, "field 'tv_title_recommend'", TextView.class);
      
      target.tv_msg_recommend = finder.findRequiredViewAsType(source, R.id.tv_msg_recommend, "field 'tv_msg_recommend'", TextView.class);
      
      target.rl_title_recommend = finder.findRequiredViewAsType(source, R.id.rl_title_recommend, "field 'rl_title_recommend'", RelativeLayout.class);
    }
    
    public void unbind()
    {
      NewCategoryAdapter.VideoRecommendViewHolder holder = this.target;
      if (holder == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // The target is dropped before the fields are cleared, so a repeat call hits the null check
      // above and throws instead of touching the holder again.
      this.target = null;
      
      holder.rv_video_recommend = null;
      holder.tv_title_recommend = null;
      holder.tv_msg_recommend = null;
      holder.rl_title_recommend = null;
    }
  }
}
