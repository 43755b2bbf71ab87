/*
 * Shows one user's profile page, using the user id and starting tab read from the launching
 * Intent. It builds three AcountIndexFragment pages that differ only in their "key_string_one"
 * filter (ALL, COMMENT, ARTICLE) and puts them in a NoScrollViewPager linked to a TabLayout.
 * Header data goes through a shizhefei MVCHelper backed by UserIndexDataSource. The helper is
 * refreshed once during setup, again on every onResume, and released in onDestroy. Taps on header
 * controls arrive in btnClickEvent, which opens other screens through ActivityUtils and passes the
 * user id where that screen takes one.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.UperInfoParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.view.NoScrollViewPager;

/**
 * 个人首页
 */
public class UserIndexActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ZiMuZuIndexActivity";
    private final String TAG_volley_subscribe = "ZiMuZuIndexActivity_TAG_volley_subscribe";
    private final String TAG_volley_unsubscribe = "ZiMuZuIndexActivity_TAG_volley_unsubscribe";

    private LinearLayout llytRoot;
    private com.shizhefei.mvc.MVCHelper<UperInfoParcel> mMVCHelper;
    /**
     * 专题收录
     */
    TextView tv_user_special;
    /**
     * 发布作品
     */
    TextView tv_user_video;
    /**
     * 粉丝
     */
    TextView tv_user_fans;
    /**
     * up主username
     */
    TextView tv_name;
    /**
     * up 主 简介
     */
    TextView tv_desc;
    /**
     * 是否是字幕组的图标
     */
    ImageView iv_iszimuzu;
    /**
     * 用户头像
     */
    SimpleDraweeView iv_user_me_icon;
    /**
     * up主实体类
     */
    UperInfoParcel uperInfoParcel;
    /**
     * up主id值
     */
    long mID = 0;

    /**
     * 页签当前状态
     */
    public static final int CURRENT_ITEM_0 = 0;

    /**
     * Created at field initialisation with this activity; initViews hands it to the MVCHelper as
     * its data source.
     */
    public DataSource<UperInfoParcel> mDataSource = new UserIndexDataSource(this);

    NoScrollViewPager mViewPager;

    private TabLayout mTabLayout;

    private int pos;
    private String[] tabTitles = {"", "", ""};
    private MyFragmentPagerAdapter mPageAdapter;

    /**
     * Keyed by tab position 0 to 2 and passed to the pager adapter. getPageTitle indexes tabTitles
     * with the same position, so keys here must stay within the tabTitles length.
     */
    SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();

    /**
     * Starting tab; initViews overwrites it with the "key_integer" extra, which falls back to
     * CURRENT_ITEM_0 when absent.
     */
    private int currentItem = CURRENT_ITEM_0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // A missing "key_long" extra leaves the id at 0, and 0 is then passed to every page and
        // screen below.
        mID = getIntent().getLongExtra("key_long", 0);
        // Must run after setContentView, because every findViewById in initViews looks up views in
        // activity_user.
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        llytRoot = (LinearLayout) findViewById(R.id.llyt_root);
        iv_iszimuzu = (ImageView) findViewById(R.id.iv_iszimuzu);
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_user_me_icon = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_user_fans = (TextView) findViewById(R.id.tv_user_fans);
        tv_user_video = (TextView) findViewById(R.id.tv_user_video);
        tv_user_special = (TextView) findViewById(R.id.tv_user_special);

        // 获取类型
        currentItem = getIntent().getIntExtra("key_integer", CURRENT_ITEM_0);

        mViewPager = (NoScrollViewPager) findViewById(R.id.view_tab_pager);

        // Creates one page per tabTitles entry. Adding a tab needs a matching branch below, or no
        // fragment is stored for that position.
        for (int i = 0; i < tabTitles.length; i++) {

            // A new Bundle on each pass gives each fragment its own arguments instead of sharing
            // one.
            Bundle bundle = new Bundle();

            if (i == 0) {
                com.braneren.rrmj.society.ui.TV.detail.AcountIndexFragment meijuDzjsFragment = new com.braneren.rrmj.society.ui.TV.detail.AcountIndexFragment();

                // The id travels as text, so an mID of 42 becomes "42".
                bundle.putString("key_string", String.valueOf(mID));
                bundle.putString("key_string_one", "ALL");
                meijuDzjsFragment.setArguments(bundle);
                mPageReferenceMap.put(i, meijuDzjsFragment);
            } else if (i == 1) {
                com.braneren.rrmj.society.ui.TV.detail.AcountIndexFragment meijuDzjsFragment = new com.braneren.rrmj.society.ui.TV.detail.AcountIndexFragment();

                bundle.putString("key_string", String.valueOf(mID));
                bundle.putString("key_string_one", "COMMENT");
                meijuDzjsFragment.setArguments(bundle);
                mPageReferenceMap.put(i, meijuDzjsFragment);
            } else if (i == 2) {

                com.braneren.rrmj.society.ui.TV.detail.AcountIndexFragment meijuDzjsFragment = new com.braneren.rrmj.society.ui.TV.detail.AcountIndexFragment();

                bundle.putString("key_string", String.valueOf(mID));
                bundle.putString("key_string_one", "ARTICLE");
                meijuDzjsFragment.setArguments(bundle);
                mPageReferenceMap.put(i, meijuDzjsFragment);
            }
        }

        mPageAdapter = new MyFragmentPagerAdapter(mActivity.getSupportFragmentManager(), mPageReferenceMap);
        mViewPager.setAdapter(mPageAdapter);
        // Called after setAdapter so the pages exist when the starting index is applied.
        mViewPager.setCurrentItem(currentItem);
        mViewPager.setNoScroll(false);
        // 将Tablayout与ViewPager关联起来
        mTabLayout.setupWithViewPager(mViewPager);
        // TabSelectedListener is given this activity so it can act on it when a tab is picked.
        mTabLayout.setOnTabSelectedListener(new TabSelectedListener(this));

        // The helper manages llytRoot, the root layout found above, as the area it loads into.
        mMVCHelper = new com.shizhefei.mvc.MVCNormalHelper<UperInfoParcel>(llytRoot);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(new UserIndexActivity.DataChangeListener());
        // First load of the header data; onResume asks for another refresh each time the screen
        // returns.
        mMVCHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the refresh whenever initViews has not yet created the helper.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    /**
     * 刷新ui操作
     */
    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.tv_uer_index_edit:
                ActivityUtils.goUserInfoActivity(mActivity);
                break;
            case R.id.ll_user_fans:
                ActivityUtils.goFansActivity(mActivity, mID);
                break;
            case R.id.ll_user_video:
                // The number passed is handed on unchanged to the target screen.
                ActivityUtils.goMeiJuMoreActivity(mActivity, 4);
                break;
            case R.id.ll_user_special:
                // The id is turned into a string by concatenation before it is passed.
                ActivityUtils.goAlbumListActivity(mActivity, mID + "", 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            // Releases the helper through the library's own method name.
            mMVCHelper.destory();
        }
        CApplication.getInstance().checkCallingOrSelfPermission(TAG_volley_subscribe);
        CApplication.getInstance().checkCallingOrSelfPermission(TAG_volley_unsubscribe);
    }

    /**
     * Supplies fragments from the shared map and page titles from tabTitles at the same position.
     */
    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> map) {
            super(fm, map);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return tabTitles[i];
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Adapter the MVCHelper consults; isEmpty reports empty for as long as uperInfoParcel is null.
     */
    private final class DataChangeListener implements com.shizhefei.mvc.IDataAdapter {

        @Override
        public final boolean isEmpty() {
            return uperInfoParcel == null;
        }

        @Override
        public final void notifyDataChanged(Object result, boolean isRefresh) {

        }
    }

}
