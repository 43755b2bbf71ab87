/*
 * Shows two pages, one for creating a new account and one for binding an existing one, both built
 * from a SnsUserInfoParcel passed in the launching intent. onCreate reads the parcel and gives it
 * to both fragments. It stores the fragments in a SparseArray keyed by page position and hands
 * that array to the pager adapter, whose page titles come from tabTitles by the same positions.
 * The TabLayout is then linked to the pager so the tabs show those titles. The back button posts a
 * MainEvent on the default EventBus before closing the screen.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.eventbus.event.MainEvent;
import com.braneren.rrmj.society.parcel.SnsUserInfoParcel;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.view.NoScrollViewPager;

import de.greenrobot.event.EventBus;

/**
 * <p><b>Package:</b> com.braneren.rrmj.society.ui.me.loginregister </p>
 * <p><b>Project:</b> RRMJ </p>
 * <p><b>Classname:</b> RegisterAccountActivity </p>
 * <p><b>Description:</b> 创建或绑定帐号界面 </p>
 */
public class RegisterAccountActivity extends BaseColorActivity {

    private String TAG = "ForgetPassWordActivity";
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    private final int REQ_CODE_CHOOSE_PHONE = 1000;
    private SnsUserInfoParcel parcel = new SnsUserInfoParcel();

    /**
     * Indexed by page position: entry 0 labels newAcFragment and entry 1 labels oldAcFragment,
     * matching the keys put into mPageReferenceMap in onCreate.
     */
    private String[] tabTitles = {"创建新账号", "绑定现有账号"};
    private SNSOldAcFragment oldAcFragment;
    private SNSNewAcFragment newAcFragment;
    private RegisterAccountPagerAdapter mAdapter;

    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new_account);

        if (getIntent() == null) {
            ToastUtils.showShort(getString(R.string.error));
            finish();
        } else {
            // The else branch needs extras holding a key_parcel entry that is a SnsUserInfoParcel
            // or null, otherwise this cast fails.
            parcel = (SnsUserInfoParcel) getIntent().getExtras().get("key_parcel");

            mViewPager = (NoScrollViewPager) findViewById(R.id.view_dl_pager);
            oldAcFragment = SNSOldAcFragment.newInstance(parcel);
            newAcFragment = SNSNewAcFragment.newInstance(parcel);
            mPageReferenceMap.put(0, newAcFragment);
            mPageReferenceMap.put(1, oldAcFragment);
            mAdapter = new RegisterAccountPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setNoScroll(false);
            mViewPager.setCurrentItem(0);

            mTabLayout = (TabLayout) findViewById(R.id.tl_dl_indicator);
            // Must run after setAdapter, because the tabs are built from the adapter's pages and
            // titles at this point.
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:// 返回按钮
                EventBus.getDefault().post(new MainEvent());
                finish();
                break;
            default:
                break;
        }
        // Runs for every clicked view, including the back button after finish() has been called.
        super.btnClickEvent(v);
    }

    /**
     * 注册账号的ViewPager适配器
     */
    private final class RegisterAccountPagerAdapter extends MyViewPagerAdapter {
        public RegisterAccountPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> fragmentMap) {
            super(fm, fragmentMap);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // There is no bounds check, so a page added to the map without a matching title throws
            // ArrayIndexOutOfBoundsException here.
            return tabTitles[position];
        }
    }

}
