/*
 * Loads the signed-in user's subscriptions page by page with a POST request. Each response is
 * split in two: a "seasons" list, read only from page 1 and handed to the adapter, and a "results"
 * list, sent to the MVC helper as that page's data. initView wires the swipe-refresh layout, the
 * recycler with its empty view and the adapter into an MVCSwipeRefreshHelper, then starts the
 * first refresh. Later reloads come from onResume and refreshUI. Two flags set while parsing are
 * checked when a refresh ends; when both are true, the parent SubscribeMainFragment is asked to
 * show its page 2.
 */
package com.braneren.rrmj.society.subscribe;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.subscribe.MySubscribeAdapter;
import com.braneren.rrmj.society.app.AppState;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.bean.ErrorCode;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SubscribeListParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MySubscribeFragment extends BaseFragment {
    private static final String TAG = "MySubscribeFragment";
    private View emptyView;
    protected EmptyRecyclerView mRecycleView;
    protected MVCHelper<List<SubscribeListParcel>> mMVCHelper;
    MySubscribeAdapter mAdapter;
    private SwipeRefreshLayout srl_refresh;
    // true when the last response contained no seasons / no subscriptions
    boolean isHaveSeason, isHaveUP;
    /**
     * Holds the seasons from the latest page-1 response. It is passed to the adapter's
     * constructor, and it is cleared and refilled in place, never reassigned.
     */
    List<SubscribeListParcel> seasonsAll = new ArrayList<>();


    /**
     * Page source the helper calls for each page. A pageIndex of 1 is treated as the first page:
     * only then are seasons parsed, and only then is the response listener bound for refresh
     * handling on network errors.
     */
    public DataSource<List<SubscribeListParcel>> mDataSource = new DataSource<List<SubscribeListParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<SubscribeListParcel>> pageCallback, final int pageIndex) {
            // Keeps a reference to the DataSource because inside the listener's anonymous class
            // `this` is the listener, and setPageInfo must be called on the source.
            final DataSource<List<SubscribeListParcel>> dataSource = this;
            VolleyResponseListener jsonResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void onResult(boolean success, String errorMsg, JsonObject response) {
                    if (success) {
                        // Later pages never touch seasonsAll or isHaveSeason, so those keep
                        // whatever the last page-1 response set.
                        if (pageIndex == 1) {
                            // A missing or JSON-null "seasons" skips this block and leaves
                            // isHaveSeason at its previous value.
                            if (response.has("seasons")&&!response.get("seasons").isJsonNull())
                                try {
                                        List<SubscribeListParcel> seasons = new Gson().fromJson(response.
                                                get("seasons").getAsJsonArray(), new TypeToken<ArrayList<SubscribeListParcel>>(){}.getType());
                                        // The flag is true when the list is empty. For example,
                                        // "seasons": [] sets it to true, and one season sets it to
                                        // false.
                                        isHaveSeason =seasons.size()==0;
                                        seasonsAll.clear();
                                        seasonsAll.addAll(seasons);
                                        // Pushes the refilled list to the adapter when one exists.
                                        if (mAdapter!=null){
                                            mAdapter.updateSeasons(seasonsAll);
                                        }
                                } catch (Exception e) {
                                    // Sending this error does not return, so the "results" block
                                    // below still runs for the same response.
                                    pageCallback.sendError(new VolleyError(""));
                                }
                        }
                        // When "results" is missing or null, an empty page is sent instead of an
                        // error, and isHaveUP keeps its old value.
                        if (response.has("results")&&!response.get("results").isJsonNull())
                            try {
                                List<SubscribeListParcel> subscribes = new Gson().fromJson(response.
                                        get("results").getAsJsonArray(), new TypeToken<ArrayList<SubscribeListParcel>>(){}.getType());
                                // True when this page has no results. It is set before
                                // setPageInfo, so it is updated even if that call throws.
                                isHaveUP=subscribes.size()==0;
                                    // JsonObject.get returns null for a missing "currentPage" or
                                    // "total". getAsInt on that null throws, and the catch below
                                    // then sends an error instead of data. The third argument is
                                    // the number of items on this page.
                                    dataSource.setPageInfo(
                                        response.get("currentPage").getAsInt(),
                                        response.get("total").getAsInt(),
                                        subscribes != null ? subscribes.size() : 0);
                                pageCallback.sendData(subscribes);
                            } catch (Exception e) {
                                pageCallback.sendError(new VolleyError(""));
                            }
                        else
                            pageCallback.sendData(new ArrayList<SubscribeListParcel>());
                    } else {
                        // The error reaches the helper first. When the listener's errorCode equals
                        // the not-logged-in code, the login screen also opens.
                        pageCallback.sendError(new Exception(errorMsg));
                        if (errorCode == ErrorCode.USER_NO_LOGIN.code) {
                            loginActivity();
                        }
                    }
                }
            }.bindPage(pageIndex == 1, pageState, pageIndex);

            // Network-level failures only forward the error. bindRefresh receives the response
            // listener for page 1 and null for any later page.
            VolleyErrorListener errorListener = new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onVolleyError(VolleyError error) {
                    pageCallback.sendError(error);
                }
            };
            // 1 = POST
            VolleyRequest bcRequest = new VolleyRequest(mActivity, 1, ApiUrls.mySubscribeListUrl(),
                    ApiParams.mySubscribeListParams(AppState.getInstance().token, String.valueOf(pageIndex), "")
                    , jsonResponseListener, errorListener.bindRefresh(pageIndex == 1 ? jsonResponseListener : null, pageState, pageIndex));

            // Every page request of this fragment is queued under this one fixed tag.
            CApplication.getInstance().addToRequestQueue(bcRequest, TAG + "VOLLEY_TAG_ONE");
            // The application singleton is returned as the RequestHandle.
            return CApplication.getInstance();

        }
    };

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mysubscribe_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }



    private void initView() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);

        // The empty view is registered on the recycler before the helper receives the adapter.
        mRecycleView = (EmptyRecyclerView) findViewById(R.id.rv_content);
        emptyView = findViewById(R.id.include_empty);
        mRecycleView.setEmptyView(emptyView);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(manager);
        // The helper drives loading and pull-to-refresh through srl_refresh. It needs both the
        // data source and the adapter before refresh is called.
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);

        // Inflated with the recycler as parent so it gets layout params, but not attached. The
        // view is handed to the adapter.
        View recomView = LayoutInflater.from(mActivity).inflate(R.layout.item_subscribe_recyclerview_layout, mRecycleView, false);
        // The adapter gets the same seasonsAll object that page-1 responses clear and refill.
        mAdapter = new MySubscribeAdapter(mActivity, this, recomView, seasonsAll, getEnterTime());
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
        // A refresh ends without redirecting unless both flags are true. Each flag changes only
        // when its array is present in a response, so a value left by an earlier response can
        // count. getParentFragment must be a SubscribeMainFragment, or the cast throws.
        mMVCHelper.setOnStateChangeListener(new OnRefreshStateChangeListener() {
            @Override
            public void onEndRefresh(IDataAdapter mvcHelper, Object data) {
                // nothing subscribed at all: let the parent show its other page
                if (isHaveSeason&&isHaveUP) {
                    ((SubscribeMainFragment) getParentFragment()).showFragment(2);
                }
            }

            @Override
            public void onStartRefresh(IDataAdapter mvcHelper) {

            }
        });

    }



    @Override
    public void refreshUI(Message msg) {
        // The helper is null until initView has run, so early calls are ignored.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 through the helper.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            // Releases the helper when the fragment is destroyed; the null check covers a fragment
            // whose views were never built.
            mMVCHelper.destory();
        }
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
    }
}
