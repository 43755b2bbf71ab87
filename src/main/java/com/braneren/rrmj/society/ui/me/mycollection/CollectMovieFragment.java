/*
 * Shows the user's collected videos as a pull-to-refresh list and lets them cancel several
 * collections at once. MVCSwipeRefreshHelper does the loading: initViews gives it
 * CollectMovieDataSource and MovieCollectAdapter and then refreshes, and onResume and each
 * CollectEvent refresh again. setEditeMode sets an edit flag shared with the adapter and shows a
 * footer with a select-all checkbox. btnClickEvent handles that checkbox and the delete button.
 * Delete joins the ids of checked HotVideoParcel rows with ListUtils.listToString and sends them
 * with the session token through CancelFavoriteTask, whose result goes to MovieDeleteCallback.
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
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectMovieFragment extends BaseFragment {
    private static final String TAG = "CollectVideoFragment";
    private SwipeRefreshLayout srl_refresh;
    private ListView mListView;
    private View footView;
    private CheckBox checkBoxAll;
    private boolean isInEditMode = false;
    /**
     * Ids of checked rows, kept as strings for one delete request. The delete handler clears it
     * right after sending, so ids never carry over to the next press.
     */
    private List<String> arrayList = new ArrayList<>();

    public DataSource<List<HotVideoParcel>> mDataSource;
    MVCHelper<List<HotVideoParcel>> listViewHelper;
    MovieCollectAdapter mAdapter;
    // Temp List
    List<HotVideoParcel> mTempList;

    /**
     * The helper objects get a reference to this fragment. They are built here, before initViews,
     * so both listeners exist when they are attached to the list view.
     */
    public CollectMovieFragment() {
        this.mDataSource = new CollectMovieDataSource(this);
        this.onItemLongClickListener = new MovieLongClickListener(this);
        mOnItemClickListener = new MovieItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_list_view_white;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mListView = ((ListView) findViewById(R.id.id_stickynavlayout_innerscrollview));
        this.srl_refresh = ((SwipeRefreshLayout) findViewById(R.id.srl_refresh));
        this.srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView.setOnItemClickListener(mOnItemClickListener);
        mListView.setOnItemLongClickListener(onItemLongClickListener);
        // The footer is inflated without a parent, starts hidden and is added to the list once.
        // After that, setEditeMode and the delete handler only change its visibility.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.foot_listview, null);
        checkBoxAll = (CheckBox) footView.findViewById(R.id.ckbox_choose_foot);
        footView.setVisibility(View.GONE);
        mListView.addFooterView(footView);
        this.listViewHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        this.listViewHelper.setDataSource(mDataSource);
        mAdapter = new MovieCollectAdapter(mActivity);
        this.listViewHelper.setAdapter(mAdapter);
        // refresh() runs only after both the data source and the adapter have been
        // passed in.
        this.listViewHelper.refresh();
    }

    public void makeListScrollToList() {
        mListView.smoothScrollToPosition(0);
    }

    public boolean isInEditMoe() {
        return isInEditMode;
    }

    /**
     * Example: with three rows loaded, true shows the footer and sets the adapter flag. False
     * hides the footer and unchecks every item in mTempList and the select-all box. With zero rows
     * the footer stays hidden whatever is passed. The adapter is redrawn in every case.
     */
    public void setEditeMode(boolean isEditeMode) {
        this.isInEditMode = isEditeMode;
        // The footer shows only when mAdapter.getDataList() is non-empty and edit mode is on. An empty list
        // keeps it hidden in either mode.
        footView.setVisibility(mAdapter.getDataList().size() == 0 ? View.GONE : isEditeMode ? View.VISIBLE : View.GONE);
        mAdapter.isEditMode = isEditeMode;
        if (!isEditeMode) {
            setListAllChecked(false);
            checkBoxAll.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            // The select-all box has already toggled when this runs, so its new state is copied
            // onto every item.
            case R.id.ckbox_choose_foot:
                setListAllChecked(checkBoxAll.isChecked());
                break;
            // Example: rows with ids 5 (checked), 7 (unchecked) and 9 (checked) put "5" and "9"
            // into arrayList, and the joined string goes to deleteNews. The adapter keeps the same
            // list and is only redrawn. The footer hides once that list is empty, and select-all
            // is reset.
            case R.id.btn_delet_list:
                List<HotVideoParcel> array;
                if ((array = mAdapter.getDataList()) == null) {
                    break;
                }
                List<HotVideoParcel> tempArray = array;
                for (int i = 0; i < array.size(); i++) {
                    if (tempArray.get(i).isCheck()) {
                        arrayList.add(String.valueOf(tempArray.get(i).getId()));
                    }
                }
                // No request is sent when nothing is checked, but the list is still redrawn and
                // select-all is still reset.
                if (arrayList.size() > 0) {
                    deleteNews(ListUtils.listToString(arrayList));
                    arrayList.clear();
                }
                mAdapter.setData(array);
                mAdapter.notifyDataSetChanged();
                if (mAdapter.getDataList().size() == 0) {
                    footView.setVisibility(View.GONE);
                }
                checkBoxAll.setChecked(false);
                break;
        }
    }

    /**
     * Builds one cancel request from the session token and the joined id string. The url must be
     * assigned before execute. The task also receives mHandler, the delete tag and a
     * MovieDeleteCallback bound to this fragment.
     */
    public void deleteNews(String data) {
        CancelFavoriteTask cancelFavoriteTask = new CancelFavoriteTask(mActivity, mHandler, VOLLEY_TAG_DEL_MYVIDEO_NEWS_CRITICISM, new MovieDeleteCallback(this), ApiParams.getCancelVideoCollectParams(UserSession.getInstance().token, data));
        cancelFavoriteTask.url = ApiUrls.getCancelVideoCollectUrl();
        cancelFavoriteTask.execute();
    }

    /**
     * Works on mTempList, not on the adapter's list, so it does nothing while that list is null or
     * empty. Otherwise it sets each item's check flag and redraws the adapter.
     */
    private void setListAllChecked(boolean isAllChecked) {
        if (mTempList == null || mTempList.size() <= 0) {
            return;
        }
        for (int i = 0; i < mTempList.size(); i++) {
            mTempList.get(i).setIsCheck(isAllChecked);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only after initViews, so it is checked for null before it is released.
        if (listViewHelper != null) {
            listViewHelper.destory();
        }
        // Drops any queued requests that carry VOLLEY_TAG_GET_MY_VIDEO.
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_GET_MY_VIDEO);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * Both tags derive from TAG, giving "CollectVideoFragment.VOLLEY_TAG_GET_MY_MYVIDEO" and
     * "CollectVideoFragment_VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM".
     */
    private static final String VOLLEY_TAG_GET_MY_VIDEO = TAG + ".VOLLEY_TAG_GET_MY_MYVIDEO";
    private static final String VOLLEY_TAG_DEL_MYVIDEO_NEWS_CRITICISM = TAG + "_VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM";
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private int videoCount;
    private int infoCount;
    private int subjectCount;

    @Override
    public void onResume() {
        super.onResume();
        // This is null until initViews has run. After that, every resume reloads the list.
        if (listViewHelper != null) {
            listViewHelper.refresh();
        }
        // A new CollectEvent is passed to EventBus.getDefault().post() on every resume, after the list's own
        // refresh() call.
        EventBus.getDefault().post(new CollectEvent());
    }

    /**
     * EventBus calls this method on the main thread, so the helper can update views directly.
     */
    public void onEventMainThread(CollectEvent event) {
        if (listViewHelper != null) {
            listViewHelper.refresh();
        }
    }

    /**
     * Single-layout adapter for HotVideoParcel rows. Its isEditMode flag is written by the
     * fragment's setEditeMode.
     */
    final class MovieCollectAdapter extends QuickListAdapter {
        boolean isEditMode = false;
        Activity activity;

        public MovieCollectAdapter(Activity activity) {
            super(activity, R.layout.item_rank_dramatop_recyclerview_layout);
            this.activity = activity;
        }

        /**
         * 绑定内容数据
         */
        @Override
        protected final void convert(BaseAdapterHelper helper, Object item) {
            HotVideoParcel newsItem = (HotVideoParcel) item;
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, newsItem.getCover(), (SimpleDraweeView) helper.getView(R.id.iv_arpl_head), 100, 135);


            helper.setText(R.id.tv_arpl_name, newsItem.getTitle());
            helper.setText(R.id.tv_arpl_actor, newsItem.getBrief());
            // The play-count line shows only when the count is non-empty and is neither "0" nor
            // "null". For example, "12345" is parsed to a double, formatted by
            // FileSizeUtils.formatNumber and followed by a fixed suffix. Any other count hides the
            // view.
            if (!TextUtils.isEmpty(newsItem.getViewCount()) && !newsItem.getViewCount().equals("0") && !newsItem.getViewCount().equals("null")) {
                helper.setVisible(R.id.tv_arpl_cnname, true);
                helper.setText(R.id.tv_arpl_cnname, FileSizeUtils.formatNumber(Double.valueOf(newsItem.getViewCount())) + "次播放");
            } else {
                helper.setVisible(R.id.tv_arpl_cnname, false);
            }
            // These parts of the shared row layout are hidden for every row in this list.
            helper.getView(R.id.tv_arpl_enname).setVisibility(View.GONE);
            helper.getView(R.id.iv_item_show_no).setVisibility(View.GONE);
            helper.getView(R.id.llyt_star).setVisibility(View.GONE);
            // Taps on the content area go to a MovieItemClickAction that holds this row's item.
            helper.getView(R.id.ll_content).setOnClickListener(new MovieItemClickAction(this, newsItem));
        }
    }
}
