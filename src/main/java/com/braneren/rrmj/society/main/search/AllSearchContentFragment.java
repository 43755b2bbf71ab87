/*
 * Shows the combined search results (series, subjects and videos) in a swipe-to-refresh ListView.
 * initView builds an MVCSwipeRefreshHelper around mDataSource and the adapter and starts the first
 * load, and onResume and refreshUI load again. Each loadPage posts the parent
 * TVSearchResultFragment's searchKey with the page number and a page size of 10. The reply is
 * parsed into an AllSearchParcel, its four counts are broadcast as a SearchCountEvent, and its
 * entries are flattened into typed AllSearchContentParcel rows. The fragment must sit inside a
 * TVSearchResultFragment, because both the adapter setup and every request cast getParentFragment
 * to that class.
 */
package com.braneren.rrmj.society.main.search;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.app.AppState;
import com.braneren.rrmj.society.adapter.AllSearchContentAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.SearchCountEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.AllSearchContentParcel;
import com.braneren.rrmj.society.parcel.AllSearchParcel;
import com.braneren.rrmj.society.parcel.AuthorParcel;
import com.braneren.rrmj.society.parcel.MeiJuSearchParcel;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.parcel.VideoListParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 综合搜索结果集合结果页
 */

public class AllSearchContentFragment extends BaseFragment {
    private static final String TAG = AllSearchContentFragment.class.getSimpleName();
    private ListView mListView;
    private AllSearchContentAdapter mAdapter;
    /**
     * Holds the most recently parsed response. Each successful page replaces it, so after paging
     * it describes only the last page.
     */
    AllSearchParcel allSearchParcel;
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_allsearch_content_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }


    private void initView() {
        this.mListView = (ListView) this.findViewById(R.id.id_stickynavlayout_innerscrollview);
        srl_refresh = (SwipeRefreshLayout) this.findViewById(R.id.srl_refresh);
        // The same color is passed four times, so the refresh spinner never changes color as it
        // cycles.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The adapter gets the parent's mViewPager through a cast, so any other parent class
        // throws ClassCastException here.
        mAdapter = new AllSearchContentAdapter(mActivity,((TVSearchResultFragment)getParentFragment()).mViewPager);
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // Starts the first page load right away; the helper calls mDataSource.loadPage to fetch
        // it.
        mMVCHelper.refresh();
    }
    protected MVCHelper<List<com.braneren.rrmj.society.parcel.AllSearchContentParcel>> mMVCHelper;
    protected SwipeRefreshLayout srl_refresh;
    /**
     * The helper calls loadPage for each page. The page number is passed straight to the server,
     * and the reply is handed back through callback.sendData or callback.sendError.
     */
    public DataSource<List<com.braneren.rrmj.society.parcel.AllSearchContentParcel>> mDataSource = new DataSource<List<com.braneren.rrmj.society.parcel.AllSearchContentParcel>>() {
        @Override
        public final RequestHandle loadPage(ResponseSender<List<com.braneren.rrmj.society.parcel.AllSearchContentParcel>> callback, int page) {
            // Keeps a reference to this data source so the response listener can report paging
            // info on it, because `this` inside the listener means the listener itself.
            DataSource<List<com.braneren.rrmj.society.parcel.AllSearchContentParcel>> dataSource = this;
            VolleyResponseListener listener = new VolleyResponseListener(mActivity) {
                @Override
                public final void handleResponse(boolean success, String message, JsonObject result) {
                    if (success) {
                        allSearchParcel = new Gson().fromJson(result, new TypeToken<AllSearchParcel>(){}.getType());
                        // The counts are posted on every successful page, not only the first, so
                        // subscribers see them again on each load.
                        EventBus.getDefault().post(new SearchCountEvent(allSearchParcel.getZimuzuCount(),allSearchParcel.getVideoCount(),allSearchParcel.getSeasonCount(),allSearchParcel.getSubjectCount()));
                        List list = new ArrayList<>();
                        // Series and subject rows are added only when the server reports page 1.
                        // Later pages add only video rows, which are appended below the earlier
                        // ones.
                        if (allSearchParcel.getCurrentPage() == 1) {
                            if (allSearchParcel.getSeasons().size() > 0) {
                                // The loop runs only for index 0, so at most the first series
                                // becomes a row, and the size check above keeps get(0) in range.
                                for (int i = 0; i <= 0; i++) {
                                    MeiJuSearchParcel item = allSearchParcel.getSeasons().get(i);
                                    AllSearchContentParcel parcel=new AllSearchContentParcel();
                                    // The type code tells the adapter which row layout to use: 1
                                    // for a series, 0 for a subject and 2 for a video.
                                    parcel.setType(1);
                                    parcel.setSeasonId(item.getId());
                                    parcel.setFinish(item.isFinish());
                                    parcel.setUpInfo(item.getUpInfo());
                                    parcel.setTitle(item.getTitle());
                                    parcel.setScore(item.getScore());
                                    parcel.setUrl(item.getUrl());
                                    parcel.setVerticalUrl(item.getVerticalUrl());
                                    parcel.setHorizontalUrl(item.getHorizontalUrl());
                                    parcel.setBrief(item.getBrief());
                                    list.add(parcel);
                                }
                            }

                            if (allSearchParcel.getSubjects().size() > 0) {
                                // As with series, only the first subject (index 0) is turned into
                                // a row.
                                for (int j = 0; j<=0; j++) {
                                    SubjectParcel item = allSearchParcel.getSubjects().get(j);
                                    AllSearchContentParcel subject = new AllSearchContentParcel();
                                    subject.setType(0);
                                    subject.setViews(item.getViews());
                                    subject.setTitle(item.getTitle());
                                    subject.setVideoCount(item.getVideoCount());
                                    subject.setHorizontalImg(item.getHorizontalImg());
                                    subject.setVerticalImg(item.getVerticalImg());
                                    AuthorParcel author = new AuthorParcel();
                                    // setAuthor is called only when the subject has an author.
                                    // Otherwise the freshly built AuthorParcel is dropped and the
                                    // row keeps the parcel's default author.
                                    if (item.getAuthor() != null) {
                                        AuthorParcel Author = item.getAuthor();
                                        author.setFansCount(Author.getFansCount());
                                        author.setFocus(Author.getFocus());
                                        author.setIntro(Author.getIntro());
                                        author.setHeadImgUrl(Author.getHeadImgUrl());
                                        author.setConfirmed(Author.isConfirmed());
                                        author.setNickName(Author.getNickName());
                                        author.setRoleInfo(Author.getRoleInfo());
                                        author.setLevel(Author.getLevel());
                                        author.setCreateTime(Author.getCreateTime());
                                        author.setUpdateTime(Author.getUpdateTime());
                                        author.setCreateTimeStr(Author.getCreateTimeStr());
                                        author.setId(Author.getId());
                                        subject.setAuthor(author);
                                    }
                                    subject.setFavorCount(item.getFavorCount());
                                    subject.setFavorite(item.isFavorite());
                                    subject.setDescription(item.getDescription());
                                    // The subject's create and update times arrive as strings and
                                    // are parsed to long. A non-numeric value throws
                                    // NumberFormatException out of handleResponse, and no data or
                                    // error is sent for that page.
                                    subject.setCreateTime(Long.parseLong(item.getCreateTime()));
                                    subject.setUpdateTime(Long.parseLong(item.getUpdateTime()));
                                    subject.setCreateTimeStr(item.getCreateTimeStr());
                                    subject.setSubjectId(item.getId());
                                    list.add(subject);
                                }
                            }
                        }
                        // Every video on the page becomes a type-2 row. The video author copy
                        // includes fewer fields than the subject author copy: fans count, focus
                        // and intro are not copied.
                        for (VideoListParcel item : allSearchParcel.getVideos()) {
                            AllSearchContentParcel videos = new AllSearchContentParcel();
                            videos.setType(2);
                            videos.setVideoId(item.getId());
                            videos.setViewCount(item.getViewCount());
                            videos.setCommentCount(item.getCommentCount());
                            videos.setTitle(item.getTitle());
                            videos.setDanmuCount(item.getDanmuCount());
                            videos.setUrl(item.getUrl());
                            videos.setCreateTime(item.getCreateTime());
                            videos.setUpdateTime(item.getUpdateTime());
                            videos.setCreateTimeStr(item.getCreateTimeStr());
                            videos.setVideoDuration(item.getVideoDuration());
                            AuthorParcel author = new AuthorParcel();
                            if (item.getAuthor() != null) {
                                AuthorParcel d_Author = item.getAuthor();
                                author.setNickName(d_Author.getNickName());
                                author.setHeadImgUrl(d_Author.getHeadImgUrl());
                                author.setConfirmed(d_Author.isConfirmed());
                                author.setRoleInfo(d_Author.getRoleInfo());
                                author.setLevel(d_Author.getLevel());
                                author.setCreateTime(d_Author.getCreateTime());
                                author.setUpdateTime(d_Author.getUpdateTime());
                                author.setCreateTimeStr(d_Author.getCreateTimeStr());
                                author.setId(d_Author.getId());
                                videos.setAuthor(author);
                            }
                            list.add(videos);
                        }
                        // Paging info comes from the raw JSON, but size counts the built rows. On
                        // page 1 with one series, one subject and 10 videos, size is 12, not 10.
                        int currentPage = result.get("currentPage").getAsInt();
                        int total = result.get("total").getAsInt();
                        int size = list.size();
                        dataSource.setPageInfo(currentPage, total, size);
                        callback.sendData(list);
                    } else {
                        // A reply flagged as unsuccessful reaches the helper as an Exception
                        // carrying the server message.
                        callback.sendError(new Exception(message));
                    }
                }
            };
            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public final void handleError(VolleyError error) {
                    // Network-level failures are forwarded unchanged as the VolleyError.
                    callback.sendError(error);
                }
            };
            ApiParams params = ApiParams.buildSearchParams(AppState.getInstance().token, ((TVSearchResultFragment)getParentFragment()).searchKey, String.valueOf(page), "10");
            VolleyRequest request = new VolleyRequest(mActivity,Request.Method.POST, ApiUrls.getAllSearchUrl(), params, listener, errorListener);
            // Every page request from this fragment is queued under this single tag.
            CApplication.getInstance().addToRequestQueue(request, "AllSearchContentFragmentVOLLEY_TAG_ONE");
            // The application object is returned as the RequestHandle the helper keeps for this
            // load.
            return CApplication.getInstance();
        }
    };

    @Override
    public void refreshUI(Message msg) {
        // refreshUI can be called before initView has created the helper, so a null helper is
        // skipped here.
        if (mMVCHelper!=null){
            mMVCHelper.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is no null check here, so this relies on initViews having created mMVCHelper
        // before the fragment resumes.
        mMVCHelper.refresh();
    }
}
