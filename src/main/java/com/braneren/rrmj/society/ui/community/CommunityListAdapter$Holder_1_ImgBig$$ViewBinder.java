/*
 * Binds the single-large-image row. BigImgHolderUnbinder runs the HolderCustom lookups through its
 * parent constructor and then adds the one image view iv_img_1. Unbinding is inherited unchanged.
 */
package com.braneren.rrmj.society.ui.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class CommunityListAdapter$Holder_1_ImgBig$$ViewBinder<T extends CommunityListAdapter.Holder_1_ImgBig> extends CommunityListAdapter$HolderCustom$$ViewBinder<T> {

    @Override
    public final Unbinder bind(final Finder finder, final T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    private static Unbinder createUnbinder(Finder finder, CommunityListAdapter.Holder_1_ImgBig target, Object source) {
        return new BigImgHolderUnbinder<>(target, finder, source);
    }

    protected static final class BigImgHolderUnbinder<T extends CommunityListAdapter.Holder_1_ImgBig> extends HolderCustomUnbinder<T> {

        protected BigImgHolderUnbinder(T target, Finder finder, Object source) {
            // The shared views are looked up first; if any of them is missing, construction stops
            // before iv_img_1 is looked up.
            super(target, finder, source);

            target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", SimpleDraweeView.class);
        }

    }

}
