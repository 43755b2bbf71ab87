/*
 * Shows a themed list of seasons. The intent extras supply the request URL, brief, cover URL and
 * title. The cover and brief go into a list header that cannot be selected. MVCSwipeRefreshHelper
 * drives paging: it calls mDataSource.loadData for each page, and the data source answers through
 * the sender with the parsed list or with an error. The URL must be set on the data source before
 * refresh() starts the first load. Tapping a season opens its detail screen.
 */
package com.braneren.rrmj.society.ui.TV.type;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.BaseListDataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SeasonIndexParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SpecialActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SpecialActivity.class.getSimpleName();
    public String requestUrl = "";
    public String brief = "";
    public String coverUrl = "";
    public String title;

    public ListView listView;
    public LayoutInflater infla;
    public View headerView;
    public ImageView listViewHeadImage;
    public TextView listViewHeadText;
    private SwipeRefreshLayout srl_refresh;
    private MVCHelper<List<SeasonIndexParcel>> mMVCHelper;
    /**
     * Each page is one POST request to getUrl() with getParams(); the JSON "results" array becomes
     * the page's list, and "currentPage" and "total" are passed to updateValues.
     */
    public BaseListDataSource<List<SeasonIndexParcel>> mDataSource = new BaseListDataSource<List<SeasonIndexParcel>>() {
        @Override
        public RequestHandle loadData(final ResponseSender<List<SeasonIndexParcel>> sender, int page) {
            VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    if (isSuccess) {
                        Gson mGson = new Gson();
                        // Gson needs the TypeToken to keep the element type SeasonIndexParcel,
                        // because a plain List class would lose the generic type at runtime.
                        List<SeasonIndexParcel> mTempList = mGson.fromJson(result.get("results").getAsJsonArray(), new TypeToken<ArrayList<SeasonIndexParcel>>() {
                        }.getType());
                        int currentPage, totalPage, amount;
                        currentPage = result.get("currentPage").getAsInt();
                        totalPage = result.get("total").getAsInt();
                        // Gson can return null here, for example when "results" is JSON null, so
                        // amount falls back to 0 instead of throwing.
                        amount = mTempList == null ? 0 : mTempList.size();
                        updateValues(currentPage, totalPage, amount);
                        Log.i("qian", "返回的數據" + result.toString() + "requestUrl" + requestUrl);
                        // Data is sent only after updateValues, so the paging counters are current
                        // when the helper receives the page.
                        sender.sendData(mTempList);
                    } else {
                        sender.sendError(new Exception(codeMsg));
                    }
                }
            }.setCacheData(page == 1, url, page);
            Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, getUrl(), getParams(), mVolleyResponseListener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError volleyError) {
                    sender.sendError(volleyError);
                }
            }.setCacheData(page == 1 ? mVolleyResponseListener : null, url, page));
            // The request is queued under the tag TAG + "VOLLEY_TAG_ONE" on the application-wide
            // queue.
            CApplication.getInstance().addToRequestQueue(request, TAG + "VOLLEY_TAG_ONE");
            // The application object itself serves as the RequestHandle that the helper gets back.
            return CApplication.getInstance();
        }
    };
    /**
     * Binds one season row: the cover image through a fixed-size loader, then the title, score and
     * brief text.
     */
    public class TVMainAdapter extends QuickListAdapter<SeasonIndexParcel> {
        public TVMainAdapter(Context context) {
            super(context, R.layout.item_special_list);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, SeasonIndexParcel item) {
            ImageLoadUtils.showPictureWithW155H166(mActivity, item.getCover(), (ImageView) helper.getView(R.id.iv_item_show_image));
            helper.setText(R.id.tv_item_show_title, item.getTitle());
            helper.setText(R.id.tv_show_grade, item.getScore());
            helper.setText(R.id.tv_show_season_brief, item.getBrief());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_list);
        // getExtras() must be non-null, so the caller has to supply all four keys; a missing key
        // leaves that field null.
        requestUrl = getIntent().getExtras().getString("key_string");
        brief = getIntent().getExtras().getString("key_bridf");
        coverUrl = getIntent().getExtras().getString("key_url");
        title = getIntent().getExtras().getString("key_string_two");
        ((TextView) findViewById(R.id.tv_header_title)).setText(title);
        initViews();
    }

    private void initViews() {
        srl_refresh = ((SwipeRefreshLayout) findViewById(R.id.srl_refresh));
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        infla = getLayoutInflater();
        // The header is inflated with no parent because ListView.addHeaderView attaches it later.
        headerView = infla.inflate(R.layout.item_special_headerview,null);
        listViewHeadImage = ((ImageView) headerView.findViewById(R.id.iv_special_headview));
        ImageLoadUtils.showPictureNoScaleWithW720H320(mActivity, coverUrl, listViewHeadImage);
        listViewHeadText = ((TextView) headerView.findViewById(R.id.tv_headview_brief));
        listViewHeadText.setText(brief);
        // The URL must be on the data source before refresh(), or the first request would use the
        // old value.
        mDataSource.setUrl(requestUrl);
        listView = (ListView) findViewById(R.id.gv_tv_main);
        listView.setOnItemClickListener(mOnItemClickListener);
        mMVCHelper = new MVCSwipeRefreshHelper<List<SeasonIndexParcel>>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(new TVMainAdapter(mActivity));
        // With isSelectable false, the header row does not take clicks, so the item listener only
        // sees season rows.
        listView.addHeaderView(headerView,null,false);
        mMVCHelper.refresh();
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Once a header is added, parent's adapter wraps the data adapter, so the position
            // counts the header row; getItem on that wrapper maps it back to the right season.
            SeasonIndexParcel mParcel = (SeasonIndexParcel) parent.getAdapter().getItem(position);
            ActivityUtils.goTVDetailActivity(mActivity, mParcel);
        }
    };

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
