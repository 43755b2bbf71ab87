/*
 * Runs a search screen for shows, with a text box, a grid of hot words fetched from the network, a
 * grid of saved history, and a paged result list. Each non-empty edit of the box, whether typed,
 * picked from hot words or history, or pre-filled from the intent, goes through the TextWatcher
 * into startSearch. startSearch saves the text to history, swaps the word panels for the result
 * panel and refreshes MVCHelper, whose data source posts searchKey for each page. searchKey and
 * searchedKey together make sure a key typed while a load runs is searched after it ends. Focus
 * changes and the delete button bring the word panels back when the box is empty.
 */
package com.braneren.rrmj.society.ui.TV.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.OnRefreshStateChangeListener;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.BaseListDataSource;
import com.braneren.rrmj.society.adapter.tv.TVSearchHistoryAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.SearchHistoryConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.network.task.VideoHotWordTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SeasonView4List;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.AdViewGoogle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 美剧搜索
 *
 */
 @SuppressWarnings("deprecation")
public class TVSearchActivity extends BaseActivity{
    private static final String TAG = "TVSearchActivity";

    private EditText et_tv_search;//搜索内容
    private ImageButton ibtn_tv_delete;
    private View tv_wrt;
    private View tv_def;
    private RecyclerView lv_hotline;//热门搜索
    private RecyclerView lv_history;//历史搜索
    private RecyclerView rclv_result;//搜索结果
    private FrameLayout fl_result;
    private LinearLayout ll_tv_search;

    /**
     * Written by the watcher, the hot-word or history click and the keyboard search action, and
     * read by the data source for every page request.
     */
    private String searchKey = "";   //搜索内容
    /**
     * Copied from searchKey when a refresh starts; onEndRefresh compares the two to tell whether
     * the key changed during the load.
     */
    private String searchedKey = "";   //正在搜索或已搜索的内容
    /**
     * Taken from the intent's "key_string" extra; when it is non-empty it pre-fills the box at the
     * end of onCreate, which starts a search at once.
     */
    private String searchName;      //搜索内容

    private LinearLayout llytAd;
    protected SwipeRefreshLayout srl_refresh;
    protected MVCHelper<List<SeasonView4List>> mMVCHelper;

    //////DATA
    private TVSearchHotAdapter hotAdapter;
    private TVSearchHistoryAdapter hisAdapter;
    private TVSearchSearchAdapter mSearchApdater;



    /**
     * Loads one page of results: it posts searchKey, the page number and a page size of 10 to the
     * URL set in initViews, and answers through the given sender on success, server failure or
     * network error.
     */
    public BaseListDataSource<List<SeasonView4List>> mDataSource = new BaseListDataSource<List<SeasonView4List>>() {
        @Override
        public RequestHandle loadData(final ResponseSender<List<SeasonView4List>> sender, int page) {
            VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean success, String msg, JsonObject result) {
                    if(success){
                        Gson gson = new Gson();
                        // The response's "results" array becomes the page's list, while
                        // "currentPage" and "total" go to updateValues together with the page
                        // length, which counts as 0 when parsing gives null.
                        List<SeasonView4List> mTempList= gson.fromJson(result.get("results").getAsJsonArray(),  new TypeToken<ArrayList<SeasonView4List>>() {}.getType());
                        int currentPage=result.get("currentPage").getAsInt();
                        int total=result.get("total").getAsInt();
                        int dataLength=(mTempList==null)? 0:mTempList.size();
                        updateValues(currentPage, total, dataLength);
                        sender.sendData(mTempList);
                    }
                    else{
                        // The error goes to the sender first, so the list leaves its loading state
                        // before a not-logged-in code sends the user to the login screen.
                        sender.sendError(new Exception(msg));
                        if(getErrCode()== StatuErrorEnum.USER_NO_LOGIN.getCode()) {//未登录，返回重新跳转登录页面
                            loginActivity();
                        }
                    }
                }
            };

            // Network-level failures go straight to the sender as the VolleyError.
            VolleyErrorListener mVolleyErrorListener =new VolleyErrorListener(mActivity,mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    sender.sendError(error);
                }
            };

            // The request is tagged when it is queued, and the application instance is returned as
            // the RequestHandle for this load.
            Request<JSONObject> mRequest = new MyVolleyRequest(mActivity, Request.Method.POST, url, RrmjApiParams.getVideoSearchParam(searchKey, String.valueOf(page),String.valueOf(10)), mVolleyResponseListener, mVolleyErrorListener);
            CApplication.getInstance().addToRequestQueue(mRequest, "TVSearchActivityVOLLEY_TAG_ONE");
            return CApplication.getInstance();
        }
    };

    // 热词搜索
    public View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the word; for hot words it is set in TVSearchHotAdapter.convert.
            // Putting it into the box fires the watcher, which runs the search, and then the
            // cursor is moved to the end of the text.
            searchKey = (String) v.getTag();
            et_tv_search.setText(searchKey);
            Editable etable = et_tv_search.getText();
            Selection.setSelection(etable, etable.length());
        }
    };

    public BaseQuickAdapter.OnItemClickListener mItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position comes from the item view's tag, read in TVSearchSearchAdapter.convert.
            SeasonView4List mSeason = mSearchApdater.getItem(position);
            //跳转到详情页
            ActivityUtils.goTVDetailActivity(mActivity, mSeason.getId());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_search);
        /** 寻找控件 */
        fl_result = (FrameLayout) findViewById(R.id.fl_result);
        et_tv_search = (EditText) findViewById(R.id.et_tv_search);
        ibtn_tv_delete = (ImageButton) findViewById(R.id.ibtn_tv_attention_delete);
        tv_def = findViewById(R.id.view_text_def);
        tv_wrt = findViewById(R.id.view_text_wrt);
        //广告
        llytAd=(LinearLayout)findViewById(R.id.llyt_ad);
        // Adds a banner ad view to the ad container.
        llytAd.addView(new AdViewGoogle(mActivity).setAdSize(AdSize.BANNER).setAdUnitId("ca-app-pub-0000000000000000/0000000000").init());
        // The pre-fill from this extra is done last in onCreate because setText fires the watcher,
        // which needs mMVCHelper from initViews and the watcher already attached.
        searchName = getIntent().getStringExtra("key_string");
        // 搜索结果
        rclv_result = (RecyclerView) findViewById(R.id.rv_tv_search_result);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rclv_result.setLayoutManager(layoutManager);
        /** 搜索列表和热门搜索 */
        ll_tv_search = (LinearLayout) findViewById(R.id.ll_tv_search);
        // 热门搜索
        lv_hotline = (RecyclerView) findViewById(R.id.tv_search_hotline);
        hotAdapter = new TVSearchHotAdapter(this);
        hotAdapter.setOnClickListener(mClick);
        lv_hotline.setAdapter(hotAdapter);
        // The custom manager gets the adapter and the RecyclerView so that the hot-word grid's
        // height follows its row count.
        lv_hotline.setLayoutManager(new MyGridLayoutManager(mActivity, 2).setAdapter(hotAdapter).setRecyclerView(lv_hotline));
        // 热搜数据
        getVideoHotWorld();
        // 焦点事件处理
        et_tv_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the edit-state view and the delete button appear; on losing focus the
                // default view returns and the delete button goes away. In both cases an empty box
                // shows the word panels and hides the results.
                if (hasFocus) {
                    tv_wrt.setVisibility(View.VISIBLE);
                    tv_def.setVisibility(View.INVISIBLE);
                    ibtn_tv_delete.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(et_tv_search.getText())) {
                        ll_tv_search.setVisibility(View.VISIBLE);
                        fl_result.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_wrt.setVisibility(View.INVISIBLE);
                    tv_def.setVisibility(View.VISIBLE);
                    ibtn_tv_delete.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(et_tv_search.getText())) {
                        ll_tv_search.setVisibility(View.VISIBLE);
                        fl_result.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // 文本监听事件
        et_tv_search.addTextChangedListener(watcher);
        // 处理搜索点击键盘enter事件
        et_tv_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and a hardware Enter key, whose event may be
                // null for IME actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchKey = v.getText().toString();
                    // Putting the same text back still fires the watcher, so pressing search
                    // repeats the search for the current text; returning true consumes the key.
                    et_tv_search.setText(searchKey);
                    Editable etable = et_tv_search.getText();
                    Selection.setSelection(etable, etable.length());
                    return true;
                }
                return false;
            }
        });
        //历史搜索数据
        lv_history= (RecyclerView) findViewById(R.id.tv_search_history);
        // History uses a plain two-column grid, with 20 on each side and 10 below every item.
        lv_history.setLayoutManager(new GridLayoutManager(mActivity,2));
        hisAdapter = new TVSearchHistoryAdapter(this);//添加数据
        hisAdapter.setOnClickListener(mClick);
        lv_history.setAdapter(hisAdapter);
        // hisAdapter also uses mClick, so picking a history entry fills the box and searches like
        // a hot word.
        lv_history.addItemDecoration(new HistorySpacesItemDecoration(20, 10));
        // 初始化item点击事件
        initViews();
        // 判断是否进入后直接搜索
        if(!TextUtils.isEmpty(searchName)){
        // 设置文字
            et_tv_search.setText(searchName);
        // 文字建议光标位置
            Editable etable = et_tv_search.getText();
            Selection.setSelection(etable, etable.length());
        }

    }

    private void initViews() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The data source must have its URL and be attached to the helper before the first
        // refresh, which the intent pre-fill in onCreate can trigger.
        mDataSource.setUrl(RrmjApiURLConstant.getVideoSearchURL());
        mMVCHelper = new MVCSwipeRefreshHelper<List<SeasonView4List>>(srl_refresh);
        mSearchApdater = new TVSearchSearchAdapter(mActivity);
        mMVCHelper.setDataSource(mDataSource);
        // 点击事件
        mSearchApdater.setOnItemClickListener(mItemClick);
        mMVCHelper.setAdapter(mSearchApdater);
        // A key typed while a search was loading is searched once that search ends.
        mMVCHelper.setOnStateChangeListener(new OnRefreshStateChangeListener<List<SeasonView4List>>() {
            @Override
            public void onStartRefresh(IDataAdapter<List<SeasonView4List>> adapter) {
                // Records which key this load is for, since searchKey can change while it runs.
                searchedKey = searchKey;
            }

            @Override
            public void onEndRefresh(IDataAdapter<List<SeasonView4List>> adapter, List<SeasonView4List> result) {
                // For example, if a load starts for "ab" and the user types "abc" before it ends,
                // the watcher only sets searchKey; here "abc" differs from "ab", so a new search
                // starts.
                if (!searchKey.equals(searchedKey)) {
                    startSearch();
                }
            }
        });
    }


    /** 热词搜索 */
    private void getVideoHotWorld() {
        // 网络联网获取热搜
        new VideoHotWordTask(mActivity, mHandler, "TVSearchActivityVOLLEY_TAG_TWO", new IVolleyCallBackImp<List<String>>() {
            @Override
            public void onResponseSuccess(List<String> result) {
                System.out.println("getVideoHotWorld-" + result.toString());
                // updateData replaces the list without notifying, and setting the adapter again
                // makes the grid lay out the new words so MyGridLayoutManager measures the new
                // item count.
                hotAdapter.updateData(result);
                lv_hotline.setAdapter(hotAdapter);
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void onResponseFail(String reason) {
            }
        }).exceute();

    }

    /** {@inheritDoc} */
    @Override
    public void refreshUI(Message msg) {

    }

    /** {@inheritDoc} */
    @Override
    public void btnClickEvent(View view) {
        // Back hides the keyboard and closes the screen. Delete clears the results and empties the
        // box, which runs the watcher's empty branch, then shows the word panels, hides the
        // keyboard and reloads the history grid so it includes keys saved by recent searches.
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.ibtn_tv_attention_back:
                hideKeyboard(et_tv_search);
                finish();
                break;
            case R.id.ibtn_tv_attention_delete:
                mSearchApdater.clear();
                et_tv_search.setText("");
                ll_tv_search.setVisibility(View.VISIBLE);
                fl_result.setVisibility(View.INVISIBLE);
                hideKeyboard(et_tv_search);
                hisAdapter.updateHistory();
                break;
            default:
                break;
        }
    }

    /** 该文本框监听 */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty box shows the word panels and hides the results and the delete button; no
            // search runs.
            if (TextUtils.isEmpty(et_tv_search.getText())) {
                ll_tv_search.setVisibility(View.VISIBLE);
                fl_result.setVisibility(View.INVISIBLE);
                ibtn_tv_delete.setVisibility(View.GONE);
            }else {
                // Every non-empty edit starts a search, but not while one is loading. A key typed
                // meanwhile only updates searchKey, which is searched when that load ends.
                searchKey = s.toString();
                if(!mMVCHelper.isLoading()) {
                    startSearch();
                }
            }
        }
    };

    public void startSearch() {
        // 设置删除按钮显示隐藏
        ibtn_tv_delete.setVisibility(TextUtils.isEmpty(searchKey) ? View.GONE : View.VISIBLE);
        //保存搜索历史
        saveSearchHistory(et_tv_search.getText().toString().trim());
        ll_tv_search.setVisibility(View.INVISIBLE);
        fl_result.setVisibility(View.VISIBLE);
        // The refresh calls onStartRefresh and then loads page data through mDataSource with the
        // current searchKey.
        mMVCHelper.refresh();//刷新数据
    }

    /**
     * 保存搜索历史
     * 最多保存6个
     * @param searchKey 搜索内容
     */
    public static void saveSearchHistory(String searchKey){
        // History is one comma-joined string with the newest key last. The key is moved to the
        // end, dropping every earlier copy, and then the oldest entries are dropped from the front
        // once there are more than six.
        if(!TextUtils.isEmpty(searchKey)){
            String old_text = SearchHistoryConfig.getInstance().getSearchHistoryVideo();
            // The stored string ends with a comma, and split drops trailing empty strings; an
            // empty stored string splits into one "" entry, which the next line removes.
            List<String> a = new ArrayList<String>(Arrays.asList(old_text.split(",")));
            a.remove("");
            for (int i = 0; i<a.size(); i++){
                if(a.get(i).equals(searchKey)){
                    a.remove(i);
                    // Stepping back keeps the index on the element that slid into the removed
                    // slot, so copies next to each other are all removed.
                    i--;
                }
            }
            a.add(searchKey);
            // For example, six stored keys plus a new one make seven, so the loop runs once,
            // removes the oldest at index 0 and leaves six.
            if(a.size()>6){
                for (int i = 0; i<a.size()-6; i++){
                    a.remove(0);
                }
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i<a.size(); i++){
                // Every entry is followed by a comma, so ["x", "y"] is saved as "x,y,".
                sb.append(a.get(i).toString()+",");
            }
            SearchHistoryConfig.getInstance().setSearchHistoryVideo(sb.toString());
        }

    }

    /**
     * Puts the same spacing on the left and right of each history item, space below it and none
     * above.
     */
    class HistorySpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int bottom;
        private int left;


        public HistorySpacesItemDecoration(int left,int bottom) {
            this.left = left;
            this.bottom=bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = left;
            outRect.right = left;
            outRect.bottom = bottom;
            outRect.top = 0;
        }
    }

    //热门搜索
    public class TVSearchHotAdapter extends QuickListAdapter<String> {
        /**
         * Each created holder adds a pre-draw listener that writes the parent RecyclerView's
         * measured height here before every draw; returning true lets the draw go ahead.
         */
        private int itemHeight;

        public int getItemHeight() {
            return itemHeight;
        }

        public TVSearchHotAdapter(BaseActivity context) {
            super(context, R.layout.item_listview_tv_search_hot);
        }


        @Override
        public BaseAdapterHelper onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
            viewGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemHeight = viewGroup.getMeasuredHeight();
                    return true;

                }
            });
            return super.onCreateViewHolder(viewGroup, viewType);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, String item) {
            helper.setText(R.id.tv_item_search_hot, item);
            // The first three ranks get their own badge backgrounds and every later rank shares a
            // fourth one, while the rank text is the position plus one, so it starts at 1.
            if (helper.getLayoutPosition() == 0) {
                helper.setBackgroundRes(R.id.iv_tv_search_num, R.drawable.tv_search_num1);
            } else if (helper.getLayoutPosition() == 1) {
                helper.setBackgroundRes(R.id.iv_tv_search_num, R.drawable.tv_search_num2);
            } else if (helper.getLayoutPosition() == 2) {
                helper.setBackgroundRes(R.id.iv_tv_search_num, R.drawable.tv_search_num3);
            } else {
                helper.setBackgroundRes(R.id.iv_tv_search_num, R.drawable.tv_search_num4);
            }
            helper.setText(R.id.tv_tv_search_num, (helper.getLayoutPosition() + 1) + "");
            // The word is stored as the tag so mClick can read it back when the item is tapped.
            if (mClick != null) {
                helper.setTag(R.id.tv_item_search_hot, item);
                helper.setOnClickListener(R.id.tv_item_search_hot, mClick);
            }
        }

        //跟新数据
        public void updateData(List<String> result) {
            // Clears the inherited data list and copies in the new words in order; the caller must
            // refresh the view itself.
            if (data != null) {
                data.clear();
            }
            for (int i = 0, size = result.size(); i < size; i++) {
                data.add(result.get(i));
            }
        }
    }

    //搜索结果
    class TVSearchSearchAdapter extends QuickListAdapter<SeasonView4List> {
        public TVSearchSearchAdapter(BaseActivity context) {
            super(context, R.layout.item_listview_actor_rep_play);
        }

        @Override
        protected void convert(final BaseAdapterHelper helper, SeasonView4List item)
        {
            // Fills a result row with title, English title, category, score and cover image, and
            // hides the actor field.
            helper.setText(R.id.tv_arpl_name, item.getTitle());
            helper.setText(R.id.tv_arpl_enname, item.getEnTitle());
            helper.setVisible(R.id.tv_arpl_actor, View.INVISIBLE);
            helper.setText(R.id.tv_arpl_type, item.getCat());
            helper.setText(R.id.tv_arpl_score, String.valueOf(item.getScore()));
            ImageLoadUtils.showPictureWithW155H166(mActivity, item.getCover(), (ImageView) helper.getView(R.id.iv_arpl_head));
            //item点击事件
            helper.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the tap to mItemClick with the position read from the item view's tag,
                    // and mItemClick opens that show's detail screen.
                    mItemClick.onItemClick(v, (Integer) helper.itemView.getTag());
                }
            });
        }
    }
}
