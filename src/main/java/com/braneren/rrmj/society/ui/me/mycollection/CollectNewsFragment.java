/*
 * Shows the user's collected news items as a pull-to-refresh list and lets them cancel several
 * collections at once. MVCSwipeRefreshHelper loads MyFavoParcel rows from NewsDataSource into
 * NewsCollectAdapter. initViews sets both and refreshes, and onResume refreshes again before
 * posting a CollectEvent. Through NewsCheckListener the adapter uses either a one-image or a
 * multi-image row layout. In edit mode it shows a checkbox on each row, and clicks on it go to
 * NewsCheckClickAction. The delete button joins the ids of checked rows with
 * ListUtils.listToString and sends them with the session token through CancelNewsFavoriteTask,
 * whose response goes to NewsDeleteCallback.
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
import com.joanzapata.android.MultiItemTypeSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.CollectEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.CancelNewsFavoriteTask;
import com.braneren.rrmj.society.parcel.MyFavoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.ListUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;

public class CollectNewsFragment extends BaseFragment {
    private SwipeRefreshLayout srl_refresh;
    private ListView mListView;
    private View footView;
    private CheckBox checkBoxAll;
    private boolean isInEditMode = false;
    /**
     * Ids of checked rows, kept as strings for one delete request. The delete handler clears it
     * after sending, so each press starts empty.
     */
    private List<String> arrayList = new ArrayList<>();
    private final String IS_INFO_ARTICLE = "common";
    private final String IS_INFO_IMAGE = "image";

    public DataSource<List<MyFavoParcel>> mDataSource;
    MVCHelper<List<MyFavoParcel>> listViewHelper;
    NewsCollectAdapter mAdapter;
    // Temp List
    List<MyFavoParcel> mTempList;

    /**
     * Helpers are built with a reference to this fragment before initViews, so both listeners are
     * ready when the list view is wired up.
     */
    public CollectNewsFragment() {
        this.mDataSource = new NewsDataSource(this);
        this.onItemLongClickListener = new NewsLongClickListener(this);
        mOnItemClickListener = new NewsItemClickListener(this);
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
        // The footer holds the select-all checkbox. It is inflated without a parent, starts hidden
        // and is added to the list once. Later code only toggles its visibility.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.foot_listview, null);
        checkBoxAll = (CheckBox) footView.findViewById(R.id.ckbox_choose_foot);
        footView.setVisibility(View.GONE);
        mListView.addFooterView(footView);
        this.listViewHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        this.listViewHelper.setDataSource(mDataSource);
        mAdapter = new NewsCollectAdapter(mActivity);
        this.listViewHelper.setAdapter(mAdapter);
        // The helper receives the data source and the adapter before its first refresh.
        this.listViewHelper.refresh();
    }

    public void makeListScrollToList() {
        mListView.smoothScrollToPosition(0);
    }

    public boolean isInEditMoe() {
        return isInEditMode;
    }

    /**
     * Unlike the video list, this adapter reads isEditMode in convert, so the redraw at the end
     * shows or hides each row's checkbox. Example: three rows and true show the footer and the row
     * checkboxes. False hides both and unchecks every item in mTempList and the select-all box.
     * With zero rows the footer stays hidden either way.
     */
    public void setEditeMode(boolean isEditeMode) {
        this.isInEditMode = isEditeMode;
        // The footer is visible only when mAdapter.getDataList() has rows and edit mode is on.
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
            case R.id.ckbox_choose_foot:
                // The select-all box has already toggled, so its new state is copied onto every
                // item in mTempList.
                setListAllChecked(checkBoxAll.isChecked());
                break;
            // Example: rows with ids 3 (checked) and 8 (unchecked) put only "3" into arrayList.
            // The loop bound is read from mAdapter.getDataList() on each pass, and it is the same
            // list as array. The adapter is redrawn with that same list, the footer hides once the
            // list is empty, and select-all is reset.
            case R.id.btn_delet_list:
                List<MyFavoParcel> array;
                if ((array = mAdapter.getDataList()) == null) {
                    break;
                }
                List<MyFavoParcel> tempArray = array;
                for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                    if (tempArray.get(i).isCheck()) {
                        arrayList.add(String.valueOf(tempArray.get(i).getId()));
                    }
                }
                // The cancel request is sent only when at least one row is checked.
                if (arrayList.size() > 0) {
                    deleteNews(ListUtils.listToString(arrayList));
                    new StringBuilder("是").append(ListUtils.listToString(arrayList));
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
     * Builds one cancel request from the session token and the joined id string. The url is
     * assigned before execute. The task also receives mHandler, the delete tag and a
     * NewsDeleteCallback bound to this fragment.
     */
    public void deleteNews(String data) {
        CancelNewsFavoriteTask cancelNewsFavoriteTask = new CancelNewsFavoriteTask(mActivity, mHandler, VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM, new NewsDeleteCallback(this), ApiParams.getCancelNewsCollectParams(UserSession.getInstance().token, data));
        cancelNewsFavoriteTask.url = ApiUrls.getCancelNewsCollectUrl();
        cancelNewsFavoriteTask.execute();
    }

    /**
     * Works on mTempList rather than the adapter's list, so it does nothing while that list is
     * null or empty. Otherwise it sets every item's check flag and redraws.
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
        // Drops any queued requests that carry VOLLEY_TAG_GET_MY_NEWS.
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_GET_MY_NEWS);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * Built from the class's simple name, so the value is
     * "CollectNewsFragment.VOLLEY_TAG_GET_MY_NEWS". The next tag follows the same pattern with an
     * underscore.
     */
    private static final String VOLLEY_TAG_GET_MY_NEWS = CollectNewsFragment.class.getSimpleName() + ".VOLLEY_TAG_GET_MY_NEWS";
    private static final String VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM = CollectNewsFragment.class.getSimpleName() + "_VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM";
    private static final String VOLLEY_TAG_DEL_MYVIDEO_NEWS_CRITICISM = "MyVideoFragment_VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM";
    private AdapterView.OnItemLongClickListener onItemLongClickListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;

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
     * Multi-layout adapter for MyFavoParcel rows. NewsCheckListener decides each row's layout, and
     * convert branches on the layout that was inflated.
     */
    final class NewsCollectAdapter extends QuickListAdapter {
        boolean isEditMode = false;
        /**
         * Field initializers run before the constructor body, so checkListener is already set when
         * it is passed to setMultiItemSupport().
         */
        private MultiItemTypeSupport<MyFavoParcel> checkListener = new NewsCheckListener(this);
        private Activity activity;

        public NewsCollectAdapter(Activity context) {
            // No layout id is passed here. The cases below are matched against helper.layoutId instead.
            super(context);
            this.activity = context;
            this.setMultiItemSupport(checkListener);
        }

        /**
         * 绑定内容数据
         */
        @Override
        protected final void convert(BaseAdapterHelper helper, Object item) {
            MyFavoParcel newsItem = (MyFavoParcel) item;
            try {
                // The per-row checkbox is visible only in edit mode. Its checked state is taken
                // from the item's flag on every bind, so reused rows show the right state. Its
                // clicks go to a NewsCheckClickAction holding this item and helper.
                helper.setVisible(R.id.ckbox_choose_one_image, isEditMode);
                helper.setOnClickListener(R.id.ckbox_choose_one_image, new NewsCheckClickAction(this, newsItem, helper));
                helper.setChecked(R.id.ckbox_choose_one_image, newsItem.isCheck());
                // Each case fills only the views its layout has. The optional content and time
                // views are hidden only when present.
                switch (helper.layoutId) {
                    // The one-image layout shows only the first entry of the image list. If that
                    // list is null or empty, an exception is thrown and the catch below reports
                    // it.
                    case R.layout.item_listview_news_one_image_collect:
                        if (helper.getView(R.id.tv_item_show_content) != null)
                            helper.getView(R.id.tv_item_show_content).setVisibility(View.GONE);
                        if (helper.getView(R.id.tv_item_show_creat_time) != null)
                            helper.getView(R.id.tv_item_show_creat_time).setVisibility(View.GONE);

                        helper.setText(R.id.tv_item_show_title, newsItem.getTitle());
                        // Here getViewCount is passed straight to FileSizeUtils.formatNumber, and
                        // a fixed suffix is added.
                        helper.setText(R.id.tv_item_show_comment_number, FileSizeUtils.formatNumber(newsItem.getViewCount()) + "次浏览");
                        helper.getView(R.id.iv_find_watch).setVisibility(View.GONE);
                        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, newsItem.getImageList().get(0), (SimpleDraweeView) helper.getView(R.id.iv_item_show_image), 120, 75);

                        break;
                    case R.layout.item_listview_news_multi_image_collect:
                        helper.setText(R.id.tv_item_show_title, newsItem.getTitle());
                        if (helper.getView(R.id.tv_item_show_content) != null)
                            helper.getView(R.id.tv_item_show_content).setVisibility(View.GONE);
                        if (helper.getView(R.id.tv_item_show_creat_time) != null)
                            helper.getView(R.id.tv_item_show_creat_time).setVisibility(View.GONE);

                        // The count is formatted the same way as in the one-image layout.
                        double number = newsItem.getViewCount();
                        helper.getView(R.id.iv_find_watch).setVisibility(View.GONE);
                        helper.setText(R.id.tv_item_show_comment_number, FileSizeUtils.formatNumber(number) + "次浏览");
                        // At most three images are shown. A two-image list fills image_one and
                        // image_two and clears image_three. Entries past the third are
                        // ignored.
                        ((SimpleDraweeView) helper.getView(R.id.iv_item_show_image_one)).setController(null);
                        ((SimpleDraweeView) helper.getView(R.id.iv_item_show_image_two)).setController(null);
                        ((SimpleDraweeView) helper.getView(R.id.iv_item_show_image_three)).setController(null);
                        // With a null image list the three image views stay cleared. With one
                        // entry only image_one is filled.
                        if (newsItem.getImageList() != null) {
                            if (newsItem.getImageList().size() > 0) {
                                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, newsItem.getImageList().get(0), (SimpleDraweeView) helper.getView(R.id.iv_item_show_image_one), 110, 75);
                            }
                            if (newsItem.getImageList().size() >= 2) {
                                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, newsItem.getImageList().get(1), (SimpleDraweeView) helper.getView(R.id.iv_item_show_image_two), 110, 75);
                            }
                            if (newsItem.getImageList().size() >= 3) {
                                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, newsItem.getImageList().get(2), (SimpleDraweeView) helper.getView(R.id.iv_item_show_image_three), 110, 75);
                            }
                        }
                        break;
                    // Any other layout gets only the checkbox setup above.
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorReporter.report(e, newsItem.toString());
            }
        }
    }
}
