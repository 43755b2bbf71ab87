/*
 * Binds the seven child views of a DramaRankAdapter.Holder1 by looking up each view id in the
 * source through the Finder and casting it to the field's view type. Binding happens entirely in
 * the Holder1Unbinder constructor. unbind only clears the held target and may be called once.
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

public class DramaRankAdapter$Holder1$$ViewBinder<T extends DramaRankAdapter.Holder1> implements
		ViewBinder<T> {
	@Override
	public final Unbinder bind(final Finder finder, final T target,
			Object source) {
		// The unbinder does the lookups as it is built, so every view field of the target is
		// filled before bind returns.
		return new Holder1Unbinder<>(target,
				finder, source);
	}

	protected static final class Holder1Unbinder<T extends DramaRankAdapter.Holder1>
			implements Unbinder {
		protected T target;

		protected Holder1Unbinder(final T target,
				final Finder finder, final Object source) {
			this.target = target;
			// A required lookup fails when the id is absent from the source. The quoted field name
			// is the text that ButterKnife uses in that failure message.
			target.ivPoster = finder.findRequiredViewAsType(source,
					R.id.iv_poster, "field 'ivPoster'",
					RoundImageView.class);
			target.tvLevel = finder.findRequiredViewAsType(source,
					R.id.tv_level, "field 'tvLevel'",
					TextView.class);
			target.tvTitle = finder.findRequiredViewAsType(source,
					R.id.tv_title, "field 'tvTitle'",
					TextView.class);
			target.tvPlayCount = finder.findRequiredViewAsType(source,
					R.id.tv_play_count, "field 'tvPlayCount'",
					TextView.class);
			target.tvSummary = finder.findRequiredViewAsType(source,
					R.id.tv_summary, "field 'tvSummary'",
					TextView.class);
			target.rlytRoot = finder.findRequiredViewAsType(source,
					R.id.rlyt_root, "field 'rlytRoot'",
					RelativeLayout.class);
			target.ivCount = finder.findRequiredViewAsType(source,
					R.id.iv_count, "field 'ivCount'",
					ImageView.class);
		}

		@Override
		public void unbind() {
			// A second unbind finds target already null and throws, so each binding can be
			// released just once.
			if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
			this.target = null;
		}
	}
}
