/*
 * Adds a like strip on floor 0 and one shared click listener on every row to the article floor
 * list. Each row view carries its ReplyParcel as its tag, so the shared listener can tell which
 * floor was clicked.
 */
package com.braneren.rrmj.society.adapter.community;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.AuthorParcel2;
import com.braneren.rrmj.society.parcel.ReplyParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情的楼层列表: 在CommunityArticleDetailAdapter的基础上,
 * 楼主一楼显示点赞的人(likeList), 点一层楼交给itemClickListener(View的tag是这层楼的ReplyParcel)
 */
public class CommunityAdapter extends CommunityArticleDetailAdapter {

    /** 楼主id */
    public long hostId;
    /** 点赞的人, 与页面共用同一个列表 */
    public List<AuthorParcel2> likeList = new ArrayList<>();
    public View.OnClickListener itemClickListener;

    public CommunityAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final ReplyParcel item) {
        // The host id is passed to the base class only for floors other than 0, and only once it
        // has been set to a value other than zero.
        if (hostId != 0 && item.getFloorIndex() != 0) {
            setHostID(hostId);
        }
        super.convert(helper, item);
        if (item.getFloorIndex() == 0) {
            RecyclerView likeView = helper.getView(R.id.rv_like_list);
            if (likeView != null) {
                // A null or empty like list hides the strip; a new layout manager and a new
                // adapter are set on every bind.
                likeView.setVisibility(likeList == null || likeList.isEmpty() ? View.GONE : View.VISIBLE);
                likeView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                likeView.setAdapter(new LikeListAdapter(mActivity, likeList));
            }
        }
        helper.getView().setTag(item);
        helper.getView().setOnClickListener(itemClickListener);
    }

}
