/*
 * Looks up the views every post row shares in a source view and stores each one into the matching
 * field of a CommunityListAdapter.HolderCustom. bind creates a HolderCustomUnbinder, and that
 * unbinder's constructor does all the lookups at once. unbind later clears only the unbinder's own
 * reference to the holder. The binders for the image holders extend both classes, so their
 * constructors run these lookups before adding their own image slots.
 */
package com.braneren.rrmj.society.ui.community;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.view.LevelImageView;

/**
 * The type bound accepts any HolderCustom subclass, which is what lets the image-holder binders
 * use this class as their parent.
 */
public class CommunityListAdapter$HolderCustom$$ViewBinder<T extends CommunityListAdapter.HolderCustom> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // A fresh unbinder is returned on each call, and the views are resolved while it is being
        // constructed, so binding and lookup happen in one step.
        return new HolderCustomUnbinder<>(target, finder, source);
    }


    protected static class HolderCustomUnbinder<T extends CommunityListAdapter.HolderCustom> implements Unbinder {

        protected T target;

        /**
         * Each lookup uses findRequiredViewAsType, which fails instead of leaving a field null
         * when the id is missing from source or the view has a different class. The quoted field
         * name is the text that appears in that failure.
         */
        protected HolderCustomUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
            target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
            target.tvItemShowLevel = finder.findRequiredViewAsType(source, R.id.tv_item_show_level, "field 'tvItemShowLevel'", LevelImageView.class);
            target.ivRole = finder.findRequiredViewAsType(source, R.id.iv_role, "field 'ivRole'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
            target.rlItemTop = finder.findRequiredViewAsType(source, R.id.rl_item_top, "field 'rlItemTop'", RelativeLayout.class);
            target.ivFlag = finder.findRequiredViewAsType(source, R.id.iv_Flag, "field 'ivFlag'", ImageView.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
            target.ivComment = finder.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
            target.tvCommentCount = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
            target.llytComment = finder.findRequiredViewAsType(source, R.id.llyt_comment, "field 'llytComment'", LinearLayout.class);
            target.ivLike = finder.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
            target.tvLikeCount = finder.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
            target.llytLike = finder.findRequiredViewAsType(source, R.id.llyt_like, "field 'llytLike'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // A second call throws because target is already null after the first one. Only the
            // reference held here is dropped.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
        }
    }


}
