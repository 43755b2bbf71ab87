// Stand-in for TouchGallery's pager (ru.truba.touchgallery.GalleryWidget): a ViewPager over zoomable images; a
// pinch that ends outside the pager's pointer tracking is not treated as a swipe.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 缩放时的多指事件，ViewPager 找不到按下的那根手指
            return false;
        }
    }
}
