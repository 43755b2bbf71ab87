/*
 * Shows the main category list, which an MVC helper loads through MainCategoryDataSource into
 * MainCategoryAdapter. Rows can be dragged through an ItemTouchHelper that uses
 * SimpleItemTouchHelperCallback. The list loads once when the views are built and again each time
 * refreshUI receives a message. The search button reports an action event before opening the
 * search screen, and on destroy queued requests under "volley_get_category" are cancelled.
 */
package com.braneren.rrmj.society.ui.category;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.category.MainCategoryAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.itemTouchHelper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryFragment extends BaseFragment {

    private static final String TAG = "MainCategoryFragment";
    /**
     * Public and empty at first; nothing in this class writes to it.
     */
    public List<CategoryMainParcel> mTabList = new ArrayList<>();
    /**
     * Built when the fragment is constructed and given this fragment, so it exists before initView
     * hands it to the helper.
     */
    public DataSource<List<CategoryMainParcel>> mDataSource = new MainCategoryDataSource(this);
    protected RecyclerView mRecycleView;
    protected com.shizhefei.mvc.MVCHelper<List<CategoryMainParcel>> mMVCHelper;
    private MainCategoryAdapter mAdapter;
    private SwipeRefreshLayout srl_refresh;
    private ItemTouchHelper mItemTouchHelper;


    @Override protected int getLayoutResID() {
        return R.layout.fragment_main_category;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }


    private void initView() {

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R
                .color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mRecycleView = (RecyclerView) findViewById(R.id.recyclerView_category);
        mRecycleView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(manager);
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setLoadViewFractory(new com.shizhefei.mvc.MyLoadViewFactory());
        mAdapter = new MainCategoryAdapter(mActivity);
        // The callback wraps the same adapter that the helper fills, so drag moves act on the
        // loaded rows.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecycleView);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // The data source and adapter are set before this first load starts.
        mMVCHelper.refresh();
        // The pull gesture is disabled only after the first refresh has been started. Later
        // reloads come through refreshUI.
        srl_refresh.setEnabled(false);
    }


    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        // The helper is torn down first, then requests still queued under this tag are cancelled.
        CApplication.getInstance().cancelAll("volley_get_category");
    }

    /**
     * Any message triggers a full reload; the message's contents are not read.
     */
    @Override
    public void refreshUI(Message msg) {
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.ibtn_search:
                // The action is reported before navigating, so it is recorded even if the search
                // screen fails to open.
                ActionEventReporter.report(new ActionEvent(2000004L));
                ActivityUtils.goTVSearchActivity(mActivity);
                break;
        }
    }
}
