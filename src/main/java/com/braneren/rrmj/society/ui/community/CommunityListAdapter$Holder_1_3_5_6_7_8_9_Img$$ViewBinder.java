/*
 * Binds the nine-image row holder by chaining onto the HolderCustom binder. MultiImgHolderUnbinder
 * first runs the parent constructor, which fills the shared post fields, and then looks up the
 * image slots iv_img_1 to iv_img_9. bind delegates to a static factory, and unbinding is inherited
 * unchanged from HolderCustomUnbinder. Because every lookup is required, all nine slots must exist
 * in the layout even when a post has fewer pictures; the adapter hides the unused ones afterwards.
 */
package com.braneren.rrmj.society.ui.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

public class CommunityListAdapter$Holder_1_3_5_6_7_8_9_Img$$ViewBinder<T extends CommunityListAdapter.Holder_1_3_5_6_7_8_9_Img> extends CommunityListAdapter$HolderCustom$$ViewBinder<T> {
    @Override
    public final Unbinder bind(final Finder finder, final T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    private static Unbinder createUnbinder(Finder finder, CommunityListAdapter.Holder_1_3_5_6_7_8_9_Img target, Object source) {
        return new MultiImgHolderUnbinder<>(target, finder, source);
    }

    protected static final class MultiImgHolderUnbinder<T extends CommunityListAdapter.Holder_1_3_5_6_7_8_9_Img> extends HolderCustomUnbinder<T> {

        protected MultiImgHolderUnbinder(T target, Finder finder, Object source) {
            // The super call has to come first, so the avatar, title and counter fields of target
            // are already set before the image slots are assigned; a missing shared view stops
            // construction before any image lookup.
            super(target, finder, source);

            target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", SimpleDraweeView.class);
            target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", SimpleDraweeView.class);
            target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img_3, "field 'ivImg3'", SimpleDraweeView.class);
            target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img_4, "field 'ivImg4'", SimpleDraweeView.class);
            target.ivImg5 = finder.findRequiredViewAsType(source, R.id.iv_img_5, "field 'ivImg5'", SimpleDraweeView.class);
            target.ivImg6 = finder.findRequiredViewAsType(source, R.id.iv_img_6, "field 'ivImg6'", SimpleDraweeView.class);
            target.ivImg7 = finder.findRequiredViewAsType(source, R.id.iv_img_7, "field 'ivImg7'", SimpleDraweeView.class);
            target.ivImg8 = finder.findRequiredViewAsType(source, R.id.iv_img_8, "field 'ivImg8'", SimpleDraweeView.class);
            target.ivImg9 = finder.findRequiredViewAsType(source, R.id.iv_img_9, "field 'ivImg9'", SimpleDraweeView.class);
        }
    }
}
