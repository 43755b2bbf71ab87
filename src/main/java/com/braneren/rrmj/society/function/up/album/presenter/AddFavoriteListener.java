/*
 * Load callback for the add-favorite request: it reports isShowDialog as true, and on success
 * marks the album as favorited through the presenter's view.
 */
package com.braneren.rrmj.society.function.up.album.presenter;

import com.braneren.rrmj.society.common.base.LoadTarget;
import com.braneren.rrmj.society.common.net.BaseLoadListener;

/**
 * 添加收藏回调器
 */
final class AddFavoriteListener extends BaseLoadListener {
	final UpAlbumDetailPresenter presenter;
    AddFavoriteListener(UpAlbumDetailPresenter presenter, LoadTarget target) {
        super(target);
        this.presenter = presenter;
    }
    @Override public boolean isShowDialog(){
        return true;
    }
    @Override
    public void onTrue(Object response) {
        presenter.view.setFavoriteStatus(true);
    }
}
