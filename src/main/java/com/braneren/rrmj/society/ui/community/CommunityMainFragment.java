/*
 * Builds the community tab: a list whose header holds an auto-scrolling carousel of top images,
 * and below it forums grouped under sticky section headers for official, my and recommended
 * communities. A swipe refresh calls mDataSource.loadData. For page 1 it first posts for the top
 * images and only then chains to the community list request; later pages go straight to the list.
 * The list response is merged into the shared mList, and each forum is tagged with a section name
 * that CommunityAdapter reads back by position to choose header ids and header text. onResume
 * starts the carousel and runs the one-time first refresh, onPause stops the carousel, and
 * onDestroy tears down the refresh helper and cancels both tagged request groups.
 */
package com.braneren.rrmj.society.ui.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.viewpagerindicator.CirclePageIndicator;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.adapter.datasource.BaseListDataSource;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.community.search.CommunitySearchActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 页面  :  社区
 */
public class CommunityMainFragment extends BaseFragment {

    // 请求的TAG
    // 1.顶部图片的TAG
    public static final String VOLLEY_TAG_DOWNLOAD_COMMENUNITY_TOP	= "CommunityMainFragment_VOLLEY_TAG_DOWNLOAD_COMMENUNITY_TOP";
    // 2.底部“社区”页面的TAG
    public static final String VOLLEY_TAG_DOWNLOAD_COMMENUNITY	= "CommunityMainFragment_VOLLEY_TAG_DOWNLOAD_COMMENUNITY";

    /**
     * Log tag used by the list download callback.
     */
    private static final String TAG = "CommunityMainFragment";
    /**
     * Row holding the carousel indicator and title; it is hidden together with the pager when the
     * top image response has no entries.
     */
    protected LinearLayout llyt_indicator;

    protected AutoScrollViewPager viewpager_content;

    protected CirclePageIndicator viewpager_indicator;

    protected TextView tv_indicator_title;

    // 定义listView的header
    protected LinearLayout mHeader;

    //下拉刷新控件
    protected SwipeRefreshLayout srl_refresh;

    /**
     * Sticky-header list; its first header view is the carousel layout, and its rows and section
     * headers come from mAdapter.
     */
    private StickyListHeadersListView mHeaderListView;

    /**
     * Adapter shared by the list view and listViewHelper, so data the helper receives from the
     * sender lands in the same adapter the list shows.
     */
    private CommunityAdapter mAdapter;
    //自动刷新的代理
    private MVCHelper<List<ForumParcel>> listViewHelper;

    // 顶部图片列表
    private List<TopImageParcel> mTopImageList = new ArrayList<>();

    // 定义基本数据列表
    private List<ForumParcel> mOfficialList = new ArrayList<>();
    /**
     * The three section lists keep the last parsed copy of each group; only the merged mList is
     * handed to the sender.
     */
    private List<ForumParcel> mMyList = new ArrayList<>();
    private List<ForumParcel> mRecList = new ArrayList<>();
    //所有专区的整合list
    private List<ForumParcel> mList = new ArrayList<>();

    /**
     * These names are written into each forum as its section header and also compared in
     * getHeaderId, so the header text and the grouping both depend on these exact strings.
     */
    private final String MYCOMMUNITY = "我的专区";
    private final String RECOMMENDCOMMUNITY = "推荐专区";
    private final String OFFICIALCOMMUNITY = "官方专区";

    /**
     * Header ids for the three sections; onItemClick also compares a forum's own id against the
     * official and recommended values.
     */
    private final int OFFICIALCOMMUNITY_ID = 2;
    private final int RECOMMENDCOMMUNITY_ID = 1;
    private final int MYCOMMUNITY_ID = 0;

    /**
     * Data source driven by listViewHelper; loadData picks the request chain from the page number
     * it is given.
     */
    public BaseListDataSource<List<ForumParcel>> mDataSource =
            new BaseListDataSource<List<ForumParcel>>() {
                // 刷新时接收数据
                @Override
                public RequestHandle loadData(ResponseSender<List<ForumParcel>> sender,
                                              final int nextPage) {
                    // 如果是首页，则先加载顶部图片
                    if (nextPage == 1) {
                        // Page 1 goes through the top image request first, whose callback then
                        // loads page 1 of the list, so one refresh issues two requests in
                        // sequence.
                        downloadTopImage(sender, nextPage);
                    } else {
                        downloadCommunityList(sender, nextPage);
                    }
                    // The application instance is returned as the request handle for the helper.
                    return CApplication.getInstance();
                }

                // 下载顶部图片
                public void downloadTopImage(final ResponseSender<List<ForumParcel>> sender, final int nextPage){
                    // Callback for the top image request; its result is cached under the top image
                    // URL with page 1.
                    VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                        @Override
                        public void getResult(boolean bResult, String code, JsonObject jResult) {
                            // The list download below runs whether this result succeeded or not,
                            // so a failed image response still fills the list.
                            if (bResult) {
                                // Replaces the field with a freshly parsed list of the "results"
                                // array; the pager adapter receives these entries through addAll.
                                mTopImageList =
                                        new Gson().fromJson(jResult.getAsJsonArray("results"),
                                                new TypeToken<ArrayList<TopImageParcel>>() {
                                                }.getType());
                                // No images means both the pager and its indicator row are hidden,
                                // leaving only the list below the header.
                                if (mTopImageList == null || mTopImageList.size() == 0) {
                                    llyt_indicator.setVisibility(View.GONE);
                                    viewpager_content.setVisibility(View.GONE);
                                } else {
                                    viewpager_content.setVisibility(View.VISIBLE);
                                    llyt_indicator.setVisibility(View.VISIBLE);
                                    ((ImagePagerAdapter) viewpager_content.getAdapter()).addAll(
                                            mTopImageList);
                                    // Sets the title for whichever page is current right after
                                    // loading, since onPageSelected only fires on later page
                                    // changes.
                                    tv_indicator_title.setText(mTopImageList.get(
                                            viewpager_content.getCurrentItem()).getTitle());
                                    viewpager_content.startAutoScroll();
                                }
                            }
                            // 在下载完成图片之后下载社区列表
                            downloadCommunityList(sender, 1);
                        }
                    }.setCacheData(true,
                            RrmjApiURLConstant.getConstantCommunityTopURL(),
                            1);
                    // Posts for the first page with a page size of 5 to get the top images.
                    Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getConstantCommunityTopURL(),
                            RrmjApiParams.getCommonWithPRParam(String.valueOf(1), String.valueOf(5)),
                            mVolleyResponseListener,
                            new VolleyErrorListener(mActivity, mHandler) {
                                // A network error here is reported to the sender and does not go
                                // on to request the community list.
                                @Override
                                public void onErrorCallback(VolleyError error) {
                                    sender.sendError(error);
                                }
                            }.setCacheData(mVolleyResponseListener,
                                    RrmjApiURLConstant.getConstantCommunityTopURL(),
                                    1));
                    // This tag lets onDestroy cancel a pending top image request.
                    CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_DOWNLOAD_COMMENUNITY_TOP);
                }

                //下载社区列表
                public void downloadCommunityList(final ResponseSender<List<ForumParcel>> sender, final int nextPage){
                    // Declared final because the error listener below also takes it for its cache
                    // setup.
                    final VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                        @Override
                        public void getResult(boolean bResult, String code, JsonObject jResult) {
                            Log.v(TAG, "----> getResult() " + bResult);
                            if (bResult) {
                                // A new list on each success means a refresh replaces the rows
                                // rather than appending; sections are added in the order official,
                                // my, recommended, which is the order they appear.
                                mList = new ArrayList<>();
                                //获取数据
                                if (jResult.has("officialList") && !jResult.get("officialList").isJsonNull()) {
                                    mOfficialList = new Gson().fromJson(jResult.get("officialList").getAsJsonArray(), new TypeToken<ArrayList<ForumParcel>>() {
                                    }.getType());
                                    //如果数据不为空
                                    if (mOfficialList != null && mOfficialList.size() > 0) {
                                        for (int i = 0; i < mOfficialList.size(); i++) {
                                            // The section name written here is what getHeaderId
                                            // and getHeaderView later read back for this row.
                                            mOfficialList.get(i).setSectionHeaderName(OFFICIALCOMMUNITY);
                                            mList.add(mOfficialList.get(i));
                                        }
                                    }
                                }
                                if (jResult.has("myList") && !jResult.get("myList").isJsonNull()) {
                                    mMyList =
                                            new Gson().fromJson(jResult.get("myList").getAsJsonArray(),
                                                    new TypeToken<ArrayList<ForumParcel>>() {}.getType());
                                    if (mMyList != null && mMyList.size() > 0) {
                                        for (int i = 0; i < mMyList.size(); i++) {
                                            mMyList.get(i).setSectionHeaderName(MYCOMMUNITY);
                                            mList.add(mMyList.get(i));
                                        }
                                    }
                                }
                                if (jResult.has("recList") && !jResult.get("recList").isJsonNull()) {
                                    mRecList =
                                            new Gson().fromJson(jResult.get("recList").getAsJsonArray(),
                                                    new TypeToken<ArrayList<ForumParcel>>() {}.getType());
                                    if (mRecList != null && mRecList.size() > 0) {
                                        for (int i = 0; i < mRecList.size(); i++) {
                                            mRecList.get(i).setSectionHeaderName(RECOMMENDCOMMUNITY);
                                            mList.add(mRecList.get(i));
                                        }
                                    }
                                }
                                // mList was just created, so pageSize is simply the merged row
                                // count, for example 2 official, 3 my and 4 recommended forums
                                // give 9.
                                int pageSize = mList == null ? 0 : mList.size();
                                updateValues(1, 1, pageSize);
                                // Hands the merged list to the helper, which fills mAdapter.
                                sender.sendData(mList);
                            } else {
                                // A failed result is reported as an exception whose message is the
                                // response code.
                                sender.sendError(new Exception(code));
                            }
                        }
                    }.setCacheData(nextPage == 1,
                            RrmjApiURLConstant.getCommunityIndexListURL(),
                            nextPage);


                    // Posts the user id, the page number and a page size of 10; only page 1 is
                    // cached, and only on page 1 does the error listener get the response listener
                    // for its cache setup, otherwise it gets null.
                    Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getCommunityIndexListURL(),
                            RrmjApiParams.getCommonWithUserIdAndPRParam(String.valueOf(UserInfoConfig.getInstance().getId()), String.valueOf(nextPage), String.valueOf(10)),
                            mVolleyResponseListener,
                            new VolleyErrorListener(mActivity, mHandler) {
                                @Override
                                public void onErrorCallback(VolleyError error) {
                                    sender.sendError(error);
                                }
                            }.setCacheData(
                                    nextPage == 1 ? mVolleyResponseListener : null,
                                    RrmjApiURLConstant.getCommunityIndexListURL(),
                                    nextPage));
                    // Tagged so onDestroy can cancel a pending list request.
                    CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_DOWNLOAD_COMMENUNITY);
                }
            };

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_community_main;
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        // Only the search button is handled here; it opens the community search screen.
        switch (v.getId()) {
            case R.id.ibtn_sure:
                {
                    Intent intent2 = new Intent(mActivity, CommunitySearchActivity.class);
                    startActivity(intent2);
                }
                break;
        }
    }


    @Override
    protected void initViews() {
        super.initViews();
        setContentTitle("社区");
        // The back button is hidden on this screen.
        findViewById(R.id.ibtn_back).setVisibility(View.GONE);
        setRightImageButtonSrc(R.drawable.icon_search);

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);

        // Row clicks go to mOnItemClickListener, which reads the clicked forum from the adapter.
        mHeaderListView = (StickyListHeadersListView) findViewById(R.id.list_view);
        mHeaderListView.setOnItemClickListener(mOnItemClickListener);

        // The header is inflated without a parent and then attached to the list as its header
        // view.
        mHeader = (LinearLayout) LayoutInflater.from(mActivity).inflate(
                R.layout.layout_community_header_top_image,
                null);
        mHeaderListView.addHeaderView(mHeader);

        // 指示器布局
        llyt_indicator = (LinearLayout) mHeader.findViewById(R.id.llyt_indicator);

        // 轮播图
        viewpager_content = (AutoScrollViewPager) mHeader.findViewById(R.id.viewpager_content);
        // The pager adapter starts with the initially empty image list; downloads add entries to
        // it through addAll.
        viewpager_content.setAdapter(new ImagePagerAdapter(mActivity, mTopImageList)
                .setOnClick(new TopImageClickListener(mActivity)));
        viewpager_content.setCycle(true);
        // 10 * 1000 gives an interval of 10000 milliseconds between automatic page changes.
        viewpager_content.setInterval(10 * 1000);
        viewpager_content.addOnPageChangeListener(new MyOnPageChangeListener()); // 设置ViewPage切换时的监听器
        // Every touch on the carousel disables pull-to-refresh; only up or cancel turns it back
        // on, so a horizontal swipe is not taken as a refresh gesture. Returning false leaves the
        // pager to handle the touch itself.
        viewpager_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 滑动轮播图时禁用下拉刷新，抬起后恢复
                srl_refresh.setEnabled(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        srl_refresh.setEnabled(true);
                        break;
                }

                return false;
            }
        });

        // 图片指示器
        viewpager_indicator = (CirclePageIndicator) mHeader.findViewById(R.id.viewpager_indicator);
        // The indicator follows the pager's current page.
        viewpager_indicator.setViewPager(viewpager_content);

        // 标题
        tv_indicator_title = (TextView) mHeader.findViewById(R.id.tv_indicator_title);

        // The helper ties the swipe layout to mDataSource and mAdapter; both are set here before
        // firstRefrsh can call refresh.
        listViewHelper = new MVCSwipeRefreshHelper(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        mAdapter = new CommunityAdapter(mActivity);
        mHeaderListView.setAdapter(mAdapter);
        listViewHelper.setAdapter(mAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // 开启viewpager自动滚屏
        viewpager_content.startAutoScroll(5 * 1000);
        // Called on every resume, but firstRefrsh only triggers a refresh the first time its flags
        // allow it.
        firstRefrsh();
    }

    @Override
    public void onPause() {
        super.onPause();

        // 关闭viewpager自动滚屏
        viewpager_content.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the helper is torn down, both request tags are cancelled so no callback writes
        // into the destroyed views.
        listViewHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_DOWNLOAD_COMMENUNITY_TOP);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_DOWNLOAD_COMMENUNITY);
    }

    @Override
    public void refreshUI(Message msg) {
        // Message code 170 also runs the first refresh, which is guarded by the same flags as
        // onResume.
        switch (msg.what) {
            // 第一次刷新
            case 170: {
                firstRefrsh();
            }
            break;
        }
    }

    /**
     * The refresh runs only while both flags are true, and bFirst is cleared before refreshing, so
     * a later resume or message 170 does nothing more.
     */
    public void firstRefrsh() {
        if (bFirst && bInitView) {
            bFirst = false;
            listViewHelper.refresh();
        }

    }

    // 登录/退出刷新页面
    public void onEventMainThread(LoginOrExitEvent event) {
        // Any non-null login or logout event reloads the whole page, including the my-communities
        // section that uses the user id.
        if (event != null) {
            listViewHelper.refresh();
        }
    }

    /**
     * 加载viewpager图片的监听，设置标题
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int newPosition) {
            // The new position indexes mTopImageList, the list last parsed from the top image
            // response.
            tv_indicator_title.setText(mTopImageList.get(newPosition).getTitle());
        }
    }

    /**
     * 每条条目点击的监听
     * Listener when an item is selected
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked forum is fetched from the parent's adapter at the clicked position.
            ForumParcel mInfoParcel = (ForumParcel) parent.getAdapter().getItem(position);
            // A forum whose id equals 1 or 2 opens the detail screen with mode 1, and any other id
            // opens it with mode 2; for example, id 2 gives 1 and id 7 gives 2.
            if (mInfoParcel.getId() == RECOMMENDCOMMUNITY_ID ||
                    mInfoParcel.getId() == OFFICIALCOMMUNITY_ID) {
                ActivityUtils.goCommunityDetailActivity(mActivity, 1, mInfoParcel);
            } else {
                ActivityUtils.goCommunityDetailActivity(mActivity, 2, mInfoParcel);
            }
        }
    };

    /**
     * 各列表真正的adapter
     */
    public class CommunityAdapter extends QuickListAdapter<ForumParcel> implements StickyListHeadersAdapter {
        public CommunityAdapter(Activity activity) {
            super(activity, R.layout.item_listview_community_prefecture);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final ForumParcel item) {
            // Rows in the official section show the reply count, while the other sections show the
            // article count.
            if (getHeaderId(helper.getPosition()) == OFFICIALCOMMUNITY_ID) {
                helper.setText(R.id.tv_community_post_number, "帖子" + item.getReplyCount());
            } else {
                helper.setText(R.id.tv_community_post_number, "帖子" + item.getArticleCount());
            }
            // The reply field is always blanked.
            helper.setText(R.id.tv_community_reply, "");
            helper.setText(R.id.tv_community_title, item.getName());
            helper.setText(R.id.tv_community_englishname, item.getEnName());
            helper.setText(R.id.tv_community_team_number, "成员" + item.getUserCount());
            ImageLoadUtils.showPictureM(mActivity, item.getIconUrl(),
                    (ImageView) helper.getView(R.id.iv_community_icon));

            // Tapping the icon opens a different screen from tapping the row, which goes through
            // onItemClick.
            helper.setOnClickListener(R.id.iv_community_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goCenterTVActivity(mActivity, item);
                }
            });
        }

        @Override
        public int getCount() {
            return super.getCount();
        }


        //获取当前位置是那个分组的id
        @Override
        public long getHeaderId(int i) {
            // Maps the row's section name to its header id, for example "我的专区" to 0 and "推荐专区" to
            // 1; "官方专区" and any unrecognised name both map to 2.
            return mList.get(i).getSectionHeaderName().equals(MYCOMMUNITY) ? MYCOMMUNITY_ID :
                    mList.get(i).getSectionHeaderName().equals(RECOMMENDCOMMUNITY) ? RECOMMENDCOMMUNITY_ID :
                    mList.get(i).getSectionHeaderName().equals(OFFICIALCOMMUNITY) ? OFFICIALCOMMUNITY_ID : OFFICIALCOMMUNITY_ID;
        }

        @Override
        public View getHeaderView(int i, View view, ViewGroup viewGroup) {
            GroupHolder holder;
            // Header views are recycled, and the TextView is cached in a GroupHolder tag to avoid
            // repeated lookups.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_community_header, viewGroup, false);
                holder = new GroupHolder();
                holder.txt = (TextView) view.findViewById(R.id.tv_group);
                view.setTag(holder);
            } else {
                holder = (GroupHolder) view.getTag();
            }
            // Header text is the section name of the row at position i in mList.
            holder.txt.setText(mList.get(i).getSectionHeaderName());
            return view;
        }

        //列表不空
        @Override
        public boolean isEmpty() {
            // Always reports non-empty, even when the count is zero.
            return false;
        }
    }

    /**
     * Holds the section title TextView of a recycled header view.
     */
    public final static class GroupHolder {
        public TextView txt;
    }
}
