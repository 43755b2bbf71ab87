/*
 * Lists the downloads still in progress, taken from the download manager's activeTasks, and offers
 * a footer for select-all and delete while in edit mode. initViews wires the start-all and
 * pause-all buttons, the footer and the adapter, then registers this fragment's DownloadListener
 * on the DownloadManager singleton; onDestroy clears that listener and releases the adapter's
 * holders. Entering or leaving edit mode drives the footer and the adapter's checkbox display, and
 * leaving it unchecks every item. The empty placeholder and the start/pause controller bar are
 * shown or hidden by the adapter's item count.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.download.listener.DownloadListener;
import com.braneren.rrmj.society.ui.base.BaseFragment;

/**
 * 下载中
 */
public class DownloadingFragment2 extends BaseFragment {
    static final String TAG = DownloadingFragment2.class.getSimpleName();
    DownloadingAdapter adapter;
    private Button btn_pause_all;
    private Button btn_start_all;
    LinearLayout footerView;
    LinearLayout ll_download_controller;
    private LinearLayout ll_null;
    private TextView tv_all;
    private TextView tv_delete;
    private boolean isInEditMode = false;
    private long preTime = 0;
    boolean allCheck = false;
    private View.OnClickListener taskActionOnClickListener = new TaskActionClickListener(this);
    private View.OnClickListener startAllOnClickListener = new StartAllClickListener(this);
    private View.OnClickListener pauseAllOnClickListener = new PauseAllClickListener(this);

    private DownloadListener fileDownloadSampleListener = new DownloadSampleListener(this);

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_downloading2;
    }

    @Override protected void initViews() {
        super.initViews();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mydownloading);
        new StringBuilder(" initViews data size = ").append(DownloadManager.getInstance().activeTasks.size());
        btn_start_all = (Button) findViewById(R.id.btn_downloadling_startall);
        btn_start_all.setOnClickListener(startAllOnClickListener);
        btn_pause_all = (Button) findViewById(R.id.btn_downloadling_pauseall);
        btn_pause_all.setOnClickListener(pauseAllOnClickListener);
        ll_download_controller = (LinearLayout) findViewById(R.id.ll_download_controller);
        footerView = (LinearLayout) findViewById(R.id.ll_footview);
        tv_all = (TextView) findViewById(R.id.tv_footview_all);
        tv_delete = (TextView) findViewById(R.id.tv_footview_delete);
        // The adapter is given the manager's activeTasks list together with
        // taskActionOnClickListener, which each row uses for its per-task action button.
        adapter = new DownloadingAdapter(getContext(), DownloadManager.getInstance().activeTasks, null, null, new BRVLinearLayoutManager(getContext()), taskActionOnClickListener);
        adapter.setOnRecyclerViewItemListener(new AdapterItemListener(this));
        recyclerView.setLayoutManager(adapter.getLayoutManager());
        recyclerView.setAdapter(adapter);
        tv_all.setOnClickListener(new SelectAllClickListener(this));
        tv_delete.setOnClickListener(new DeleteClickListener(this));
        footerView.setVisibility(View.GONE);
        DownloadListener iDownloadListener = fileDownloadSampleListener;
        // The manager holds a single listener field, so this replaces whatever listener was set
        // before; onDestroy resets it to null.
        DownloadManager.getInstance().listener = iDownloadListener;
        if (adapter.getData().size() == 0) {
            ll_download_controller.setVisibility(View.GONE);
        }
        // ll_null has to be looked up before showNull runs, because showNull dereferences it;
        // calling showNull any earlier would throw.
        ll_null = (LinearLayout) findViewById(R.id.tv_null);
        showNull();
    }

    /**
     * Records the select-all state and sets the same checked flag on every task, then redraws the
     * list and the placeholder. It does nothing when the adapter's data is null.
     */
    final void setListAllChecked(boolean check) {
        allCheck = check;
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setChecked(check);
            }
            adapter.notifyDataSetChanged();
            showNull();
        }
    }

    public void setInEditMode(boolean value) {
        isInEditMode = value;
        new StringBuilder("setInEditMode-adapter-").append(adapter.getData());
        // The footer appears only in edit mode with a non-empty list; for example, value true with
        // zero tasks still leaves it GONE.
        footerView.setVisibility(adapter.getData().size() == 0 ? View.GONE : (value ? View.VISIBLE : View.GONE));
        adapter.setInEditMode(value);
        // Leaving edit mode clears every check, so the next time edit mode is entered nothing
        // starts out selected.
        if (!isInEditMode) {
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
     * Keeps the start/pause bar in step with the data: hidden at zero tasks and shown otherwise.
     * It is skipped until initViews has created the adapter.
     */
    @Override public void refreshUI(Message msg) {
        if (adapter != null && adapter.getData() != null) {
            if (adapter.getData().size() == 0) {
                ll_download_controller.setVisibility(View.GONE);
            } else {
                ll_download_controller.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Assumes initViews has already run, since adapter is dereferenced without a null check.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        adapter.releaseAllHolder();
        DownloadManager.getInstance().listener = null;
    }

    final void showNull() {
        if (adapter.getItemCount() == 0) {
            ll_null.setVisibility(View.VISIBLE);
        } else {
            ll_null.setVisibility(View.GONE);
        }
    }

    public DownloadingAdapter getAdapter() {
        return adapter;
    }

    public DownloadListener getIDownloadListener() {
        return fileDownloadSampleListener;
    }
}
