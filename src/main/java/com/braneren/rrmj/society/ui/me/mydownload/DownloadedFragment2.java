/*
 * Shows completed downloads grouped by name. The list is rebuilt from DownloadManager's
 * completedTasks through getCompletedSeason, which merges entries with the same name and counts
 * their videos. That rebuild happens when the views are created, on each onResume, and when a
 * download-model event arrives, and each time the empty-state view is updated. The hosting
 * activity drives edit mode through setInEditMode: the select-all/delete footer appears only when
 * there are rows, and all checks are cleared when edit mode ends.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已下载
 */
public class DownloadedFragment2 extends BaseFragment {
    String TAG = DownloadedFragment2.class.getSimpleName();
    private boolean isInEditMode = false;
    DownloadedAdapter adapter;
    LinearLayout footerView;
    private TextView tv_delete, tv_all;
    private LinearLayout ll_download_controller;
    private LinearLayout ll_null;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_downloading2;
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Any incoming DownloadTaskModle triggers a full regroup and redraw of the whole list, not an
     * update of that one item.
     */
    public void onEventMainThread(DownloadTaskModle downloadModle) {
        adapter.setData(getCompletedSeason(DownloadManager.getInstance().completedTasks));
        adapter.notifyDataSetChanged();
        showNull();
    }

    @Override
    protected void initViews() {
        super.initViews();
        RecyclerView myDownloaded = (RecyclerView) findViewById(R.id.mydownloading);
        StringBuilder sb = new StringBuilder(" initViews data size = ");
        sb.append(DownloadManager.getInstance().completedTasks.size());
        ll_download_controller = (LinearLayout) findViewById(R.id.ll_download_controller);
        // The download controller bar is not used on this tab.
        ll_download_controller.setVisibility(View.GONE);
        footerView = (LinearLayout) findViewById(R.id.ll_footview);
        tv_all = (TextView) findViewById(R.id.tv_footview_all);
        tv_delete = (TextView) findViewById(R.id.tv_footview_delete);
        // The adapter starts with the grouped list and no header or footer providers; the layout
        // manager given here is the one set on the RecyclerView below.
        adapter = new DownloadedAdapter(getContext(), getCompletedSeason(DownloadManager.getInstance().completedTasks), null, null, new BRVLinearLayoutManager(getContext()));
        adapter.setOnRecyclerViewItemListener(new DownloadedItemListener(this));
        myDownloaded.setLayoutManager(adapter.getLayoutManager());
        myDownloaded.setAdapter(adapter);
        tv_all.setOnClickListener(new SelectAllClickListener(this));
        tv_delete.setOnClickListener(new DeleteClickListener(this));
        // The footer stays hidden until setInEditMode turns it on.
        footerView.setVisibility(View.GONE);
        ll_null = (LinearLayout) findViewById(R.id.tv_null);
        showNull();
    }

    /**
     * Holds the last value passed to setListAllChecked.
     */
    boolean allCheck = false;

    /**
     * 全选
     *
     * @param bln true选中  false取消选中
     */
    final void setListAllChecked(boolean bln) {
        allCheck = bln;
        // Marks every row with the same flag and redraws; a null list is skipped without a redraw.
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setChecked(allCheck);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 控制编辑模式
     *
     * @param inEditMode 是否编辑状态
     */
    public void setInEditMode(boolean inEditMode) {
        this.isInEditMode = inEditMode;
        // The footer shows only when edit mode is on and the list is not empty.
        footerView.setVisibility(adapter.getData().size() == 0 ? View.GONE : isInEditMode ? View.VISIBLE : View.GONE);
        adapter.setInEditMode(isInEditMode);
        // Leaving edit mode clears every check, so no selection carries over into the next edit
        // session.
        if(!inEditMode){
            setListAllChecked(false);
            adapter.allDataIsCheck(false);
        }
        adapter.notifyDataSetChanged();
        showNull();
    }

    public boolean isInEditMoe() {
        return isInEditMode;
    }

    /**
     * @return 解析数据 获取季
     */
    final List<DownloadTaskModle> getCompletedSeason(List<DownloadTaskModle> list) {
        // Keyed by name, so entries with the same name merge into one row; the first entry seen
        // for each name becomes the row and carries videoCount. Example: three entries named A and
        // one named B give two rows, A with videoCount 3 and B with 1. The returned order follows
        // the HashMap, not the input order.
        Map<String, DownloadTaskModle> completeMap = new HashMap<>();
        StringBuilder sb=new StringBuilder("getCompletedSeason-list-");
        sb.append(list.size());

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                sb= new StringBuilder("getCompletedSeason-list-tvkey-");
                sb.append(list.get(i).getTvkey());
                sb.append("-season-");
                sb.append(list.get(i).getSeasonId());
                // Each entry's count is reset first, so repeated calls do not add onto earlier
                // totals.
                list.get(i).videoCount = 0;
                if (!completeMap.containsKey(list.get(i).getName())) {
                    list.get(i).videoCount++;
                    completeMap.put(list.get(i).getName(), list.get(i));
                } else {
                    completeMap.get(list.get(i).getName()).videoCount++;
                }
            }
        }
        sb= new StringBuilder("getCompletedSeason-completeMap-");
        sb.append(completeMap.values().size());

        return new ArrayList<DownloadTaskModle>(completeMap.values());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so downloads that finished while the tab was away appear.
        adapter.setData(getCompletedSeason(DownloadManager.getInstance().completedTasks));
        adapter.notifyDataSetChanged();
        showNull();
    }

    final void showNull() {
        // The empty-state view is shown exactly when the adapter reports no items.
        if (adapter.getItemCount() == 0) {
            ll_null.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.GONE);
        }
    }

    public DownloadedAdapter getAdapter() {
        return adapter;
    }

}
