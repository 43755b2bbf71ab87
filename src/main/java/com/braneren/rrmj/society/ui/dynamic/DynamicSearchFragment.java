/*
 * Shows the search history inside DynamicFollowActivity and runs a search when a history entry is
 * chosen. onAttach saves the host activity, and the fragment later sets that activity's backFlag
 * and text field and asks it for the results fragment. onResume reloads the history list, and
 * onPause saves the last chosen key to history through the activity's static method.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.dynamic.DynamicSearchHistoryAdapter;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

/**
 * 搜索Fragment，显示历史搜索关键字，应用搜索关键字
 */
public class DynamicSearchFragment extends BaseFragment implements DynamicSearchHistoryAdapter.OnItemClickListener {
    private static final String TAG = "DynamicSearchFragment";
    private RecyclerView lv_history;
    public DynamicSearchHistoryAdapter hisAdapter;
    String searchKey = "";
    DynamicFollowActivity activity;
    private TextView textView9;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host to be DynamicFollowActivity; any other activity throws
        // ClassCastException.
        activity = (DynamicFollowActivity) getActivity();
    }

    /**
     * 显示界面
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_tvsearch_layout;
    }

    /**
     * 初始化布局和控件
     */
    @Override
    protected void initViews() {
        super.initViews();
        // The shared layout also holds hot-search views; this screen hides them and shows only
        // history.
        findViewById(R.id.textView9).setVisibility(View.GONE);
        findViewById(R.id.tv_search_hotline).setVisibility(View.GONE);
        findViewById(R.id.line1).setVisibility(View.GONE);
        //历史搜索记录
        lv_history = (RecyclerView) findViewById(R.id.tv_search_history);
        lv_history.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls along with the page that contains it.
        lv_history.setNestedScrollingEnabled(false);
        lv_history.setLayoutManager(new LinearLayoutManager(mActivity));
        hisAdapter = new DynamicSearchHistoryAdapter(mActivity, this);
        lv_history.setAdapter(hisAdapter);
    }

    /**
     * 按钮点击事件处理
     *
     * @param v 点击的View
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
    }

    /**
     * 点击事件
     */
    public View.OnClickListener mClick = new DynamicSearchClickListener(this);

    @Override
    public void onResume() {
        super.onResume();
        // Returning to history clears backFlag, so a later back press closes the activity. The
        // list is reloaded because a search may have added a keyword.
        activity.backFlag = false;
        hisAdapter.updateHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        // searchKey is empty until an item is clicked, and saveSearchHistory ignores an empty key,
        // so nothing is saved before then.
        DynamicFollowActivity.saveSearchHistory(searchKey);
    }

    /**
     * item点击监听
     */
    public BaseQuickAdapter.OnItemClickListener mItemClick = new DynamicSearchItemClickListener(this);

    @Override
    public void onItemClick(String key) {
        // A history item skips the two-character check the search button applies. It stores the
        // same preference and opens results directly.
        searchKey = key;
        activity.backFlag = true;
        activity.et_tv_search.setText(searchKey);
        SharedPreferencesMgr.init(mActivity, "dynamic_searchKey");
        SharedPreferencesMgr.setString("dynamic_searchKey", searchKey);
        activity.showFragment(2);
    }

    @Override
    public void refreshUI(Message msg) {
    }
}
