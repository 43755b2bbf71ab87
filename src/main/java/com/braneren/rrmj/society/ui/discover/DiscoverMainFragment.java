package com.braneren.rrmj.society.ui.discover;

import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.youdao.sdk.nativeads.q;
import com.youdao.sdk.nativeads.t;
import com.youdao.sdk.nativeads.u_2;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.account.UserSession;
import com.braneren.rrmj.society.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.adapter.base.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ADListControlParcel;
import com.braneren.rrmj.society.parcel.DiscoveryIndexParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;
import com.braneren.rrmj.society.view.viewpagerIndicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：发现主页Fragment<br>
 */
public class DiscoverMainFragment extends BaseFragment implements q.b_2 {
    private static final String TAG = DiscoverMainFragment.class.getSimpleName();
    private static final String VOLLEY_TAG_DISCOVERLIST = "DiscoverMainFragment_VOLLEY_TAG_DISCOVERLIST";
    private static final String VOLLEY_TAG_TTDB = "DiscoverMainFragment_VOLLEY_TAG_TTDB";
    private ImagePagerAdapter imagePagerAdapter;
    private LinearLayout llytTop;
    private LinearLayout mHeader;
    private q youdaoNative;
    public com.youdao.sdk.nativeads.h nativeResponse;
    private com.youdao.sdk.nativeads.m mAdAdapter;
    private com.youdao.sdk.nativeads.j mRequestParameters;
    private List<TopImageParcel> mTopImageList = new ArrayList<>();
    DiscoverMainAdapter mDiscoverMainAdapter;
    private long categoryId;
    List<DiscoveryIndexParcel> discoverIndexParcelList = new ArrayList<>();
    HashMap<Integer, View> ADposMap = new HashMap<>();
    List<ADListControlParcel> mADBanner = new ArrayList<>();
    private String targetType = "";
    private String title = "";
    private String imageUrl = "";
    private String targetUrl = "";
    private String sdktype = "";

    protected RelativeLayout rlytViewPager;
    private FragmentManager mFragmentManager;
    private MyOnPageChangeListener myOnPageChangeListener;
    protected AutoScrollViewPager viewpager_content;
    protected CirclePageIndicator viewpager_indicator;
    protected TextView tv_indicator_title;
    private com.shizhefei.mvc.m<List<DiscoveryIndexParcel>> mMVCHelper;
    private List<ADListControlParcel> mADBannerList = new ArrayList<>();

    @Override
    public void onNativeFail(com.youdao.sdk.nativeads.g error) {
        StringBuilder sb = new StringBuilder("nativeErrorCode\uff1a ").append(error);
    }

    @Override
    public void onNativeLoad(com.youdao.sdk.nativeads.h nativeResponse) {
        this.nativeResponse = nativeResponse;
    }


    ListView mListView;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_discover_main;
    }

    private SwipeRefreshLayout srl_refresh;
    com.youdao.sdk.nativeads.s.a_2 builder;
    private boolean isAdTwo = false;
    private int sequence = 0;

    public void show(String adid) {
        // 通过AD位置名初始化列表。
        youdaoNative = new q(mActivity, adid, this);

        // 构建列表对应的请求参数。
        com.youdao.sdk.nativeads.j requestParameters = new com.youdao.sdk.nativeads.j.a_2()
                .a();

        // 开始请求数据。
        youdaoNative.a(requestParameters);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mFragmentManager = getFragmentManager();
        Gson gson = new Gson();
        /**
         * 有道广告平台集成start
         */
        if (isLogin()) {
            map.put("KEY_TOKEN", UserSession.getInstance().token);
        }
        String s = CApplication.getAdConfig();
        if (!TextUtils.isEmpty(s)) {
            List<ADListControlParcel> adListControlParcels = gson.fromJson(s, new
                    AdListTypeToken(this).getType());
            for (int i = 0; i < adListControlParcels.size(); i++) {
                if (adListControlParcels.get(i).getPositionId() == 4) {
                    mADBannerList.add(adListControlParcels.get(i));
                }
            }
            for (int i = 0; i < mADBannerList.size(); i++) {
                // 控制只加载一个广告条位
                targetUrl = mADBannerList.get(i).getTargetUrl();
                sdktype = mADBannerList.get(i).getSdktype();
            }

        }
        if (!TextUtils.isEmpty(targetUrl)) {
            if (sdktype.equals("")) {
                show(targetUrl);
            }
        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);

        com.youdao.sdk.nativeads.j.a_2 parametersBuilder = new com.youdao.sdk.nativeads.j.a_2();
        parametersBuilder.b = null;
        parametersBuilder.a = null;
        mRequestParameters = parametersBuilder.a();
        builder = new com.youdao.sdk.nativeads.s.a_2();

        mListView = (ListView) findViewById(R.id.id_discovermain_list);
        mListView.addHeaderView(getTopViewPager(mTopImageList));


        mMVCHelper = new com.shizhefei.mvc.s<>(srl_refresh);
        mMVCHelper.g = true;
        mMVCHelper.a(mDataSource);
        mDiscoverMainAdapter = new DiscoverMainAdapter(mActivity);
        mMVCHelper.a(mDiscoverMainAdapter);
        mMVCHelper.a();

        llytTop = (LinearLayout) findViewById(R.id.ll_header_main);

        final GestureDetector detector = new GestureDetector(mActivity, new
                GestureListener(this));
        llytTop.setOnTouchListener(new HeaderTouchListener(this, detector));
    }

    public DataSource<List<DiscoveryIndexParcel>> mDataSource = new DiscoverDataSource(this);


    private View getTopViewPager(List<TopImageParcel> topImageList) {
        mHeader = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout
                .layout_discover_main_header_top, null);
        return mHeader;
    }

    /**
     * ViewPager滑动事件监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        TextView tvIndicatorTitle;
        List<TopImageParcel> mTopImageList;

        public MyOnPageChangeListener(TextView tvIndicatorTitle, List<TopImageParcel>
                topImageList) {
            mTopImageList = topImageList;
            this.tvIndicatorTitle = tvIndicatorTitle;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int
                positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            if (position < mTopImageList.size()) {
                tvIndicatorTitle.setText(mTopImageList.get(position).getTitle());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        public void setData(List<TopImageParcel> topImageList) {
            mTopImageList = topImageList;
        }
    }

    private Map<String, String> map = new HashMap<>();


    /**
     * 按钮点击事件
     *
     * @param view 被点击的视图
     */
    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.ibtn_search:
                ActivityUtils.goTVSearchActivity(mActivity);
                ActionEventReporter.report(new ActionEvent(3000006L));
                break;
            case R.id.tv_discover_community:// 影人社区
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.track();
                ActionEventReporter.report(new ActionEvent(3000002L));
                ActivityUtils.goCommunityActivity(mActivity);
                break;
            case R.id.tv_discover_dynamic: // 发现动态
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.track();
                ActionEventReporter.report(new ActionEvent(3000003L));
                ActivityUtils.goDynamicDiscoverActivity(mActivity);
                break;
            case R.id.tv_discover_gamecenter: // 游戏中心
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.track();
                if (isLogin()) {
                    ActivityUtils.goGameCenterHtmlActivity(mActivity, ApiUrls.getGameCenterUrl());
                    ActionEventReporter.report(new ActionEvent(3000005L));
                } else {
                    loginActivity();
                }
                break;
            case R.id.tv_discover_welfare: // 福利
                if (isLogin()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("KEY_TARGET_TYPE", "html");
                    map.put("KEY_TARGET_VALUE", ApiUrls.getWelfareUrl());
                    getEnterTime();
                    System.currentTimeMillis();
                    StatsTracker.track();
                    ActivityUtils.goNewsWelfareHtmlActivity(mActivity, ApiUrls.getWelfareUrl());
                    ActionEventReporter.report(new ActionEvent(3000004L));
                } else {
                    loginActivity();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mMVCHelper.c();
        CApplication.getInstance().cancelAll(VOLLEY_TAG_DISCOVERLIST);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_TTDB);
    }

    @Override
    public void refreshUI(Message msg) {
        if (msg != null && mMVCHelper != null) {
            switch (msg.what) {

                case 170:
                    if (mMVCHelper.a.isEmpty()) {
                        mMVCHelper.a();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public void showWYGG(String adid) {
        if (builder.a.size() > 0) {
            mAdAdapter = new com.youdao.sdk.nativeads.m(mActivity, mDiscoverMainAdapter, builder);
            u_2 adAdapter = new u_2();
            com.youdao.sdk.nativeads.l.a_2 wideViewBuilder = new com.youdao.sdk.nativeads.l.a_2(R.layout
                    .content_row_wide_view);
            wideViewBuilder.e = R.id.
                            iv_item_show_view_image;

            wideViewBuilder.b = R.id.
                            tv_item_show_view_title;

            wideViewBuilder.c = R.id.
                            tv_item_show_view_content;
            com.youdao.sdk.nativeads.l wideViewLayout = wideViewBuilder.a();
            t wideViewRenderer = new t(wideViewLayout);


            com.youdao.sdk.nativeads.l.a_2 wideBuilder = new com.youdao.sdk.nativeads.l.a_2(R.layout
                    .content_row_wide);
            wideBuilder.e = R.id.iv_item_show_image;

            wideBuilder.b = R.id.tv_item_show_title;

            wideBuilder.c = R.id.tv_item_show_content;
            com.youdao.sdk.nativeads.l wideLayout = wideBuilder.a();
            t wideRenderer = new t(wideLayout);
            adAdapter.a("", wideViewRenderer);
            adAdapter.a("", wideRenderer);

            mAdAdapter.a(adAdapter);


            mListView.setAdapter(mAdAdapter);

            mAdAdapter.a();
            mAdAdapter.a(new AdLoadListener(this));
            mAdAdapter.a(adid, mRequestParameters);
        }
    }
}
