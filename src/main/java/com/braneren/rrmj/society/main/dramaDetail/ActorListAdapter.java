/*
 * Binds each ActorParcel to a list row: the name goes into tv_nick, the head image into the
 * iv_avatar drawee view, and an ActorClickListener holding this adapter and the actor goes onto
 * the row container.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ActorParcel;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

public class ActorListAdapter extends QuickListAdapter<ActorParcel> {


    public ActorListAdapter(Context context) {
        super(context, R.layout.item_listview_tvdetail_actor);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ActorParcel item) {
        helper.setText(R.id.tv_nick, item.getName());
        ImageLoadUtils2.showPictureWithAvatar(context, item.getHeadUrl(), ((SimpleDraweeView) helper.getImageView(R.id.iv_avatar)), 83, 73);
        // A new listener is made on each bind with the final item, so each row's click refers to
        // the actor currently bound to it.
        helper.setOnClickListener(R.id.llyt_actor, new ActorClickListener(this, item));
    }
}
