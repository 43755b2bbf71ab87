/*
 * Shows remote images in a SimpleDraweeView through Fresco. Each public entry first sets up the
 * view's hierarchy, with circle rounding or a placeholder, and then calls the private show method.
 * Avatars pass the URL through ImageLoadUtils.getM and posters through getB before loading, while
 * showThumb uses the URL unchanged. show builds an ImageRequest with resize options from the dp
 * size and installs a new controller on the view.
 */
package com.braneren.rrmj.society.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 用Fresco（SimpleDraweeView）显示网络图片。宽高以dp计，图片按此尺寸解码。
 */
public class ImageLoadUtils2 {

    /**
     * 圆形头像
     */
    public static void showPictureWithAvatar(Context context, String url, SimpleDraweeView view, float width, float height) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        // The rounding and placeholder are set on the view's own hierarchy, so they stay in place
        // for later images loaded into the same view.
        hierarchy.setRoundingParams(RoundingParams.asCircle());
        hierarchy.setPlaceholderImage(R.drawable.icon_user_big);
        show(context, ImageLoadUtils.getM(url), view, width, height);
    }

    public static void showPictureWithHorizontalPlaceHolder(Context context, String url, SimpleDraweeView view, float width, float height) {
        view.getHierarchy().setPlaceholderImage(R.drawable.ic_poster_place_holder_horizontal);
        show(context, ImageLoadUtils.getB(url), view, width, height);
    }

    public static void showPictureWithSquarePlaceHolder(Context context, String url, SimpleDraweeView view, float width, float height) {
        view.getHierarchy().setPlaceholderImage(R.drawable.ic_poster_place_holder_square);
        show(context, ImageLoadUtils.getB(url), view, width, height);
    }

    public static void showPictureWithVerticalPlaceHolder(Context context, String url, SimpleDraweeView view, float width, float height) {
        view.getHierarchy().setPlaceholderImage(R.drawable.ic_poster_place_holder_vertical);
        show(context, ImageLoadUtils.getB(url), view, width, height);
    }

    /**
     * 缩略图，地址不做改写
     */
    public static void showThumb(SimpleDraweeView view, String url, Context context, float width, float height) {
        show(context, url, view, width, height);
    }

    private static void show(Context context, String url, SimpleDraweeView view, float width, float height) {
        if (view == null) {
            // With no view there is nothing to load into, so the method returns before it touches
            // the context.
            return;
        }
        // Width and height are in dp, and multiplying by density gives the decode size in pixels:
        // 100 x 60 dp at density 3 requests 300 x 180. The int cast drops any fraction.
        float density = context.getResources().getDisplayMetrics().density;
        // A null or empty url is parsed as an empty string.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(TextUtils.isEmpty(url) ? "" : url))
                .setResizeOptions(new ResizeOptions((int) (width * density), (int) (height * density)))
                .build();
        // Passing the view's current controller lets the builder reuse it rather than create
        // another.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
