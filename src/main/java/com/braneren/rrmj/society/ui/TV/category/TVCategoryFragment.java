/*
 * Shows a grid of dramas filtered by two horizontal selector rows, sort and genre, and loads it
 * page by page through an MVC swipe-refresh helper. newInstance packs the type, both lists and
 * their selected positions into the arguments. onCreate turns the selected entries into the
 * request values mStrCategory and mStrCategory2, which sit in fields next to the data source built
 * with this fragment. initViews builds the row adapters and the three-column list, connects the
 * helper to the data source and adapter, sets the summary label and starts the first load.
 * onDetach cancels tagged requests and tears the helper down.
 */
package com.braneren.rrmj.society.ui.TV.category;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.tv.TVCategoryRecycleNewAdapter;
import com.braneren.rrmj.society.adapter.tv.TVCategoryTypeAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TVCategoryFragment extends BaseFragment {

    private static final String TAG = "TVCategoryFragment";
    SwipeRefreshLayout srlRefresh;
    RecyclerView mRecycleView;
    TextView tv_category_simple;
    LinearLayout ll_category_simple;
    LinearLayout ll_category_detail;
    LinearLayout ll_category_all;
    private RecyclerView rv1;
    private RecyclerView rv2;
    TVCategoryTypeAdapter categoryRecycle1Adapter;
    TVCategoryTypeAdapter categoryRecycle2Adapter;
    protected MVCHelper<List<RecDramaParcel>> mMVCHelper;
    /**
     * This default is kept when no sort list arrives or the sort position is outside it.
     */
    String mStrCategory = "playCount";
    private int clickPos1;
    private int clickPos2;
    private List<CategoryItem> categoryItem1List = new ArrayList<>();
    private List<CategoryItem> categoryItem2List = new ArrayList<>();
    /**
     * This default is kept when no genre list arrives or the genre position is outside it.
     */
    String mStrCategory2 = "4";
    private IDataAdapter<List<RecDramaParcel>> mTvCategoryAdapter;
    String type;

    /**
     * The lists are cast to ArrayList, so callers must pass ArrayList instances or the cast
     * throws. The positions go under key_integer (sort) and key_integer_one (genre).
     */
    public static TVCategoryFragment newInstance(String type, List<CategoryItem> categoryItem1List, int clickPos1, List<CategoryItem> categoryItem2List, int clickPos2) {
        TVCategoryFragment categoryFragment = new TVCategoryFragment();
        Bundle args = new Bundle();
        args.putString("key_string", type);
        args.putParcelableArrayList("key_parcel_list", (ArrayList) categoryItem1List);
        args.putInt("key_integer", clickPos1);
        args.putInt("key_integer_one", clickPos2);
        args.putParcelableArrayList("key_parcel_list_one", (ArrayList) categoryItem2List);
        categoryFragment.setArguments(args);
        return categoryFragment;
    }

    /**
     * The older screens (分类, 美剧分类) give only names, such as "评分", "喜剧", "全部": US dramas with
     * their sort and genre rows, the genre whose code equals one of the names preselected (else the
     * first, "全部类型"), sorted by the first entry.
     */
    public static TVCategoryFragment newInstance(String name1, String name2, String name3) {
        // The loop keeps overwriting, so if two names match different genres, the later genre in
        // the list wins. A name such as "全部" does not equal any code, so it leaves position 0. The
        // sort position is fixed at 0.
        List<CategoryItem> genres = CategoryTypeActivity.genreItems();
        int clickPos2 = 0;
        for (int i = 0; i < genres.size(); i++) {
            if (Arrays.asList(name1, name2, name3).contains(genres.get(i).getCode())) {
                clickPos2 = i;
            }
        }
        return newInstance(CategoryTypeActivity.TYPE_USK, CategoryTypeActivity.uskSortItems(), 0, genres, clickPos2);
    }

    /**
     * An empty public constructor is required so the system can recreate the fragment; its state
     * comes back through the arguments.
     */
    public TVCategoryFragment(){
    }


    /**
     * The data source is created with the fragment object itself, before onCreate has set the
     * request fields.
     */
    public DataSource<List<RecDramaParcel>> mDataSource = new TVCategoryDataSource(this);
    GridLayoutManager gdLayout;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tv_category2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("key_string");
            categoryItem1List = getArguments().getParcelableArrayList("key_parcel_list");
            categoryItem2List = getArguments().getParcelableArrayList("key_parcel_list_one");
            clickPos1 = getArguments().getInt("key_integer");
            clickPos2 = getArguments().getInt("key_integer_one");
            // A position beyond the list leaves the default. For example, sort position 1 in the
            // drama row gives "lastUpdate".
            if (categoryItem1List != null && categoryItem1List.size() != 0)
                if (clickPos1 < categoryItem1List.size()) {
                    mStrCategory = "" + categoryItem1List.get(clickPos1).getCode();
                }
            if (categoryItem2List != null && categoryItem2List.size() != 0)
                if (clickPos2 < categoryItem2List.size()) {
                    // For movies the genre's numeric id is sent, for example "203"; for other
                    // types its code is sent, for example "喜剧". type must be non-null whenever a
                    // genre list is present.
                    if (type.equals(CategoryTypeActivity.TYPE_MOVIE)) {
                        mStrCategory2 = "" + categoryItem2List.get(clickPos2).getId();
                    } else {
                        mStrCategory2 =  categoryItem2List.get(clickPos2).getCode();
                    }
                }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_category_simple = (TextView) findViewById(R.id.tv_category_simple);
        mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv1 = (RecyclerView) findViewById(R.id.rv_1);
        rv1.setLayoutManager(manager);
        // Each row adapter starts from the passed position and reports selections through a
        // listener that holds this fragment.
        categoryRecycle1Adapter = new TVCategoryTypeAdapter(mActivity, clickPos1, categoryItem1List, new CategoryOneSelectListener(this));
        rv1.setAdapter(categoryRecycle1Adapter);
        LinearLayoutManager manager1 = new LinearLayoutManager(mActivity);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv2 = (RecyclerView) findViewById(R.id.rv_2);
        rv2.setLayoutManager(manager1);
        categoryRecycle2Adapter = new TVCategoryTypeAdapter(mActivity, clickPos2, categoryItem2List, new CategoryTwoSelectListener(this));
        rv2.setAdapter(categoryRecycle2Adapter);
        ll_category_detail = (LinearLayout) findViewById(R.id.ll_category_detail);
        ll_category_simple = (LinearLayout) findViewById(R.id.ll_category_simple);
        ll_category_all = (LinearLayout) findViewById(R.id.ll_category_all);
        mRecycleView.addOnScrollListener(new CategoryScrollListener(this));
        // The grid has three columns, and GridSpanSizeLookup decides how many columns each item
        // takes.
        gdLayout = new GridLayoutManager(mActivity, 3);
        gdLayout.setSpanSizeLookup(new GridSpanSizeLookup(TVCategoryFragment.this));
        mRecycleView.setLayoutManager(gdLayout);
        // The list adapter also holds both row adapters and their starting positions.
        mTvCategoryAdapter = new TVCategoryRecycleNewAdapter(mActivity, type, categoryRecycle1Adapter, categoryRecycle2Adapter).setRV1_2Pos(clickPos1, clickPos2);
        mMVCHelper = new MVCSwipeRefreshHelper<>(srlRefresh);
        mMVCHelper.setLoadViewFractory(new LoadStateViewFactory(5));
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAutoLoadMore(true);
        mMVCHelper.setAdapter(mTvCategoryAdapter);
        // The label shows the sort name alone when the genre is 全部类型, for example "最多播放", and
        // otherwise shows "最多播放 · 喜剧". The built-in movie genres lack 全部类型, so both parts show for
        // them.
        if (categoryRecycle2Adapter.getCurrentItem().getName().equals("全部类型")) {
            tv_category_simple.setText(categoryRecycle1Adapter.getCurrentItem().getName());
        } else {
            tv_category_simple.setText(categoryRecycle1Adapter.getCurrentItem().getName() + " · " + categoryRecycle2Adapter.getCurrentItem().getName());
        }
        rv1.smoothScrollToPosition(clickPos1);
        rv2.smoothScrollToPosition(clickPos2);
        // The first load must come after setDataSource and setAdapter, which the helper needs in
        // order to fetch and deliver results.
        mMVCHelper.refresh();
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            // Tapping the collapsed summary hides it and shows the full selector rows.
            case R.id.ll_category_simple:
                ll_category_all.setVisibility(View.VISIBLE);
                ll_category_simple.setVisibility(View.GONE);
                ll_category_detail.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Requests queued under the TAG tag are dropped, so no response arrives after the fragment
        // has left.
        CApplication.getInstance().cancelPendingRequests((Object)TAG);
        // The helper is null if initViews never ran.
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
    }

}
