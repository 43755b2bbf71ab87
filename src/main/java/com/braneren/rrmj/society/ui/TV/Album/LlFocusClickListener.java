/*
 * Debounced ButterKnife binding for the album detail's favorite area; like the icon binding, it
 * forwards the clicked view to the activity's onClick(View).
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * 合辑详情的收藏区域(@OnClick)：交给页面的 onClick
 */
final class LlFocusClickListener extends DebouncingOnClickListener {
    final Unbinder unbinder;
    final UperAlbumDetailActivity target;

    LlFocusClickListener(Unbinder unbinder, UperAlbumDetailActivity target) {
        this.unbinder = unbinder;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClick(v);
    }
}
