/*
 * Binds each video under a tag to a row with a cover image, title and play count, and opens that
 * video's detail screen on tap. The stored activity serves both as the context for image loading
 * and as the context for navigation.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Activity;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.VideoByTagParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

/**
 * 一个标签下的视频列表: 封面、标题、播放数; 点击打开视频详情
 */
public class VideoByTagAdapter extends QuickListAdapter<VideoByTagParcel> {

    private final Activity activity;

    public VideoByTagAdapter(Activity activity) {
        super(activity, R.layout.item_video_by_tag);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final VideoByTagParcel item) {
        // The cover loads with a horizontal placeholder; 135 and 75 are passed as the size
        // arguments.
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, item.getCover(),
                (SimpleDraweeView) helper.getView(R.id.iv_item_cover), 135, 75);
        helper.setText(R.id.tv_item_title, item.getTitle());
        helper.setText(R.id.tv_item_count, item.getViewCount() + "次播放");
        // A new listener on each bind captures this row's item, so a recycled row opens its
        // current video, not an earlier one.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.goVideoDetail(activity, item.getId());
            }
        });
    }

}
