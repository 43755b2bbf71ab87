/*
 * Shows a pull-to-refresh list of DynamicParcel entries for the userId and sortType passed in the
 * fragment arguments. initViews wires a SwipeRefreshLayout, the MVC swipe-refresh helper,
 * AcountIndexDataSource and the inner QuickListAdapter together, then starts the first refresh.
 * The inner adapter renders each entry and picks the wording of its "from" label by sortType.
 * onDestroy tears down the helper and cancels the requests tagged with VOLLEY_TAG_GET_MY_VIDEO.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.List;

/**
 * 评论主页
 *
 */
public class AcountIndexFragment extends BaseFragment {
    /**
     * Passed to cancelPendingRequests in onDestroy; only requests queued under this same tag are
     * dropped.
     */
    String VOLLEY_TAG_GET_MY_VIDEO = "ZiMuZuIndexVideoFragment";

    // 评论主页需要的参数
    String userId = "";
    /**
     * Switched on in convert. A value other than the three sort constants falls to the default
     * branch, which leaves the text of item_textView_from unchanged even though the view is made
     * visible.
     */
    String sortType = "";


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_swipe_refresh_and_list_view_white;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // refresh() comes last, after both the data source and the adapter are attached, because
        // the helper loads from the one and pushes into the other.
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        mAdapter = new UserIndexAdapter(mActivity);
        listViewHelper.setAdapter(mAdapter);
        listViewHelper.refresh();
    }

    public static final String TYPE_SORT_TYPE_ALL = "ALL";
    public static final String TYPE_SORT_TYPE_COMMENT = "COMMENT";
    public static final String TYPE_SORT_TYPE_ARTICLE = "ARTICLE";


    private SwipeRefreshLayout srl_refresh;
    private com.shizhefei.mvc.MVCHelper<List<DynamicParcel>> listViewHelper;
    private UserIndexAdapter mAdapter;
    private ListView mListView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no Bundle, both fields stay "". With a Bundle that lacks a key, getString returns
        // null for that field.
        if (getArguments() != null) {
            userId = getArguments().getString("key_string");
            sortType = getArguments().getString("key_string_one");
        }
    }


    @Override
    public void refreshUI(Message message) {
    }

    /**
     * A field initializer, so the data source already exists, holding this fragment, when
     * initViews attaches it.
     */
    public com.braneren.rrmj.society.adapter.datasource.DataSource<List<DynamicParcel>> mDataSource = new AcountIndexDataSource(this);


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a fragment destroyed before initViews created the helper.
        if (listViewHelper != null)
            listViewHelper.destory();
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG_GET_MY_VIDEO);

    }

    List<DynamicParcel> mTempList;

    //点击事件
    private AdapterView.OnItemClickListener mOnItemClickListener = new AcountIndexItemClickListener(this);

    private final class UserIndexAdapter extends QuickListAdapter<DynamicParcel> {
        private Activity activity;

        public UserIndexAdapter(Activity activity) {
            super(activity, R.layout.item_user_index_layout);
            this.activity = activity;

        }

        @Override
        protected final void convert(com.joanzapata.android.BaseAdapterHelper helper, DynamicParcel item) {
            try {
                // The row is made visible first because a reused view may have been hidden by an
                // earlier failure in the catch below.
                helper.setVisible(R.id.ll_parent, true);
                // 第一条消息分割线是空的
                if (helper.getPosition() == 0) {
                    // Both branches set a color because the same row view is reused at other
                    // positions.
                    helper.getView(R.id.line_top).setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    helper.getView(R.id.line_top).setBackgroundColor(getResources().getColor(R.color.color_d3d3d3));
                }
                helper.setText(R.id.tv_time, item.getCreateTimeStr());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.item_textview_original, item.getTarget().getTitle());
                // 这里有什么东西，显示什么东西吧
                helper.setVisible(R.id.item_textView_from, true);

                // A null sortType makes this switch throw NullPointerException, which the catch
                // below turns into a report and a hidden row.
                switch (sortType) {
                    case TYPE_SORT_TYPE_ALL:
                    case TYPE_SORT_TYPE_COMMENT:
                        // Examples: a comefrom of "评论" gives "回复评论:", "资讯" gives "评论文章:", any
                        // other X gives "评论X:", and an empty value clears the label.
                        if (!TextUtils.isEmpty(item.getTarget().getComefrom())) {
                            if (item.getTarget().getComefrom().equals("评论")) {
                                helper.setText(R.id.item_textView_from, "回复" + item.getTarget().getComefrom() + ":");
                            } else if (item.getTarget().getComefrom().equals("资讯")) {
                                helper.setText(R.id.item_textView_from, "评论文章:");
                            } else {
                                helper.setText(R.id.item_textView_from, "评论" + item.getTarget().getComefrom() + ":");
                            }
                        } else {
                            helper.setText(R.id.item_textView_from, "");
                        }
                        break;
                    case TYPE_SORT_TYPE_ARTICLE:
                        // Unlike the branch above, "资讯" gets no special wording here, and an empty
                        // comefrom shows "发表了帖子" instead of blank text.
                        if (!TextUtils.isEmpty(item.getTarget().getComefrom())) {
                            if (item.getTarget().getComefrom().equals("评论")) {
                                helper.setText(R.id.item_textView_from, "回复" + item.getTarget().getComefrom() + ":");
                            } else {
                                helper.setText(R.id.item_textView_from, "评论" + item.getTarget().getComefrom() + ":");
                            }
                        } else {
                            helper.setText(R.id.item_textView_from, "发表了帖子");
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any failure, such as a null target, is reported along with item.toString() and
                // only that row is hidden, so the list keeps rendering.
                ErrorReporter.report(e, item.toString());
                helper.setVisible(R.id.ll_parent, false);
            }

        }
    }


}
