/*
 * Binds one floor's replies on top of the base reply adapter. Before every row it pushes hostId
 * and the floor's ReplyParcel into the base class, so the base binding sees current values.
 */
package com.braneren.rrmj.society.adapter.community;

import android.app.Activity;
import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ReplyChildParcel;
import com.braneren.rrmj.society.parcel.ReplyParcel;

/**
 * 一层楼的回复列表: 在CommunityArticleReplyAdapter的基础上, 头部显示楼层号,
 * 点头部交给replyActionListener, 点一条回复交给replyListener(View的tag是这条ReplyChildParcel)
 */
public class ReplyFloorAdapter extends CommunityArticleReplyAdapter {

    /** 楼主id */
    public long hostId;
    /** 这层楼 */
    public ReplyParcel replyParcel;
    /** 楼层号(从1开始) */
    public int indexFloor;
    public View.OnClickListener replyActionListener;
    public View.OnClickListener replyListener;

    public ReplyFloorAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ReplyChildParcel item) {
        setHostID(hostId);
        setReplyParcel(replyParcel);
        super.convert(helper, item);
        // Rows using the floor header layout get the floor label, so indexFloor 3 shows 3楼, along
        // with the header action. Every other row is tagged with its reply for replyListener.
        if (helper.layoutId == R.layout.item_list_article_detail_reply) {
            helper.setText(R.id.tv_item_floor, indexFloor + "楼");
            helper.getView().setOnClickListener(replyActionListener);
        } else {
            helper.getView().setTag(item);
            helper.getView().setOnClickListener(replyListener);
        }
    }

}
