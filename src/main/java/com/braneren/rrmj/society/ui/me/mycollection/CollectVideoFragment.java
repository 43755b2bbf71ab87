/*
 * Shows the user's collected videos in a pull-to-refresh list. In initViews, an
 * MVCSwipeRefreshHelper joins CollectVideoDataSource to VideoListAdapter and loads the data. Edit
 * mode, select-all and batch delete follow the same pattern as the subject tab: setEditeMode
 * toggles a footer checkbox, btnClickEvent handles the checkbox and the delete button, and
 * deleteNews sends one CancelFavoriteTask for all checked ids. Beyond that, the fragment refreshes
 * on each resume and posts a CollectEvent, and it also reloads whenever a CollectEvent reaches
 * onEventMainThread.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.QuickListAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.eventbus.event.CollectEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.CancelFavoriteTask;
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.ListUtils;
import com.braneren.rrmj.society.util.Tools;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CollectVideoFragment extends BaseFragment {

    private static final String TAG = "CollectVideoFragment";

    private ListView mListView;

    private View footView;

    private boolean isInEditMode = false;

    private CheckBox checkBoxAll;

    /**
     * Requests under this tag are cancelled in onDestroy.
     */
    private static final String VOLLEY_TAG_GET_MY_VIDEO = "CollectVideoFragment.VOLLEY_TAG_GET_MY_MYVIDEO";
    /**
     * Tag given to the delete task built in deleteNews.
     */
    private static final String VOLLEY_TAG_DEL_MYVIDEO_NEWS_CRITICISM = "CollectVideoFragment_VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM";

    private SwipeRefreshLayout srl_refresh;
    /**
     * Null until initViews runs, which is why onResume, onDestroy and onEventMainThread check it
     * first.
     */
    com.shizhefei.mvc.MVCHelper<List<HotVideoParcel>> listViewHelper;
    VideoListAdapter mAdapter;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_list_view_white;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnItemLongClickListener(onItemLongClickListener);
        // The footer is inflated once with no parent and added as the list footer; it starts
        // hidden until edit mode is on and rows exist.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.foot_listview, null);
        checkBoxAll = (CheckBox) footView.findViewById(R.id.ckbox_choose_foot);

        footView.setVisibility(View.GONE);
        mListView.addFooterView(footView);

        // The data source and adapter are attached before refresh(), so the first load can reach
        // the adapter.
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<HotVideoParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        mAdapter = new VideoListAdapter(mActivity);
        listViewHelper.setAdapter(mAdapter);
        listViewHelper.refresh();
    }

    public void makeListScrollToList() {
        mListView.smoothScrollToPosition(0);
    }

    private int videoCount;
    private int infoCount;
    private int subjectCount;

    /**
     * Built at construction time and given this fragment; initViews later passes it to the helper.
     */
    public DataSource<List<HotVideoParcel>> mDataSource = new CollectVideoDataSource(this);

    public boolean isInEditMoe() {
        return this.isInEditMode;
    }

    /**
     * The footer is visible only with at least one row and mode true. An empty list keeps it GONE
     * even in edit mode. Turning edit mode off clears every item's check and unticks select-all.
     * The final notifyDataSetChanged redraws the rows. It must not be called before initViews,
     * since it uses mAdapter and footView.
     */
    public void setEditeMode(boolean mode) {
        this.isInEditMode = mode;
        footView.setVisibility(mAdapter.getDataList().size() == 0 ? View.GONE : (isInEditMode ? View.VISIBLE : View.GONE));
        mAdapter.editMode = mode;
        if (!mode) {
            setListAllChecked(false);
            checkBoxAll.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds HotVideoParcel items to rows of item_rank_ugctop_recyclerview_layout; setEditeMode
     * writes editMode.
     */
    final class VideoListAdapter extends QuickListAdapter {
        Activity activity;
        boolean editMode = false;

        public VideoListAdapter(Activity activity1) {
            super(activity1, R.layout.item_rank_ugctop_recyclerview_layout);
            this.activity = activity1;

        }

        @Override
        protected final void convert(final BaseAdapterHelper holder, Object o) {
            // Each item must be a HotVideoParcel. Any exception thrown while binding is caught and
            // reported together with the item's toString, so one bad item does not stop the list
            // from drawing. Fields already set before the failure keep their values.
            final HotVideoParcel video = (HotVideoParcel) o;
            try {
                //封面
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, video.getCover(), (SimpleDraweeView) holder.getView(R.id.iv_item_show_image), 130, 75);
                //标题
                holder.setText(R.id.tv_item_show_title, video.getTitle());
                //播放次数
                if (TextUtils.isEmpty(video.getViewCount()) || video.getViewCount().equals("0") || video.getViewCount().equals("null")) {
                    // The play count is hidden when the value is empty, "0" or the literal text
                    // "null". Otherwise it is parsed with Double.valueOf, so "12000" becomes
                    // 12000.0 before FileSizeUtils.formatNumber formats it. A non-numeric value
                    // throws NumberFormatException, which the catch below reports.
                    holder.setVisible(R.id.textview_playCount, false);
                } else {
                    holder.setVisible(R.id.textview_playCount, true);
                    holder.setText(R.id.textview_playCount, FileSizeUtils.formatNumber(Double.valueOf(video.getViewCount())) + "次播放");
                }
                //作者名称
                holder.getView(R.id.textview_author).setVisibility(View.GONE);
                //剧集来源标识
                holder.getView(R.id.iv_item_show_no).setVisibility(View.GONE);
                //视频时长
                Tools.generateTime(video.getDuration(), holder.getView(R.id.textview_danmuCount));
                //条目点击事件
                holder.getView(R.id.ll_tv_main).setOnClickListener(new CollectVideoRowClickListener(this, video));
            } catch (Exception e) {
                ErrorReporter.report(e, video.toString());
            }
        }
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            // Copies the select-all box's new state onto every item in mTempList.
            case R.id.ckbox_choose_foot:
                setListAllChecked(checkBoxAll.isChecked());
                break;
            // Gathers the ids of checked items as strings and joins them into one request. For
            // example, with ids 3 and 8 checked, "3" and "8" go to ListUtils.listToString. Nothing
            // is sent when no item is checked.
            case R.id.btn_delet_list:
                if (mAdapter.getDataList() != null) {
                    List<HotVideoParcel> listTemp = mAdapter.getDataList();
                    for (int i = 0; i < listTemp.size(); i++) {
                        if (listTemp.get(i).isCheck()) {
                            arrayList.add(listTemp.get(i).getId() + "");
                        }
                    }
                    if (arrayList.size() > 0) {
                        deleteNews(ListUtils.listToString(arrayList));
                        // Emptied after sending, so ids do not carry over into the next delete.
                        arrayList.clear();
                    }
                    mAdapter.setData(listTemp);
                    mAdapter.notifyDataSetChanged();
                    // Hides the select-all bar once the list is empty.
                    if (mAdapter.getDataList().size() == 0) {
                        footView.setVisibility(View.GONE);
                    }
                    checkBoxAll.setChecked(false);
                }
                break;
        }
    }

    /**
     * List walked by setListAllChecked; null or empty means select-all has no effect.
     */
    List<HotVideoParcel> mTempList;

    /**
     * Scratch buffer holding the ids for a single delete.
     */
    private List<String> arrayList = new ArrayList<>();

    public void deleteNews(String ids) {
        // Passes userId first and then ids to deleteCollectVideoParams, which is the reverse of
        // the subject tab's params helper.
        CancelFavoriteTask deleteTask = new CancelFavoriteTask(mActivity, mHandler, VOLLEY_TAG_DEL_MYVIDEO_NEWS_CRITICISM, new CollectVideoDeleteCallback(this), ApiParams.deleteCollectVideoParams(UserSession.getInstance().userId, ids));
        deleteTask.url = ApiUrls.deleteCollectVideoUrl();
        deleteTask.execute();
    }

    /**
     * Changes items and redraws only when mTempList has at least one item.
     */
    private void setListAllChecked(boolean isChecked) {
        if (mTempList != null && mTempList.size() > 0) {
            for (int i = 0; i < mTempList.size(); i++) {
                mTempList.get(i).setIsCheck(isChecked);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both listeners are created at construction time, holding this fragment, and initViews
     * attaches them to the list.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new CollectVideoItemLongClickListener(this);

    private AdapterView.OnItemClickListener mOnItemClickListener = new CollectVideoItemClickListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listViewHelper != null) {
            listViewHelper.destory();
        }
        // Only the fetch tag is cancelled here; a delete that is still in flight keeps its own
        // tag.
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_GET_MY_VIDEO);
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Refreshes first and then posts CollectEvent, so other EventBus subscribers to that event
     * reload as well.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listViewHelper != null) {
            listViewHelper.refresh();
        }
        EventBus.getDefault().post(new CollectEvent());
    }

    /**
     * Fetches again whenever a CollectEvent arrives on the main thread. If this fragment is
     * registered, the event it sends in its own onResume comes back here, and refresh() runs a second
     * time.
     */
    public void onEventMainThread(final CollectEvent musiceEvent) {
        if (listViewHelper != null) {
            listViewHelper.refresh();
        }
    }
}
