/*
 * Butter Knife click binding for the official album detail page. DebouncingOnClickListener drops
 * rapid repeat clicks, and doClick passes the view on to the activity's onClick.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * 官方合辑详情的分享(@OnClick)：交给页面的 onClick
 */
final class ShareButtonClickListener extends DebouncingOnClickListener {
    final Unbinder unbinder;
    final OfficalAlbumDetailActivity target;

    ShareButtonClickListener(Unbinder unbinder, OfficalAlbumDetailActivity target) {
        this.unbinder = unbinder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
