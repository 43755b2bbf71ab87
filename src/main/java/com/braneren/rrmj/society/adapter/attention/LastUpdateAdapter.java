/*
 * Binds one row per video in the item_special_list2 layout: a rounded cover, the title, the author
 * name, the upload time, and the view and danmu counts. With the flag "TopTen", each row also
 * shows a rank badge picked by its position. When a shared click listener is set, each row's main
 * layout carries its position and item as tags for that listener to read.
 */
package com.braneren.rrmj.society.adapter.attention;

import android.app.Activity;
import android.view.View;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.VideoListParcel;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.RoundImageView;

public class LastUpdateAdapter extends QuickListAdapter<VideoListParcel> {

    private Activity mActivity;

    private String flag;
    /**
     * Ten badge drawables indexed by row position, so ranking covers positions 0 to 9; any later
     * position would throw ArrayIndexOutOfBoundsException.
     */
    private int[] imgIds = new int[]{R.drawable.ic_no_1, R.drawable.ic_no_2, R.drawable.ic_no_3, R.drawable.ic_no_4, R.drawable.ic_no_5, R.drawable.ic_no_6, R.drawable.ic_no_7, R.drawable.ic_no_8, R.drawable.ic_no_9, R.drawable.ic_no_10};

    public LastUpdateAdapter(Activity context, String flag) {
        super(context, R.layout.item_special_list2);
        mActivity = context;
        this.flag = flag;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, VideoListParcel item) {
        RoundImageView iv_image = (RoundImageView) helper.getView(R.id.iv_item_show_image);
        // A corner radius of 3 dp, converted to pixels by DisplayUtils.dip2px with the inherited
        // context.
        iv_image.setRectAdius(DisplayUtils.dip2px(context, 3.0F));
        ImageLoadUtils.showPictureWithHorizontalPlaceHolder(mActivity, item.getUrl(), iv_image);
        helper.setText(R.id.tv_item_show_title, item.getTitle());
        // Without an author, the author text is cleared.
        if (item.getAuthor() != null) {
            helper.setText(R.id.textview_author, item.getAuthor().getNickName());
        } else {
            helper.setText(R.id.textview_author, "");
        }
        // The creation time string is shown after a fixed prefix.
        helper.setText(R.id.textview_updateTime, "上传于" + item.getCreateTimeStr());

        helper.setText(R.id.textview_playCount, FileSizeUtils.formatNumber(item.getViewCount()));
        helper.setText(R.id.textview_danmuCount, FileSizeUtils.formatNumber(item.getDanmuCount()));

        // Only makes the badge visible; for other flags its visibility stays as the layout sets
        // it.
        if (flag.equals("TopTen")) {
            helper.getImageView(R.id.iv_item_show_no).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_item_show_no, imgIds[helper.getPosition()]);
        }

        // mClick is inherited from QuickListAdapter; the two tags let one shared listener tell
        // which row and item were tapped.
        if (mClick != null) {
            helper.setTag(R.id.ll_tv_main, R.id.id_target_position, helper.getPosition());
            helper.setTag(R.id.ll_tv_main, R.id.id_target_parcel, item);
            helper.setOnClickListener(R.id.ll_tv_main, mClick);
        }
    }
}
