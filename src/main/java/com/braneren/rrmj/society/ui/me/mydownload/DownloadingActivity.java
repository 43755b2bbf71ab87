/*
 * Shows the locally stored download records whose downloadStatus is not 3, read from the LitePal
 * database. The MVCHelper runs the first load through mDataSource, which queries through getDB and
 * hides the list when nothing is found. After that, download events rerun the whole query and pass
 * it to the adapter with replaceAll, while refreshUI messages change single rows by position.
 * getDB overwrites the shared listData field, so each refresh or event uses only the latest query
 * result.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.MyLoadViewDownloadFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.DownloadTabAdapter;
import com.braneren.rrmj.society.download.DownloadEvent;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 下载中的列表
 */
public class DownloadingActivity extends BaseColorActivity {

    private String TAG = "wmh";
    protected SwipeRefreshLayout srl_refresh;
    protected ListView mListView;
    protected QuickListAdapter<DownloadVideoParcel> mAdapter; // 适配器
    /**
     * Holds the latest query result; getDB empties the list it replaces before pointing this field
     * at a new one.
     */
    private List<DownloadVideoParcel> listData = new ArrayList<>();
    protected MVCHelper<List<DownloadVideoParcel>> mMVCHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        // 设置标题
        setContentTitle("下载中");

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        // Pull-to-refresh is off, so the list reloads only when code calls refresh or an event
        // arrives.
        srl_refresh.setEnabled(false);
        srl_refresh.setRefreshing(false);

        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        // The helper is bound to the swipe layout, and the data source and adapter are set on it
        // before the refresh call below, so the first load has both.
        mMVCHelper = new MVCSwipeRefreshHelper<List<DownloadVideoParcel>>(srl_refresh);

        // 设置布局的工厂
        mMVCHelper.setLoadViewFractory(new MyLoadViewDownloadFactory());

        //设置数据
        mMVCHelper.setDataSource(mDataSource);

        mAdapter = new DownloadTabAdapter(mActivity,2);
        //设置适配器
        mMVCHelper.setAdapter(mAdapter);

        mMVCHelper.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }

    }

    // 查询所有未删除（状态不为3）的下载记录
    private void getDB() {

        listData.clear();
        // The status is bound to the placeholder as the string "3".
        listData = DataSupport.where("downloadStatus <> ?",
                String.valueOf(3)).find(
                DownloadVideoParcel.class);
        Log.i("qian", "从数据库中查询数据===" + listData.size());

    }

    /**
     * 数据源
     */
    public IDataSource<List<DownloadVideoParcel>> mDataSource = new IDataSource<List<DownloadVideoParcel>>() {

        @Override
        public List<DownloadVideoParcel> refresh() throws Exception {
            getDB();

            // A null result counts as zero rows.
            int size = listData == null ? 0 : listData.size();

            if (size == 0) {
                if (mListView != null) {
                    // INVISIBLE hides the list but keeps its layout space.
                    mListView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (mListView != null) {
                    mListView.setVisibility(View.VISIBLE);
                }
            }
            return listData;
        }

        @Override
        public List<DownloadVideoParcel> loadMore() throws Exception {
            // Everything comes from one query, so there is no second page: loadMore returns null
            // and hasMore is always false.
            return null;
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    };


    @Override
    public void refreshUI(Message msg) {
        // arg1 carries the adapter position of the row; what selects the change. For example, what
        // 4 sets that row's downloadStatus to 1, and what 3 removes the row.
        int positon = msg.arg1;
        switch (msg.what) {
            case 2:
                mAdapter.getItem(positon).setDownloadStatus(
                        0);
                break;
            case 3:
                mAdapter.remove(positon);
                break;
            case 4:
                mAdapter.getItem(positon).setDownloadStatus(
                        1);
                break;
            case 5:
                mAdapter.getItem(positon).setDownloadStatus(
                        5);
                break;
            default:
                break;
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }


    /*
     * 下载状态相应的事件都在这里处理
     */
    public void onEventMainThread(DownloadEvent event) {
        // Every status except 3 reruns the full query and replaces the adapter contents, so the
        // rows show whatever the database now holds.
        switch (event.getParcel().getDownloadStatus()) {
            case 0:
                getDB();
                mAdapter.replaceAll(listData);
                break;
            case 1://下载中
                getDB();
                Log.i("qian","下载中"+listData.size());
                mAdapter.replaceAll(listData);
                break;
            case 3://删除
                // When the adapter is already empty, a full helper refresh runs instead, which
                // also reapplies the list visibility in mDataSource.refresh.
                if (mAdapter.getCount() == 0) {
                    mMVCHelper.refresh();
                } else {
                    getDB();
                    mAdapter.replaceAll(listData);
                }
                break;
            case 5:
                getDB();
                mAdapter.replaceAll(listData);
                break;
            default:
                getDB();
                mAdapter.replaceAll(listData);
                break;
        }
    }

}
