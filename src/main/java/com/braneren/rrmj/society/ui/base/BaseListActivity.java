/*
 * Base activity for a single-list screen with pull-to-refresh. onCreate sets the layout, then
 * calls initIntent and then initViews. initViews finds the views, runs the subclass hook
 * initDatas, and then wires an MVCSwipeRefreshHelper to the data source and adapter. It starts the
 * first load at once. onDestroy releases both the helper and the data source.
 */
package com.braneren.rrmj.society.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Des: 带列表的Activity基类
 */
public class BaseListActivity<E> extends BaseColorActivity {
    private static final String TAG = "BaseListActivity";
    protected SwipeRefreshLayout srl_refresh;
    public ListView mListView;
    protected LinearLayout ll_header_main2;
    protected LinearLayout ll_header_main;

    public com.shizhefei.mvc.MVCHelper<List<E>> mMVCHelper;
    /**
     * Created in the constructor, so it exists before onCreate and is handed to the helper in
     * initViews.
     */
    public DataSource<List<E>> mDataSource;
    /**
     * Subclasses must assign this in initDatas, because initViews passes it to the helper right
     * after that hook returns.
     */
    public QuickListAdapter<E> mAdapter;
    public List<E> mTempList;
    public Type type;

    public BaseListActivity() {
        mDataSource = new ListActivityDataSource(this);
    }

    protected boolean bFirst = true;
    protected boolean bInitView = false;

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there reads from it.
        setContentView(R.layout.activity_swipe_refresh_and_list_view);
        // Runs before initViews so subclasses can read extras into fields that initDatas and the
        // data source then use.
        initIntent(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is only created in initViews, so it stays null if the activity is destroyed
        // before then.
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        if (mDataSource != null){
            mDataSource.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化参数
    public void initIntent(Bundle savedInstanceState) {
    }

    protected void initViews() {
        setContentTitle(getTitle().toString());
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The layout may lack a refresh view, but the helper below is still built with whatever
        // this lookup returned.
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff);
        }
        mListView = (ListView) findViewById(R.id.list_view);
        ll_header_main = (LinearLayout) findViewById(R.id.ll_header_main);
        ll_header_main2 = (LinearLayout) findViewById(R.id.ll_header_main2);
        rlv_reply = (CommentLayoutView) findViewById(R.id.rlv_reply);
        rlv_reply.setBaseActivity(mActivity);
        // Must run before the helper is configured: the helper receives mAdapter and mDataSource
        // as they stand after this call.
        initDatas();
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<E>>(srl_refresh);
        com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory config = new com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory(8);
        mMVCHelper.setLoadViewFractory(config);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // Starts the first load as soon as the views are ready, with no wait for a visibility
        // signal as the fragments have.
        mMVCHelper.refresh();
    }

    /**
     * 初始化子类其他数据
     */
    public void initDatas() {
    }

    public CommentLayoutView rlv_reply;

    public void childOption(JsonObject jsonObject) {

    }
}
