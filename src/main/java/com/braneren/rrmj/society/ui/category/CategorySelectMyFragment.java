/*
 * Shows the user's own channels as rows that can be reordered. An ItemTouchHelper works with
 * SimpleItemTouchHelperCallback over CategorySelectMyAdapter, and the adapter starts a drag
 * through onStartDrag. The MVC helper loads through CategorySelectMyDataSource when the views are
 * built, every time the page becomes visible, and after a login event, which first clears the
 * stored CategorySecondParcel table. A CategorySelectMyEvent redraws from that table, and an empty
 * table shows the empty view. A CategorySelectGoEvent casts the host to CategorySelectActivity and
 * moves its pager to the all-channels page, so this fragment must live inside that activity.
 */
package com.braneren.rrmj.society.ui.category;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.category.CategorySelectMyAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.CategorySelectGoEvent;
import com.braneren.rrmj.society.eventbus.event.CategorySelectMyEvent;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.itemTouchHelper.OnStartDragListener;
import com.braneren.rrmj.society.util.itemTouchHelper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CategorySelectMyFragment extends BaseFragment implements OnStartDragListener {

    private static final String TAG = "CategorySelectMyFragment";
    /**
     * Created along with the fragment, before any view exists, and given this fragment.
     */
    public DataSource<List<CategorySecondParcel>> mDataSource = new CategorySelectMyDataSource(this);
    public List<CategorySecondParcel> mTabList = new ArrayList<>();
    protected RecyclerView mRecycleView;
    protected MVCHelper<List<CategorySecondParcel>> mMVCHelper;
    /**
     * Set to true only by the login handler; nothing in this class sets it back to false.
     */
    boolean islogin = false;
    private com.shizhefei.mvc.MyLoadViewFactory viewFactory;
    private CategorySelectMyAdapter mAdapter;
    private SwipeRefreshLayout srl_refresh;
    private ItemTouchHelper mItemTouchHelper;
    boolean isRefreshedFromNet = false;


    @Override protected int getLayoutResID() {
        return R.layout.fragment_category_select;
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
        srl_refresh.setEnabled(false);
        mRecycleView = (RecyclerView) findViewById(R.id.recyclerView_category);
        mRecycleView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(manager);
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        viewFactory = new com.shizhefei.mvc.MyLoadViewFactory();
        // The custom factory supplies the load view that the CategorySelectMyEvent handler later
        // calls showEmpty on.
        mMVCHelper.setLoadViewFractory(viewFactory);
        // The adapter gets this fragment as its OnStartDragListener, so it can call onStartDrag
        // for a row.
        mAdapter = new CategorySelectMyAdapter(mActivity, this);
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        // The callback wraps the same adapter that is shown, so drag moves act on the rows the
        // user sees.
        mItemTouchHelper.attachToRecyclerView(mRecycleView);
        mMVCHelper.setDataSource(mDataSource);
        // The adapter is set on the RecyclerView directly and is also registered with the helper.
        mRecycleView.setAdapter(mAdapter);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
        // The state listener gets this fragment and is registered after the first refresh() has
        // been started.
        mMVCHelper.setOnStateChangeListener(new CategorySelectMyViewListener(this));
    }

    /**
     * The pager can call this before initViews has run, when mMVCHelper is still null. That first
     * call is skipped, and initView's own refresh covers it. After that, every switch to this tab
     * reloads the list.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        CApplication.getInstance().cancelAll("volley_get_category_second");
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Hands the row to mItemTouchHelper to begin a drag, which the adapter triggers through
        // the listener it was given.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Eventbus接收其登录状态了，就可以刷新了
     */
    public void onEventMainThread(LoginOrExitEvent event) {
        if (event.isLogin()) {
            islogin = true;//表示是登录状态，能刷新数据了
            // The stored rows are cleared before the refresh, so the next load starts from an
            // empty table rather than rows saved before login.
            DataSupport.deleteAll(CategorySecondParcel.class);
            if (mMVCHelper != null) {
                mMVCHelper.refresh();
            }
        }
    }

    /**
     * Eventbus 收到去添加频道的事件，切换到所有频道页
     */
    public void onEventMainThread(CategorySelectGoEvent event) {
        ((CategorySelectActivity) getActivity()).mViewPager.setCurrentItem(0);
    }

    /**
     * Eventbus接收事件 刷新数据列表和画面
     */
    public void onEventMainThread(CategorySelectMyEvent event) {
        // The table is reread on each event instead of using a list carried in the event.
        List<CategorySecondParcel> categorySecondParcels = DataSupport.findAll(CategorySecondParcel.class);
        // With no rows, the helper's empty view is shown and the adapter is not updated.
        if (categorySecondParcels.size() <= 0) {
            mMVCHelper.getLoadView().showEmpty();
        } else {
            if (mAdapter != null) {
                try {
                    mAdapter.notifyDataChanged(categorySecondParcels, true);
                } catch (Exception e) {
                    // Any failure is reported together with the list's text instead of being
                    // thrown on the main thread.
                    ErrorReporter.report(e, categorySecondParcels.toString());
                }
            }
        }
    }

}
