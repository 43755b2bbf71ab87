/*
 * Keyword page shown inside TVSearchActivity: a vertical RecyclerView with one adapter that gets
 * this fragment as both its history-item and hot-tag click listener. Setting up the views also
 * starts two network requests, for hot words and for a list with a "range" parameter, and their
 * responses go to listeners that hold this fragment. A click on either kind of item puts the key
 * into searchKey and the "searchKey" preference, writes it into the activity's search box, sets
 * backFlag and switches the activity to the results page. The host must be a TVSearchActivity,
 * because onAttach casts to it.
 */
package com.braneren.rrmj.society.main.search;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.tv.TVSearchAdapter;
import com.braneren.rrmj.society.adapter.tv.TVSearchHistoryAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.HotWorldTaskParams;
import com.braneren.rrmj.society.network.task.HotWorldSuccessListener;
import com.braneren.rrmj.society.network.task.HotWorldErrorListener;
import com.braneren.rrmj.society.network.task.RecListTaskParams;
import com.braneren.rrmj.society.network.task.RecListSuccessListener;
import com.braneren.rrmj.society.network.task.RecListErrorListener;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Map;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

public class TVSearchFragment2 extends BaseFragment implements TVSearchHistoryAdapter.ItemClickListener, TagFlowLayout.OnTagClickListener {

    private RecyclerView rv_content;
    public TVSearchAdapter searchAdapter;
    /**
     * Key from the last click; it stays empty until a click, and then the save in onPause changes
     * nothing.
     */
    private String searchKey = "";
    private static final String TAG = "TVSearchFragment";
    private TVSearchActivity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity.
        activity = (TVSearchActivity) getActivity();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tvsearch_layout2;
    }


    @Override
    protected void initViews() {
        super.initViews();

        rv_content = (RecyclerView) findViewById(R.id.rv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);

        // This fragment is passed twice, once as the history item listener and once as the tag
        // click listener.
        searchAdapter = new TVSearchAdapter(mActivity, this, this);
        rv_content.setAdapter(searchAdapter);

        // Both requests start again each time the views are built.
        getVideoHotWorld();
        getRecList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Back now finishes the activity instead of returning to this page.
        activity.backFlag = false;
        // Reloads the history from preferences, since a search made while away may have added
        // entries.
        searchAdapter.updateHistory(); //更新本地Sp的历史记录
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the last clicked key. Duplicates are removed before the add, so a key saved twice
        // stays a single entry at the end.
        activity.saveSearchHistory(searchKey);
    }

    /**
     * 搜索历史记录监听
     */
    @Override
    public void onItemClick(String key) {
        // History is not saved here; replacing this fragment with the results page pauses it, and
        // onPause saves searchKey.
        searchKey = key;
        activity.backFlag = true;
        activity.et_tv_search.setText(searchKey);//搜索完成后回写内容再搜索框
        // Stored before showFragment(2) so the new results fragment can read it in onCreate.
        SharedPreferencesMgr.init(mActivity, "searchKey");
        SharedPreferencesMgr.setString("searchKey", searchKey);
        activity.showFragment(2);
    }

    /**
     * 流布局标签监听
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Unlike a history click, a tag click saves the key and refreshes the list at once.
        searchKey = searchAdapter.getClickHotKey(position);
        SharedPreferencesMgr.init(mActivity, "searchKey");
        SharedPreferencesMgr.setString("searchKey", searchKey);
        //更新历史
        activity.saveSearchHistory(searchKey);
        searchAdapter.updateHistory();
        //更新二级界面
        ActionEventReporter.report(new ActionEvent(6000003L, searchKey));
        activity.showFragment(2);
        activity.backFlag = true;
        activity.et_tv_search.setText(searchKey);//搜索完成后回写内容再搜索框
        return false;
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * Tag given to the request queue with the hot-word request.
     */
    private final String VOLLEY_TAG_TWO = "TVSearchFragmentVOLLEY_TAG_TWO";
    private static final String VOLLEY_TAG_FOUR = "TVSearchFragmentVOLLEY_TAG_FOUR";

    // 获取搜索热词
    private void getVideoHotWorld() {
        // The task params bundle context, handler, tag and response listener; the success and
        // error listeners are built from them.
        HotWorldTaskParams taskParams = new HotWorldTaskParams(mActivity, mHandler, VOLLEY_TAG_TWO, new HotWorldResponseListener(this));
        HotWorldSuccessListener successListener = new HotWorldSuccessListener(taskParams, taskParams.context);
        HotWorldErrorListener errorListener = new HotWorldErrorListener(taskParams, taskParams.context, taskParams.handler);
        // The hot-word request sends no parameters.
        ApiRequest request = new ApiRequest(taskParams.context, ApiUrls.getHotWordUrl(), null, successListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, taskParams.tag);
    }

    private void getRecList() {
        RecListTaskParams taskParams = new RecListTaskParams(mActivity, mHandler, VOLLEY_TAG_FOUR, new RecListResponseListener(this));
        RecListSuccessListener successListener = new RecListSuccessListener(taskParams, taskParams.context);
        RecListErrorListener errorListener = new RecListErrorListener(taskParams, taskParams.context, taskParams.handler);
        Map<String, String> param = new HashMap<>();
        // The only parameter sent with this request.
        param.put("range", "T-7");
        ApiRequest request = new ApiRequest(taskParams.context, ApiUrls.getRecListUrl(), param, successListener, errorListener);
        CApplication.getInstance().addToRequestQueue(request, taskParams.tag);
    }

}
