/*
 * Fills the official album header at the end of each refresh and keeps the video count current
 * after each load-more; start events are ignored.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;

import java.util.List;

/**
 * 官方合辑刷新完成后填头部：封面(毛玻璃背景)、简介、已载入的视频数
 */
final class AlbumDetailRefreshHandler implements OnStateChangeListener<List<HotVideoParcel>> {
    final OfficalAlbumDetailActivity activity;

    AlbumDetailRefreshHandler(OfficalAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartRefresh(IDataAdapter<List<HotVideoParcel>> adapter) {
    }

    @Override
    public void onEndRefresh(IDataAdapter<List<HotVideoParcel>> adapter, List<HotVideoParcel> result) {
        // A null result or a finishing activity skips every view update.
        if (result == null || activity.isFinishing()) {
            return;
        }
        ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, activity.corver, activity.ivShowSeasonCover);
        activity.tvName.setText(activity.brief);
        // The count comes from adapter.getData().size(), the adapter's full list, rather than from
        // this result; if the adapter holds 20 items after a second page, it reads 20个视频.
        activity.tvCount.setText(adapter.getData().size() + "个视频");
    }

    @Override
    public void onStartLoadMore(IDataAdapter<List<HotVideoParcel>> adapter) {
    }

    @Override
    public void onEndLoadMore(IDataAdapter<List<HotVideoParcel>> adapter, List<HotVideoParcel> result) {
        if (result != null) {
            activity.tvCount.setText(adapter.getData().size() + "个视频");
        }
    }
}
