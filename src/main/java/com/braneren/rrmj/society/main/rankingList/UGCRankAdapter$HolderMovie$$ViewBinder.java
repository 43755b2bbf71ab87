/*
 * Fills the view fields of a UGCRankAdapter.HolderMovie from the drama rank layout and returns a
 * handle that can release the binding once. bind casts the target and hands it to
 * HolderMovieUnbinder, whose constructor performs all nine lookups in one pass. HolderMovie's
 * constructor reaches this through ButterKnife.bind and then relies on ivCount having been set
 * here.
 */
package com.braneren.rrmj.society.main.rankingList;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.view.RoundImageView;

public class UGCRankAdapter$HolderMovie$$ViewBinder<T extends UGCRankAdapter.HolderMovie>
        implements ViewBinder
{
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source)
    {
        // A target that is not a HolderMovie fails here with ClassCastException, before any view
        // is looked up.
        UGCRankAdapter.HolderMovie movie = (UGCRankAdapter.HolderMovie) target;
        return new HolderMovieUnbinder<>(movie, finder, source);
    }

    protected static final class HolderMovieUnbinder<T extends UGCRankAdapter.HolderMovie>
            implements Unbinder
    {
        protected T target;

        protected HolderMovieUnbinder(T target, Finder finder, Object source)
        {
            this.target = target;
            // Every lookup is required: a missing id or a view of another class raises an
            // exception naming the quoted field, so the drama layout must hold all nine ids.
            target.ivPoster = finder.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", RoundImageView.class);
            target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvPlayCount = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
            target.tvSummary = finder.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
            target.rlytRoot = finder.findRequiredViewAsType(source, R.id.rlyt_root, "field 'rlytRoot'", RelativeLayout.class);
            target.ivCount = finder.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", ImageView.class);
            target.tv_comment_count = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
            target.llyt_numbers = finder.findRequiredViewAsType(source, R.id.llyt_numbers, "field 'llyt_numbers'", RelativeLayout.class);
        }

        @Override
        public void unbind()
        {
            // Only the reference is cleared, so the holder keeps its views; calling unbind twice
            // throws.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }

}
