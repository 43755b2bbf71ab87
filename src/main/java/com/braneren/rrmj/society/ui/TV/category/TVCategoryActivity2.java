/*
 * Shows a pull-to-refresh list of TV series filtered by three drop-down tabs: genre, sort order
 * (with a week/month/all range for two of the orders) and finished state. Each tab's labels are
 * paired index by index with the query values actually sent. onCreate builds the drop-down menu
 * around the swipe-refresh content, seeds the filters from intent extras, then gives mDataSource
 * to an MVCSwipeRefreshHelper and refreshes. Every filter change updates the mStrCategory fields,
 * copies them into the data source's parameters in refreshList and refreshes again. loadPage turns
 * each page request into a tagged Volley request whose JSON reply is parsed into RecDramaParcel
 * items, and onDestroy releases the helper and cancels those requests.
 */
package com.braneren.rrmj.society.ui.TV.category;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.tv.TVCategoryRecycleAdapter;
import com.braneren.rrmj.society.app.AppState;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.view.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类
 */
public class TVCategoryActivity2 extends BaseActivity implements View.OnClickListener {
    protected boolean          bFirst    = true;

    protected boolean          bInitView = false;


    /**
     * Default tab labels. A grid click at index 0 restores the matching header instead of the
     * option text, so picking 全部 in the genre grid shows 分类 on the tab again.
     */
    private String[]         headers                     = {"分类", "热播", "状态"};


    private List<View>        popupViews = new ArrayList<>();

    private ConstellationAdapter types1Adapter, types2Adapter, types3Adapter;

    /**
     * Genre labels shown in the first grid; a click position indexes both this array and
     * types1Category, so the two must keep the same length and order.
     */
    private String[]         types1               = {"全部", "喜剧", "动作", "科幻", "魔幻", "恐怖", "剧情", "罪案", "冒险",
            "悬疑"};

    private String[]         types1Category       = {"", "喜剧", "动作", "科幻", "魔幻", "恐怖", "剧情", "罪案", "冒险", "悬疑"};

    private String[]         types2               = {"热播", "评分", "最新"};

    /**
     * heatType values for types2, in the order hotview, hotscore, newest; the sort-grid click
     * branches and onClick's comparisons depend on this order.
     */
    private String[]         types2Category       = {"hotview", "hotscore", "newest"};

    private String[]         types2_1             = {"本周", "本月", "全部"};

    /**
     * heatRange values for types2_1; choosing the newest sort always sends the value at index 2.
     */
    private String[]         types2_1Category     = {"week", "month", "all"};

    private String[]         types3               = {"全部", "连载中", "已完结"};

    /**
     * isFinish values sent for each label in types3 at the same index.
     */
    private String[]         types3Category       = {"", "false", "true"};

    /**
     * Positions read from intent extras in onCreate to choose the starting query values and
     * checked grid items.
     */
    private int              mStrCategory1Pos     = 0, mStrCategory2Pos = 0, mStrCategory2_1Pos = 2, mStrCategory3Pos = 0;

    /**
     * The four values currently sent as cat, heatType, heatRange and isFinish; each starts from
     * index 0 of its array.
     */
    private String           mStrCategory1        = types1Category[0], mStrCategory2 = types2Category[0], mStrCategory2_1 = types2_1Category[0], mStrCategory3 = types3Category[0];

    /**
     * The range last chosen for each sort order: the first for hotview, the second for hotscore.
     * Switching between those two sorts restores each one's own range, and hotscore starts at all.
     */
    private int              types2_1_1_ChoosePos = 0, types2_1_2_ChoosePos = 2; // 0代表本周，1代表本月，2代表全部

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    /**
     * Row holding the week, month and all choices inside the sort panel; shown only while the
     * hotview sort is checked.
     */
    private LinearLayout llytWeekMonth;
    private TextView     tvWeek, tvMonth, tvAll;
    @BindView(R.id.tv_header_title)
    TextView             tvHeaderTitle;


    //mvc
    String                             VOLLEY_TAG_ = "TVCategoryActivity2_getlist";
    private TVCategoryRecycleAdapter mTvCategoryAdapter;
    protected MVCHelper<List<RecDramaParcel>> mMVCHelper;
    /**
     * Last parsed page. If a reply has neither results nor videos, it keeps what the previous
     * reply left.
     */
    protected List<RecDramaParcel>     mTempList;
    /**
     * These two come from the separately inflated layout_swipe_refresh rather than the activity
     * layout, so they are looked up by hand in onCreate.
     */
    SwipeRefreshLayout                srlRefresh;
    RecyclerView                      rvContent;

    //header
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.ibtn_sure)
    ImageButton ibtnSure;

    public DataSource<List<RecDramaParcel>> mDataSource       = new DataSource<List<RecDramaParcel>>() {

        @Override
        public RequestHandle loadPage(final ResponseSender<List<RecDramaParcel>> callback, int requestPage) {
            VolleyResponseListener stringListener = new VolleyResponseListener(mActivity) {

                @Override
                public void onResult(boolean responseOk, String response, JsonObject jsonObject) {
                    if (responseOk) {
                        if (jsonObject.has("results")) {
                            mTempList = new Gson().fromJson(jsonObject.get("results").getAsJsonArray(), new TypeToken<ArrayList<RecDramaParcel>>() {
                            }.getType());
                        }
                        if (jsonObject.has("videos")) {
                            mTempList = new Gson().fromJson(jsonObject.get("videos").getAsJsonArray(), new TypeToken<ArrayList<RecDramaParcel>>() {
                            }.getType());
                        }
                        if (jsonObject.has("currentPage") && jsonObject.has("total")) {
                            setPageInfo(jsonObject.get("currentPage").getAsInt(), jsonObject.get("total").getAsInt(), mTempList == null ? 0 : mTempList.size());
                        } else {
                            setPageInfo(0, 0, mTempList == null ? 0 : mTempList.size());
                        }
                        callback.sendData(mTempList);
                    } else {
                        callback.sendError(new Exception(response));
                    }
                }

            }.setRequestInfo(requestPage == 1, url, requestPage);
            System.out.println("cat:"+getParams().get("cat")+"---   heatType:"+getParams().get("heatType")+"---   heatRange:"+getParams().get("heatRange")+"---   isFinish:"+getParams().get("isFinish"));
            VolleyRequest volleyRequest = new VolleyRequest(mActivity, 1, url, getParams(), stringListener, new VolleyErrorListener(mActivity, mHandler) {

                @Override
                public void onError(VolleyError volleyError) {
                    callback.sendError(volleyError);
                }

            }.setRequestInfo(requestPage == 1 ? stringListener : null, url, requestPage));
            // Queued under VOLLEY_TAG_ so onDestroy can cancel it; the application instance serves
            // as the returned request handle.
            CApplication.getInstance().addToRequestQueue(volleyRequest, VOLLEY_TAG_);
            return CApplication.getInstance();
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actegory);
        // Binding runs after setContentView so the required views it looks up exist.
        ButterKnife.bind(this);
        // Inflated without a parent; initDropdownView hands it to the drop-down menu as the
        // content shown below the tabs.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_swipe_refresh, null);
        rvContent = (RecyclerView) contentView.findViewById(R.id.rv_content);
        srlRefresh = (SwipeRefreshLayout) contentView.findViewById(R.id.srl_refresh);
        tvHeaderTitle.setText("剧集分类");
        // The extras are indices into the label and value arrays and must lie within them, or the
        // lookups below throw. heatRange starts at week whatever the extras say.
        if (getIntent() != null) {
            mStrCategory1Pos = getIntent().getIntExtra("key_integer", mStrCategory1Pos);
            mStrCategory2Pos = getIntent().getIntExtra("key_integer_one", mStrCategory2Pos);
            mStrCategory3Pos = getIntent().getIntExtra("key_integer_two", mStrCategory3Pos);
            mStrCategory1 = types1Category[mStrCategory1Pos];
            mStrCategory2 = types2Category[mStrCategory2Pos];
            mStrCategory2_1 = types2_1Category[0];
            mStrCategory3 = types3Category[mStrCategory3Pos];
            // Index 0 in the genre or status tab shows the header text; the sort tab always shows
            // its option label.
            initDropdownView(contentView, new String[]{mStrCategory1Pos == 0 ? "分类" : types1[mStrCategory1Pos], types2[mStrCategory2Pos], mStrCategory3Pos == 0 ? "状态" : types3[mStrCategory3Pos]});
            // The adapters are created inside initDropdownView, so these calls must come after it.
            types1Adapter.setCheckItem(mStrCategory1Pos);
            types1Adapter.notifyDataSetChanged();
            types2Adapter.setCheckItem(mStrCategory2Pos);
            types2Adapter.notifyDataSetChanged();
            types3Adapter.setCheckItem(mStrCategory3Pos);
            types3Adapter.notifyDataSetChanged();
        } else {
            initDropdownView(contentView, headers);
        }
        srlRefresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        mMVCHelper = new MVCSwipeRefreshHelper<>(srlRefresh);
        mMVCHelper.setDataSource(mDataSource);
        mTvCategoryAdapter = new TVCategoryRecycleAdapter(mActivity);
        mDataSource.setUrl(ApiUrls.getTvCategoryUrl());
        // Initial query: the token from AppState, the four filters, page 1 and 12 rows.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppState.getInstance().token);
        params.put("cat", mStrCategory1);
        params.put("heatType", mStrCategory2);
        params.put("heatRange", mStrCategory2_1);
        params.put("isFinish", mStrCategory3);
        params.put("page", "1");
        params.put("rows", "12");
        mDataSource.params = params;
        mMVCHelper.setAdapter(mTvCategoryAdapter);
        // First load; later loads come from pull-to-refresh or refreshList.
        mMVCHelper.refresh();

    }


    /**
     * 初始化头
     */
    private void initDropdownView(View view, String[] tabTexts) {
        // init popViews
        View categoryView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        // All three panels inflate the same custom_layout and each takes its own GridView with id
        // constellation; only the sort panel's week/month row is wired up.
        GridView constellationGridView1 = (GridView) ButterKnife.findById(categoryView, R.id.constellation);
        types1Adapter = new ConstellationAdapter(this, Arrays.asList(types1));
        constellationGridView1.setAdapter(types1Adapter);

        View heatView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        llytWeekMonth = (LinearLayout) heatView.findViewById(R.id.llyt_week_month);
        tvWeek = (TextView) heatView.findViewById(R.id.tv_week);
        tvWeek.setOnClickListener(this);
        tvWeek.setText(types2_1[0]);
        tvMonth = (TextView) heatView.findViewById(R.id.tv_month);
        tvMonth.setOnClickListener(this);
        tvMonth.setText(types2_1[1]);
        tvAll = (TextView) heatView.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        tvAll.setText(types2_1[2]);
        // Week starts highlighted, matching the heatRange onCreate starts with.
        tvWeek.setTextColor(getResources().getColor(R.color.drop_down_selected));
        tvMonth.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
        tvAll.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));

        GridView constellationGridView2 = (GridView) ButterKnife.findById(heatView, R.id.constellation);
        types2Adapter = new ConstellationAdapter(this, Arrays.asList(types2));
        constellationGridView2.setAdapter(types2Adapter);

        View statusView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        GridView constellationGridView3 = (GridView) ButterKnife.findById(statusView, R.id.constellation);
        types3Adapter = new ConstellationAdapter(this, Arrays.asList(types3));
        constellationGridView3.setAdapter(types3Adapter);

        // init dropdownview
        mDropDownMenu.tabClickListener = new DropDownMenu.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Opening the sort tab, index 1, shows the range row only while hotview is
                // checked; any other tab hides it.
                if (position == 1 && types2Adapter.checkItemPosition == 0) {
                    llytWeekMonth.setVisibility(View.VISIBLE);
                } else {
                    llytWeekMonth.setVisibility(View.GONE);
                }
            }
        };

        constellationGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the choice, relabels the tab, closes the menu, sets cat and reloads.
                types1Adapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[0] : types1[position]);
                mDropDownMenu.closeMenu();

                mStrCategory1 = types1Category[position];
                refreshList();
            }
        });

        constellationGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Newest hides the range row, closes the menu and forces heatRange to all. Hotview
                // keeps the menu open with the row visible so a range can be picked, and restores
                // its remembered range. Hotscore closes the menu and restores its own range. For
                // example, hotscore with its default 2 sends heatRange all. The list reloads in
                // every case, including while the menu stays open.
                types2Adapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[1] : types2[position]);
                if (position == 2) {
                    llytWeekMonth.setVisibility(View.GONE);
                    mDropDownMenu.closeMenu();
                    mStrCategory2_1 = types2_1Category[2];
                } else if (position == 0) {
                    llytWeekMonth.setVisibility(View.VISIBLE);
                    // Recolours the three range labels to the range remembered for hotview.
                    switch (types2_1_1_ChoosePos) {
                        case 0:
                            tvWeek.setTextColor(getResources().getColor(R.color.drop_down_selected));
                            tvMonth.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            tvAll.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            break;
                        case 1:
                            tvWeek.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            tvMonth.setTextColor(getResources().getColor(R.color.drop_down_selected));
                            tvAll.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            break;
                        case 2:
                            tvWeek.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            tvMonth.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            tvAll.setTextColor(getResources().getColor(R.color.drop_down_selected));
                            break;
                    }
                    mStrCategory2_1 = types2_1Category[types2_1_1_ChoosePos];
                } else if (position == 1) {
                    llytWeekMonth.setVisibility(View.GONE);
                    mDropDownMenu.closeMenu();
                    // Recolours the range labels to hotscore's remembered range, though the row is
                    // hidden here.
                    switch (types2_1_2_ChoosePos) {
                        case 0:
                            tvWeek.setTextColor(getResources().getColor(R.color.drop_down_selected));
                            tvMonth.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            tvAll.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            break;
                        case 1:
                            tvWeek.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            tvMonth.setTextColor(getResources().getColor(R.color.drop_down_selected));
                            tvAll.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            break;
                        case 2:
                            tvWeek.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            tvMonth.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                            tvAll.setTextColor(getResources().getColor(R.color.drop_down_selected));
                            break;
                    }
                    mStrCategory2_1 = types2_1Category[types2_1_2_ChoosePos];

                }
                mStrCategory2 = types2Category[position];
                refreshList();
            }
        });

        constellationGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the choice, relabels the tab, closes the menu, sets isFinish and reloads.
                types3Adapter.setCheckItem(position);
                mDropDownMenu.setTabText(position == 0 ? headers[2] : types3[position]);
                mDropDownMenu.closeMenu();
                mStrCategory3 = types3Category[position];
                refreshList();
            }
        });

        // The panel order must match tabTexts, because onTabClick treats tab index 1 as the sort
        // panel.
        popupViews.add(categoryView);
        popupViews.add(heatView);
        popupViews.add(statusView);
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTexts), popupViews, view);
    }


    @Override
    public void refreshUI(Message msg) {
    }


    @Override
    @OnClick({R.id.ibtn_back, R.id.ibtn_sure})
    public void onClick(View v) {
        // Receives the header buttons bound by ButterKnife and the three range labels registered
        // in initDropdownView. A range click sets heatRange, stores that index for the current
        // sort (nothing is stored under newest), recolours the labels, closes the menu and
        // reloads.
        switch (v.getId()) {

            case R.id.tv_week:
                mStrCategory2_1 = types2_1Category[0];
                // Stores the chosen range for whichever sort is active, so switching sorts later
                // restores it.
                if (mStrCategory2.equals(types2Category[0])) {
                    types2_1_1_ChoosePos = 0;
                } else if (mStrCategory2.equals(types2Category[1])) {
                    types2_1_2_ChoosePos = 0;
                }
                tvWeek.setTextColor(getResources().getColor(R.color.drop_down_selected));
                tvMonth.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                tvAll.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                mDropDownMenu.closeMenu();
                refreshList();
                break;
            case R.id.tv_month:
                mStrCategory2_1 = types2_1Category[1];
                if (mStrCategory2.equals(types2Category[0])) {
                    types2_1_1_ChoosePos = 1;
                } else if (mStrCategory2.equals(types2Category[1])) {
                    types2_1_2_ChoosePos = 1;
                }
                tvMonth.setTextColor(getResources().getColor(R.color.drop_down_selected));
                tvWeek.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                tvAll.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                mDropDownMenu.closeMenu();
                refreshList();
                break;
            case R.id.tv_all:
                mStrCategory2_1 = types2_1Category[2];
                if (mStrCategory2.equals(types2Category[0])) {
                    types2_1_1_ChoosePos = 2;
                } else if (mStrCategory2.equals(types2Category[1])) {
                    types2_1_2_ChoosePos = 2;
                }
                tvAll.setTextColor(getResources().getColor(R.color.drop_down_selected));
                tvWeek.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                tvMonth.setTextColor(getResources().getColor(R.color.drop_down_unselected_content));
                mDropDownMenu.closeMenu();
                refreshList();
                break;
            case R.id.ibtn_back:
                finish();
                break;
        }
    }

    /**
     * Writes the four current filter values into the data source's parameter map, which loadPage
     * sends via getParams(), then reloads through the helper.
     */
    private void refreshList() {
        mDataSource.getParams().put("cat", mStrCategory1);
        mDataSource.getParams().put("heatType", mStrCategory2);
        mDataSource.getParams().put("heatRange", mStrCategory2_1);
        mDataSource.getParams().put("isFinish", mStrCategory3);
        mMVCHelper.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMVCHelper is only set partway through onCreate, so it is checked for null before
        // release.
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        // Cancels any list requests still queued under this screen's tag.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_);
    }

}
