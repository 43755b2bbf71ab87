/*
 * Binds the row used for posts with two or four pictures. TwoFourImgHolderUnbinder fills the
 * shared HolderCustom fields through its parent constructor and then looks up four image slots.
 * All four must be present in the layout because the adapter decides later which ones stay
 * visible, so a two-picture post still needs ivImg3 and ivImg4 to be found here.
 */
package com.braneren.rrmj.society.ui.community;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;

/**
 * <p>类描述：两种图片布局,2张或4张</p><br/>
 */
public class CommunityListAdapter$Holder_2_4_Img$$ViewBinder<T extends CommunityListAdapter.Holder_2_4_Img> extends CommunityListAdapter$HolderCustom$$ViewBinder<T> {
    @Override
    public final Unbinder bind(final Finder finder, final T target, Object source) {
        return createUnbinder(finder, target, source);
    }

    private static Unbinder createUnbinder(Finder finder, CommunityListAdapter.Holder_2_4_Img target, Object source) {
            return new TwoFourImgHolderUnbinder<>(target, finder, source);
    }


    protected static final class TwoFourImgHolderUnbinder<T extends CommunityListAdapter.Holder_2_4_Img> extends HolderCustomUnbinder<T> {

        protected TwoFourImgHolderUnbinder(T target, Finder finder, Object source) {
            // The order matches the other image binders: shared post views first, then the image
            // slots.
            super(target, finder, source);

            target.ivImg1 = finder.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", SimpleDraweeView.class);
            target.ivImg2 = finder.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", SimpleDraweeView.class);
            target.ivImg3 = finder.findRequiredViewAsType(source, R.id.iv_img_3, "field 'ivImg3'", SimpleDraweeView.class);
            target.ivImg4 = finder.findRequiredViewAsType(source, R.id.iv_img_4, "field 'ivImg4'", SimpleDraweeView.class);
        }

    }
}
