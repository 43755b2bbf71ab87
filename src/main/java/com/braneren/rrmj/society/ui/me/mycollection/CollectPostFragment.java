/*
 * Lists the user's favorited forum posts through BaseListFragment, which loads them from the
 * favorite-article URL with the user's token, starting at page 1 with 10 per page. Every row uses
 * one layout, showing the title, the author and time, and the forum section. A tap opens the
 * post's detail screen by its id. A long press asks for confirmation, then calls
 * FavoriteArticleDelTask with the token and the post id.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.FavoriteArticleDelTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.MyFavoArticleParcel;
import com.braneren.rrmj.society.ui.base.BaseListFragment;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 描述：我的收藏>>帖子
 */
public class CollectPostFragment extends BaseListFragment<MyFavoArticleParcel> {

    /**
     * Tag under which the delete request is queued.
     */
    private static final String VOLLEY_TAG_DEL_COLLECT_POST = "CollectPostFragment_VOLLEY_TAG_DEL_COLLECT_POST";

    @Override
    public void initDatas() {
        // super.initDatas() runs first, and then the adapter, URL, paging parameters and parse
        // type are set for the base list loader to use.
        super.initDatas();
        mAdapter = new MyPostAdapter(mActivity);
        mDataSource.setUrl(RrmjApiURLConstant.getUserFavoArticleListURL());
        mDataSource.setParams(RrmjApiParams.getCommonWithTokenAndPRParam(UserInfoConfig.getInstance().getToken(),
                String.valueOf(1), String.valueOf(10)));
        // The TypeToken keeps the generic list type for parsing the response into
        // MyFavoArticleParcel items.
        type = new TypeToken<ArrayList<MyFavoArticleParcel>>() {
        }.getType();
        // Listeners are attached only if the list view already exists when initDatas runs.
        if (null != mListView) {
            mListView.setOnItemClickListener(mOnItemClickListener);
            mListView.setOnItemLongClickListener(onItemLongClickListener);
        }
    }

    private class MyPostAdapter extends QuickListAdapter<MyFavoArticleParcel> {

        private Activity mActivity;

        public MyPostAdapter(Activity context) {
            // All rows use this single layout, so no view-type logic is needed.
            super(context, R.layout.item_listview_collect_post_fragment);
            mActivity = context;
        }

        @Override
        protected void convert(BaseAdapterHelper helper, MyFavoArticleParcel item) {
            helper.setText(R.id.tv_title, item.getTitle());
            // The author name and the creation time share one text view, joined by a single space.
            helper.setText(R.id.tv_nick_time, item.getAuthorName() + " " + item.getCreateTimeStr());
            // The community name is wrapped in the fixed prefix and suffix, giving text of the
            // form "来自[name 专区]".
            helper.setText(R.id.tv_from_forum, "来自[" + item.getCommunityName() + " 专区]");

        }
    }

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent,
                                       View view, final int position, long id) {
            // The item is captured when the press happens, so the confirm button and the delete
            // callback act on this object even if positions change.
            final MyFavoArticleParcel item = mAdapter.getItem(position);
            final MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
            mMaterialDialog.setTitle("收藏");
            mMaterialDialog.setMessage("是否删除此收藏？");
            mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                    new FavoriteArticleDelTask(mActivity,
                            mHandler,
                            VOLLEY_TAG_DEL_COLLECT_POST,
                            new IVolleyCallBackImp() {
                                @Override
                                public void onResponseSuccess(Object result) {
                                    // The row is removed only on success, for the item captured
                                    // by the long press. Failure leaves the list unchanged.
                                    mAdapter.remove(item);
                                }

                                @Override
                                public void onResponseFail(String message) {
                                }
                            },
                            RrmjApiParams.getCommonWithTokenAndArticleIDParam(UserInfoConfig.getInstance().getToken()
                                    , String.valueOf(item.getId()))).exceute();
                }
            });
            mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                }
            });

            mMaterialDialog.show();
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MyFavoArticleParcel mMyFavoArticleParcel = (MyFavoArticleParcel) parent.getAdapter().getItem(position);
            // The post id is the only value the detail screen receives. The cast item is used
            // without a null check.
            ActivityUtils.goCommunityArticleDetailActivity(mActivity, mMyFavoArticleParcel.getId());
        }
    };

    /**
     * Left empty because this fragment takes no messages from elsewhere.
     */
    @Override
    public void refreshUI(Message msg) {

    }
}
