/*
 * Shows the user's TV playing history as a pull-to-refresh list and lets the user delete entries.
 * An MVCSwipeRefreshHelper loads PlayingRecord lists from HistorySeasonDataSource into
 * TvHistoryAdapter, whose item clicks go to HistoryItemClickListener. The edit button toggles an
 * edit mode that shows a footer with select-all and delete. Deleting removes records from the
 * adapter and from the LitePal database, then reloads the list. A Volley request fetches play
 * URLs, and a result returned under RES_CODE_GET_PPTV_URL is saved as a record before the network
 * player opens.
 */
package com.braneren.rrmj.society.ui.TV.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory;
import com.shizhefei.mvc.IAsyncDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.tv.TvHistoryAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.model.PlayingRecord;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.PlayUrlTask;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.TV.play.PlayRecordUtil;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class TVHistoryActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to save the returned record and start playback.
     */
    public static final int RES_CODE_GET_PPTV_URL = 1;

    private static final String TAG = "TVHistoryActivity";
    private SwipeRefreshLayout srl_refresh;
    ListView mListView;
    private LinearLayout ll_top;
    /**
     * Records whose check flags the select-all button sets or clears; setListAllChecked walks only
     * this list, not the adapter's list.
     */
    List<PlayingRecord> list_ed = new ArrayList<>();
    private boolean isInEditMode = false;//标识是否是编辑模式

    private TextView ibtn_sure;
    private QuickListAdapter<PlayingRecord> mAdapter;
    protected MVCHelper<List<PlayingRecord>> mMVCHelper;
    /**
     * Scratch list of records ticked for deletion; deleteNews empties it afterwards so a later
     * delete click starts fresh.
     */
    private List<PlayingRecord> arrayList = new ArrayList<>();
    private LinearLayout footView;
    int position;
    /**
     * Play-URL tasks that onDestroy cancels.
     */
    List<PlayUrlTask> videoFindPlayUrlTaskList = new ArrayList<PlayUrlTask>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_history);
        initView();
    }

    @Override
    public void refreshUI(Message msg) {
        // Ignores the message and just redraws the list from the adapter's current data.
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // 设置下拉进度的主题颜色
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

        mListView = (ListView) findViewById(R.id.list_view);
        footView = (LinearLayout) findViewById(R.id.ll_footview);
        ibtn_sure = (TextView) findViewById(R.id.ibtn_sure);
        footView.setVisibility(View.GONE);
        mAdapter = new TvHistoryAdapter(mActivity);
        mAdapter.mClick = historyItemListener;

        // The helper drives the swipe layout and feeds the data source's results into the adapter;
        // refresh() starts the first load.
        mMVCHelper = new MVCSwipeRefreshHelper<List<PlayingRecord>>(this.srl_refresh);
        mMVCHelper.setDataSource(mSeasonDataSource);
        mMVCHelper.setLoadViewFractory(new LoadStateViewFactory(4));
        mMVCHelper.setAdapter(mAdapter);
        mMVCHelper.refresh();
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        final GestureDetector detector = new GestureDetector(mActivity, new HistoryGestureListener(this));
        // Made clickable so the top layout takes the touch sequence that HistoryTouchListener
        // passes to the gesture detector.
        ll_top.setClickable(true);
        ll_top.setOnTouchListener(new HistoryTouchListener(this, detector));
    }

    /**
     * Set at construction, like historyItemListener, so both exist before onCreate runs initView
     * and hands them to the helper and adapter.
     */
    public IAsyncDataSource<List<PlayingRecord>> mSeasonDataSource = new HistorySeasonDataSource(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the helper, then cancels every pending play-URL task, skipping null entries.
        mMVCHelper.destory();
        for (PlayUrlTask asyncTask : videoFindPlayUrlTaskList) {
            if (asyncTask != null)
                asyncTask.cancel();
        }
    }

    /**
     * Returns the given record itself, not the list element, when any list entry has an equal
     * seasonId. For example, list seasonIds [3, 7] with a record of seasonId 7 gives back that
     * record, and seasonId 9 gives null.
     */
    final PlayingRecord findSeasonId(List<PlayingRecord> list, PlayingRecord palyingRecord) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSeasonId().equals(palyingRecord.getSeasonId())) {
                return palyingRecord;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StringBuilder sb = new StringBuilder();
        sb.append(requestCode).append(" , ").append(requestCode);
        switch (requestCode) {
            case RES_CODE_GET_PPTV_URL:
                // Only a successful result that carries data is handled: the parcel under
                // key_parcel is saved as a playing record and then opened in the network player.
                // Every result is still passed on to the superclass afterwards.
                if (resultCode == RESULT_OK && data != null) {
                    TvPlayParcelUpdate tvPlayParcel = data.getParcelableExtra("key_parcel");
                    PlayRecordUtil.saveRecord(tvPlayParcel, null);
                    ActivityUtils.goTVIJKPlayNetworkActivity(mActivity, tvPlayParcel);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ibtn_sure:
                // Edit mode can only be toggled while the list has entries. In edit mode it
                // switches off and the button turns grey with me_font_bianji text; otherwise it
                // switches on and turns blue with register_btn_reset_finish text.
                if (mAdapter.getDataList().size() > 0) {
                    if (isInEditMoe()) {
                        setEditeMode(true == isInEditMoe() ? false : true);
                        ibtn_sure.setTextColor(getResources().getColor(R.color.color_999999));
                        ibtn_sure.setText(getString(R.string.me_font_bianji));
                    } else {
                        setEditeMode(true == isInEditMoe() ? false : true);
                        ibtn_sure.setTextColor(getResources().getColor(R.color.color_4ab0ff));
                        ibtn_sure.setText(getString(R.string.register_btn_reset_finish));
                    }
                }

                break;
            case R.id.tv_footview_all:
                // Flips the select-all state, so a second tap clears every check.
                allCheck = !allCheck;
                setListAllChecked(allCheck);
                break;
            case R.id.tv_footview_delete:
                // Collects the checked records, deletes them, and hides the footer if nothing is
                // left in the list.
                if (mAdapter.getDataList() != null) {
                    List<PlayingRecord> WaitDeleteArr = mAdapter.getDataList();
                    for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                        if (WaitDeleteArr.get(i).isCheck())
                            arrayList.add(WaitDeleteArr.get(i));
                    }
                    if (arrayList.size() > 0)
                        deleteNews(arrayList);
                    if (mAdapter.getDataList().size() == 0)
                        footView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    // Removes the records from the list and deletes them, together with all records of the same season, from the database
    private void deleteNews(List<PlayingRecord> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            mAdapter.getDataList().remove(arrayList.get(i));
            // The adapter is redrawn after each removal, not once at the end.
            mAdapter.notifyDataSetChanged();
            DataSupport.delete(PlayingRecord.class, arrayList.get(i).getId());
            DataSupport.deleteAll(PlayingRecord.class, "seasonId = ?", arrayList.get(i).getSeasonId());
        }
        // Clearing matters because the caller passes its arrayList field, which would otherwise
        // carry old picks into the next delete; refresh then reloads the list from the data
        // source.
        arrayList.clear();
        mMVCHelper.refresh();
    }


    View.OnClickListener historyItemListener = new HistoryItemClickListener(this);

    /**
     * Builds a play-URL request. A logged-in user gets the login URL and buildUserSeasonParams;
     * others get the plain URL with a map in which episodeId is sent under the seasonId key.
     * Success goes to PlayUrlSuccessListener with the parcel, and failures go to
     * PlayUrlErrorListener with mHandler.
     */
    final void getImgURLfromPlayNET(String episodeId, TvPlayParcelUpdate tvplay, boolean isLogin) {
        PlayUrlSuccessListener listener = new PlayUrlSuccessListener(this, mActivity, isLogin, tvplay);
        String url = (isLogin) ? ApiUrls.getLoginPlayUrl() : ApiUrls.getPlayUrl();
        Map<String, String> params;
        if (isLogin) {
            params = ApiParams.buildUserSeasonParams(String.valueOf(UserSession.getInstance().userId), String.valueOf(episodeId));
        } else {
            String userId = String.valueOf(UserSession.getInstance().userId);
            String seasonId = String.valueOf(episodeId);
            params = new HashMap<>();
            params.put("userId", userId);
            params.put("seasonId", seasonId);
        }
        final ApiRequest request = new ApiRequest(mActivity, url, params, listener,
                new PlayUrlErrorListener(this, mActivity, mHandler));
        // The tag is TAG plus VOLLEY_TAG_ONE, that is TVHistoryActivityVOLLEY_TAG_ONE, which marks
        // this request in the queue.
        CApplication.getInstance().addToRequestQueue(request, TAG + "VOLLEY_TAG_ONE");
    }

    /**
     * Select-all state; setEditeMode resets it to false when leaving edit mode.
     */
    private boolean allCheck = false;

    public boolean isInEditMoe() {
        return isInEditMode;
    }

    public void setEditeMode(boolean isEdite) {
        isInEditMode = isEdite;
        // The footer shows only in edit mode with a non-empty list; with zero records it stays
        // hidden even when isEdite is true.
        footView.setVisibility(0 == mAdapter.getDataList().size() ? View.GONE : isEdite ? View.VISIBLE : View.GONE);
        ((TvHistoryAdapter) mAdapter).isEditMode = isInEditMode;
        // Leaving edit mode unchecks every record in list_ed so no selection carries into the next
        // edit session.
        if (!isEdite) {
            setListAllChecked(allCheck = false);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void setListAllChecked(boolean isAll) {
        allCheck = isAll;
        // Does nothing, not even a redraw, when list_ed is null or empty.
        if (list_ed != null && list_ed.size() > 0) {
            for (int i = 0; i < list_ed.size(); i++) {
                list_ed.get(i).setCheck(isAll);
                new StringBuilder("setListAllChecked-").append(mAdapter.getDataList().get(i).isCheck());
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
