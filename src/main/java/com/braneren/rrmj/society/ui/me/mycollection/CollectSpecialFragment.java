/*
 * Shows the user's collected subjects in a pull-to-refresh list. In initViews, an
 * MVCSwipeRefreshHelper is joined to CollectSpecialDataSource and SpecialListAdapter, and the
 * helper loads the data. The hosting activity switches edit mode through setEditeMode, which shows
 * or hides a footer holding a select-all checkbox. btnClickEvent handles that checkbox and the
 * delete button by view id. A delete collects the ids of checked items, joins them into one string
 * and sends a single CancelFavoriteTask, whose result goes to CollectSpecialDeleteCallback.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.braneren.rrmj.society.eventbus.event.CollectEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.CancelFavoriteTask;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class CollectSpecialFragment extends BaseFragment {

    private static final String TAG = "CollectSpecialFragment";

    private ListView mListView;

    private View footView;

    private boolean isInEditMode = false;

    private CheckBox checkBoxAll;

    /**
     * Requests under this tag are cancelled in onDestroy.
     */
    private static final String VOLLEY_TAG_GET_MY_VIDEO = "CollectSpecialFragment.VOLLEY_TAG_GET_MY_MYVIDEO";
    /**
     * Tag given to the delete task built in deleteNews.
     */
    private static final String VOLLEY_TAG_DEL_MYVIDEO_NEWS_CRITICISM = "CollectSpecialFragment_VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM";

    private SwipeRefreshLayout srl_refresh;
    /**
     * Created in initViews, so it is null before then; onResume and onDestroy check for that
     * before using it.
     */
    com.shizhefei.mvc.MVCHelper<List<SubjectParcel>> listViewHelper;
    SpecialListAdapter mAdapter;

    /**
     * The video tab uses the same layout, which must contain the list and srl_refresh ids looked
     * up in initViews.
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_list_view_white;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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

        // The footer is inflated once with no parent and attached as the list footer, so it
        // scrolls with the rows instead of staying pinned.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.foot_listview, null);
        checkBoxAll = (CheckBox) footView.findViewById(R.id.ckbox_choose_foot);

        // Hidden before it is added, so the select-all bar stays out of sight until edit mode is
        // turned on and the list has rows.
        footView.setVisibility(View.GONE);
        mListView.addFooterView(footView);

        // The data source and adapter are set before refresh(), so the first load has both a
        // source and a target.
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<SubjectParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        mAdapter = new SpecialListAdapter(mActivity);
        listViewHelper.setAdapter(mAdapter);
        listViewHelper.refresh();
    }

    public void makeListScrollToList() {
        mListView.smoothScrollToPosition(0);
    }

    public boolean isInEditMoe() {
        return isInEditMode;
    }

    /**
     * Built when the fragment is constructed and given this fragment, before initViews passes it
     * to the helper.
     */
    public DataSource<List<SubjectParcel>> mDataSource = new CollectSpecialDataSource(this);

    /**
     * The footer shows only when the list has rows and mode is true. For example, 0 rows gives
     * GONE whatever the mode, and 3 rows with mode true gives VISIBLE. Leaving edit mode clears
     * every item's check and unticks select-all. notifyDataSetChanged runs last so the rows redraw
     * in the new state. It reads mAdapter, so it must not be called before initViews.
     */
    public void setEditeMode(boolean mode) {
        isInEditMode = mode;
        footView.setVisibility(mAdapter.getDataList().size() == 0 ? View.GONE : isInEditMode ? View.VISIBLE : View.GONE);
        mAdapter.editMode = mode;
        if (!mode) {
            setListAllChecked(false);
            checkBoxAll.setChecked(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Binds rows of layout_album_list_item. setEditeMode writes editMode alongside the fragment's
     * own flag.
     */
    final class SpecialListAdapter extends QuickListAdapter {
        Activity activity;
        boolean editMode = false;

        public SpecialListAdapter(Activity activityContext) {
            super(activityContext, R.layout.layout_album_list_item);
            this.activity = activityContext;
        }

        /**
         * Casts each item to SubjectParcel, so the data list must hold only that type. A new click
         * listener is attached on every bind because rows are recycled and must point at the
         * subject they currently show.
         */
        @Override
        protected final void convert(BaseAdapterHelper holder, Object o) {
            //处理条目数据
            final SubjectParcel subject = (SubjectParcel) o;

            //封面
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, subject.getCover(), (SimpleDraweeView) holder.getView(R.id.iv_item_show_image), 130, 75);
            //标题
            holder.setText(R.id.tv_title, subject.getTitle());
            //视频个数
            holder.setText(R.id.tv_album_count, String.valueOf(subject.getVideoCount()));
            //最近更新时间
            holder.setText(R.id.tv_desc, "\u6700\u8fd1\u66f4\u65b0\u4e8e  " + subject.getUpdateTime());
            //条目点击事件
            holder.getView(R.id.ll_album).setOnClickListener(new CollectSpecialAlbumClickListener(this, subject));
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
            // Collects the ids of checked items as strings, joins them with ListUtils.listToString
            // and sends them in one request. For example, with items 5 and 9 checked, arrayList
            // holds "5" and "9" before the join. No request goes out when nothing is checked.
            case R.id.btn_delet_list:
                if (mAdapter.getDataList() != null) {
                    List<SubjectParcel> listTemp = mAdapter.getDataList();
                    for (int i = 0; i < listTemp.size(); i++) {
                        if (listTemp.get(i).isCheck()) {
                            arrayList.add(listTemp.get(i).getId() + "");
                        }
                    }
                    if (arrayList.size() > 0) {
                        deleteNews(ListUtils.listToString(arrayList));
                        // Cleared right after sending, so the next delete does not resend these
                        // ids.
                        arrayList.clear();
                    }
                    mAdapter.setData(listTemp);
                    mAdapter.notifyDataSetChanged();
                    // Hides the select-all bar once no rows remain.
                    if (mAdapter.getDataList().size() == 0) {
                        footView.setVisibility(View.GONE);
                    }
                    checkBoxAll.setChecked(false);
                }
                break;
        }
    }

    /**
     * List walked by setListAllChecked; when it is null or empty, select-all changes nothing.
     */
    List<SubjectParcel> mTempList;

    /**
     * Scratch buffer for one delete's ids; it is empty between deletes.
     */
    private List<String> arrayList = new ArrayList<>();


    /**
     * Sends ids first and then userId to deleteCollectSubjectParams; the video tab's params helper
     * takes them in the opposite order.
     */
    public void deleteNews(String ids) {
        CancelFavoriteTask deleteTask = new CancelFavoriteTask(mActivity, mHandler, VOLLEY_TAG_DEL_MYVIDEO_NEWS_CRITICISM, new CollectSpecialDeleteCallback(this), ApiParams.deleteCollectSubjectParams(ids, UserSession.getInstance().userId));
        deleteTask.url = ApiUrls.deleteCollectSubjectUrl();
        deleteTask.execute();
    }

    /**
     * Acts only when mTempList has at least one item, and only then redraws the adapter.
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
     * Both listeners are built when the fragment is constructed, holding this fragment, and are
     * attached in initViews.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new CollectSpecialItemLongClickListener(this);

    private AdapterView.OnItemClickListener mOnItemClickListener = new CollectSpecialItemClickListener(this);

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Cancels only requests tagged VOLLEY_TAG_GET_MY_VIDEO; the delete tag is left alone here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listViewHelper != null) {
            listViewHelper.destory();
        }
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_GET_MY_VIDEO);
    }

    @Override
    public void onResume() {
        // Runs refresh() on every resume, so the list is fetched again each time the tab comes back. A
        // CollectEvent then goes through EventBus, and CollectVideoFragment handles that event by
        // calling refresh() on its own helper.
        super.onResume();
        if (listViewHelper != null) {
            listViewHelper.refresh();
        }
        EventBus.getDefault().post(new CollectEvent());
    }

}
