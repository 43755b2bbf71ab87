/*
 * Hosts the category tabs: a TabLayout bound to a ViewPager whose swiping can be switched off and
 * whose pages come from mTabList, with a load-state view laid over the pager. onCreate takes a
 * screen-on wake lock and starts a category task, passing it a callback object. A login or logout
 * reruns the task with another callback, and a category change rebuilds the tab list from the
 * local database. Full-screen events hide the top bar and lock paging, and onDestroy releases the
 * lock and cancels the category requests.
 */
package com.braneren.rrmj.society.main.newest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MainTabPageAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.ChangeCategeryEvent;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.eventbus.event.MainFullEvent;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.network.task.CategoryTask;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MainNewestFragment extends BaseFragment {
    private static final String TAG = MainNewestFragment.class.getSimpleName();
    private LinearLayout ll_top;
    private TabLayout mTabLayout;
    private ImageView ibtn_guide_page;

    NoScrollViewPager mViewPager;
    MainTabPageAdapter mViewPagerAdapter;
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    List<CategorySecondParcel> mTabList = new ArrayList<>();
    private AppPage.RRAppPage.Builder appPageBuilder;

    public int currentPage = 0;
    int lastTabPosition = 0;

    // 防止锁屏
    private static PowerManager.WakeLock mWakeLock;
    private static PowerManager pm;
    /**
     * Shared by all instances of this class and separate from the list fragment's flag;
     * setUserVisibleHint sets it.
     */
    private static boolean isForeground;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // Not reference counted, so a single release clears it however many times it was acquired.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();

        // The category task gets this fragment wrapped in SortCategoryCallback, which receives the
        // result.
        GetSecondSortCategoryTask();
    }


    @Override
    public void setUserVisibleHint(boolean isForeground) {
        super.setUserVisibleHint(isForeground);
        // Stored before keepScreenOnOff reads it, so the lock is held only while this fragment is
        // visible.
        MainNewestFragment.isForeground = isForeground;
        keepScreenOnOff(isForeground);
    }
    public static void keepScreenOnOff(boolean isKeepOn) {
        try {
            if (mWakeLock != null) {
                // Both the argument and the shared flag must be true to acquire; otherwise the
                // lock is released. Exceptions are printed, not thrown.
                if (isKeepOn  && isForeground) {
                    mWakeLock.setReferenceCounted(false);
                    mWakeLock.acquire();
                } else {
                    mWakeLock.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    com.shizhefei.mvc.ILoadViewFactory.ILoadView mLoadView;
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_recent_update_list_video;
    }


    @Override
    protected void initViews() {
        super.initViews();
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);

        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        mViewPagerAdapter = new MainTabPageAdapter(getChildFragmentManager(), mTabList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tab selection goes through a listener that is given both this fragment and the pager.
        mTabLayout.setOnTabSelectedListener(new CategoryTabSelectedListener(this, mViewPager));


        // The load-state view is built by the factory and attached to the pager, with its
        // callbacks going to LoadViewListener.
        mLoadView =  new com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory(6).madeLoadView();
        mLoadView.init(mViewPager, new LoadViewListener(this));

    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this class's static lock, then cancels pending requests by tag. The Object cast
        // selects the overload that takes an Object tag.
        mWakeLock.release();
        CApplication.getInstance().cancelAll((Object) "volley_get_category");
        CApplication.getInstance().cancelAll((Object) "volley_get_category_second");
    }


    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            // The sort button opens category selection and reports an action event.
            case R.id.iv_paixu:
                ActivityUtils.goCategorySelectActivity(mActivity);
                ActionEventReporter.report(new ActionEvent(1020003L));
                break;
        }
    }

    // 登陆退出
    public void onEventMainThread(LoginOrExitEvent event) {
        // Reloads categories after login or logout, with LoginCallback handling the result.
        CategoryTask task = new CategoryTask(mActivity, mHandler,new LoginCallback(this));
        task.execute();
    }
    // 分类变更后重新排序
    public void onEventMainThread(ChangeCategeryEvent event) {
        // Rebuilds the tabs from stored categories: a placeholder entry plus every stored row,
        // sorted with CategoryComparator, so where the placeholder lands depends on the
        // comparator. If the query returns null, the list stays empty.
        mTabList.clear();
        mViewPager.setOffscreenPageLimit(1);
        List<CategorySecondParcel> list = DataSupport.findAll(CategorySecondParcel.class);
        if (list != null) {
            CategorySecondParcel categorySecondParcel = new CategorySecondParcel(0, "", true);
            mTabList.add(categorySecondParcel);
            mTabList.addAll(list);
        }
        Collections.sort(mTabList, new CategoryComparator(this));
        if (mTabList!=null && mTabList.size()>=0){
            // The pager is refreshed and sent back to the first tab.
            mViewPagerAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(0);
        }
    }

    // 获取分类解析数据
    final void GetSecondSortCategoryTask() {
        CategoryTask task = new CategoryTask(mActivity, mHandler,new SortCategoryCallback(this));
        task.execute();
    }

    /**
     * 全屏事件回调
     *
     */
    public void onEventMainThread(MainFullEvent event) {
        // Full screen hides the top bar and blocks paging, and leaving it restores both. Nothing
        // happens before initViews has found the bar.
        if (ll_top != null) {
            if (event.isFull()) {
                ll_top.setVisibility(View.GONE);
                if (mViewPager!=null) {
                    mViewPager.setNoScroll(true);
                }
            } else {
                ll_top.setVisibility(View.VISIBLE);
                if (mViewPager!=null) {
                    mViewPager.setNoScroll(false);
                }
            }
        }
    }



}
