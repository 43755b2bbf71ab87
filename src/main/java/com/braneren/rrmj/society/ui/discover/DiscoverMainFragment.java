/*
 * Builds the discover screen: a list with an inflated header, filled page by page by an MVC helper
 * with auto load-more, plus a native ad feed. initViews reads an ad configuration string, picks an
 * ad slot and may request a native ad through show(); the result arrives in onNativeLoad or
 * onNativeFail. showWYGG can later wrap the list adapter in an ad adapter that mixes ads into the
 * rows. Header buttons open other screens and report action events, and onDestroy tears down the
 * helper and cancels the two tagged request groups.
 */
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
import com.youdao.sdk.nativeads.YouDaoAdRenderer;
import com.youdao.sdk.nativeads.YouDaoMultiAdRenderer;
import com.youdao.sdk.nativeads.YouDaoNative;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.DiscoverParcel;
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
public class DiscoverMainFragment extends BaseFragment implements YouDaoNative.YouDaoNativeNetworkListener {
    private static final String TAG = DiscoverMainFragment.class.getSimpleName();
    static final String VOLLEY_TAG_DISCOVERLIST = "DiscoverMainFragment_VOLLEY_TAG_DISCOVERLIST";
    private static final String VOLLEY_TAG_TTDB = "DiscoverMainFragment_VOLLEY_TAG_TTDB";
    private ImagePagerAdapter imagePagerAdapter;
    private LinearLayout llytTop;
    private LinearLayout mHeader;
    private YouDaoNative youdaoNative;
    /**
     * Set by onNativeLoad to the last native ad response delivered to this fragment.
     */
    public com.youdao.sdk.nativeads.NativeResponse nativeResponse;
    private com.youdao.sdk.nativeads.YouDaoAdAdapter mAdAdapter;
    private com.youdao.sdk.nativeads.RequestParameters mRequestParameters;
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
    private com.shizhefei.mvc.MVCHelper<List<DiscoverParcel>> mMVCHelper;
    /**
     * Holds the config entries with positionId 4, collected in initViews.
     */
    private List<ADListControlParcel> mADBannerList = new ArrayList<>();

    @Override
    public void onNativeFail(com.youdao.sdk.nativeads.NativeErrorCode error) {
        StringBuilder sb = new StringBuilder("nativeErrorCode\uff1a ").append(error);
    }

    @Override
    public void onNativeLoad(com.youdao.sdk.nativeads.NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }


    ListView mListView;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_discover_main;
    }

    private SwipeRefreshLayout srl_refresh;
    com.youdao.sdk.nativeads.YouDaoNativeAdPositioning.ClientPositioning builder;
    private boolean isAdTwo = false;
    private int sequence = 0;

    /**
     * Creates a new native ad client for the given ad id, with this fragment as listener, so the
     * result comes back to onNativeLoad or onNativeFail. Each call replaces the previous
     * youdaoNative.
     */
    public void show(String adid) {
        // 通过AD位置名初始化列表。
        youdaoNative = new YouDaoNative(mActivity, adid, this);

        // 构建列表对应的请求参数。
        com.youdao.sdk.nativeads.RequestParameters requestParameters = new com.youdao.sdk.nativeads.RequestParameters.RequestParametersBuilder()
                .build();

        // 开始请求数据。
        youdaoNative.makeRequest(requestParameters);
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
            // The map field is declared further down, but field initializers run at construction,
            // so it already exists here.
            map.put("KEY_TOKEN", UserSession.getInstance().token);
        }
        // With an empty config nothing is parsed, targetUrl keeps its initial empty value and no
        // ad is requested.
        String s = CApplication.getAdConfig();
        if (!TextUtils.isEmpty(s)) {
            List<ADListControlParcel> adListControlParcels = gson.fromJson(s, new
                    AdListTypeToken(this).getType());
            for (int i = 0; i < adListControlParcels.size(); i++) {
                // Only entries with positionId 4 are collected into mADBannerList.
                if (adListControlParcels.get(i).getPositionId() == 4) {
                    mADBannerList.add(adListControlParcels.get(i));
                }
            }
            // Each pass overwrites targetUrl and sdktype, so the last collected entry wins: with
            // matching entries A then B, the request uses B's values.
            for (int i = 0; i < mADBannerList.size(); i++) {
                // 控制只加载一个广告条位
                targetUrl = mADBannerList.get(i).getTargetUrl();
                sdktype = mADBannerList.get(i).getSdktype();
            }

        }
        // show() is called only when an ad id was found and that entry's sdktype is the empty
        // string.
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

        // Parameters with no keywords and no location are built once here and reused by showWYGG
        // for loadAds.
        com.youdao.sdk.nativeads.RequestParameters.RequestParametersBuilder parametersBuilder = new com.youdao.sdk.nativeads.RequestParameters.RequestParametersBuilder();
        parametersBuilder.keywords = null;
        parametersBuilder.location = null;
        mRequestParameters = parametersBuilder.build();
        // Starts with no positions; showWYGG does nothing until positions have been added to it.
        builder = new com.youdao.sdk.nativeads.YouDaoNativeAdPositioning.ClientPositioning();

        mListView = (ListView) findViewById(R.id.id_discovermain_list);
        // The header is added before any adapter is set on the list, because older ListView
        // versions reject addHeaderView after setAdapter.
        mListView.addHeaderView(getTopViewPager(mTopImageList));


        // Auto load-more, the data source and the adapter are all configured before the first
        // refresh().
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setAutoLoadMore(true);
        mMVCHelper.setDataSource(mDataSource);
        mDiscoverMainAdapter = new DiscoverMainAdapter(mActivity);
        mMVCHelper.setAdapter(mDiscoverMainAdapter);
        mMVCHelper.refresh();

        llytTop = (LinearLayout) findViewById(R.id.ll_header_main);

        final GestureDetector detector = new GestureDetector(mActivity, new
                GestureListener(this));
        // Touches on the header bar go to HeaderTouchListener, which receives this fragment and a
        // GestureDetector built on GestureListener.
        llytTop.setOnTouchListener(new HeaderTouchListener(this, detector));
    }

    /**
     * This is a field initializer, so the data source exists before initViews hands it to the
     * helper.
     */
    public DataSource<List<DiscoverParcel>> mDataSource = new DiscoverDataSource(this);


    /**
     * Inflates the header layout with no parent, keeps it in mHeader and returns it for
     * addHeaderView.
     */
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

            // Titles are shown only for positions inside the current list. With 3 images, position
            // 3 leaves the title unchanged.
            if (position < mTopImageList.size()) {
                tvIndicatorTitle.setText(mTopImageList.get(position).getTitle());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * Replaces the list used for titles, so later page selections read the new data.
         */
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
        // Each button opens its screen. Search reports its action event after opening, while
        // community and dynamic report before opening. Game center and welfare need a login:
        // logged-out users get loginActivity() and no event is reported.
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
        // mMVCHelper is assigned only in initViews, so this needs initViews to have run. Both
        // request tags are then cancelled.
        mMVCHelper.destory();
        CApplication.getInstance().cancelAll(VOLLEY_TAG_DISCOVERLIST);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_TTDB);
    }

    @Override
    public void refreshUI(Message msg) {
        // Ignores null messages and any message that arrives before the helper exists. For what
        // 170 it reloads only when the adapter is still empty, so a filled list is not reloaded.
        if (msg != null && mMVCHelper != null) {
            switch (msg.what) {

                case 170:
                    if (mMVCHelper.getAdapter().isEmpty()) {
                        mMVCHelper.refresh();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public void showWYGG(String adid) {
        // Does nothing while the positioning has no positions. Otherwise it wraps
        // mDiscoverMainAdapter in an ad adapter that uses those positions to place ads among the
        // rows.
        if (builder.positions.size() > 0) {
            mAdAdapter = new com.youdao.sdk.nativeads.YouDaoAdAdapter(mActivity, mDiscoverMainAdapter, builder);
            YouDaoMultiAdRenderer adAdapter = new YouDaoMultiAdRenderer();
            // Two view binders map an ad's main image, title and text to the matching views in two
            // row layouts. Both renderers are added to one multi renderer, which is registered on
            // the ad adapter.
            com.youdao.sdk.nativeads.ViewBinder.Builder wideViewBuilder = new com.youdao.sdk.nativeads.ViewBinder.Builder(R.layout
                    .content_row_wide_view);
            wideViewBuilder.mainImageId = R.id.
                            iv_item_show_view_image;

            wideViewBuilder.titleId = R.id.
                            tv_item_show_view_title;

            wideViewBuilder.textId = R.id.
                            tv_item_show_view_content;
            com.youdao.sdk.nativeads.ViewBinder wideViewLayout = wideViewBuilder.build();
            YouDaoAdRenderer wideViewRenderer = new YouDaoAdRenderer(wideViewLayout);


            com.youdao.sdk.nativeads.ViewBinder.Builder wideBuilder = new com.youdao.sdk.nativeads.ViewBinder.Builder(R.layout
                    .content_row_wide);
            wideBuilder.mainImageId = R.id.iv_item_show_image;

            wideBuilder.titleId = R.id.tv_item_show_title;

            wideBuilder.textId = R.id.tv_item_show_content;
            com.youdao.sdk.nativeads.ViewBinder wideLayout = wideBuilder.build();
            YouDaoAdRenderer wideRenderer = new YouDaoAdRenderer(wideLayout);
            adAdapter.addRenderer("", wideViewRenderer);
            adAdapter.addRenderer("", wideRenderer);

            mAdAdapter.registerAdRenderer(adAdapter);


            // The list now shows the ad adapter instead of mDiscoverMainAdapter directly. Old ads
            // are cleared before AdLoadListener is set, and the new load starts with the given ad
            // id and the parameters built in initViews.
            mListView.setAdapter(mAdAdapter);

            mAdAdapter.clearAds();
            mAdAdapter.setAdLoadedListener(new AdLoadListener(this));
            mAdAdapter.loadAds(adid, mRequestParameters);
        }
    }
}
