/*
 * Shows a list of ActiveParcel posts of one of two kinds, recommended or square, chosen by an
 * integer argument that newInstance stores and onCreate reads. initDatas builds the adapter and
 * points the data source at the URL and parameters for that kind. The onEventMainThread handlers
 * receive refresh, like and comment events. They reload the list or add to the counts of the item
 * at iClickPostion, then write the item back into the adapter.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.adapter.dynamic.ActiveDynamicAdapter;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.eventbus.event.RefreshCommentEvent;
import com.braneren.rrmj.society.eventbus.event.RefreshEvent;
import com.braneren.rrmj.society.eventbus.event.RefreshLikeEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.ui.base.BaseListFragment;

/**
 * 动态fragment(分推荐和广场两种类型)
 */
public class DynamicBaseFragment extends BaseListFragment<ActiveParcel> {
    private static final String TAG = "DynamicBaseFragment";
    /**
     * Values stored under "key_integer"; iType keeps TYPE_RECOMMENDED when there are no arguments.
     */
    public static final int TYPE_RECOMMENDED = 0;
    public static final int TYPE_SQUARE = 1;
    private int iType = TYPE_RECOMMENDED;
    /**
     * The position of the item the events apply to. -1 means none; every handler checks that it
     * lies between 0 and count-1 before touching the adapter.
     */
    int iClickPostion = -1;

    protected View.OnClickListener mClickCallBack = new DynamicClickListener(this);//列表项内控件的点击回调
    public AdapterView.OnItemClickListener mOnClickItemListener = new DynamicItemClickListener(this);//item点击事件

    /**
     * 滑到顶部
     */
    public void makeListScrollToTop() {
        if (mListView != null) mListView.smoothScrollToPosition(0);
    }

    /**
     * 创建查看的fragment
     *
     * @param type fragment的类型
     */
    public static DynamicBaseFragment newInstance(int type) {
        // The type is stored in the arguments bundle so that onCreate reads it back with the same
        // key.
        DynamicBaseFragment fragment = new DynamicBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_integer", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isWhiteBg = true;
        if (getArguments() != null) {
            iType = getArguments().getInt("key_integer", TYPE_RECOMMENDED);
        }
    }

    /**
     * 刷新监听接口
     */
    public void onEventMainThread(RefreshEvent event) {
        // Type 1 reloads the whole list. Type 3 adds one comment when isRefresh is set. Type 4
        // adds one like and marks the item liked without checking isRefresh. Example: an item with
        // commentCount 5 becomes 6 on a type 3 event.
        if (event.getRefreshType() == 1) {
            if (event.isRefresh()) mMVCHelper.refresh();
        } else if (event.getRefreshType() == 3) {
            if (event.isRefresh() && iClickPostion >= 0 && iClickPostion < mAdapter.getCount()) {
                ActiveParcel item = mAdapter.getItem(iClickPostion);
                item.setCommentCount(item.getCommentCount() + 1);
                // Writes the changed item back through set, so the adapter shows the new count.
                mAdapter.set(iClickPostion, item);
            }
        } else if (event.getRefreshType() == 4) {
            if (iClickPostion >= 0 && iClickPostion < mAdapter.getCount()) {
                ActiveParcel item = mAdapter.getItem(iClickPostion);
                item.setLikeCount(item.getLikeCount() + 1);
                item.setLike(true);
                mAdapter.set(iClickPostion, item);
            }
        }
    }

    /**
     * 加载初始化数据
     */
    @Override
    public void initDatas() {
        super.initDatas();
        // The adapter is created after super.initDatas, and the click callback is attached before
        // any rows are bound.
        mAdapter = new ActiveDynamicAdapter(mActivity);
        mAdapter.mClick = mClickCallBack;
        if (iType == TYPE_RECOMMENDED) {//推荐的数据
            mDataSource.setUrl(ApiUrls.getRecommendedUrl());
            mDataSource.params = ApiParams.getRecommendedParams(
                    UserSession.getInstance().token,
                    "",
                    "");
        } else if (iType == TYPE_SQUARE) {//广场的数据
            mDataSource.setUrl(ApiUrls.getSquareUrl());
            String userId = "";
            // A userId of 0 is sent as an empty string. The square request asks for page "1" with
            // "10" items.
            if (UserSession.getInstance().userId != 0) {
                userId = String.valueOf(UserSession.getInstance().userId);
            }
            mDataSource.params = ApiParams.getSquareParams(userId,
                    "1",
                    "10");
        }
        // The Type used for the data source's list parsing is taken from ActiveListTypeToken.
        type = new ActiveListTypeToken(this).getType();
        // The item click listener is attached only if the list view already exists.
        if (mListView != null) {
            mListView.setOnItemClickListener(mOnClickItemListener);
        }
    }

    /**
     * 添加赞的回调接口
     */
    public void onEventMainThread(RefreshLikeEvent event) {
        // When a like succeeds, this updates the clicked item in the same way as refresh type 4.
        if (event.isAddLikeSuccess() && iClickPostion >= 0 && iClickPostion < mAdapter.getCount()) {
            ActiveParcel item = mAdapter.getItem(iClickPostion);
            item.setLikeCount(item.getLikeCount() + 1);
            item.setLike(true);
            mAdapter.set(iClickPostion, item);
        }
    }

    /**
     * 评论的回调接口
     */
    public void onEventMainThread(RefreshCommentEvent event) {
        if (event.isAddLikeSuccess()) {

        }
    }
}
