/*
 * Builds the TV home page: a pull-to-refresh list whose header is an auto-scrolling banner pager,
 * filled by a list data source that chains two POST requests. A refresh first fetches the banner
 * images, updates the header, and then, whether that call succeeded or failed, fetches the video
 * index and sends the merged rows to the MVC helper. The helper owns the adapter and the refresh
 * spinner. The touch listener on the banner switches the swipe-refresh layout off while the pager
 * is dragged. Pending requests are cancelled by tag when the fragment is destroyed.
 */
package com.braneren.rrmj.society.ui.TV.mainpage;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.MyLoadViewFactory;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.viewpagerindicator.CirclePageIndicator;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.adapter.datasource.BaseListDataSource;
import com.braneren.rrmj.society.click.TopImageClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.TVMainParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.parcel.VideoIndexAlbumParcel;
import com.braneren.rrmj.society.parcel.VideoIndexInfoParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TVMainFragment extends BaseFragment {
    /**
     * Volley tags for the banner request and the list request, so onDestroy can cancel each of
     * them as a group.
     */
    private static final String VOLLEY_TAG_VIDEOINDEX_TOP = "TVMainFragment_VOLLEY_TAG_VIDEOINDEX_TOP";
    private static final String VOLLEY_TAG_VIDEOLIST = "TVMainFragment_VOLLEY_TAG_VIDEOLIST";

    private MVCHelper<List<TVMainParcel>> mMVCHelper;
    private SwipeRefreshLayout srl_refresh;
    protected ListView mListView;

    //顶部ViewPager
    protected LinearLayout mHeader;
    protected TextView tv_indicator_title;
    protected AutoScrollViewPager viewpager_content;
    protected CirclePageIndicator viewpager_indicator;
    private ImagePagerAdapter imagePagerAdapter;
    private MyOnPageChangeListener myOnPageChangeListener;
    /**
     * Empty list handed to the banner adapter and the page listener when the header is built;
     * fresh banner data later reaches them through their setData calls, not through this field.
     */
    private List<TopImageParcel> mTopImageList = new ArrayList<>();

    /**
     * Data source that MVCHelper calls on refresh; rows reach the list only through
     * sender.sendData or sendError, once the chained requests finish.
     */
    public BaseListDataSource<List<TVMainParcel>> mDataSource = new BaseListDataSource<List<TVMainParcel>>() {
        @Override
        public RequestHandle loadData(final ResponseSender<List<TVMainParcel>> sender, final int page) {
            getTopImage(sender, page);
            return CApplication.getInstance();
        }

        // First step of the chain: the video list request is only queued from inside this
        // request's success or error callback, so the banner always settles before the list loads.
        private void getTopImage(final ResponseSender<List<TVMainParcel>> sender, final int page) {
            final VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    // This local list hides the field of the same name and is the one pushed into
                    // the adapter and the page listener. The success flag is not checked here;
                    // whatever parses from "results" is shown.
                    List<TopImageParcel> mTopImageList = new Gson().fromJson(result.getAsJsonArray("results"), new TypeToken<ArrayList<TopImageParcel>>() {
                    }.getType());
                    // A null or empty banner result hides the whole header, so the list starts
                    // directly with the first row.
                    if (mTopImageList != null && mTopImageList.size() != 0) {
                        imagePagerAdapter.setData(mTopImageList);
                        imagePagerAdapter.notifyDataSetChanged();
                        myOnPageChangeListener.setData(mTopImageList);
                        mHeader.setVisibility(View.VISIBLE);
                    } else {
                        mHeader.setVisibility(View.GONE);
                    }
                    // Continue to the list with page 1 whatever the banner outcome was.
                    getVideoList(sender, 1);
                }
            }.setCacheData(true, RrmjApiURLConstant.getConstantSeasonTopURL(), 1);

            final Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getConstantSeasonTopURL(), getParams(), mVolleyResponseListener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public void onErrorCallback(VolleyError error) {
                            // A failed banner request still goes on to the list, so the page is
                            // not left empty because the banner is missing.
                            getVideoList(sender, 1);
                        }
                    }.setCacheData(mVolleyResponseListener, RrmjApiURLConstant.getConstantSeasonTopURL(), 1));
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_VIDEOINDEX_TOP);
        }

        // Second step: turns the index response into typed rows, adding the album row and two
        // placeholder rows at fixed positions, then hands them to the sender.
        private void getVideoList(final ResponseSender<List<TVMainParcel>> sender, final int page) {
            final VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    if (isSuccess) {
                        List<VideoIndexInfoParcel> videoList = new Gson().fromJson(result.get("index").getAsJsonArray(), new TypeToken<ArrayList<VideoIndexInfoParcel>>() {
                        }.getType());

                        // Starts as an empty list so a response without "album" simply adds no
                        // album row.
                        List<VideoIndexAlbumParcel> albumList = new ArrayList<>();
                        if (result.has("album")) {
                            albumList = new Gson().fromJson(result.get("album").getAsJsonArray(), new TypeToken<ArrayList<VideoIndexAlbumParcel>>() {
                            }.getType());
                        }

                        // Row types: 0 wraps one index entry, 1 carries the whole album list, 2
                        // and 3 are rows without data.
                        List<TVMainParcel> tvMainParcelList = new ArrayList<>();
                        //首页列表
                        if (videoList != null) {
                            for (int i = 0; i < videoList.size(); i++) {
                                TVMainParcel parcel = new TVMainParcel();
                                parcel.setType(0);
                                parcel.setVideoIndexInfoParcel(videoList.get(i));
                                tvMainParcelList.add(parcel);
                            }
                        }
                        if (albumList != null && albumList.size() != 0) {
                            TVMainParcel parcel = new TVMainParcel();
                            parcel.setType(1);
                            parcel.setVideoIndexAlbumParcelList(albumList);
                            // The album row goes to index 3 when there are more than three rows,
                            // otherwise at the end. Example with 2 videos: the album is appended
                            // at index 2.
                            if (tvMainParcelList.size() > 3) {
                                tvMainParcelList.add(3, parcel);//推荐专辑
                            } else {
                                tvMainParcelList.add(parcel);
                            }
                        }
                        // Placeholder inserts run after the album insert, so they shift it. With
                        // 10 videos and an album: album at 3 gives 11 rows, the type-2 row at 2
                        // pushes the album to 4 (12 rows), and because 12 > 7 a type-3 row goes in
                        // at 7, giving 13 rows. With 2 videos and an album: 3 rows, type-2 at 2
                        // moves the album to 3, and 4 rows is too few for the type-3 row.
                        if (tvMainParcelList.size() > 2) {
                            TVMainParcel parcelGoogleAD = new TVMainParcel();
                            parcelGoogleAD.setType(2);
                            tvMainParcelList.add(2, parcelGoogleAD);
                        }
                        if (tvMainParcelList.size() > 7) {
                            TVMainParcel parcelTencentAD = new TVMainParcel();
                            parcelTencentAD.setType(3);
                            tvMainParcelList.add(7, parcelTencentAD);
                        }
                        // The count passed on is the number of index entries from the response,
                        // not the number of rows built, so the album and placeholder rows are not
                        // counted.
                        int count = tvMainParcelList == null ? 0 : videoList.size();
                        updateValues(1, 1, count);
                        sender.sendData(tvMainParcelList);
                    } else {
                        // The server message text becomes the error the helper reports to the
                        // user.
                        sender.sendError(new Exception(codeMsg));
                    }
                }
            }.setCacheData(page == 1, RrmjApiURLConstant.getVideoIndexURL(), page);

            final Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getVideoIndexURL(), getParams(), mVolleyResponseListener,
                    new VolleyErrorListener(mActivity, mHandler) {
                        @Override
                        public void onErrorCallback(VolleyError error) {
                            sender.sendError(error);
                        }
                    }.setCacheData(page == 1 ? mVolleyResponseListener : null, RrmjApiURLConstant.getVideoIndexURL(), page));
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_VIDEOLIST);
        }
    };

    /*获取layout的资源文件的id*/
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_list_view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Finds the refresh layout before the helper is built, because MVCSwipeRefreshHelper is
        // constructed around it and the touch listener toggles it.
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        // The header is built and attached here, so the banner adapter and page listener exist
        // before any banner response can reach them.
        mListView.addHeaderView(getTopViewPager(mTopImageList));
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);//数据源
        mMVCHelper.setLoadViewFractory(new MyLoadViewFactory());
        mMVCHelper.setAdapter(new TVMainAdapter(mActivity));//适配器

        // 必须主动调用刷新
        mMVCHelper.refresh();
    }

    /**
     * Inflates the banner header and wires pager, adapter, title listener, touch listener and
     * circle indicator. It returns the header hidden; the banner callback shows it once data
     * arrives.
     */
    private View getTopViewPager(List<TopImageParcel> mTopImageList) {
        mHeader = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_tv_main_header_top, null);
        tv_indicator_title = (TextView) mHeader.findViewById(R.id.tv_indicator_title);
        viewpager_content = (AutoScrollViewPager) mHeader.findViewById(R.id.viewpager_content);
        // Tapping a banner image is handled by TopImageClickListener.
        imagePagerAdapter = new ImagePagerAdapter<>(mActivity, mTopImageList).setOnClick(new TopImageClickListener(mActivity));
        viewpager_content.setAdapter(imagePagerAdapter);
        viewpager_content.setCycle(true);//无限轮播
        viewpager_content.setInterval(10000);//设置切换时间

        myOnPageChangeListener = new MyOnPageChangeListener(tv_indicator_title, mTopImageList);
        viewpager_content.addOnPageChangeListener(myOnPageChangeListener);// 监听标题改变
        viewpager_content.setOnTouchListener(new MyOnTouchListener());// 滑动过程中禁用下拉刷新
        viewpager_indicator = (CirclePageIndicator) mHeader.findViewById(R.id.viewpager_indicator);
        viewpager_indicator.setViewPager(viewpager_content);
        viewpager_content.startAutoScroll();//开始自动轮播
        mHeader.setVisibility(View.GONE);//默认不显示
        return mHeader;
    }

    /**
     * Pull-to-refresh is turned off on every touch event and turned back on only at ACTION_UP or
     * ACTION_CANCEL.
     */
    private class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            srl_refresh.setEnabled(false);// 滑动过程中禁用下拉刷新
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:// 手指松开释放下拉刷新
                case MotionEvent.ACTION_CANCEL:
                    srl_refresh.setEnabled(true);// 滑动结束后恢复下拉刷新
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the pager still receives the swipe.
            return false;
        }
    }

    /**
     * Shows the title of the selected banner page in the indicator TextView; setData swaps in the
     * list loaded by the banner request.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        List<TopImageParcel> mTopImageList;
        TextView tvIndicatorTitle;

        public MyOnPageChangeListener(TextView tvIndicatorTitle, List<TopImageParcel> mTopImageList) {
            this.mTopImageList = mTopImageList;
            this.tvIndicatorTitle = tvIndicatorTitle;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Guards against a position outside the current list, for example any page selected
            // while the list is still the initial empty one.
            if (position < mTopImageList.size()) {
                tvIndicatorTitle.setText(mTopImageList.get(position).getTitle());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        public void setData(List<TopImageParcel> mTopImageList) {
            this.mTopImageList = mTopImageList;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the helper first, then cancels both request tags so no callback writes into
        // views of a destroyed fragment.
        mMVCHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_VIDEOINDEX_TOP);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_VIDEOLIST);
    }

    @Override
    public void refreshUI(Message msg) {
        // Skips messages that arrive before initViews has created the helper and set its adapter.
        if (msg != null && mMVCHelper != null && mMVCHelper.getAdapter() != null) {
            switch (msg.what) {
                // For message 170 a reload happens only when the list has no rows, so a filled
                // list is left as it is.
                case 170:
                    if (mMVCHelper.getAdapter().isEmpty())
                        mMVCHelper.refresh();
                    break;
                default:
                    break;
            }
        }
    }

}
