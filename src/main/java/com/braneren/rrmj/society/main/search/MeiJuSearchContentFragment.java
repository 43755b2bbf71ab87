/*
 * Lists drama series search results in a swipe-to-refresh RecyclerView, using a vertical
 * LinearLayoutManager. mDataSource posts the parent TVSearchResultFragment's searchKey with the
 * page number and a page size of 10. It reads the reply's "results" array into MeiJuSearchParcel
 * objects and records currentPage, total and the item count for paging. The inner
 * MeiJuSearchAdapter binds each series' title, episode status, brief, score and cover. A tap on a
 * row is routed through mItemClick, which looks up the row's parcel and opens the series detail
 * screen with its id.
 */
package com.braneren.rrmj.society.main.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.app.AppState;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.MeiJuSearchParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 美剧搜索结果
 */

public class MeiJuSearchContentFragment extends BaseFragment {
    private static final String TAG = "TVSearchContentFragment";
    private RecyclerView recycler_category;
    protected SwipeRefreshLayout srl_refresh;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes. This relies on initViews having already
        // created mMVCHelper.
        mMVCHelper.refresh();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_category_content_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    private void initView() {
        recycler_category = (RecyclerView) findViewById(R.id.recycler_category_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recycler_category.setLayoutManager(linearLayoutManager);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mSearchApdater = new MeiJuSearchAdapter(mActivity);
        mMVCHelper.setDataSource(mDataSource);
        // The click listener is set on the adapter before the adapter is handed to the helper, so
        // rows bound from the first load are already clickable.
        mSearchApdater.setOnItemClickListener(mItemClick);
        mMVCHelper.setAdapter(mSearchApdater);
        mMVCHelper.refresh();
    }

    protected MVCHelper<List<MeiJuSearchParcel>> mMVCHelper;
    private MeiJuSearchAdapter mSearchApdater;
    public DataSource<List<MeiJuSearchParcel>> mDataSource = new DataSource<List<MeiJuSearchParcel>>() {
        @Override
        public final RequestHandle loadPage(ResponseSender<List<MeiJuSearchParcel>> callback, int page) {
            DataSource<List<MeiJuSearchParcel>> dataSource = this;
            VolleyResponseListener listener = new VolleyResponseListener(mActivity) {
                @Override
                public final void handleResponse(boolean success, String message, JsonObject result) {
                    if (success) {
                        // The reply must contain a "results" member. If it is missing, Gson's get
                        // returns null and getAsJsonArray throws NullPointerException.
                        JsonElement jsonElement = result.get("results");
                        JsonArray asJsonArray = jsonElement.getAsJsonArray();
                        List list = new Gson().fromJson(asJsonArray, new TypeToken<ArrayList<MeiJuSearchParcel>>(){}.getType());
                        int currentPage = result.get("currentPage").getAsInt();
                        int total = result.get("total").getAsInt();
                        // A null parse result is counted as zero items, but the null list itself
                        // is still passed to sendData.
                        int size = list == null ? 0 : list.size();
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
                    callback.sendError(error);
                }
            };
            // Uses the same search parameters as the combined search: the token, the parent's
            // searchKey, the helper's page number and a page size of "10".
            ApiParams params = ApiParams.buildSearchParams(AppState.getInstance().token, ((TVSearchResultFragment)getParentFragment()).searchKey, String.valueOf(page), "10");
            VolleyRequest request = new VolleyRequest(mActivity, Request.Method.POST, ApiUrls.getMeiJuSearchUrl(), params, listener, errorListener);
            CApplication.getInstance().addToRequestQueue(request, "TVSearchContentFragmentVOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };

    public BaseQuickAdapter.OnItemClickListener mItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public final void onItemClick(View v, int i_pos) {
            // The position is looked up in the adapter's current data, and the series id from that
            // parcel is passed to the detail screen.
            MeiJuSearchParcel parcel = (MeiJuSearchParcel) mSearchApdater.getItem(i_pos);
            ActivityUtils.goTVDetailActivity(mActivity, parcel.getId(), false);
        }
    };

    @Override
    public void refreshUI(Message msg) {
        if (mMVCHelper!=null){
            mMVCHelper.refresh();
        }
    }

    final class MeiJuSearchAdapter extends QuickListAdapter {

        public MeiJuSearchAdapter(BaseActivity activity) {
            super(activity, R.layout.item_lv_meuju_search);
        }

        @Override
        protected final void convert(final BaseAdapterHelper helper, Object data) {
            final MeiJuSearchParcel item = (MeiJuSearchParcel) data;
            helper.setText(R.id.tv_arpl_name, item.getTitle());

            // A finished series shows its total episode count as complete. An unfinished one shows
            // the latest episode reached, both built from getUpInfo.
            if (item.isFinish()) {//判断状态
                helper.setText(R.id.tv_arpl_enname, "全" + item.getUpInfo() + "集，已更新完");
            } else {
                helper.setText(R.id.tv_arpl_enname, "已更新至" + item.getUpInfo() + "集");
            }

            helper.setText(R.id.tv_arpl_actor, item.getBrief());
            // The score is shown as its string value with the 分 suffix appended.
            helper.setText(R.id.item_textview_score, String.valueOf(item.getScore()) + "分");

            // Loads the vertical cover into the 88 by 110 image view, with a vertical placeholder
            // while it loads.
            ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity, item.getVerticalUrl(), (SimpleDraweeView) helper.getView(R.id.iv_arpl_head), 88, 110);

            helper.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's position is read from the item view's tag and cast to Integer, so
                    // the tag must hold the bound position when the click happens.
                    mItemClick.onItemClick(v, (Integer) helper.itemView.getTag());
                }
            });
        }

    }

}
