/*
 * Shows the detail screen of one TV season, whose ID comes from the long intent extra "key_long".
 * An MVC helper refreshes mDataSource, which posts a detail request, parses its "seasonDetail"
 * object with Gson, then fetches a recommendation list. It hands the combined parcel to
 * dataAdapter, which fills the collapsing header and asks the current ViewPager page to refresh.
 * Two fragments, info and comment, sit in mPageReferenceMap at positions 0 and 1 and back the
 * tabs. Tapping a season in the horizontal list rewrites both fragments' IDs and seasonID, then
 * refreshes again. App-bar offset changes, heard only between onResume and onPause, toggle the
 * toolbar title, the season list and the comment fragment's pull-to-refresh.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.mvc.MyLoadViewCommentFactory;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.adapter.datasource.BaseListDataSource;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.network.task.FavoriteVideoTask;
import com.braneren.rrmj.society.network.task.GetRecommentListTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.parcel.SeasonParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.AdViewGoogle;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * mSeasonDetailParcel and seasonID are shared between the loading chain, the header, the click
 * handlers and the fragments; most handlers check the parcel for null because it stays null until
 * the first successful load.
 */
public class TVDetailLaterActivity extends BaseActivity {
    private static final String TAG = TVDetailLaterActivity.class.getSimpleName();

    private TextView tv_show_season_name, tv_show_season_num, tv_show_season_enname,tv_show_season_score, tv_show_season_cat, tv_show_season_serialize;
    public ImageView im_collect;
    private ImageView iv_show_background, iv_show_season_cover;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private RecyclerView recyclerView;
    /**
     * Horizontal list of related seasons, filled in setDetailValues from the parcel's recommend
     * list.
     */
    public QuickListAdapter<SeasonParcel> seasonAdapter;
    private ViewPager mViewPager;
    private MyFragmentPagerAdapter mViewPagerAdapter;
    private TabLayout mTabLayout;
    /**
     * Index i is the title of the page stored under key i in mPageReferenceMap, and the array
     * length also sets the pager's offscreen limit.
     */
    private String[] tabTitles = {"剧集", "评论"};
    /**
     * Position-to-fragment map shared with the pager adapter; initDatas fills it before initViews
     * builds that adapter, so the adapter sees both pages.
     */
    private SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<>();
    private TVDetailCommentFragment mCommentFragment;
    private TVDetailInfoFragment mInfoFragment;
    private AppBarLayout abl_bar;
    private RelativeLayout rl_detail;
    private CoordinatorLayout cl_content;

    public SeasonDetailParcel mSeasonDetailParcel;
    /**
     * Stays 0 when the intent lacks the extra; it is replaced when another season is tapped and is
     * used by the detail request and by the collect calls.
     */
    public long seasonID = 0;
    public CommentLayoutView mCommentLayout;
    public FrameLayout mBottomFL, mBottomAD;//底部悬浮布局
    public LinearLayout mBottomLL;//底部悬浮布局
    /**
     * Drives loading: refresh() calls mDataSource.loadData, and delivered data reaches
     * dataAdapter.notifyDataChanged.
     */
    protected MVCHelper<SeasonDetailParcel> mMVCHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_detail_later_activity);
        if (getIntent() != null) {
            // A missing extra yields the default 0, so an intent without it loads season 0.
            seasonID = getIntent().getLongExtra("key_long", 0);
        }
        // On a fresh start both fragments are created for seasonID; after recreation they are
        // fetched from the FragmentManager under the same keys onSaveInstanceState writes,
        // including the "_episode" suffix for the info fragment.
        if (savedInstanceState == null) {
            mInfoFragment = TVDetailInfoFragment.newInstance(seasonID);
            mCommentFragment = TVDetailCommentFragment.newInstance(seasonID);
        }else{
            mInfoFragment = (TVDetailInfoFragment) fragmentManager.getFragment(savedInstanceState,TVDetailInfoFragment.class.getName()+"_episode");
            mCommentFragment = (TVDetailCommentFragment) fragmentManager.getFragment(savedInstanceState, TVDetailCommentFragment.class.getName());
        }
        // Order matters: the map must hold both fragments before initViews creates the pager
        // adapter, and the helper below needs mViewPager, which initViews assigns.
        initDatas();
        initViews();
        // The helper is given the ViewPager, so the loading and error views from
        // MyLoadViewCommentFactory are shown in its place.
        mMVCHelper = new MVCNormalHelper<SeasonDetailParcel>(mViewPager);
        mMVCHelper.setLoadViewFractory(new MyLoadViewCommentFactory());
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(dataAdapter);
        mMVCHelper.refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only fragments currently added to the manager are saved, under the keys onCreate reads
        // back.
        if (mInfoFragment.isAdded()) {
            fragmentManager.putFragment(outState, TVDetailInfoFragment.class.getName() + "_episode", mInfoFragment);
        }
        if (mCommentFragment.isAdded()) {
            fragmentManager.putFragment(outState, TVDetailCommentFragment.class.getName(), mCommentFragment);
        }
    }

    private void initDatas() {
        mPageReferenceMap.put(0, mInfoFragment);
        mPageReferenceMap.put(1, mCommentFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu show, though no items are added to it.
        return true;
    }

    private void initViews() {
        cl_content = (CoordinatorLayout) findViewById(R.id.cl_content);
        mCommentLayout = (CommentLayoutView) findViewById(R.id.v_comment);
        mCommentLayout.setBaseActivity(mActivity);
        mBottomAD = (FrameLayout) findViewById(R.id.flyt_ad);
        mBottomFL = (FrameLayout) findViewById(R.id.fl_tv_detail_bottom);
        mBottomLL = (LinearLayout) findViewById(R.id.ll_tv_detail_bottom);
        im_collect = (ImageView) findViewById(R.id.img_collect);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        try {
            // A NoClassDefFoundError here is only printed; getSupportActionBar is still called
            // right after.
            setSupportActionBar(toolbar);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        abl_bar = (AppBarLayout) findViewById(R.id.abl_bar);
        // When a finger lifts off the app bar, the comment fragment's pull-to-refresh is turned
        // off; returning false lets the app bar handle the event as usual.
        abl_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        mCommentFragment.srl_refresh.setEnabled(false);
                        break;
                }
                return false;
            }
        });
        collapsingToolbar.setTitle("");

        rl_detail = (RelativeLayout) findViewById(R.id.rl_detail);
        iv_show_background = (ImageView) findViewById(R.id.iv_show_background);


        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // The adapter reads its pages from mPageReferenceMap and its titles from tabTitles.
        mViewPagerAdapter = new MyFragmentPagerAdapter(fragmentManager, mPageReferenceMap);
        mViewPager.setAdapter(mViewPagerAdapter);
        // With two titles the limit is 2, so both pages stay alive while the other is shown.
        mViewPager.setOffscreenPageLimit(tabTitles.length);
        mTabLayout = (TabLayout) findViewById(R.id.tl_indicator);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager is moved to the tab's position here, so tab and page stay in step even
                // with this listener installed.
                mViewPager.setCurrentItem(tab.getPosition());
                if (mPageReferenceMap.get(tab.getPosition()) != null) {
                    // Code 170 is the same refresh message notifyDataChanged sends, so a page
                    // loaded in the background is refreshed when its tab is picked.
                    Message msg = Message.obtain();
                    msg.what = 170;
                    mPageReferenceMap.get(tab.getPosition()).refreshUI(msg);
                }
                // The comment input appears only on position 1 and the bottom action bar only on
                // position 0.
                mCommentLayout.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
                mBottomLL.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                // On position 0 any old banner is removed and a new one is added each time the tab
                // is selected; on any other tab the ad frame is hidden.
                if (tab.getPosition() < 1) {
                    mBottomAD.setVisibility(View.VISIBLE);
                    mBottomAD.removeAllViews();
                    mBottomAD.addView(new AdViewGoogle(mActivity)
                            .setAdSize(AdSize.BANNER).setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX").init());
                } else {
                    mBottomAD.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Starts on the first page, the info fragment.
        mViewPager.setCurrentItem(0);

        iv_show_season_cover = (ImageView) findViewById(R.id.iv_show_season_cover);
        tv_show_season_name = (TextView) findViewById(R.id.tv_show_season_name);
        tv_show_season_enname = (TextView) findViewById(R.id.tv_show_season_enname);
        tv_show_season_score = (TextView) findViewById(R.id.tv_show_season_score);
        tv_show_season_cat = (TextView) findViewById(R.id.tv_show_season_cat);
        tv_show_season_num = (TextView) findViewById(R.id.tv_show_season_num);
        tv_show_season_serialize = (TextView) findViewById(R.id.tv_show_season_serialize);

        recyclerView = (RecyclerView) findViewById(R.id.rv_tvshow);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        //设置RecyclerView 布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is empty until setDetailValues calls replaceAll.
        seasonAdapter = new SeasonAdapter(mActivity);
        recyclerView.setAdapter(seasonAdapter);

    }

    /**
     * 初始化数据
     */
    public BaseListDataSource<SeasonDetailParcel> mDataSource = new BaseListDataSource<SeasonDetailParcel>() {
        @Override
        public RequestHandle loadData(ResponseSender<SeasonDetailParcel> sender, int page) {
            // The request chain runs asynchronously and reports through sender; the application
            // instance is returned as the RequestHandle.
            getTVDetail(sender, page);
            return CApplication.getInstance();
        }

        // First step of the chain: posts the user ID and seasonID, then on success calls
        // getRecommend with the same sender and page.
        private void getTVDetail(final ResponseSender<SeasonDetailParcel> sender, final int page) {
            VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    if (isSuccess) {
                        // The parsed parcel is stored before getRecommend runs, since that step
                        // writes the recommendation list into it.
                        mSeasonDetailParcel = new Gson().fromJson(result.get("seasonDetail").getAsJsonObject(), SeasonDetailParcel.class);
                        getRecommend(sender, page);
                    } else {
                        // A failed response is turned into an Exception carrying the server
                        // message, which ends the load as an error.
                        sender.sendError(new Exception(codeMsg));
                    }
                }
            };
            // Network errors also go to sender.sendError, so each failure path still finishes the
            // helper's load.
            Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getVideoDetailURL(), RrmjApiParams.getVideoDetailParam(String.valueOf(UserInfoConfig.getInstance().getId()), String.valueOf(seasonID)), mVolleyResponseListener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    sender.sendError(error);
                }
            });
            // Requests are queued under a fixed tag.
            CApplication.getInstance().addToRequestQueue(request, "TVDetailLaterActivityVOLLEY_TAG_ONE");
        }

        // Second step: asks for a recommendation list with seasonID, page "1" and size "10".
        // Success, error and failure all send mSeasonDetailParcel, so a failed list never blocks
        // the detail; only success attaches the list.
        private void getRecommend(final ResponseSender<SeasonDetailParcel> sender, final int page) {
            new GetRecommentListTask(mActivity, mHandler, new IVolleyCallBackImp<List<SeasonParcel>>() {
                @Override
                public void onResponseSuccess(List<SeasonParcel> result) {
                    // Hides the progress shown when a season is tapped; this call is made only on
                    // the success path.
                    showProgress(false);
                    mSeasonDetailParcel.setRecommentOther(result);
                    updateValues(page, 0, 0);
                    sender.sendData(mSeasonDetailParcel);
                    // The bottom floating layout stays hidden until the first load ends.
                    mBottomFL.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponseError(Exception err) {
                    super.onResponseError(err);
                    updateValues(page, 0, 0);
                    sender.sendData(mSeasonDetailParcel);
                    mBottomFL.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponseFail(String msg) {
                    super.onResponseFail(msg);
                    updateValues(page, 0, 0);
                    sender.sendData(mSeasonDetailParcel);
                    mBottomFL.setVisibility(View.VISIBLE);
                }
            }).setParam(
                    RrmjApiParams.getCommentListParam(
                            String.valueOf(seasonID),
                            String.valueOf(1),
                            String.valueOf(10))).exceute();
        }
    };

    /**
     * 初始化adapter接口,通过这个接口暴露刷新状态和数据,同样能做到扩展功能
     */
    private IDataAdapter<SeasonDetailParcel> dataAdapter = new IDataAdapter<SeasonDetailParcel>() {

        // Stores the delivered parcel, fills the header, then sends code 170 only to the page now
        // showing; the other page is refreshed when its tab is selected.
        @Override
        public void notifyDataChanged(final SeasonDetailParcel data, boolean isRefresh) {
            mSeasonDetailParcel = data;
            setDetailValues();
            if (mPageReferenceMap.get(mViewPager.getCurrentItem()) != null) {
                Message msg = Message.obtain();
                msg.what = 170;
                mPageReferenceMap.get(mViewPager.getCurrentItem()).refreshUI(msg);
            }
        }

        @Override
        public boolean isEmpty() {
            // A null parcel counts as empty.
            return mSeasonDetailParcel == null;
        }

        @Override
        public SeasonDetailParcel getData() {
            return mSeasonDetailParcel;
        }
    };


    /**
     * Binds each related season to an item layout and makes its label reload the screen for that
     * season.
     */
    public class SeasonAdapter extends QuickListAdapter<SeasonParcel> {

        public SeasonAdapter(Context context) {
            super(context, R.layout.item_listview_tvdetail_season);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final SeasonParcel item) {
            if (!TextUtils.isEmpty(String.valueOf(item.getSeasonNo()))) {
                // The label puts the season number between two characters, for example season 3
                // gives "第3季".
                helper.setText(R.id.tv_item_listview_seasion, "第" + item.getSeasonNo() + "季");
                helper.setOnClickListener(R.id.tv_item_listview_seasion, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Order matters: both fragments get the new ID and setFirst(true), the
                        // comment fragment also calls initParam, and seasonID is set before
                        // refresh() so the new request uses the tapped season.
                        showProgress(true);
                        if (mInfoFragment != null) {
                            mInfoFragment.mID = item.getId();
                            mInfoFragment.setFirst(true);
                        }
                        if (mCommentFragment != null) {
                            mCommentFragment.mID = item.getId();
                            mCommentFragment.initParam();
                            mCommentFragment.setFirst(true);
                        }
                        seasonID = item.getId();
                        mMVCHelper.refresh();
                    }
                });
            }
        }
    }

    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            // An offset of 0 means the bar is fully expanded: the title is cleared and the season
            // list shown.
            if (verticalOffset == 0) {
                if (mSeasonDetailParcel != null) {
                    collapsingToolbar.setTitle("");
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getHeight() - toolbar.getHeight() - 50) {
                if (mSeasonDetailParcel != null) {
                    if (mSeasonDetailParcel != null) {
                        if (!TextUtils.isEmpty(mSeasonDetailParcel.getTitle())) {
                            collapsingToolbar.setTitle(mSeasonDetailParcel.getTitle());
                        }
                    }
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                if (mSeasonDetailParcel != null) {
                    collapsingToolbar.setTitle("");
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            // The comment fragment's pull-to-refresh is on only while the bar is fully expanded;
            // the null check covers a fragment whose refresh view does not exist yet.
            if (verticalOffset == 0) {
                if (mCommentFragment.srl_refresh != null) {
                    mCommentFragment.srl_refresh.setEnabled(true);
                }
            } else {
                if (mCommentFragment.srl_refresh != null) {
                    mCommentFragment.srl_refresh.setEnabled(false);
                }
            }

            // Each offset change sets a new MyOnTouchListener on the pager, replacing the previous
            // one.
            mViewPager.setOnTouchListener(new MyOnTouchListener());
        }
    };


    /**
     * Pager adapter that takes its pages from the shared map and its titles from tabTitles.
     */
    public class MyFragmentPagerAdapter extends MyViewPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm, SparseArray<BaseFragment> pageReferenceMap) {
            super(fm, pageReferenceMap);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 have titles; a larger position would throw.
            return tabTitles[position];
        }

    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * Fills the header from mSeasonDetailParcel and does nothing while it is null.
     */
    private void setDetailValues() {
        if (mSeasonDetailParcel != null) {
            if (mSeasonDetailParcel.getRecommend() != null) {
                // The recommend list is sorted in place by SeasonParcel's natural order before it
                // replaces the adapter's items.
                Collections.sort(mSeasonDetailParcel.getRecommend());
                seasonAdapter.replaceAll(mSeasonDetailParcel.getRecommend());
            }
            rl_detail.setVisibility(View.VISIBLE);
            ImageLoadUtils.showPictureWithPosterBlurW100H120(mActivity,
                    mSeasonDetailParcel.getCover(), iv_show_background,
                    10);
            ImageLoadUtils.showPictureWithW155H166(mActivity,
                    mSeasonDetailParcel.getCover(), iv_show_season_cover);
            collapsingToolbar.setTitle("");
            // Null titles become "", so the spans below cover zero characters instead of failing
            // on a null string.
            final String cnName = mSeasonDetailParcel.getTitle() == null ? ""
                    : mSeasonDetailParcel.getTitle();
            final String enName = mSeasonDetailParcel.getEnTitle() == null ? ""
                    : mSeasonDetailParcel.getEnTitle();
            // 创建一个 SpannableString对象
            SpannableStringBuilder mStsrSpannable = new SpannableStringBuilder(cnName);
            SpannableStringBuilder mStsrSpannableEN = new SpannableStringBuilder(enName);
            // 设置文字样式
            mStsrSpannable.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_16_color_white),
                    0,cnName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mStsrSpannableEN.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_white),
                    0,enName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_show_season_name.setText(mStsrSpannable);
            tv_show_season_enname.setText(mStsrSpannableEN);

            // The label text is set first and the styled value appended after it; for example a
            // score of 8.5 appends ": 8.5".
            tv_show_season_score.setText("评分");
            final String score = ": " + mSeasonDetailParcel.getScore();
            SpannableStringBuilder mStsrSpannable1 = new SpannableStringBuilder(score);
            mStsrSpannable1.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_white),
                    0, score.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_show_season_score.append(mStsrSpannable1);
            tv_show_season_cat.setText("类型: " + mSeasonDetailParcel.getCat());
            tv_show_season_serialize.setText(mSeasonDetailParcel.getPlayStatus());
            // For example, a view count of 1200 shows "播放: 1200 次".
            tv_show_season_num.setText("播放: " + mSeasonDetailParcel.getViewCount() + " 次");
            // The collect icon shows the filled drawable when isFocus is true and the outline
            // drawable otherwise.
            im_collect.setImageDrawable(mSeasonDetailParcel.isFocus() ? getResources().getDrawable(R.drawable.icon_news_collect_h)
                    : getResources().getDrawable(R.drawable.icon_news_collect_n));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The offset listener is attached only while the activity is resumed and removed in
        // onPause.
        abl_bar.addOnOffsetChangedListener(mOnOffsetChangedListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        abl_bar.removeOnOffsetChangedListener(mOnOffsetChangedListener);
    }

    /**
     * 根据不同的view,做不同的点击响应
     *
     * @param v 要点击的控件(View)
     */
    @Override
    public void btnClickEvent(View v) {

        switch (v.getId()) {
            // Collect toggles on isFocus: true sends a delete and false sends an add, both with
            // the user token and seasonID. The icon and flag change only on success; the fail
            // callbacks are empty, so a failure leaves both as they were.
            case R.id.ll_collect:
                if (isLogin()) {
                    if (mSeasonDetailParcel != null) {
                        if (mSeasonDetailParcel.isFocus()) {
                            new FavoriteVideoDelTask(mActivity, mHandler, "TVDetailLaterActivityVOLLEY_TAG_TWO", new IVolleyCallBackImp() {
                                @Override
                                public void onResponseSuccess(Object result) {
                                    im_collect.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_collect_n));
                                    mSeasonDetailParcel.setIsFocus(false);
                                }

                                @Override
                                public void onResponseFail(String msg) {

                                }
                            }, RrmjApiParams.getCommonWithTokenAndSeasonIDParam(UserInfoConfig.getInstance().getToken(), String.valueOf(seasonID))).exceute();
                        } else {
                            new FavoriteVideoTask(mActivity, mHandler, "TVDetailLaterActivityVOLLEY_TAG_THREE", new IVolleyCallBackImp() {
                                @Override
                                public void onResponseSuccess(Object result) {
                                    im_collect.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_collect_h));
                                    mSeasonDetailParcel.setIsFocus(true);
                                }

                                @Override
                                public void onResponseFail(String msg) {

                                }
                            }, RrmjApiParams.getCommonWithTokenAndSeasonIDParam(UserInfoConfig.getInstance().getToken(), String.valueOf(seasonID))).exceute();
                        }
                    }
                } else {
                    // A user who is not logged in is sent to login with a toast, and nothing is
                    // requested.
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                }
                break;
            case R.id.ll_download:
                if (isLogin()) {
                    // Download opens only when a parcel has loaded; otherwise the tap does
                    // nothing.
                    if (mSeasonDetailParcel != null)
                        ActivityUtils.goVideoDownload(mActivity, mSeasonDetailParcel);
                } else {
                    loginActivity();
                }
                break;
            case R.id.ll_share:
                // Share text joins the loaded title, the link is built from the parcel's own ID,
                // and a null cover becomes "". The share type is set to 2, and onClick(null) opens
                // the share at once.
                if (mSeasonDetailParcel != null) {
                    new ShareClickListener(
                            mActivity,
                            "我正在人人美剧看"
                                    + mSeasonDetailParcel.getTitle()
                                    + ",你还在四处找资源吗？\n",
                            "行尸走肉、绿箭侠、闪电侠等各种你想看的最新热门秋季剧第一时间更新！",
                            RrmjApiURLConstant.getTVMessageActiveURL(mSeasonDetailParcel.getId()),
                            mSeasonDetailParcel.getCover() == null ? "" : mSeasonDetailParcel.getCover()).setRecordShareType(2).onClick(null);
                }
                break;
            default:
                // Any other view ID falls back to the base activity's handling.
                super.btnClickEvent(v);
                break;
        }
    }

    /**
     * 下拉刷新Touch事件
     */
    private class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    mMVCHelper.refresh();
                    break;
            }
            return false;
        }
    }
}
