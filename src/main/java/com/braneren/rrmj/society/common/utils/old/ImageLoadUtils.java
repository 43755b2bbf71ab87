/*
 * Shrinks local photos and loads remote or resource images into views through Glide.
 * compressPicture first decodes only the bounds, then asks calculateInSampleSize for a
 * power-of-two subsample factor, decodes at that factor and hands the bitmap to NativeUtil to
 * write into the external cache. getB, getM, getO and getS rewrite the size marker in an image
 * URL; most display methods pass the URL through getB, avatar methods through getM or getS, and a
 * few load it unchanged. Each display method returns early for a finishing BaseActivity, either
 * directly or through the method it delegates to, then builds one Glide request on the application
 * context.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.support.StoragePaths;
import com.braneren.rrmj.society.common.image.BlurTransformation;
import com.braneren.rrmj.society.common.image.CircleTransformation;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.FileUtils;
import com.solreno.GlideRoundTransform;

import java.io.File;

import net.bither.util.NativeUtil;

/**
 * All members are static and the class keeps no mutable state; the only shared objects are Glide's
 * own singleton and its bitmap pool.
 */
public class ImageLoadUtils implements StoragePaths {
    private static final String TAG = "ImageLoadUtils";


    /**
     * Needs options already filled by a bounds-only decode, since it reads only outWidth and
     * outHeight. Returns a power of two that keeps both sides at or above the requested size.
     * Example: a 4000-wide by 3000-high image with reqWidth 480 and reqHeight 800 gives halves
     * 2000 and 1500. The first pass doubles the factor to 2; then 1500/2 = 750 is not above 800,
     * so the result is 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth
            , int reqHeight) {
        // 原始图片的高度
        int oh = options.outHeight;
        // 原始图片的宽度
        int ow = options.outWidth;
        // 计算压缩比例值
        int inSampleSize = 1;
        // An image already within the requested size in both directions keeps factor 1, so small
        // pictures are never upscaled or subsampled. A failed bounds decode leaves negative sizes,
        // which also yield 1.
        if (oh > reqHeight || ow > reqWidth) {
            // 宽和高的一半
            int halfHeight = oh / 2;
            int halfWidth = ow / 2;

            // 计算缩放比例
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * 功能描述：压缩图片
     *
     * @param activity
     * @param picPath
     * @return
     */
    public static String compressPicture(Activity activity, String picPath) {
        // Stays empty if anything in the try block throws, so callers get "" rather than an
        // exception on any failure, including a null picPath.
        String filePath = "";
        try {
            // Takes the text after the last slash. With no slash, lastIndexOf gives -1, so the
            // whole path becomes the name.
            String fileName = picPath.substring(picPath.lastIndexOf("/") + 1);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode fills only outWidth and outHeight and allocates no pixels, which
            // keeps large photos from being loaded at full size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picPath, options);
            // The bounds are 480 wide by 800 high, matching calculateInSampleSize's (reqWidth,
            // reqHeight) order.
            options.inSampleSize = calculateInSampleSize(options, 480, 800);
            // Must be reset before the second decode, or decodeFile would again return no bitmap.
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);

            File file;
            // getExternalCacheDir can return null when external storage is unavailable; the
            // directory is only created when it is non-null.
            File cacheDir = activity.getExternalCacheDir();
            if (cacheDir != null) {
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            }
            // With a null parent, File(parent, name) resolves to the bare name, so the output then
            // lands on a relative path. The output keeps the source file name.
            file = new File(cacheDir, fileName);

            NativeUtil.compressBitmap(bitmap, file.getAbsolutePath());
            // Set only after compressBitmap returns without throwing, so a non-empty result means
            // the write call completed.
            filePath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }


    /**
     * Description :***_b***.jpg
     *
     * @param path
     * @return
     */
    public static String getB(String path) {
        // Null or empty input is returned as is. String.replace rewrites every occurrence anywhere
        // in the string, not just in the file name, so "img/o_12.jpg" becomes "img/b_12.jpg" but
        // "posts_x/o_1.jpg" becomes "postb_x/b_1.jpg".
        if (!TextUtils.isEmpty(path)) {
            // Each marker is replaced in turn, so whichever of o_, s_ or m_ the URL carries ends
            // up as b_.
            if (path.contains("o_")) {
                path = path.replace("o_", "b_");
            }
            if (path.contains("s_")) {
                path = path.replace("s_", "b_");
            }
            if (path.contains("m_")) {
                path = path.replace("m_", "b_");
            }
        }
        return path;
    }

    /**
     * Description：***_m***.jpg
     *
     * @param path
     * @return
     */
    public static String getM(String path) {
        // Same rewrite as getB with m_ as the target: o_, b_ and s_ become m_, all occurrences
        // throughout the string.
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("o_")) {
                path = path.replace("o_", "m_");
            }
            if (path.contains("b_")) {
                path = path.replace("b_", "m_");
            }
            if (path.contains("s_")) {
                path = path.replace("s_", "m_");
            }
        }
        return path;
    }

    /**
     * Description:***_o***.jpg
     *
     * @param path
     * @return
     */
    public static String getO(String path) {
        // Rewrites b_, m_ and s_ to o_, with the same whole-string matching as the other marker
        // helpers.
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("b_")) {
                path = path.replace("b_", "o_");
            }
            if (path.contains("m_")) {
                path = path.replace("m_", "o_");
            }
            if (path.contains("s_")) {
                path = path.replace("s_", "o_");
            }
        }
        return path;
    }

    /**
     * Description:****_s***.jpg
     *
     * @param path
     * @return
     */
    public static String getS(String path) {
        // Rewrites o_, b_ and m_ to s_; an "s_" URL passes through unchanged.
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("o_")) {
                path = path.replace("o_", "s_");
            }
            if (path.contains("b_")) {
                path = path.replace("b_", "s_");
            }
            if (path.contains("m_")) {
                path = path.replace("m_", "s_");
            }
        }
        return path;
    }

    /**
     * 判断是不是jpeg
     *
     * @param path
     * @return
     */
    public static boolean isJpeg(String path) {
        // The suffix comes from FileUtils; an empty suffix makes the result false.
        String type = FileUtils.getSuffix(path);
        // The comparison is case-sensitive, so "JPG" counts only if getSuffix has already
        // lowercased it.
        return !TextUtils.isEmpty(type) && (type.equals("jpeg") || type.equals("jpg"));
    }

    /**
     * 写入图片的方向
     *
     * @param imageUri uri
     * @param orien    orientation
     * @param context  context
     * @return boolean
     */
    public static boolean setOrientation(Uri imageUri, int orien, Context context) {
        ContentValues cv = new ContentValues();
        // Writes the value into the "orientation" column of the row the URI points to.
        cv.put("orientation", Integer.valueOf(orien));
        // ContentResolver.update returns the number of rows changed, so true means at least one
        // row took the new value.
        return context.getContentResolver().update(imageUri, cv, null, null) > 0;
    }


    /**
     * 显示新闻横屏图片
     *
     * @param imageView
     */
    public static void showNewsPictureWithHorizontalPlaceHolder(Context context
            , String url
            , ImageView imageView) {
        // Skips the load when the hosting BaseActivity is already finishing, so no request starts
        // for a screen being torn down; other contexts always proceed.
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Requests the b_ variant of the URL before loading.
        url = ImageLoadUtils.getB(url);
        // Binding Glide to the application context ties the request to the app's lifetime, not the
        // activity's, which is why the finishing check above is done by hand.
        Glide.with(context.getApplicationContext())
                .load(url)
                .placeholder(R.drawable.ic_poster_place_holder_horizontal)
                .error(R.drawable.ic_poster_place_holder_horizontal)
                .crossFade()
                .into(imageView);
    }

    /**
     * Center-crops the b_ image into an ImageButton, with no placeholder or error image, so the
     * button keeps its previous drawable while loading or on failure.
     */
    public static void showPicture(Context context
            , String url
            , ImageButton imageButton) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        url = ImageLoadUtils.getB(url);
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .crossFade()
                .into(imageButton);
    }

    public static void showPictureNoFradeAndFitCenter(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Loads the URL exactly as given, with no marker rewrite, cross-fade, transform,
        // placeholder or error image set here.
        Glide.with(context.getApplicationContext())
                .load(url)
                .into(imageView);
    }

    /**
     * 显示无任何操作图片
     *
     * @param imageUrl
     * @param imageButton
     */
    public static void showPictureNoOperation(Context context
            , String imageUrl
            , ImageButton imageButton) {
        // ImageButton overload; it differs from the ImageView one below only in the target type.
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Rewrites to the b_ variant and applies no crop or placeholder, so the view's own scale
        // type decides the layout.
        imageUrl = ImageLoadUtils.getB(imageUrl);
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .crossFade()
                .into(imageButton);
    }

    /**
     * 显示无任何操作图片
     *
     * @param imageUrl
     * @param imageView
     */
    public static void showPictureNoOperation(Context context
            , String imageUrl
            , ImageView imageView) {
        // Same as the ImageButton overload, for an ImageView target.
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        imageUrl = ImageLoadUtils.getB(imageUrl);
        Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .crossFade()
                .into(imageView);
    }


    /**
     * 显示头像
     *
     * @param imageView
     * @param returnIcon
     */
    public static void showPictureWithAvatar(Context context
            , int returnIcon
            , ImageView imageView) {
        // Avatar from a drawable resource rather than a URL, so no marker rewrite applies.
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        RequestManager requestManager = Glide.with(context.getApplicationContext());
        // 装箱为 Integer，按资源 id 加载（而不是当作占位图），并以应用版本作为签名
        Integer resourceId = returnIcon;
        // Passing the boxed Integer selects Glide's load(Integer) overload, which treats the value
        // as a resource id. CircleTransformation draws from Glide's shared bitmap pool, and
        // icon_user_big shows while loading and on error.
        requestManager.load(resourceId)
                .bitmapTransform(new CircleTransformation(Glide.get(context.getApplicationContext()).getBitmapPool()))
                .placeholder(R.drawable.icon_user_big)
                .error(R.drawable.icon_user_big)
                .crossFade()
                .into(imageView);
    }


    /**
     * 显示头像
     *
     * @param imageView
     * @param url
     */
    public static void showPictureWithAvatar(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Avatars use the m_ variant, then get the same circle crop and user placeholder as the
        // resource overload.
        url = ImageLoadUtils.getM(url);
        Glide.with(context.getApplicationContext())
                .load(url)
                .bitmapTransform(new CircleTransformation(Glide.get(context.getApplicationContext()).getBitmapPool()))
                .placeholder(R.drawable.icon_user_big)
                .error(R.drawable.icon_user_big)
                .crossFade()
                .into(imageView);
    }


    /**
     * 加载图片
     */
    public static void showPictureWithHorizontalPlaceHolder(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Requests the b_ variant, center-crops it and shows the horizontal poster placeholder
        // while loading and on failure.
        url = ImageLoadUtils.getB(url);
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.ic_poster_place_holder_horizontal)
                .error(R.drawable.ic_poster_place_holder_horizontal)
                .crossFade()
                .into(imageView);
    }


    /**
     * Same request as the three-argument version, plus a fixed decode size.
     */
    public static void showPictureWithHorizontalPlaceHolder(Context context
            , String url
            , ImageView imageView
            , int width
            , int height) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        url = ImageLoadUtils.getB(url);
        // override makes Glide decode to width by height pixels instead of the view's measured
        // size.
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.ic_poster_place_holder_horizontal)
                .error(R.drawable.ic_poster_place_holder_horizontal)
                .crossFade()
                .override(width, height)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void showPictureWithHorizontalPlaceHolderNoCut(Context context
            , String url
            , ImageView imageView) {
        // Same as showPictureWithHorizontalPlaceHolder but without centerCrop, so the image is not
        // cropped at load time.
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        url = ImageLoadUtils.getB(url);
        Glide.with(context.getApplicationContext())
                .load(url)
                .placeholder(R.drawable.ic_poster_place_holder_horizontal)
                .error(R.drawable.ic_poster_place_holder_horizontal)
                .crossFade()
                .into(imageView);
    }


    /**
     * Uncropped load with an explicit decode size in pixels, via override.
     */
    public static void showPictureWithHorizontalPlaceHolderNoCut(Context context
            , String url
            , ImageView imageView
            , int width
            , int height) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        url = ImageLoadUtils.getB(url);
        Glide.with(context.getApplicationContext())
                .load(url)
                .placeholder(R.drawable.ic_poster_place_holder_horizontal)
                .error(R.drawable.ic_poster_place_holder_horizontal)
                .crossFade()
                .override(width, height)
                .into(imageView);
    }


    /**
     * 智能裁剪：加载时不裁剪，交给 MasaccioImageView 按画面内容裁剪
     */
    public static void showPictureWithWH_SmartCut(Context context
            , String url
            , ImageView imageView) {
        // Delegates unchanged, so any cropping is left to the view that receives the image.
        showPictureWithHorizontalPlaceHolderNoCut(context, url, imageView);
    }


    /**
     * 横版大图 720x320
     */
    public static void showPictureWithW720H320(Context context
            , String url
            , ImageView imageView) {
        // No 720x320 size is applied; this is exactly the three-argument horizontal placeholder
        // load.
        showPictureWithHorizontalPlaceHolder(context, url, imageView);
    }

    /**
     * 按原比例居中显示
     */
    public static void showPictureFitCenter(Context context
            , String url
            , ImageView imageView) {
        // Delegates to showPictureNoFradeAndFitCenter, so the URL is loaded raw with no marker
        // rewrite.
        showPictureNoFradeAndFitCenter(context, url, imageView);
    }

    public static void showPictureWithPosterBlurWithHorizontalPlaceHolder(Context context
            , String url
            , ImageView imageView
            , int radius) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        url = ImageLoadUtils.getB(url);
        // Blur strength is the caller's radius, passed straight to BlurTransformation together
        // with Glide's shared bitmap pool.
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .bitmapTransform(new BlurTransformation(context.getApplicationContext(), Glide.get(context.getApplicationContext()).getBitmapPool(), radius))
                .placeholder(R.drawable.ic_poster_place_holder_horizontal)
                .error(R.drawable.ic_poster_place_holder_horizontal)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void showPictureWithSquarePlaceHolder(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        url = ImageLoadUtils.getB(url);
        // Like the horizontal variant but with the square poster placeholder for loading and
        // errors.
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.ic_poster_place_holder_square)
                .error(R.drawable.ic_poster_place_holder_square)
                .crossFade()
                .into(imageView);
    }


    /**
     * Uses the URL without any marker rewrite.
     */
    public static void showPictureWithTVIconBlur(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // The blur radius is fixed at 2. The TV logo fallback serves as both placeholder and error
        // image; builder call order does not change the request.
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.ic_tv_logo_default)
                .bitmapTransform(new BlurTransformation(context.getApplicationContext(), Glide.get(context.getApplicationContext()).getBitmapPool(), 2))
                .error(R.drawable.ic_tv_logo_default)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载竖屏图片
     *
     * @param url
     * @param imageView
     */
    public static void showPictureWithVerticalPlaceHolder(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Requests the b_ variant, center-crops it and uses the vertical poster placeholder.
        url = ImageLoadUtils.getB(url);
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.ic_poster_place_holder_vertical)
                .error(R.drawable.ic_poster_place_holder_vertical)
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载竖屏图片
     *
     * @param url
     * @param imageView
     */
    public static void showPictureWithVerticalPlaceHolder(Context context
            , String url
            , ImageView imageView
            , int width
            , int height) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        url = ImageLoadUtils.getB(url);
        // Adds a fixed pixel decode size through override on top of the vertical placeholder load.
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.ic_poster_place_holder_vertical)
                .error(R.drawable.ic_poster_place_holder_vertical)
                .override(width, height)
                .crossFade()
                .into(imageView);
    }

    /**
     * 显示中图（m_）
     */
    public static void showPictureM(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Uses the m_ variant with center crop and no placeholder or error image.
        url = ImageLoadUtils.getM(url);
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    /**
     * 显示小头像（s_）
     */
    public static void showPictureWithAvatarS(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Small circular avatar: the s_ variant with the same circle transform and placeholder as
        // showPictureWithAvatar.
        url = ImageLoadUtils.getS(url);
        Glide.with(context.getApplicationContext())
                .load(url)
                .bitmapTransform(new CircleTransformation(Glide.get(context.getApplicationContext()).getBitmapPool()))
                .placeholder(R.drawable.icon_user_big)
                .error(R.drawable.icon_user_big)
                .crossFade()
                .into(imageView);
    }

    /**
     * 竖版海报 155x166
     */
    public static void showPictureWithW155H166(Context context
            , String url
            , ImageView imageView) {
        // No size is applied; this delegates to the three-argument vertical placeholder load.
        showPictureWithVerticalPlaceHolder(context, url, imageView);
    }

    /**
     * 竖版海报 100x120
     */
    public static void showPictureWithPosterW100H120(Context context
            , String url
            , ImageView imageView) {
        // Identical to showPictureWithW155H166; both end in the same vertical load.
        showPictureWithVerticalPlaceHolder(context, url, imageView);
    }

    /**
     * 模糊的海报背景 100x120，radius为模糊半径
     */
    public static void showPictureWithPosterBlurW100H120(Context context
            , String url
            , ImageView imageView
            , int radius) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Vertical counterpart of the horizontal blur method: b_ variant, caller-chosen radius,
        // vertical placeholder.
        url = ImageLoadUtils.getB(url);
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .bitmapTransform(new BlurTransformation(context.getApplicationContext(), Glide.get(context.getApplicationContext()).getBitmapPool(), radius))
                .placeholder(R.drawable.ic_poster_place_holder_vertical)
                .error(R.drawable.ic_poster_place_holder_vertical)
                .crossFade()
                .into(imageView);
    }

    /**
     * 方图 210x210
     */
    public static void showPictureWithPosterW210H210(Context context
            , String url
            , ImageView imageView) {
        // Delegates to the square placeholder load; no 210x210 size is set.
        showPictureWithSquarePlaceHolder(context, url, imageView);
    }

    /**
     * 消息列表方图 110x110
     */
    public static void showPictureWithMsgW110H110(Context context
            , String url
            , ImageView imageView) {
        // Same delegate as showPictureWithPosterW210H210, so the message list and poster squares
        // load identically.
        showPictureWithSquarePlaceHolder(context, url, imageView);
    }

    /**
     * 横图 214x160
     */
    public static void showPictureWithW214H160(Context context
            , String url
            , ImageView imageView) {
        // Delegates to the horizontal center-crop load; the 214x160 in the name is not applied.
        showPictureWithHorizontalPlaceHolder(context, url, imageView);
    }

    /**
     * 专题头图 720x320，不裁剪
     */
    public static void showPictureNoScaleWithW720H320(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        url = ImageLoadUtils.getB(url);
        // fitCenter scales the whole b_ image inside the view with no cropping, keeping its aspect
        // ratio.
        Glide.with(context.getApplicationContext())
                .load(url)
                .fitCenter()
                .placeholder(R.drawable.ic_poster_place_holder_horizontal)
                .error(R.drawable.ic_poster_place_holder_horizontal)
                .crossFade()
                .into(imageView);
    }

    /**
     * 显示原地址图片
     */
    public static void showPictureLoad(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        // Loads the URL as given, with no marker rewrite, and center-crops it without any
        // placeholder.
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    /**
     * 圆角图片
     */
    public static void showPictureWithRound(Context context
            , String url
            , ImageView imageView) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishing()) {
            return;
        }
        url = ImageLoadUtils.getB(url);
        // CenterCrop runs first and GlideRoundTransform second, so the rounding applies to the
        // corners of the already cropped bitmap.
        Glide.with(context.getApplicationContext())
                .load(url)
                .transform(new CenterCrop(context.getApplicationContext()), new GlideRoundTransform(context.getApplicationContext()))
                .placeholder(R.drawable.ic_poster_place_holder_horizontal)
                .error(R.drawable.ic_poster_place_holder_horizontal)
                .crossFade()
                .into(imageView);
    }

}
