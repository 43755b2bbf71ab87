/*
 * Hosts the four collection tabs (movies, videos, subjects, news) in a NoScrollViewPager joined to
 * a TabLayout. A header button switches edit mode on the fragment of the page currently showing.
 * initView builds the fragments into mPageReferenceMap by page position, then sets up the pager
 * adapter, the header gesture handling and the tab listener. It then asks CollectionPresenter,
 * with this activity as its DataCallback, for counts. When counts arrive through onAddData, each
 * non-zero count is written into the matching tab title.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.me.mycollection.model.CollectionCount;
import com.braneren.rrmj.society.ui.me.mycollection.presenter.CollectionPresenter;
import com.braneren.rrmj.society.view.NoScrollViewPager;

import java.util.List;

public class CollectionActivity extends BaseColorActivity implements DataCallback<List<CollectionCount>> {
    String TAG = "CollectionActivity";

    NoScrollViewPager mViewPager;
    Button btn_pass;
    private TabLayout mTabLayout;
    private MyFragmentPagerAdapter mViewPagerAdapter;
    /**
     * The order must match the keys 0 to 3 in mPageReferenceMap, because getPageTitle indexes this
     * array by page position.
     */
    private String[] tabTitles = new String[]{"影视", "视频", "合辑", "资讯"};

    /**
     * Page position to fragment; filled in initDatas and handed to the pager adapter.
     */
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();

    private CollectNewsFragment mCollectNewsCriticismFragment;//资讯
    private CollectVideoFragment mMyVideoFragment;//视频
    private CollectSpecialFragment mMySpecicalFragment;//特辑
    private CollectMovieFragment mMyMovieFragment;//影视

    private LinearLayout ll_header_main;
    private Presenter iPresenter;

    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> array) {
            super(fm, array);
        }

        /**
         * Indexes tabTitles directly, so the adapter may report at most four pages.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        setContentTitle(getTitle().toString());
        initView();
    }

    private void initView() {
        // Must run before the pager adapter is created, because the adapter is built from
        // mPageReferenceMap.
        initDatas();
        btn_pass = (Button) this.findViewById(R.id.ibtn_sure);
        // The header button may be missing from the layout; when it is present it starts with the
        // edit label.
        if (btn_pass != null) {
            btn_pass.setVisibility(View.VISIBLE);
            btn_pass.setText("编辑");
        }
        mViewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        mViewPagerAdapter = new MyFragmentPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setNoScroll(false);
        ll_header_main = (LinearLayout) this.findViewById(R.id.ll_header_main);
        // Touches on the header go through HeaderTouchListener into this detector. The header is
        // made clickable so it takes touch events.
        final GestureDetector detector = new GestureDetector(mActivity, new HeaderGestureListener(this));
        ll_header_main.setClickable(true);
        ll_header_main.setOnTouchListener(new HeaderTouchListener(this, detector));

        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);

        // The tab strip is optional; without it the pager runs with no tabs and no selection
        // listener.
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setOnTabSelectedListener(new CollectionTabSelectedListener(this));
        }

        // The presenter is given this activity as its DataCallback, so results come back through
        // the onAddData and progress methods below.
        iPresenter = new CollectionPresenter(this);
        iPresenter.loadData(mActivity, "url", 1);
    }

    private void initDatas() {
        mCollectNewsCriticismFragment = new CollectNewsFragment();
        mMyVideoFragment = new CollectVideoFragment();
        mMySpecicalFragment = new CollectSpecialFragment();
        mMyMovieFragment = new CollectMovieFragment();

        // Keys are page positions: 0 movies, 1 videos, 2 subjects, 3 news, in the same order as
        // tabTitles.
        mPageReferenceMap.put(0, mMyMovieFragment);
        mPageReferenceMap.put(1, mMyVideoFragment);
        mPageReferenceMap.put(2, mMySpecicalFragment);
        mPageReferenceMap.put(3, mCollectNewsCriticismFragment);
    }

    boolean isChecked1 = false, isChecked2 = false, isChecked3 = false, isChecked4 = false;

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Back finishes the activity. The header button reads the current page's own edit state and
     * flips it. For example, on page 2 outside edit mode, the label becomes "完成" and the subject
     * fragment enters edit mode; a second press sets "编辑" and leaves it. super.btnClickEvent runs
     * afterwards for every id.
     */
    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ibtn_sure:
                // Edit state is asked of the fragment itself, so each tab keeps its own mode and
                // the button only mirrors it.
                if (mViewPager.getCurrentItem() == 0) {
                    if (mMyMovieFragment.isInEditMoe()) {
                        isChecked1 = false;
                        btn_pass.setText("编辑");
                        mMyMovieFragment.setEditeMode(false);
                    } else {
                        isChecked1 = true;
                        btn_pass.setText("完成");
                        mMyMovieFragment.setEditeMode(true);
                    }
                } else if (mViewPager.getCurrentItem() == 1) {
                    if (mMyVideoFragment.isInEditMoe()) {
                        isChecked1 = false;
                        btn_pass.setText("编辑");
                        mMyVideoFragment.setEditeMode(false);
                    } else {
                        isChecked1 = true;
                        btn_pass.setText("完成");
                        mMyVideoFragment.setEditeMode(true);
                    }
                } else if (mViewPager.getCurrentItem() == 2) {
                    if (mMySpecicalFragment.isInEditMoe()) {
                        isChecked2 = false;
                        btn_pass.setText("编辑");
                        mMySpecicalFragment.setEditeMode(false);
                    } else {
                        isChecked2 = true;
                        btn_pass.setText("完成");
                        mMySpecicalFragment.setEditeMode(true);
                    }
                } else if (mViewPager.getCurrentItem() == 3) {
                    if (mCollectNewsCriticismFragment.isInEditMoe()) {
                        isChecked3 = false;
                        btn_pass.setText("编辑");
                        mCollectNewsCriticismFragment.setEditeMode(false);
                    } else {
                        isChecked3 = true;
                        btn_pass.setText("完成");
                        mCollectNewsCriticismFragment.setEditeMode(true);
                    }
                }
                break;
            default:
                break;
        }
        super.btnClickEvent(v);
    }

    /**
     * Nothing happens here; the counts are applied only by the overload that also takes the
     * success flag.
     */
    @Override
    public void onAddData(List<CollectionCount> listData) {

    }

    /**
     * Only the first element is read, and nothing changes for a null or empty list. A count of 0
     * leaves that tab's current title. For example, movieCount 3 gives "影视(3)", while videoCount 0
     * leaves the video tab as it was. isSuccessful is not consulted.
     */
    @Override
    public void onAddData(List<CollectionCount> listData, boolean isSuccessful) {
        if (listData != null && listData.size() > 0) {
            int videos = listData.get(0).videoCount;
            int movie = listData.get(0).movieCount;
            int subject = listData.get(0).subjectCount;
            int news = listData.get(0).newsCount;
            if (movie != 0) {
                String name = "影视(" + movie + ")";
                mTabLayout.getTabAt(0).setText(name);
            }
            if (videos != 0) {
                String name = "视频(" + videos + ")";
                mTabLayout.getTabAt(1).setText(name);
            }
            if (subject != 0) {
                String name = "合辑(" + subject + ")";
                mTabLayout.getTabAt(2).setText(name);
            }
            if (news != 0) {
                String name = "资讯(" + news + ")";
                mTabLayout.getTabAt(3).setText(name);
            }
        }
    }

    @Override
    public void onShowProgress() {

    }

    @Override
    public void onHideProgress() {

    }

    @Override
    public void onShowFailMsg(String msg) {

    }

}
