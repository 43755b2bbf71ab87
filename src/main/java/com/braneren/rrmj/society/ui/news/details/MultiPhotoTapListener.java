/*
 * Turns a tap on a pager photo into a show/hide request. It builds a Message with what set to 1
 * and passes it straight to the image news page's refreshUI, which it finds through the view's
 * context. The tap coordinates are not used.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.os.Message;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点图片：显示或隐藏标题栏和评论栏(页面 refreshUI 的消息 1)
 */
final class MultiPhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    /** NewsDetailMultiActivity.MSG_SHOW_HIDE_LAYOUT */
    private static final int MSG_SHOW_HIDE_LAYOUT = 1;

    final NewsDetailMultiActivity.SamplePagerAdapter adapter;

    MultiPhotoTapListener(NewsDetailMultiActivity.SamplePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (view.getContext() instanceof NewsDetailMultiActivity) {
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_HIDE_LAYOUT;
            ((NewsDetailMultiActivity) view.getContext()).refreshUI(msg);
        }
    }
}
