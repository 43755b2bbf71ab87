/*
 * Shows the same album list as AlbumListActivity, but inside a fragment and with paging on scroll
 * turned on. onCreate reads id and type from the arguments. initViews, a BaseFragment hook, sets
 * up the list, the swipe-refresh MVC helper and a fresh AlbumListAdapter, then starts the first
 * load. makeListScrollToTop lets the host scroll back to the first row, and onDestroy cancels
 * pending requests under this fragment's tag.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.List;

/**
 * 合辑列表页
 */
public class AlbumListFragment extends BaseFragment {
    public static final int type_uper = 0;//人人合辑
    public static final int type_official = 1;// 官方合辑
    public static final int type_my = 2;//我的合辑

    private static final String VOLLEY_TAG = "AlbumListFragment_VOLLEY_TAG";

    public DataSource<List<SubjectParcel>> mDataSource = new AlbumFragmentDataSource(this);


    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private com.shizhefei.mvc.MVCHelper<List<SubjectParcel>> listViewHelper;

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    private AlbumListAdapter adapter;

    String id;
    /**
     * type falls back to 0 when the argument is missing. It must be set before initViews builds
     * the adapter, which keeps its own copy.
     */
    int type;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_album_list;
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("key_string");
            type = getArguments().getInt("key_integer", 0);
        }

    }

    /**
     * Needs the views bound first, since rvContent is null until then. The list animates back to
     * row 0.
     */
    public void makeListScrollToTop() {
        rvContent.smoothScrollToPosition(0);
    }

    @Override
    protected void initViews() {
        super.initViews();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);

        srlRefresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srlRefresh);
        // Turned on here but not in AlbumListActivity: reaching the end of the list asks the data
        // source for the next page, which notifyDataChanged then appends.
        listViewHelper.setAutoLoadMore(true);

        listViewHelper.setDataSource(mDataSource);

        adapter = new AlbumListAdapter(mActivity, type);
        listViewHelper.setAdapter(adapter);

        // The adapter was just created empty, so the first load always starts here.
        if (adapter.isEmpty()) {
            listViewHelper.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG);
    }
}
