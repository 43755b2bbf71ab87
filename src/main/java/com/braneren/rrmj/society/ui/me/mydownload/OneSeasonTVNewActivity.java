/*
 * Shows the completed downloads of one season, picked by the seasonId in the "key_string" extra
 * from the download manager's completedTasks, and plays a chosen episode. In click, a local file
 * below the size threshold is reported as damaged. On Wi‑Fi a PlayUrlTask is started with a
 * PlayUrlResultCallback, and every other case goes straight to startReadyPlay, which points the
 * player at the local files, saves a play record and opens the local player activity. The sure
 * button toggles edit mode, which swaps the "more" entry for the select-all/delete footer and
 * clears all checks on exit. Every PlayUrlTask that is started is stored and cancelled in
 * onDestroy.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.common.download.DownloadManager;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.download.LocalUrlMapReader;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.PlayUrlTask;
import com.braneren.rrmj.society.parcel.M3u8ParcelUpdate;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.TV.play.PlayRecordUtil;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneSeasonTVNewActivity extends BaseActivity {
    private final String TAG = "OneSeasonTVNewActivity";
    private RecyclerView recyclerView;
    OneSeasonAdapter adapter;
    private LinearLayout ll_edit;
    LinearLayout footerView;
    private TextView tv_all, tv_delet, tv_more;
    private TextView btnSure;
    private boolean isInEditMode = false;
    boolean allCheck = false;
    /**
     * Collects every PlayUrlTask started from click so onDestroy can cancel them.
     */
    private List<PlayUrlTask> videoFindPlayUrlTaskList = new ArrayList<>();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_season);
        String seasonId = getIntent().getStringExtra("key_string");
        recyclerView = (RecyclerView) findViewById(R.id.lv_arpl);
        footerView = (LinearLayout) findViewById(R.id.ll_footview);
        ll_edit = (LinearLayout) findViewById(R.id.ll_foot_edit);
        tv_all = (TextView) findViewById(R.id.tv_footview_all);
        tv_delet = (TextView) findViewById(R.id.tv_footview_delete);
        tv_more = (TextView) findViewById(R.id.tv_footview_more);
        List<DownloadTaskModle> modles = getDB(seasonId);
        // With no matching tasks, onCreate stops here: adapter, btnSure and the listeners stay
        // unset, which is why btnClickEvent and controlBtnDel check for null.
        if (modles == null || modles.size() <= 0) {
            return;
        }
        // Only the first task is checked: "more" is hidden when its tvkey equals its seasonId and
        // shown otherwise.
        if (modles.get(0).getTvkey().equals(modles.get(0).getSeasonId())) {
            tv_more.setVisibility(View.GONE);
        } else {
            tv_more.setVisibility(View.VISIBLE);
        }

        // getDB runs again here and returns a new list, so the adapter holds its own filtered
        // ArrayList rather than completedTasks itself.
        adapter = new OneSeasonAdapter(mActivity, getDB(seasonId), null, null, new BRVLinearLayoutManager(mActivity), null);
        btnSure = (TextView) findViewById(R.id.ibtn_sure);
        adapter.setOnRecyclerViewItemListener(new SeasonItemListener(this, seasonId));
        tv_all.setOnClickListener(new SeasonSelectAllClickListener(this));
        tv_delet.setOnClickListener(new SeasonDeleteClickListener(this));
        tv_more.setOnClickListener(new SeasonMoreClickListener(this));
        recyclerView.setLayoutManager(adapter.getLayoutManager());
        recyclerView.setAdapter(adapter);
    }

    @Override public void refreshUI(Message msg) {

    }

    /**
     * Filters completedTasks by an exact seasonId match and keeps their order. The result is a
     * fresh list and is never null; it is empty when nothing matches.
     */
    final List<DownloadTaskModle> getDB(String seasonId) {
        List<DownloadTaskModle> listAll = DownloadManager.getInstance().completedTasks;
        List<DownloadTaskModle> temps = new ArrayList<DownloadTaskModle>();
        for (DownloadTaskModle re : listAll) {
            if (re.getSeasonId().equals(seasonId)) {
                temps.add(re);
            }
        }
        new StringBuilder("getDB-").append(temps.size());
        return temps;
    }

    public void setInEditMode(boolean value) {
        isInEditMode = value;
        new StringBuilder("setInEditMode-adapter-").append(adapter.getData());
        // The edit footer appears only in edit mode with at least one task shown.
        ll_edit.setVisibility(adapter.getData().size() == 0 ? View.GONE : (value ? View.VISIBLE : View.GONE));
        adapter.setInEditMode(value);
        // Leaving edit mode unchecks every task, so no selection carries over to the next edit
        // session.
        if (!isInEditMode) {
            setListAllChecked(false);
            adapter.allDataIsCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    final void setListAllChecked(boolean check) {
        // Sets the same checked flag on every task and redraws the list; it does nothing when the
        // data is null.
        if (adapter.getData() != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setChecked(check);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isInEditMoe() {
        return isInEditMode;
    }

    /**
     * Positions outside the current data are ignored. The parcel is filled with the task's season,
     * title, episode, local key and tvkey before the play path is chosen.
     */
    final void click(int position) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (adapter.getData().size() > position) {
            String tvkey = adapter.getData().get(position).getTvkey();
            String n = adapter.getData().get(position).getName();
            adapter.getData().get(position).getFileName();
            String localKey = adapter.getData().get(position).getLocalKey();
            String localPath = adapter.getData().get(position).getLocalPath();
            int episode = adapter.getData().get(position).getEpisode();
            String seasonId = adapter.getData().get(position).getSeasonId();
            double fileSize = FileSizeUtils.getDirSizeB(new File(localPath));
            TvPlayParcelUpdate parcelData = new TvPlayParcelUpdate();
            parcelData.setSeasonId(seasonId);
            parcelData.setTitle(n);
            parcelData.setEpisode(episode);
            parcelData.setFrom(0);
            parcelData.setLocalKey(localKey);
            parcelData.setEpisodeSid(tvkey);
            // The size check compares getDirSizeB(localPath)/1024 with 200; for example, 150000
            // gives about 146.5, so the toast is shown and nothing plays.
            if ((fileSize / 1024) < 200) {
                ToastUtils.showShort(mActivity, "当前下载视频文件已损坏,请长按当前视频删除后重新下载!");
            } else {
                // Only a Wi‑Fi connection requests a play URL, with quality "high" and the current
                // session token, and a progress message is shown while it runs; a null network or
                // any other type plays the local files at once.
                if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    showProgress(true, "正在加载本地视频...");
                    // The task is tagged with TAG plus tvkey, and its result goes to
                    // PlayUrlResultCallback along with the row position and the parcel.
                    PlayUrlTask task = new PlayUrlTask(mActivity, mHandler, TAG + tvkey,
                            new PlayUrlResultCallback(this, position, parcelData),
                            ApiParams.playUrlParams(tvkey, seasonId, "high",
                                    UserSession.getInstance().sessionToken));
                    task.withParcel(parcelData).startTask();
                    videoFindPlayUrlTaskList.add(task);
                } else {
                    startReadyPlay(parcelData, adapter.getData().get(position));
                }
            }
        }
    }

    /**
     * Reuses the parcel's existing M3u8ParcelUpdate when there is one and creates a new one
     * otherwise. Its URL is localPath and fileName joined with nothing in between.
     */
    final void startReadyPlay(TvPlayParcelUpdate parcelData, DownloadTaskModle modle) {
        M3u8ParcelUpdate m3u8ParcelData = null;
        if (parcelData.getM3u8ParcelUpdate() == null) {
            m3u8ParcelData = new M3u8ParcelUpdate();
        } else {
            m3u8ParcelData = parcelData.getM3u8ParcelUpdate();
        }
        m3u8ParcelData.setUrl(modle.getLocalPath() + modle.getFileName());
        parcelData.setM3u8ParcelUpdate(m3u8ParcelData);
        parcelData.setSource(modle.getSource());
        String s = modle.getSource();
        // A source of "QQ" in any letter case, or a URL containing "|", causes the episode URL map
        // to be read from the local file; the map is set on the parcel only when it is non-empty.
        if ((s != null && s.toUpperCase().equals("QQ"))
                || modle.getUrl().contains("|")) {
            Map<Integer, String> urlMap = LocalUrlMapReader.readUrlMap(modle.getLocalPath() + modle.getFileName());
            if (!urlMap.isEmpty()) {
                parcelData.setUrlMap(urlMap);
            }
        }
        // The play record is saved with the task's head image before the local player opens.
        PlayRecordUtil.saveRecord(parcelData, modle.getHeadurl());
        ActivityUtils.goTVIJJLocalActivity(mActivity, parcelData);
    }

    @Override public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ibtn_sure:
                if (adapter == null) {
                    break;
                }
                // The flag is flipped first so that controlBtnDel labels the button for the new
                // state: finish while editing, edit otherwise.
                isInEditMode = !isInEditMode;
                controlBtnDel(isInEditMode);
                if (isInEditMode) {
                    ll_edit.setVisibility(View.VISIBLE);
                    tv_more.setVisibility(View.GONE);
                    setInEditMode(true);
                } else {
                    ll_edit.setVisibility(View.GONE);
                    // On leaving edit mode, "more" comes back only when the first task's tvkey
                    // differs from its seasonId, the same rule onCreate uses.
                    if (adapter.getData().size() != 0) {
                        if (adapter.getData().get(0).getTvkey().equals(adapter.getData().get(0).getSeasonId())) {
                            ll_edit.setVisibility(View.GONE);
                        } else {
                            ll_edit.setVisibility(View.GONE);
                            tv_more.setVisibility(View.VISIBLE);
                        }
                    }
                    setInEditMode(false);
                }
                ll_edit.setVisibility(adapter.getData().size() == 0 ? View.GONE : (isInEditMode ? View.VISIBLE : View.GONE));
                adapter.setInEditMode(isInEditMode);
                if (!isInEditMode) {
                    setListAllChecked(false);
                    adapter.allDataIsCheck(false);
                }
                adapter.notifyDataSetChanged();
                break;
        }
        // Every click, whatever its id, is also passed on to the base activity.
        super.btnClickEvent(v);
    }

    private void controlBtnDel(boolean edit) {
        if (btnSure != null) {
            if (edit) {
                // Edit mode shows the finish label in the 00a1e7 colour; normal mode shows the
                // edit label in 999999.
                btnSure.setTextColor(getResources().getColor(R.color.color_00a1e7));
                btnSure.setText(getString(R.string.register_btn_reset_finish));
            } else {
                btnSure.setTextColor(getResources().getColor(R.color.color_999999));
                btnSure.setText(getString(R.string.me_font_bianji));
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels every PlayUrlTask started from click, including ones that have already finished,
        // since the list is only ever added to.
        for (PlayUrlTask task : videoFindPlayUrlTaskList) {
            if (task != null) {
                task.cancel();
            }
        }
    }
}
