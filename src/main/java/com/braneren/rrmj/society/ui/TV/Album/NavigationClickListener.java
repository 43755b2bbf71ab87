/*
 * Toolbar navigation listener for the album detail page; it finishes the activity and does nothing
 * else.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.View;

/**
 * 合辑详情标题栏的返回：关闭页面
 */
final class NavigationClickListener implements View.OnClickListener {
    final UperAlbumDetailActivity activity;

    NavigationClickListener(UperAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
