/*
 * Fills the view fields of a UGCRankAdapter.Holder1 from a row layout and returns a handle that
 * can release the binding once. bind casts the target and passes it to Holder1Unbinder, whose
 * constructor does every lookup in one pass; Holder1's own constructor reaches this through
 * ButterKnife.bind.
 */
package com.braneren.rrmj.society.main.rankingList;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.view.RoundImageView;

public class UGCRankAdapter$Holder1$$ViewBinder<T extends UGCRankAdapter.Holder1>
        implements ViewBinder
{
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source)
    {
        // A target that is not a Holder1 fails here with ClassCastException, before any view is
        // looked up.
        UGCRankAdapter.Holder1 holder = (UGCRankAdapter.Holder1) target;
        return new Holder1Unbinder<>(holder, finder, source);
    }

    protected static final class Holder1Unbinder<T extends UGCRankAdapter.Holder1>
            implements Unbinder
    {
        protected T target;

        protected Holder1Unbinder(T target, Finder finder, Object source)
        {
            this.target = target;
            // Each lookup is required: a missing id or a view of another class raises an exception
            // naming the quoted field, so the layout must supply all seven ids.
            target.ivPoster = finder.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", RoundImageView.class);
            target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvPlayCount = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
            target.rlytRoot = finder.findRequiredViewAsType(source, R.id.rlyt_root, "field 'rlytRoot'", RelativeLayout.class);
            target.tv_comment_count = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
            target.llyt_numbers = finder.findRequiredViewAsType(source, R.id.llyt_numbers, "field 'llyt_numbers'", RelativeLayout.class);
        }

        @Override
        public void unbind()
        {
            // Unbinding only drops this reference, so the holder's fields keep their views, and a
            // second call throws.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }

}
