/*
 * Shows a pull-to-refresh list of users who gave likes, loaded through an MVC helper. onCreate
 * sets up the views and the helper, then triggers the first load from LikeListDataSource.
 */
package com.braneren.rrmj.society.ui.community;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.community.LikeListAdapter;
import com.braneren.rrmj.society.parcel.AuthorParcel2;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 点赞列表
 */
public class LikeListActivity extends BaseActivity {

    ArrayList<AuthorParcel2> likeList = new ArrayList<>();
    protected ListView mListView;
    protected SwipeRefreshLayout srl_refresh;
    private LikeListAdapter mAdapter;
    protected com.shizhefei.mvc.MVCHelper<List<AuthorParcel2>> mMVCHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_refresh_and_list_view);
        // The right header button is hidden only when the layout contains one.
        if (findViewById(R.id.ibtn_header_rigth) != null) {
            findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        }
        setContentTitle("");
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // Colors are set only if the refresh layout was found; the helper below is built from it
        // either way.
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff);
        }
        mListView = (ListView) findViewById(R.id.list_view);
        mAdapter = new LikeListAdapter(mActivity);
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        // The data source and adapter are set before refresh() so the first load has both.
        // mDataSource is a field initializer, so it already exists when onCreate runs.
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
    }

    /**
     * 加载
     */
    public com.shizhefei.mvc.IAsyncDataSource<List<AuthorParcel2>> mDataSource = new LikeListDataSource(this);

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
