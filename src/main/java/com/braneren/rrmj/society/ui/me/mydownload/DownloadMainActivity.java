/*
 * Hosts the two download tabs in a pager: page 0 shows the downloading fragment and page 1 the
 * completed fragment. Both are registered in a SparseArray that the pager adapter reads by
 * position. The intent extra "key_integer" picks the starting page. A single edit button in the
 * title bar toggles edit mode on whichever fragment is on screen, and its text and color mirror
 * that mode. When the global config flag asks for it, downloads found under the storage root's
 * "/RRMJ/download/" folder are restored by a background task that fills the completed tab's
 * adapter, and the flag is then cleared.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.download.DownloadHistoryTask;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.view.NoScrollViewPager;

import java.io.File;

/**
 * 我的下载主界面
 */
public class DownloadMainActivity extends BaseColorActivity {
    /**
     * Page indices that match the keys used in mPageReferenceMap.
     */
    public static final int CURRENT_ITEM_0 = 0;
    private static final String TAG = "DownloadMainActivity";
    public static final int CURRENT_ITEM_1 = 1;

    private TabLayout mTabLayout;
    /**
     * Tab titles indexed by pager position; their order must match the fragments put at keys 0 and
     * 1.
     */
    private String[] tabTitles = {"缓存中", "已完成"};

    NoScrollViewPager mViewPager;
    /**
     * Position-to-fragment map handed to the pager adapter: key 0 is the downloading page and key
     * 1 the completed page.
     */
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private int currentItem = 0;
    private TextView btnSure;

    private TabPagerAdapter mAdapter;
    private DownloadingFragment2 mDownloadingFragment;
    private DownloadedFragment2 mDownloadCompleteFragment;

    /**
     * Set by btnClickEvent: page0InEditMode is toggled while page index 1 (completed) is shown,
     * and page1InEditMode while index 0 (downloading) is shown.
     */
    boolean page0InEditMode = false;
    boolean page1InEditMode = false;

    private DownloadHistoryTask mTask;

    /**
     * Start page read from the intent; it stays 0 when the extra is absent.
     */
    private int key;

    /**
     * called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        setContentTitle("我的缓存");
        if (getIntent() != null) {
            key = getIntent().getIntExtra("key_integer", 0);
        }
        currentItem = getIntent().getIntExtra("key_integer", 0);
        btnSure = ((TextView) this.findViewById(R.id.ibtn_sure));
        // Both fragments are created before the adapter, so the map already holds them when the
        // pager first asks for pages; findDownloadHistory later reads the completed fragment's
        // adapter.
        mDownloadCompleteFragment = new DownloadedFragment2();

        mDownloadingFragment = new DownloadingFragment2();
        mPageReferenceMap.put(0, mDownloadingFragment);
        mPageReferenceMap.put(1, mDownloadCompleteFragment);
        mViewPager = (NoScrollViewPager) this.findViewById(R.id.view_dl_pager);
        mAdapter = new TabPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mAdapter);
        // Passing false keeps swipe paging between the two tabs enabled.
        mViewPager.setNoScroll(false);
        mViewPager.setCurrentItem(key);
        mTabLayout = ((TabLayout) findViewById(R.id.tl_dl_indicator));
        // The tab strip is optional in the layout; without it the pager still works but shows no
        // tabs or titles.
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
        }
        // Both flags start false, so these calls give the button its grey "edit" look.
        controlBtnDel(page0InEditMode);
        controlBtnDel(page1InEditMode);
        // Runs only while the flag is set, because findDownloadHistory clears it whether or not
        // anything was found.
        if (AppConfig.getInstance().downloadRestoreNeeded) {
            findDownloadHistory();
        }


    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * 管理编辑按钮变化
     *
     * @param edit 是否编辑状态
     */
    final void controlBtnDel(boolean edit) {
        // true shows the finish text in the highlight color and false the edit text in grey;
        // btnClickEvent applies the same text and color pairs inline.
        if (edit) {
            btnSure.setTextColor(getResources().getColor(R.color.color_4ab0ff));
            btnSure.setText(getString(R.string.register_btn_reset_finish));
        } else {
            btnSure.setTextColor(getResources().getColor(R.color.color_999999));
            btnSure.setText(getString(R.string.me_font_bianji));
        }
    }

    /**
     * 从存储卡恢复缓存数据
     */
    private void findDownloadHistory() {
        // The progress dialog and restore task start only when the download folder holds at least
        // one entry; the task receives the completed tab's adapter to fill.
        if (readSDCard()) {
            mActivity.showProgress(true, "正在恢复缓存数据");
            mTask = new DownloadHistoryTask(mActivity, mDownloadCompleteFragment.getAdapter());
            mTask.execute();
        }
        // Cleared even when nothing was restored, so the folder is not scanned again on the next
        // launch.
        AppConfig.setDownloadRestoreNeeded(false);
    }

    /**
     * 判断下载文件夹中是否有文件
     */
    public boolean readSDCard() {
        // Returns true only when the folder exists and listFiles returns a non-empty array; any
        // exception, such as a null array from listFiles, leaves the result false.
        boolean boo = false;
        try {
            if (fileIsExists()) {
                File[] files = new File(AppConfig2.getRootPath() + "/RRMJ/" + "download/").listFiles();
                if (files.length > 0) {
                    boo = true;
                }
            }
        } catch (Exception e) {
            StringBuilder sb =new StringBuilder("readSDCard-") ;
            sb.append(e.getMessage());
        }
        return boo;
    }

    /**
     * 判断文件夹是否存在
     */

    public boolean fileIsExists() {
        boolean boo = false;
        try {
            // Builds the same path as readSDCard; an exception while checking counts as "not
            // present".
            if (new File(AppConfig2.getRootPath() + "/RRMJ/" + "download/").exists()) {
                boo = true;
            }
        } catch (Exception e) {
        }
        return boo;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any restore progress dialog when the screen leaves the foreground.
        showProgress(false);
    }

    @Override
    public void btnClickEvent(View v) {
        // Back finishes the screen; the edit button acts only on the fragment for the page
        // currently shown.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ibtn_sure:
                if (mViewPager.getCurrentItem() == 1) {
                    if (mDownloadCompleteFragment.getAdapter() != null) {
                        // An empty list forces edit mode off and resets the button, so edit mode
                        // cannot be entered with nothing to select; the break leaves the switch,
                        // but super.btnClickEvent still runs.
                        if (mDownloadCompleteFragment.getAdapter().getItemCount() == 0) {
                            btnSure.setTextColor(getResources().getColor(R.color.color_999999));
                            btnSure.setText(getString(R.string.me_font_bianji));
                            mDownloadCompleteFragment.setInEditMode(false);
                            break;
                        }
                        // Otherwise the fragment's mode is flipped: entering shows the finish text
                        // in the highlight color, and leaving shows the edit text in grey.
                        if (mDownloadCompleteFragment.isInEditMoe()) {
                            page0InEditMode = false;
                            btnSure.setTextColor(getResources().getColor(R.color.color_999999));
                            btnSure.setText(getString(R.string.me_font_bianji));
                            mDownloadCompleteFragment.setInEditMode(false);
                        } else {
                            page0InEditMode = true;
                            btnSure.setTextColor(getResources().getColor(R.color.color_4ab0ff));
                            btnSure.setText(getString(R.string.register_btn_reset_finish));
                            mDownloadCompleteFragment.setInEditMode(true);
                        }
                    }
                } else {
                    // Same toggle for the downloading page (index 0); a null adapter makes the
                    // click do nothing here.
                    if (mDownloadingFragment.getAdapter() != null) {
                        if (mDownloadingFragment.getAdapter().getItemCount() == 0) {
                            btnSure.setTextColor(getResources().getColor(R.color.color_999999));
                            btnSure.setText(getString(R.string.me_font_bianji));
                            mDownloadingFragment.setInEditMode(false);
                            break;
                        }
                        if (mDownloadingFragment.isInEditMoe()) {
                            page1InEditMode = false;
                            btnSure.setTextColor(getResources().getColor(R.color.color_999999));
                            btnSure.setText(getString(R.string.me_font_bianji));
                            mDownloadingFragment.setInEditMode(false);
                        } else {
                            page1InEditMode = true;
                            btnSure.setTextColor(getResources().getColor(R.color.color_4ab0ff));
                            btnSure.setText(getString(R.string.register_btn_reset_finish));
                            mDownloadingFragment.setInEditMode(true);
                        }
                    }
                }

                break;
            default:
                break;
        }
        // Reached for every view id, including after finish().
        super.btnClickEvent(v);
    }

    /**
     * Pager adapter that relies on MyViewPagerAdapter to supply fragments from the map and only
     * adds titles, which setupWithViewPager reads for the tabs.
     */
    private final class TabPagerAdapter extends MyViewPagerAdapter {

        public TabPagerAdapter(FragmentManager fm,
                               SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // position must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
            return tabTitles[position];
        }

    }

}
