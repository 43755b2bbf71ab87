/*
 * Topic home screen with three tabs, each a TopicMainListFragment for list type 1, 2 or 3. It also
 * holds a RecyclerView scroll listener that hides the floating button after enough downward
 * scrolling and shows it after enough upward scrolling.
 */
package com.braneren.rrmj.society.ui.topic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseTabLayoutFragment;

/**
 * 话题首页
 */
public class TopicMainFragment extends BaseTabLayoutFragment{
    private static final String TAG = "TopicMainFragment";
    private FloatingActionButton fab;

    ///////////////////////////////////////////////////////////////////////////
    // 业务逻辑
    ///////////////////////////////////////////////////////////////////////////

    // List滚动监听
    public RecyclerView.OnScrollListener mRecyclerScrollListener = new RecyclerView.OnScrollListener() {
        // Movement in pixels of dy that must build up in one direction before the button changes
        // state. The check runs before the current dy is added, so three downward steps of 8 reach
        // 24 and hide the button on the next callback.
        int HIDE_THRESHOLD = 20;
        int scrolledDistance = 0;
        boolean controlsVisible = true;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // After each change of state the distance resets to 0, so the opposite movement must
            // build up a full threshold again.
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide();
                controlsVisible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                onShow();
                controlsVisible = true;
                scrolledDistance = 0;
            }

            // Only movement that could change the state is counted: downward while visible, upward
            // while hidden. && binds tighter than ||, so this reads as (visible and dy > 0) or
            // (hidden and dy < 0).
            if (controlsVisible && dy > 0 || (!controlsVisible && dy < 0)) {
                scrolledDistance += dy;
            }
        }

        public void onHide() {
            fab.hide();
        }
        public void onShow() {
            fab.show();
        }
    };

    @Override
    protected void initViews() {
        super.initViews();
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The button starts hidden here.
        fab.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        //initTitle
        mTabTitles = new String[]{"本周热门", "上升最快", "我参与的"};
        //初始化fragment
        mPageReferenceMap.put(0, TopicMainListFragment.newInstance(1));
        mPageReferenceMap.put(1, TopicMainListFragment.newInstance(2));
        mPageReferenceMap.put(2, TopicMainListFragment.newInstance(3));
    }
    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.fab:
                // The button only opens the login screen when the user is logged out; a logged-in
                // click does nothing beyond the base handler.
                if(!isLogin()){
                    loginActivity();
                }
                break;
        }
    }
}
