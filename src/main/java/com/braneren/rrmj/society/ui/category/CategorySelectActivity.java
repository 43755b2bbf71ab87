/*
 * Shows two channel pages in a ViewPager, all channels at position 0 and the user's channels at
 * position 1. The same SparseArray of fragments is handed to the pager adapter, which takes its
 * tab titles from tabTitles by position. Both ways out, the back key and the back image button,
 * follow one order: post a ChangeCategeryEvent on EventBus, upload the locally stored selection,
 * then finish. The upload reads every CategorySecondParcel row saved through LitePal, joins their
 * ids with commas and queues one request under a fixed tag on the application's request queue.
 */
package com.braneren.rrmj.society.ui.category;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.ChangeCategeryEvent;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import org.litepal.crud.DataSupport;

public class CategorySelectActivity extends BaseActivity {
    private static final String Upload_Select_Tag = "CategorySelectUpload";
    /**
     * Keys are pager positions, and the adapter reads pages from this same map, so each key must
     * line up with the title at the same index in tabTitles.
     */
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    public ViewPager mViewPager;
    private TabLayout mTabLayout;
    private CategoryPagerAdapter mViewPagerAdapter;
    private CategorySelectAllFragment categorySelectAllFragment;
    private CategorySelectMyFragment categorySelectMyFragment;
    /**
     * getPageTitle indexes straight into this array, so it needs one entry for each page key in
     * mPageReferenceMap.
     */
    private String[] tabTitles = new String[]{"所有频道", "我的频道"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_select);
        initView();
    }

    private void initView() {
        //初始化Tab
        mViewPager = ((ViewPager) findViewById(R.id.view_pager));
        mTabLayout = ((TabLayout) findViewById(R.id.tl_indicator));
        // With only two pages, a limit of 2 keeps both fragments and their views alive while the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        categorySelectAllFragment = new CategorySelectAllFragment();
        mPageReferenceMap.put(0, categorySelectAllFragment);
        categorySelectMyFragment = new CategorySelectMyFragment();
        mPageReferenceMap.put(1, categorySelectMyFragment);
        mViewPagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles. The custom listener is set
        // after it and is given the pager so that tab taps can move it.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new CategoryTabSelectListener(this, mViewPager));
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.ibtn_back_go:
                // onKeyDown repeats this exact order of event, upload and finish, so a change to
                // one path should be made in the other as well.
                EventBus.getDefault().post(new ChangeCategeryEvent());
                uoloadSelectCategory();
                this.finish();
                break;
        }
    }

    /**
     * 弹出对话框
     */
    private void createUpdateCategoryDialog(final Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("退出保存修改？");
        builder.setPositiveButton("确定", new CategoryConfirmClickListener(this)).setNegativeButton("取消",
                new CategoryCancelClickListener(this));
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().post(new ChangeCategeryEvent());
            uoloadSelectCategory();
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rows are read in table order. For example, ids 3, 7 and 12 are sent as "3,7,12" along with
     * the session token. The success listener gets this activity and mActivity, and the error
     * listener also gets mHandler.
     */
    final void uoloadSelectCategory() {
        List<CategorySecondParcel> categorySecondParcels = DataSupport.findAll(CategorySecondParcel.class);
        if (categorySecondParcels == null || categorySecondParcels.size() < 0) {
            return;
        }
        CategoryUploadSuccessListener uploadSuccessListener = new CategoryUploadSuccessListener(this, mActivity);
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < categorySecondParcels.size(); i++) {
            // The last id is appended without a trailing comma, so the string has commas only
            // between ids.
            if (i == categorySecondParcels.size() - 1) {
                sBuffer.append(categorySecondParcels.get(i).getCategoryID());
            } else {
                sBuffer.append(categorySecondParcels.get(i).getCategoryID() + ",");
            }
        }
        String url = ApiUrls.getCategorySelectUrl();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getInstance().token);
        params.put("categoryId", sBuffer.toString());
        ApiRequest request = new ApiRequest(mActivity, url, params, uploadSuccessListener,
                new CategoryUploadErrorListener(this, mActivity, mHandler));
        // The request is queued under Upload_Select_Tag so it can be cancelled as a group. Callers
        // finish the activity right after this call, so the listeners handle the result.
        CApplication.getInstance().add(request, Upload_Select_Tag);
    }

    /**
     * Non-static so it can read tabTitles. The pages themselves come from the map passed to the
     * base adapter.
     */
    private final class CategoryPagerAdapter extends MyViewPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> mPageReferenceMap) {
            super(fm, mPageReferenceMap);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
