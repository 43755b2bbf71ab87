/*
 * Debounced ButterKnife click binding for the album list's back button; each accepted click calls
 * the activity's onClick with no arguments.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * 合辑列表的返回按钮(@OnClick)：交给页面的 onClick
 */
final class BackButtonClickListener extends DebouncingOnClickListener {
    final Unbinder unbinder;
    final AlbumListActivity target;

    BackButtonClickListener(Unbinder unbinder, AlbumListActivity target) {
        this.unbinder = unbinder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick();
    }
}
