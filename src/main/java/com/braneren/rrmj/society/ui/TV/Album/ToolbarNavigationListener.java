/*
 * Closes the official album detail page by calling finish on the stored activity when the
 * toolbar's navigation icon is tapped.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.View;

/**
 * 官方合辑详情标题栏的返回：关闭页面
 */
final class ToolbarNavigationListener implements View.OnClickListener {
    final OfficalAlbumDetailActivity activity;

    ToolbarNavigationListener(OfficalAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
