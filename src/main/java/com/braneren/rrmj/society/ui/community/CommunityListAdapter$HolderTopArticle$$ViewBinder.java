/*
 * Looks up the three views of a pinned-article row (its title text, its clickable container and
 * its divider image) and stores them into a CommunityListAdapter.HolderTopArticle. bind builds a
 * TopArticleUnbinder whose constructor performs the lookups. unbind drops the unbinder's reference
 * to the holder and throws if it is called twice.
 */
package com.braneren.rrmj.society.ui.community;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;

public class CommunityListAdapter$HolderTopArticle$$ViewBinder<T extends CommunityListAdapter.HolderTopArticle> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(final Finder finder, final T target, Object source) {
        // Both bind and the unbinder class are final, so this row type cannot be chained onto the
        // way the HolderCustom binder is.
        return new TopArticleUnbinder<>(target, finder, source);
    }


    protected static final class TopArticleUnbinder<T extends CommunityListAdapter.HolderTopArticle> implements Unbinder {

        protected T target;

        protected TopArticleUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.tvArticleTopTitle = finder.findRequiredViewAsType(source, R.id.tv_article_top_title, "field 'tvArticleTopTitle'", TextView.class);
            target.llytArticleTop = finder.findRequiredViewAsType(source, R.id.llyt_article_top, "field 'llytArticleTop'", LinearLayout.class);
            target.ivLine = finder.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
        }

        @Override
        public void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }

}
