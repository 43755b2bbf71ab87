/*
 * Shows one category's paged video list with pull-to-refresh and a loading footer, and stops
 * playback when the page is hidden or paused. It also keeps the screen on while the tab is in the
 * foreground. initViews builds the adapter and a presenter for the category taken from the
 * "key_parcel" argument, then starts the first load. The presenter reports back through the
 * DataCallback methods, which toggle the footer and spinner and append or replace items. Event
 * handlers sync favorite marks and react to entering and leaving full screen. The wake lock,
 * PowerManager and foreground flag are static, so every instance shares them.
 */
package com.braneren.rrmj.society.main.newest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miteto.proto.domain.ActionType;
import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.GetCollectVideoEvent;
import com.braneren.rrmj.society.eventbus.event.GetItemCollectVideoEvent;
import com.braneren.rrmj.society.eventbus.event.MainFullBackEvent;
import com.braneren.rrmj.society.eventbus.event.MainFullEvent;
import com.braneren.rrmj.society.eventbus.event.WidowsVisibleHintEvent;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.model.CollectVideoParcel;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.ui.helper.ActivityDataHelper;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.CollectVideoUtil;

import java.util.ArrayList;
import java.util.List;

public class ListVideoFragment extends BaseFragment implements LoadingView.ScrollLocationListener , DataCallback<List<MainNewestItemParcel>>{
    private static final String TAG = ListVideoFragment.class.getSimpleName();
    private CategorySecondParcel parcel;
    private RecyclerView rlVideoList;
    private Presenter presenter;
    private ListVideoAdapter adapter;
    private BRVLinearLayoutManager layoutManager;
    private List<MainNewestItemParcel> videos = new ArrayList<>();
    /**
     * Next page to request. A refresh sets it to 1, and it advances after each non-empty result.
     */
    private int page = 0;
    private AppPage.RRAppPage.Builder appPageBuilder;
    private ActionType.RRActionType actionType;
    /**
     * True between onShowProgress and onHideProgress.
     */
    boolean isLoadingData = false;
    private String title="";
    private SwipeRefreshLayout srl_refresh;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new VideoRefreshListener(this);
    /**
     * Position carried by the last full-screen event.
     */
    private int fullPosition;


    // 防止锁屏
    private static PowerManager.WakeLock mWakeLock;
    private static PowerManager pm;
    /**
     * Last value any instance passed to setUserVisibleHint; keepScreenOnOff acquires the lock only
     * while it is true.
     */
    private static boolean isForeground;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // Each tab's fragment makes its own lock in the shared field, so the one it replaces is
        // released first.
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        // A bright-screen lock that is not reference counted, so one release undoes any number of
        // acquire calls.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();
        actionType = ActionType.RRActionType.RR_PAGE_INIT;
        if (getArguments()!=null){
            // The parcel must be present by initViews, which reads its category ID without a null
            // check.
            parcel = getArguments().getParcelable("key_parcel");
            if (parcel!=null){
                title = parcel.getName();
            }
        }
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected void initViews() {
        super.initViews();
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        srl_refresh.setOnRefreshListener(onRefreshListener);
        rlVideoList = (RecyclerView) findViewById(R.id.rv_vieo_list);
        // The adapter gets this helper as its extra provider and the layout manager as its extra
        // listener.
        ActivityDataHelper combineExtraProvider = new ActivityDataHelper(getContext(),CApplication.appData,this);
        layoutManager = new BRVLinearLayoutManager(getContext());
        adapter = new ListVideoAdapter(mActivity,videos,combineExtraProvider,layoutManager,mActivity);
        adapter.setOnRecyclerViewScrollLocationListener(rlVideoList,new VideoScrollLocationListener(this));
        rlVideoList.setLayoutManager(layoutManager.linearLayoutManager);
        rlVideoList.setAdapter(adapter);
        // The presenter has to exist before the first load below, since loadMore calls it.
        presenter = new ListVideoPresenter(this, parcel.getCategoryID());
        onSwifeLayoutRefresh();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_list_video;
    }

    @Override
    public void refreshUI(Message msg) {
        // Marks later loads as refreshes; actionType starts as RR_PAGE_INIT from onCreate.
        actionType = ActionType.RRActionType.RR_PAGE_REFRESH;
    }

    @Override
    public void onShowProgress() {
        isLoadingData = true;
        adapter.footerViewVisibility(View.VISIBLE);
    }

    @Override
    public void onHideProgress() {
        isLoadingData = false;
        // Ends the pull-to-refresh spinner as well as hiding the footer.
        srl_refresh.setRefreshing(false);
        adapter.footerViewVisibility(View.INVISIBLE);
    }

    @Override
    public void onShowFailMsg(String msg) {

    }

    public void onEventMainThread(WidowsVisibleHintEvent event) {
        // Playback stops when the window is reported hidden; showing the window again starts
        // nothing here.
        if(!event.getIsVisibleToUser()) {
            stopPlay();
        }
    }

    /**
     * 合集视频回调
     */
    public void onEventMainThread(GetCollectVideoEvent event) {
        List<CollectVideoParcel> list = event.getCollectVideoList();
        // A null list becomes an empty one, which clears every favorite mark.
        if(list == null) {
            list = new ArrayList<>();
        }
        adapter.updateCollectVideoParcelStatus(list);
    }

    // 当前页不可见时才更新收藏状态
    public void onEventMainThread(GetItemCollectVideoEvent event ) {
        if (!getUserVisibleHint()){
            List<CollectVideoParcel> list = event.getCollectVideoList();
            if (list == null) {
                list = new ArrayList<>();
            }
            adapter.updateCollectVideoParcelStatus(list);
        }
    }

    @Override
    public void onAddData(List<MainNewestItemParcel> videoParcels) {
        if (videoParcels != null && videoParcels.size() > 0) {
            // Page 1 means a refresh, so existing items are replaced rather than appended to.
            // Example: a refresh requests page 1, 10 items arrive, the list holds 10 and page
            // becomes 2; the next load asks for page 2 and appends. A null or empty result leaves
            // both the list and the page unchanged.
            if (page == 1) {
                videos.clear();
            }
            videos.addAll(videoParcels);
            adapter.notifyDataSetChanged();
            // Favorite marks are applied only when saved videos exist. With none, the new items
            // keep whatever flag they arrived with.
            List<CollectVideoParcel> list = CollectVideoUtil.findALL();
            if(list == null || list.size() == 0) {
            } else {
                adapter.updateCollectVideoParcelStatus(list);
            }
            page++;
        }
    }

    @Override
    public void onAddData(List<MainNewestItemParcel> data, boolean isEnd) {

        new StringBuilder("onAddData isEnd = ")
                .append(isEnd)
                .append("; list = ").append(data.toString()).toString();
    }

    void onSwifeLayoutRefresh(){
        // Resets paging so that onAddData replaces the list instead of appending.
        page = 1;
        loadMore();
    }


    final void loadMore() {
        presenter.loadData(getContext(),"url",page);
    }

    @Override
    public void onLoadingViewClick(View view) {
        loadMore();
    }


    @Override
    public void onPause() {
        super.onPause();
        stopPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPeekOut() {
        super.onPeekOut();
    }

    @Override
    public void setUserVisibleHint(boolean isForeground) {
        super.setUserVisibleHint(isForeground);
        // Hiding the page stops any playing video. The shared flag is written before
        // keepScreenOnOff reads it, so the lock is held while this fragment is shown and released
        // when it is hidden.
        if(!isForeground) stopPlay();
        ListVideoFragment.isForeground = isForeground;
        keepScreenOnOff(isForeground);
    }

    // 防止锁屏
    public static void keepScreenOnOff(boolean isKeepOn) {
        try {
            if (mWakeLock != null) {
                // The lock is acquired only when both the argument and the shared foreground flag
                // are true; every other case releases it. The null check covers calls before any
                // instance has created the lock, and exceptions are printed rather than thrown.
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

    private void stopPlay() {
        // setUserVisibleHint can run before initViews has built the adapter, hence the null check.
        if(adapter!= null){
            StringBuilder append = new StringBuilder().append(" setUserVisibleHint  adapter =  ");
            ListVideoAdapter listVideoAdapter = adapter;
                append.append(listVideoAdapter.toString()).toString();
            adapter.stopPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        if (adapter != null) {
            // The adapter releases the static video holder and stops its play helper.
            adapter.destroy();
        }
         // Releases whichever lock the shared field holds at this point.
         mWakeLock.release();
    }

    public void onEventMainThread(MainFullEvent event) {
        if (layoutManager != null && layoutManager.linearLayoutManager != null) {
            // In full screen the chosen row is scrolled to the top, list scrolling is turned off
            // and pull-to-refresh is disabled. Leaving full screen re-enables both, while
            // stack-from-end is set in either case.
            fullPosition = event.getPosition();
            layoutManager.linearLayoutManager.scrollToPositionWithOffset(event.getPosition(), 0);
            layoutManager.linearLayoutManager.setStackFromEnd(true);
            layoutManager.linearLayoutManager.setScrollEnabled(!event.isFull());
        }

        if (srl_refresh!=null) {
            if (event.isFull()) {
                srl_refresh.setEnabled(false);
            } else {
                srl_refresh.setEnabled(true);
            }
        }
    }

    /**
     * 全屏 回退视频
     */
    public void onEventMainThread(MainFullBackEvent event) {
        // Playback resumes only when the adapter has a render and the app is in the foreground.
        if(adapter!= null && adapter.getVideoRender()!= null && CApplication.getInstance().isAppForeground){
            adapter.getVideoRender().resumePlay();
        }
    }
}
