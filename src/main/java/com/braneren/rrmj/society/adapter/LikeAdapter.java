/*
 * Binds SimpleUserParcel users into the shared comment row layout, showing only the avatar, role
 * badge, name and level. It hides every comment-specific section of that layout. The avatar opens
 * a UserClickListener for the user's id.
 */
package com.braneren.rrmj.society.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.click.UserClickListener;
import com.braneren.rrmj.society.parcel.SimpleUserParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.view.LevelImageView;

/**
 * 用户表 Adapter  简单的 adapter  复用了 item_listview_comment_white. xml
 */
public class LikeAdapter extends QuickListAdapter<SimpleUserParcel> {

    /**
     * Activity used for image loading and the avatar click listener.
     */
    private Activity mActivity;

    public LikeAdapter(Activity mActivity) {
        super(mActivity, R.layout.item_listview_comment_white);
        this.mActivity = mActivity;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Stores the listener in the inherited mClick field.
        this.mClick = onClickListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SimpleUserParcel item) {
        //点赞列表只显示用户头像、名称及等级
        ImageLoadUtils.showPictureWithAvatar(mActivity,item.getHeadImgUrlM(),(ImageView) helper.getView(R.id.iv_item_head_image));
        // A new listener is bound on each convert, so a recycled row always points at its current
        // user.
        helper.setOnClickListener(R.id.iv_item_head_image, new UserClickListener(mActivity, item.getId()));
        //用户身份标签
        String info=item.getRoleInfo();
        // The role info string decides the badge shown in the confirm image view.
        Tools.UserAddV(helper.getImageView(R.id.iv_item_confirm),info);
        helper.setText(R.id.tv_item_show_name, item.getNickName());
        // View.VISIBLE shows the level view so the user's level appears in the list.
        helper.setVisible(R.id.tv_item_show_level, View.VISIBLE);
        ((LevelImageView)helper.getView(R.id.tv_item_show_level)).setLevel(Integer.valueOf(item.getLevel()));
        // 8 is View.GONE; it collapses the layout's content, parent quote and like/comment
        // sections, which a user list does not need.
        helper.setVisible(R.id.ll_item_top_two_layout, 8);
        helper.setVisible(R.id.tv_item_show_content, 8);
        helper.setVisible(R.id.ll_item_show_parent_content, 8);
        helper.setVisible(R.id.i_like_and_comment, 8);
    }
}
