/*
 * Shows a community screen with three tabs, each a CommunityListFragment for one type code, paged
 * in a ViewPager that is linked to a TabLayout. onCreate creates the fragments in tab order and
 * stores them by position in a sparse array that it passes to the pager adapter. The adapter takes
 * its page titles from tabTitles by the same index. A long press on the header scrolls the
 * selected tab's list to its last item. The back button closes the screen, and the mine button
 * opens a content screen or the login flow.
 */
package com.braneren.rrmj.society.ui.community;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;

public class CommunityActivity extends BaseActivity {
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_mine)
    ImageButton tvMine;
    @BindView(R.id.ll_header_main)
    LinearLayout llHeaderMain;
    @BindView(R.id.tl_indicator)
    TabLayout tlIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MyViewPagerAdapter viewPagerAdapter;
    /**
     * Maps pager position to fragment; positions 0 to 2 must line up with tabTitles and types.
     */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private String[] tabTitles = new String[]{"最新回复", "最新发布", "精华区"};
    /**
     * Paired by index with tabTitles, so position 0 gets type 2, position 1 gets type 1 and
     * position 2 gets type 3; the codes do not follow the position order.
     */
    private Integer[] types = new Integer[]{2, 1, 3};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        // Must run right after setContentView and before any bound field is used; until then the
        // fields are null.
        ButterKnife.bind(this);
        tvHeaderTitle.setText("社区");
        // The fragment locals are captured by the long-press listener below, which scrolls them
        // directly.
        CommunityListFragment newestReplyFragment = CommunityListFragment.newInstance(types[0]);
        mPageReferenceMap.put(0, newestReplyFragment);
        tlIndicator.addTab(tlIndicator.newTab().setText(tabTitles[0]));
        CommunityListFragment newestPostFragment = CommunityListFragment.newInstance(types[1]);
        mPageReferenceMap.put(1, newestPostFragment);
        tlIndicator.addTab(tlIndicator.newTab().setText(tabTitles[1]));
        CommunityListFragment eliteFragment = CommunityListFragment.newInstance(types[2]);
        mPageReferenceMap.put(2, eliteFragment);
        tlIndicator.addTab(tlIndicator.newTab().setText(tabTitles[2]));
        viewPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mPageReferenceMap);
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager fills the tabs from the adapter, so the visible titles come from
        // getPageTitle, which reads the same tabTitles.
        tlIndicator.setupWithViewPager(viewPager);
        tlIndicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Only the long-press callback is overridden, so no other gesture on the header has any
        // effect.
        GestureDetector detector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                // The selected tab index picks the fragment in the same order they were stored in
                // mPageReferenceMap.
                switch (tlIndicator.getSelectedTabPosition()) {
                    case 0:
                        // The last index is the count minus one: with 20 items it scrolls to
                        // position 19, and with no items the index passed is -1.
                        int lastItemPosition = newestReplyFragment.getRecyclerView().getLayoutManager().getItemCount() - 1;
                        newestReplyFragment.getRecyclerView().getLayoutManager().scrollToPosition(lastItemPosition);
                        break;
                    case 1:
                        int lastItemPosition1 = newestPostFragment.getRecyclerView().getLayoutManager().getItemCount() - 1;
                        newestPostFragment.getRecyclerView().getLayoutManager().scrollToPosition(lastItemPosition1);
                        break;
                    case 2:
                        int lastItemPosition2 = eliteFragment.getRecyclerView().getLayoutManager().getItemCount() - 1;
                        eliteFragment.getRecyclerView().getLayoutManager().scrollToPosition(lastItemPosition2);
                        break;
                    default:
                        break;

                }
            }


        });
        // Being clickable makes the layout consume ACTION_DOWN in its own touch handling, so the
        // later events of the gesture keep arriving and the detector can time the long press.
        llHeaderMain.setClickable(true);
        llHeaderMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch event on the header goes to the detector.
                detector.onTouchEvent(motionEvent);
                // Returning false lets the layout's default touch handling run as well.
                return false;
            }
        });
    }


    @Override
    public void refreshUI(Message msg) {

    }


    /**
     * A single handler for both header buttons, which the view binder also wires up.
     */
    @OnClick({R.id.ibtn_back, R.id.tv_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_mine:
                // When logged in, it opens the dynamic content screen with argument 1; otherwise
                // it starts the login flow.
                if (isLogin()) {
                    ActivityUtils.goDynamicContentActitity(mActivity, 1);
                } else {
                    loginActivity();
                }
                break;
        }
    }

    /**
     * An inner class, so getPageTitle can read the activity's tabTitles.
     */
    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
            super(fm, mPageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes tabTitles directly, so a position of 3 or more would throw; the adapter must
            // hold at most three pages.
            return tabTitles[position];
        }
    }
}
