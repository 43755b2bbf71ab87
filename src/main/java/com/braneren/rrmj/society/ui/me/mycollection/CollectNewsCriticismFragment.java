/*
 * Lists the user's favorited news items and reviews through BaseListFragment, which loads them
 * from the favorites URL with the user's token, starting at page 1 with 10 per page. Each entry's
 * type string, and for news its show type, picks both its row layout and where a tap leads: "info"
 * with show type "common" is a one-image article, other info show types are multi-image, and
 * "report" is a review. A long press opens a confirm dialog whose delete button calls the info or
 * the report delete task, depending on the entry's type. The row is dropped from the adapter only
 * on success.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.news.NewsBaseAdapter;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.FavoriteInfoDelTask;
import com.braneren.rrmj.society.network.task.FavoriteReportDelTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.MyFavoParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.ui.base.BaseListFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 描述：我的收藏>>资讯、评论
 */
public class CollectNewsCriticismFragment extends BaseListFragment<MyFavoParcel> {

    /**
     * One tag is shared by both delete tasks, so both kinds of request are queued under the same
     * name.
     */
    private static final String VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM =
            "CollectNewsCriticismFragment_VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM";

    /**
     * These four strings are matched against the type and showType fields sent by the server. Taps
     * and layouts match them ignoring case.
     */
    private final String IS_INFO_ARTICLE = "common";
    private final String IS_INFO_IMAGE = "image";
    private final String IS_INFO = "info";
    private final String IS_REPORT = "report";

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent,
                                       View view, final int position, long id) {
            // The item is captured when the press happens, so the dialog buttons and the delete
            // callbacks all refer to this object rather than to a position that may have shifted.
            final MyFavoParcel favo = mAdapter.getItem(position);
            final MaterialDialog mMaterialDialog = new MaterialDialog(mActivity);
            mMaterialDialog.setTitle("收藏");
            mMaterialDialog.setMessage("是否删除此收藏？");
            mMaterialDialog.setPositiveButton("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                    // The match here is exact. An entry whose type is neither "info" nor "report"
                    // only closes the dialog, and no request is sent.
                    if (favo.getType().equals(IS_INFO)) {
                        // The request parameters are the current token and the id of the favorited
                        // item taken from its oriView.
                        new FavoriteInfoDelTask(mActivity,
                                mHandler,
                                VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM,
                                new IVolleyCallBackImp() {
                                    @Override
                                    public void onResponseSuccess(Object result) {
                                        // The row is removed only after the server reports
                                        // success. The item is the one captured when the
                                        // dialog opened.
                                        mAdapter.remove(favo);
                                    }
                                },
                                RrmjApiParams.getCommonWithTokenAndInfoIDParam(UserInfoConfig.getInstance().getToken()
                                        , String.valueOf(favo.getOriView().getId()))).exceute();
                    } else if (favo.getType().equals(IS_REPORT)) {
                        // Same shape as the info branch, but it goes to the report delete endpoint
                        // with the id sent as a report id.
                        new FavoriteReportDelTask(mActivity,
                                mHandler,
                                VOLLEY_TAG_DEL_COLLECT_NEWS_CRITICISM,
                                new IVolleyCallBackImp() {
                                    @Override
                                    public void onResponseSuccess(Object result) {
                                        mAdapter.remove(favo);
                                    }
                                },
                                RrmjApiParams.getCommonWithTokenAndReportIDParam(UserInfoConfig.getInstance().getToken()
                                        , String.valueOf(favo.getOriView().getId()))).exceute();

                    }
                }
            });
            mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMaterialDialog.dismiss();
                }
            });

            mMaterialDialog.show();
            // Returning true consumes the long press, so the normal item click does not also fire
            // when the finger lifts.
            return true;
        }
    };

    @Override
    public void initDatas() {
        super.initDatas();
        // The adapter, URL, paging parameters and parse type are all set here after
        // super.initDatas(), and the base list fragment uses them to load and parse the list.
        mAdapter = new MyAdapter(mActivity);
        mDataSource.setUrl(RrmjApiURLConstant.getUserFavoListURL());
        mDataSource.setParams(RrmjApiParams.getCommonWithTokenAndPRParam(UserInfoConfig.getInstance().getToken(),
                String.valueOf(1), String.valueOf(10)));
        // The TypeToken keeps the generic list type for parsing the server's response into
        // MyFavoParcel items.
        type = new TypeToken<ArrayList<MyFavoParcel>>() {
        }.getType();
        // Listeners are attached only if the list view already exists when initDatas runs.
        // Otherwise this method sets no click or long-press handling.
        if (null != mListView) {
            mListView.setOnItemClickListener(mOnItemClickListener);
            mListView.setOnItemLongClickListener(onItemLongClickListener);
        }
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is read through the list's own adapter, and a null item results in no
            // navigation.
            MyFavoParcel myFavoParcel = (MyFavoParcel) parent.getAdapter().getItem(position);
            if (myFavoParcel != null) {
                // The comparisons ignore case, so type "INFO" with show type "Common" still opens
                // the single-page detail. Any other info show type opens the multi-image detail.
                if (myFavoParcel.getType().toLowerCase().equals(IS_INFO.toLowerCase())) {
                    InfoView4ListParcel mInfoParcel = new InfoView4ListParcel();
                    mInfoParcel.setId(myFavoParcel.getOriView().getId());
                    if (myFavoParcel.getOriView().getShowType().toLowerCase().equals(IS_INFO_ARTICLE.toLowerCase())) {
                        ActivityUtils.goNewsInfoDetailOneActivity(mActivity, mInfoParcel);
                    } else {
                        ActivityUtils.goNewsInfoDetailMultiActivity(mActivity, mInfoParcel);
                    }
                } else if (myFavoParcel.getType().toLowerCase().equals(IS_REPORT.toLowerCase())) {
                    ReportView4ListParcel mReportParcel = new ReportView4ListParcel();
                    mReportParcel.setId(myFavoParcel.getOriView().getId());
                    // Reviews always open the single-page detail screen, through the overload that
                    // takes a report parcel and an extra 0 argument.
                    ActivityUtils.goNewsInfoDetailOneActivity(mActivity, mReportParcel, 0);
                }
            }
        }
    };

    /**
     * The adapter decides each row's layout from the item rather than using one fixed layout, and
     * it fills every layout in convert.
     */
    private class MyAdapter extends QuickListAdapter<MyFavoParcel> {

        private static final int TYPE_INFO_ONE_IMAGE = 1;
        private static final int TYPE_INFO_MULTI_IMAGE = 2;
        private static final int TYPE_CRITICISM = 3;
        private Activity mActivity;

        public MyAdapter(Activity context) {
            // No layout and no initial data are passed. The rows get their layouts from the
            // multi-item support set on the next lines, and the data is filled in later by the
            // list loading.
            super(context, null, null);
            mActivity = context;
            setMultiItemSupport(mMultiItem);
        }

        /**
         * getLayoutId and getItemViewType follow the same branching, so that a recycled row's view
         * type always matches the layout that convert fills.
         */
        private MultiItemTypeSupport<MyFavoParcel> mMultiItem = new MultiItemTypeSupport<MyFavoParcel>() {
            @Override
            public int getLayoutId(int position, MyFavoParcel myFavoParcel) {
                // Any type other than info or report falls back to the one-image layout and view
                // type 1.
                int layoutId = R.layout.item_listview_news_one_image;
                if (myFavoParcel.getType().toLowerCase().equals(IS_INFO.toLowerCase())) {
                    if (myFavoParcel.getOriView().getShowType().toLowerCase().equals(IS_INFO_ARTICLE.toLowerCase())) {
                        layoutId = R.layout.item_listview_news_one_image;
                    } else {
                        layoutId = R.layout.item_listview_news_multi_image;
                    }
                } else if (myFavoParcel.getType().toLowerCase().equals(IS_REPORT.toLowerCase())) {
                    layoutId = R.layout.item_listview_news_criticism;
                }
                return layoutId;
            }

            @Override
            public int getViewTypeCount() {
                // Matches the three row layouts this adapter can return.
                return 3;
            }

            @Override
            public int getItemViewType(int postion, MyFavoParcel myFavoParcel) {
                int ViewType = TYPE_INFO_ONE_IMAGE;
                if (myFavoParcel.getType().toLowerCase().equals(IS_INFO.toLowerCase())) {
                    if (myFavoParcel.getOriView().getShowType().toLowerCase().equals(IS_INFO_ARTICLE.toLowerCase())) {
                        ViewType = TYPE_INFO_ONE_IMAGE;
                    } else {
                        ViewType = TYPE_INFO_MULTI_IMAGE;
                    }
                } else if (myFavoParcel.getType().toLowerCase().equals(IS_REPORT.toLowerCase())) {
                    ViewType = TYPE_CRITICISM;
                }
                return ViewType;
            }
        };

        @Override
        protected void convert(BaseAdapterHelper helper, MyFavoParcel item) {
            // helper.layoutId is the id that getLayoutId chose for this item, so each case fills
            // exactly the views present in that layout.
            switch (helper.layoutId) {
                case R.layout.item_listview_news_one_image:
                    helper.setText(R.id.tv_item_show_title, item.getOriView().getTitle());
                    // Favorites rows hide the comment icon and count that the shared news row
                    // layouts contain.
                    helper.setVisible(R.id.iv_item_comment, false);
                    helper.setVisible(R.id.tv_item_show_comment_number, false);
                    helper.setText(R.id.tv_item_show_bottom_time, item.getOriView().getCreateTimeStr());
                    // The cover comes from oriView, the same nested object that supplies the
                    // title, time and subtitle.
                    ImageLoadUtils.showPictureM(mActivity, item.getOriView().getCoverUrl(), (ImageView) helper.getView(R.id.iv_item_show_image));
                    helper.setText(R.id.tv_item_show_content, item.getOriView().getSubTitle());
                    break;
                case R.layout.item_listview_news_multi_image:
                    helper.setText(R.id.tv_item_show_title, item.getOriView().getTitle());
                    helper.setVisible(R.id.iv_item_comment, false);
                    helper.setVisible(R.id.tv_item_show_comment_number, false);
                    helper.setText(R.id.tv_item_show_bottom_time, item.getOriView().getCreateTimeStr());
                    // Loads at most the first three images into the three fixed slots. Fewer
                    // images leave the later slots empty, and extra images are ignored.
                    ((ImageView) helper.getView(R.id.iv_item_show_image_one)).setImageDrawable(null);
                    ((ImageView) helper.getView(R.id.iv_item_show_image_two)).setImageDrawable(null);
                    ((ImageView) helper.getView(R.id.iv_item_show_image_three)).setImageDrawable(null);
                    if (item.getOriView().getImgList() != null) {
                        if (item.getOriView().getImgList().size() >= 1) {
                            ImageLoadUtils.showPictureM(mActivity, item.getOriView().getImgList().get(0),
                                    (ImageView) helper.getView(R.id.iv_item_show_image_one));
                        }
                        if (item.getOriView().getImgList().size() >= 2) {
                            ImageLoadUtils.showPictureM(mActivity, item.getOriView().getImgList().get(1),
                                    (ImageView) helper.getView(R.id.iv_item_show_image_two));
                        }
                        if (item.getOriView().getImgList().size() >= 3) {
                            ImageLoadUtils.showPictureM(mActivity, item.getOriView().getImgList().get(2),
                                    (ImageView) helper.getView(R.id.iv_item_show_image_three));
                        }
                    }
                    break;
                case R.layout.item_listview_news_criticism:
                    // The review row is filled by copying five oriView fields into a
                    // ReportView4ListParcel and passing it to NewsBaseAdapter.convert, so the row
                    // is drawn by the same code as review rows in that adapter.
                    ReportView4ListParcel item2 = new ReportView4ListParcel();
                    item2.setAuthor(item.getOriView().getAuthor());
                    item2.setSeriesName(item.getOriView().getSeriesName());
                    item2.setCommentCount(item.getOriView().getCommentCount());
                    item2.setPosterUrl(item.getOriView().getPosterUrl());
                    item2.setTitle(item.getOriView().getTitle());
                    NewsBaseAdapter mNewsBaseAdapter = new NewsBaseAdapter(mActivity, 0);
                    mNewsBaseAdapter.convert(helper, item2);
                    break;
            }
        }
    }

    /**
     * Left empty because this fragment takes no messages from elsewhere.
     */
    @Override
    public void refreshUI(Message msg) {

    }
}
