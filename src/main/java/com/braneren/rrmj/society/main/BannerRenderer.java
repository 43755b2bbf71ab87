/*
 * Drives the drama page's album carousel through AutoScrollRender. The constructor gives the base
 * a click listener that opens the AlbumParcel stored in a clicked view's tag. bannerList takes the
 * album list out of a row, bindData always binds row 0, and setAutoPlay is a public alias for
 * setAutoScroll.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.view.View;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.parcel.AlbumParcel;
import com.braneren.rrmj.society.parcel.DramaIndexParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.List;

/**
 * 剧集页的专辑轮播(albums)：点击打开该专辑，随页面前后台开关自动翻页
 */
public class BannerRenderer extends AutoScrollRender {

    public BannerRenderer(final Context context, BaseRecyclerViewAdapter adapter) {
        super(context, adapter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views whose tag is not an AlbumParcel, a null tag included, are ignored on
                // click.
                if (v.getTag() instanceof AlbumParcel) {
                    AlbumParcel album = (AlbumParcel) v.getTag();
                    ActivityUtils.goSpecialActivity(context, album.getId(), album.getType());
                }
            }
        });
    }

    @Override
    protected List bannerList(Object row) {
        // Any row that is not a DramaIndexParcel, null included, yields null rather than an empty
        // list.
        return row instanceof DramaIndexParcel ? ((DramaIndexParcel) row).albums : null;
    }

    @Override
    public void bindData(int position) {
        // 剧集页只有一项数据，专辑轮播是它的第4行
        super.bindData(0);
    }

    public void setAutoPlay(boolean autoPlay) {
        setAutoScroll(autoPlay);
    }
}
