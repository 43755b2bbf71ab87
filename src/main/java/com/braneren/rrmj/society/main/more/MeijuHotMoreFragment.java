/*
 * Shows one paged, pull-to-refresh list of dramas whose sort order, area, list position and
 * category come from the arguments set in newInstance. initViews picks a three-column grid
 * MeijuHotMoreAdapter or a linear UGCMoreRecAdapter by position. It then wires them to a
 * HotMorePresenter and requests page 1. The presenter answers through the DataCallback methods, in
 * the order onShowProgress, onAddData and onHideProgress. Those callbacks share the page counter,
 * the isLoadingData flag and the list that the adapter was built with.
 */
package com.braneren.rrmj.society.main.more;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.category.other_ugc.UGCMoreRecAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.ui.helper.ActivityDataHelper;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：全部类型视频都在一个fragment也接管
 */

public class MeijuHotMoreFragment extends BaseFragment implements LoadingView.ScrollLocationListener,  DataCallback<List<RecDramaParcel>> {

    /**
     * TYPE_KEY, INTEGER_KEY and INTEGER_KEY_TWO use the same strings as the activity's intent
     * extras, but the area is stored under "key_string_one".
     */
    private static final String TYPE_KEY = "key_string", INTEGER_KEY = "key_integer", INTEGER_KEY_TWO = "key_integer_two", AREA = "key_string_one";
    //下拉刷新
    private SwipeRefreshLayout srl_refresh;
    private RecyclerView recycler;

    private Presenter presenter;

    private BaseRecyclerViewAdapter adapter;

    /**
     * This same list object is passed to the adapter constructor, and later data is cleared and
     * appended in place before notifyDataSetChanged.
     */
    private List<RecDramaParcel> recDramaParcelList = new ArrayList<>();
    private View viewEmpty;
    /**
     * Next page number to request. It is reset to 1 by a refresh and advanced only after a
     * non-empty batch that is not the last.
     */
    private int page = 1;
    private String sort;//采用什么排序
    private String area;//地区
    private int pos;//列表所在位置


    public MeijuHotMoreFragment(){
       super();
    }
    /**
     * Starts at 1, but becomes 0 when arguments exist and lack the key, because initViews reads it
     * with a default of 0.
     */
    private int categortId=1;
    /**
     * 快捷创建Fragment的方法
     */
    public static MeijuHotMoreFragment newInstance(String type, String area, int inpos,int categortId) {
        MeijuHotMoreFragment fragment = new MeijuHotMoreFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putInt(INTEGER_KEY, inpos);
        args.putInt(INTEGER_KEY_TWO, categortId);
        args.putString(AREA, area);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_recycler_view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Arguments are read here as well as in onCreate, and only this copy picks up the area and
        // category id.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sort = bundle.getString(TYPE_KEY);
            area = bundle.getString(AREA);
            pos = bundle.getInt(INTEGER_KEY,0);
            categortId = bundle.getInt(INTEGER_KEY_TWO,0);//获取分类ID
        }
        //下拉刷新
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        viewEmpty = findViewById(R.id.view_empty);
        viewEmpty.setVisibility(View.GONE);
        recycler = (RecyclerView) findViewById(R.id.rv_content);
        srl_refresh.setOnRefreshListener(new RefreshListener(this));
        ActivityDataHelper footerProvider = new ActivityDataHelper(getContext(), CApplication.footerStyle, this);

        // 按位置选择列表样式
        switch (pos){
            case MeiJuMoreActivity.EDITOR_RECOMMEND:
            case MeiJuMoreActivity.MY_DARAM:
                adapter = new MeijuHotMoreAdapter(getContext(), recDramaParcelList, null, footerProvider, new BRVGridLayoutManager(getContext(), 3),pos);
                break;
            case MeiJuMoreActivity.MY_VIDEO:
                adapter = new UGCMoreRecAdapter(getContext(), recDramaParcelList, null, footerProvider, new BRVLinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL));
                break;
            default:
                adapter = new MeijuHotMoreAdapter(getContext(), recDramaParcelList, null, footerProvider, new BRVGridLayoutManager(getContext(), 3),pos);

        }
        adapter.setOnRecyclerViewScrollLocationListener(recycler, new HotScrollListener(this));
        // The decoration's column arithmetic assumes three items per row for every list style.
        recycler.addItemDecoration(new SpaceItemDecoration(6));
        recycler.setLayoutManager(adapter.getLayoutManager());
        recycler.setAdapter(adapter);
        // The presenter must exist before onSwifeLayoutRefresh, which calls loadData on it
        // straight away.
        presenter = new HotMorePresenter(this, sort, area,pos,categortId);//热门的presenter

        // The first page is loaded as soon as the views are ready.
        onSwifeLayoutRefresh();

    }
    /**
     * 使用int值填充的分割线
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Base gap in pixels; first-column left insets, last-column right insets and first-row top
         * insets are doubled.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        /**
         * RecyclerView zeroes outRect before each call. With space 6, position 0 gets left 12, top
         * 12 and bottom 6. Position 2 gets left 6, right 12, top 12 and bottom 6. Position 4 gets
         * only left 6 and bottom 6.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;

            //第一列
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = space + space;
            }
            //最后一列
            if ((parent.getChildLayoutPosition(view) + 1) % 3 == 0) {
                outRect.right = space + space;
            }

            //第一行
            if (parent.getChildLayoutPosition(view) == 0 ||
                    parent.getChildLayoutPosition(view) == 1 ||
                    parent.getChildLayoutPosition(view) == 2
                    ) {
                outRect.top = space + space;
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads sort and pos again from the same bundle, so the values match what initViews reads.
        // pos defaults to 0 here.
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            sort = bundle.getString(TYPE_KEY);
            pos = bundle.getInt(INTEGER_KEY);
        }
    }


    @Override
    public void refreshUI(Message msg) {

    }

    private AppPage.RRAppPage.Builder appPageBuilder;
    //弹出进度动画
    @Override
    public void onShowProgress() {
        isLoadingData = true;
        adapter.footerViewVisibility(View.VISIBLE);
        if (bFirst) {
            setFirst(false);
        }
    }

    boolean isEnd = false;

    @Override
    public void onAddData(List<RecDramaParcel> data, boolean isEnd) {
        // isEnd is stored for the last batch. For example, page 1 with data and isEnd false clears
        // the old rows, appends the batch and moves page to 2. Page 3 with data and isEnd true
        // appends the batch and shows the footer's end state. Empty data on page 1 clears the list
        // and shows the empty view, while empty data on a later page only shows the end state.
        // Because old rows are cleared only when new data arrives, they stay visible during a
        // refresh.
        this.isEnd = isEnd;
        if (null != data && data.size() > 0) {
            viewEmpty.setVisibility(View.GONE);
            if (page == 1)
                recDramaParcelList.clear();
            recDramaParcelList.addAll(data);
            adapter.notifyDataSetChanged();
            if (!isEnd) {
                page = page + 1;
            } else if (page == 1) {
            } else {
                adapter.getFooterView().showOver();//没有数据了
            }
        } else {
            if (page == 1) {
                recDramaParcelList.clear();
                adapter.notifyDataSetChanged();
                viewEmpty.setVisibility(View.VISIBLE);
            } else {
                adapter.getFooterView().showOver();//没有数据了
            }
        }
    }

    @Override
    public void onAddData(List<RecDramaParcel> data) {
    }


    @Override
    public void onHideProgress() {
        // Ends the loading state, so the next refresh or load-more may start, and stops both the
        // pull spinner and the footer.
        isLoadingData = false;
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
    }


    @Override
    public void onShowFailMsg(String message) {
        viewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingViewClick(View v) {

    }

    boolean isLoadingData = false;
    boolean isFirst = true;

    /**
     * 下拉刷新可用
     */
    void onSwifeLayoutRefresh() {
        // A refresh is skipped while a request is in flight. Otherwise page is reset to 1, so the
        // next onAddData replaces the list.
        if (!isLoadingData) {
            page = 1;
            presenter.loadData(getContext(), "url", page);
        }
    }

    /**
     * RecyclerView上拉加载更多
     */
    final void loadMore() {
        // Requests the page stored by the last successful onAddData. The call is ignored while a
        // load is running.
        if (!isLoadingData) {
            presenter.loadData(getContext(), "url", page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in initViews, so it can still be null when the fragment is
        // destroyed.
        if (presenter != null) {
            presenter.destroy();
        }
    }






}
