/*
 * Searches forums by name and lets the user follow or unfollow each result. The screen starts on a
 * type-choosing panel, and a non-blank query submitted from the keyboard switches to the
 * swipe-refresh list. MVCSwipeRefreshHelper then pulls pages from mDataSource, which posts the
 * box's current text with a page size of 10 and hands the parsed ForumParcel list to ForumAdapter.
 * Each row's follow label sends a join or cancel request, and a successful response flips isFocus
 * on the matching entries of the adapter's data. Clearing the text restores the panel, and all
 * Volley requests carry tags that onDestroy cancels.
 */
package com.braneren.rrmj.society.ui.community.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.BaseListDataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.community.search.dummy.DummyContent;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommunitySearchActivity extends BaseActivity implements CommunitySearchListFragment.Callbacks,OnClickListener{
    /**
     * 请求版本的标准来标识此特定请求
     */
    private final static String VOLLEY_TAG_SEARCH_FORUM = "search_forum_activity_get_data";
    /**
     * Each request kind has its own tag so onDestroy can cancel every kind separately; the tags
     * are also passed to addToRequestQueue in the methods below.
     */
    private final static String VOLLEY_TAG_CANCEL_JOIN_FORUM = "search_forum_activity_cancel_join_forum";
    private final static String VOLLEY_TAG_JOIN_FORUM = "search_forum_activity_join_forum";
    private EditText etSearchForum;
    private LinearLayout llytTypeChoose;
    private SwipeRefreshLayout srl_refresh;
    private ImageButton ibtnSearchForumDelete;
    private ListView mListView;
    /**
     * Created in initView and destroyed in onDestroy, so onDestroy depends on onCreate having
     * reached initView.
     */
    private MVCHelper<List<ForumParcel>> listViewHelper;
    private ForumAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_twopane);
        // The two-pane branch runs only when the layout holds a detail container. It activates the
        // first list row and shows its detail, so DummyContent.ITEMS must have at least one entry
        // or get(0) throws.
        if (findViewById(R.id.type_detail_container) != null) {
            ((CommunitySearchListFragment) getSupportFragmentManager().
                    findFragmentById(R.id.type_list)).setActivateOnItemClick(true);
            ((CommunitySearchListFragment) getSupportFragmentManager().
                    findFragmentById(R.id.type_list)).setActivatedPosition(0);
            Bundle arguments = new Bundle();
            arguments.putString("item_id",
                    DummyContent.ITEMS.get(0).id);
            CommunitySearchDetailFragment fragment = new CommunitySearchDetailFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.type_detail_container, fragment).commit();
        }
        // Runs after the fragment setup, whether or not the two-pane branch was taken.
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Volley does not deliver responses for cancelled requests, so cancelling the three tags
        // keeps late callbacks from reaching listeners of a finished activity.
        listViewHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_SEARCH_FORUM);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CANCEL_JOIN_FORUM);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_JOIN_FORUM);
    }

    private void initView() {
        etSearchForum = (EditText) findViewById(R.id.et_search_forum);
        llytTypeChoose = (LinearLayout) findViewById(R.id.llyt_type_choose);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        ibtnSearchForumDelete = (ImageButton) findViewById(R.id.ibtn_search_forum_delete);
        findViewById(R.id.ibtn_search_forum_delete).setOnClickListener(this);
        findViewById(R.id.ibtn_search_forum_back).setOnClickListener(this);
        // Initial state shows the type panel and hides the results until a search is submitted.
        llytTypeChoose.setVisibility(View.VISIBLE);
        srl_refresh.setVisibility(View.GONE);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,R.color.color_ff_00_a2_ff,R.color.color_ff_00_a2_ff);
        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setOnItemClickListener(mOnItemClickListener);
        // The helper wraps srl_refresh. Its data source and adapter are set before any refresh,
        // because the editor-action handler calls refresh().
        listViewHelper = new MVCSwipeRefreshHelper<List<ForumParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        // mActivity is inherited from BaseActivity; the adapter uses it for image loading and
        // navigation.
        adapter = new ForumAdapter(mActivity, R.layout.item_listview_forum_type_detail);
        listViewHelper.setAdapter(adapter);
        etSearchForum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or an Enter key. The event is null for plain IME
                // actions, hence the null check before reading the key code.
                if(actionId == EditorInfo.IME_ACTION_SEARCH ||
                        ((event != null)&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER))){
                    // Rejects an empty box, and also a box that CommonUtils.replaceBlank reduces
                    // to an empty string, such as spaces only.
                    if(TextUtils.isEmpty(etSearchForum.getText()) ||
                            CommonUtils.replaceBlank(etSearchForum.getText().toString()).equals("")){
                        ToastUtils.showShort(mActivity,"搜索不允许为空");
                    }else {
                        srl_refresh.setVisibility(View.VISIBLE);
                        llytTypeChoose.setVisibility(View.GONE);
                        ibtnSearchForumDelete.setVisibility(View.VISIBLE);
                        //关闭输入法
                        hideKeyboard(etSearchForum);
                        // refresh() reloads from the first page through mDataSource, which reads
                        // the query text at request time.
                        listViewHelper.refresh();
                    }
                    // Returning true consumes the action for every search or Enter press, even a
                    // rejected blank one, so only other actions fall through.
                    return true;
                }
                return false;
            }
        });
        etSearchForum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only an empty box resets the screen. Editing to a different non-empty query
                // leaves the old results shown until the next submit.
                if(etSearchForum.getText().toString().equals("")){
                    srl_refresh.setVisibility(View.GONE);
                    llytTypeChoose.setVisibility(View.VISIBLE);
                    ibtnSearchForumDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onItemSelected(String id) {
        // Replaces the detail fragment with the selected item's id under the same "item_id" key
        // that onCreate uses.
        Bundle arguments = new Bundle();
        arguments.putString("item_id", id);
        CommunitySearchDetailFragment fragment = new CommunitySearchDetailFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.type_detail_container, fragment).commit();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onClick(View v) {
        // Back hides the keyboard before finish() so it is not left open over the previous screen.
        switch (v.getId()){
            case R.id.ibtn_search_forum_back:
                hideKeyboard(etSearchForum);
                finish();
                break;
            case R.id.ibtn_search_forum_delete:
                srl_refresh.setVisibility(View.GONE);
                llytTypeChoose.setVisibility(View.VISIBLE);
                ibtnSearchForumDelete.setVisibility(View.GONE);
                hideKeyboard(etSearchForum);
                // setText("") also fires afterTextChanged, which repeats the three visibility
                // changes above.
                etSearchForum.setText("");
                etSearchForum.clearFocus();
                // Resets the helper's load view so state left from the last search does not carry
                // over to the next one.
                listViewHelper.getLoadView().restore();
                break;
        }
    }
    /**
     * The helper passes the page number. The query comes from etSearchForum on every call, so
     * loading more pages uses whatever text the box holds at that moment.
     */
    public BaseListDataSource<List<ForumParcel>> mDataSource = new BaseListDataSource<List<ForumParcel>>() {

        @Override
        public RequestHandle loadData(final ResponseSender<List<ForumParcel>> sender, int page) {
            VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean flag, String codeMsg, JsonObject result) {
                    if (flag) {
                        // The response must contain a "results" array plus "currentPage" and
                        // "total"; a missing key throws here.
                        List<ForumParcel> mTempList = new Gson().fromJson(result.get("results").getAsJsonArray(), new TypeToken<ArrayList<ForumParcel>>() {}.getType());
                        int currentPage = result.get("currentPage").getAsInt();
                        int total = result.get("total").getAsInt();
                        // Gson can return null for the list, so the count falls back to 0.
                        int size = mTempList == null ? 0 : mTempList.size();
                        // The page position and totals are recorded before the data is sent, so
                        // they are already in place when the helper receives the page.
                        updateValues(currentPage, total, size);
                        sender.sendData(mTempList);
                    } else {
                        // A non-success response becomes an exception carrying the server's code
                        // message, so the helper leaves the loading state through its error path.
                        sender.sendError(new Exception(codeMsg));
                    }
                }
            };
            // Posts the user id, query text, page number and page size 10. For example, page 2
            // asks for the second block of ten results.
            Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getCommunityQueryByNameRUL(),
                    RrmjApiParams.getCommunityQueryByNameParam(
                            String.valueOf(UserInfoConfig.getInstance().getId()),
                            etSearchForum.getText().toString(),
                            String.valueOf(page),
                            String.valueOf(10)),
                    mVolleyResponseListener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    // Transport errors also reach the sender, so the refresh indicator does not
                    // stay spinning.
                    sender.sendError(error);
                }
            });
            CApplication.getInstance().addToRequestQueue(request, CommunitySearchActivity.VOLLEY_TAG_SEARCH_FORUM);
            // The application object is returned as the RequestHandle for this load.
            return CApplication.getInstance();
        }
    };
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item comes from the ListView's own adapter at the clicked position, not from the
            // adapter field.
            ForumParcel mForumParcel = (ForumParcel)parent.getAdapter().getItem(position);
            ActivityUtils.goCommunityDetailActivity(mActivity,2,mForumParcel);
        }
    };

    /**
     * Binds each ForumParcel row: poster, follow state, names and counts. It also supplies the
     * list operations the MVC helper calls when pages arrive.
     */
    private class ForumAdapter extends QuickListAdapter<ForumParcel>{
        private Drawable drFocused;
        private Drawable drUnFocus;
        protected Activity mActivity;
        public ForumAdapter(Activity activity, int layoutID) {
            super(activity, layoutID);
            mActivity = activity;
            drFocused = mActivity.getResources().getDrawable(R.drawable.ic_attention_p);
            drUnFocus = mActivity.getResources().getDrawable(R.drawable.ic_attention_n);
            // Both icons are bounded by the focused icon's minimum size so the two states draw at
            // the same size. setCompoundDrawables shows nothing without bounds.
            drFocused.setBounds(0, 0, drFocused.getMinimumWidth(),drFocused.getMinimumHeight());
            drUnFocus.setBounds(0, 0, drFocused.getMinimumWidth(),drFocused.getMinimumHeight());
        }

        @Override
        protected void convert(BaseAdapterHelper helper, final ForumParcel item) {
            ImageLoadUtils.showPictureM(mActivity,item.getIconUrl(), (ImageView) helper.getView(R.id.iv_forum_poster));
            // Rows are recycled, so both branches set the text and the icon; otherwise a reused
            // row could keep the other state's icon.
            if(item.isFocus()){
                helper.setText(R.id.tv_focus_status, "已关注");
                ((TextView)helper.getView(R.id.tv_focus_status)).setCompoundDrawables(drFocused, null, null, null);
            }else {
                helper.setText(R.id.tv_focus_status, "关注");
                ((TextView)helper.getView(R.id.tv_focus_status)).setCompoundDrawables(drUnFocus, null, null, null);
            }
            helper.setText(R.id.tv_forum_name_en, item.getEnName());
            helper.setText(R.id.tv_forum_name_zh, item.getName());
            // With 12 users and 30 articles this reads "成员12 帖子30".
            helper.setText(R.id.tv_forum_people_topic,
                    "成员"+item.getUserCount()+" 帖子"+item.getArticleCount());
            helper.setOnClickListener(R.id.tv_focus_status, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login and no request is made. isFocus is read
                    // at click time, so the label decides between join and cancel.
                    if (isLogin()) {
                        if (item.isFocus()) {
                            // The forum is looked up again in the adapter by its series id when
                            // the response arrives.
                            doCacnelJoinForum(String.valueOf(item.getSeriesId()), UserInfoConfig.getInstance().getToken(),helper.getPosition());
                        } else {
                            doJoinForum(String.valueOf(item.getSeriesId()), UserInfoConfig.getInstance().getToken(),helper.getPosition());
                        }
                    }else {
                        ActivityUtils.goLoginActivity(ForumAdapter.this.mActivity);
                    }
                }
            });
            // Tapping the poster opens a different screen from tapping the row, which goes through
            // mOnItemClickListener.
            helper.setOnClickListener(R.id.iv_forum_poster, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.goCenterTVActivity(ForumAdapter.this.mActivity,item);
                }
            });
        }
        @Override
        @SuppressWarnings("unchecked")
        public void notifyDataChanged(Object ForumParcel, boolean isRefresh) {
            // A refresh replaces the whole list; a later page is appended.
            if (isRefresh) {
                replaceAll((List<ForumParcel>) ForumParcel);
            } else {
                addAll((List<ForumParcel>) ForumParcel);
            }
        }
        @Override
        public List<ForumParcel> getData() {
            // Returns the backing list itself, which the join and cancel handlers iterate and
            // change in place.
            return this.data;
        }
        @Override
        public boolean isEmpty() {
            return data.isEmpty();
        }
    }



    /**
     * @param seriesId    专栏id
     */
    private void doJoinForum(final String seriesId,final String userToken,final int position) {
        // Shows progress until the response arrives; network errors are handled in
        // handleNetworkError.
        showProgress(true);
        Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserAddFocusSeriesURL(),
                RrmjApiParams.getUserAddFocusSeriesParam(seriesId, userToken),
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean isSuccess, String code, JsonObject response) {
                        showProgress(false);
                        if(isSuccess){
                            // The ids are compared as strings because seriesId arrives as a
                            // String. Every entry with that id is marked, including duplicates
                            // from other pages.
                            for (ForumParcel forum : adapter.getData()) {
                                if (String.valueOf(forum.getSeriesId()).equals(seriesId)) {
                                    forum.setIsFocus(true);
                                }
                            }
                            // Redraws the rows so convert() picks up the changed isFocus on the
                            // labels.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new VolleyErrorListener(mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(request,VOLLEY_TAG_JOIN_FORUM);
    }
    /**
     * @param seriesId    专栏id
     */
    private void doCacnelJoinForum(final String seriesId,String userToken,final int position) {
        // Mirror of doJoinForum with the delete endpoint. On success it clears isFocus on every
        // matching entry.
        showProgress(true);
        Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserDelFocusSeriesURL(),
                RrmjApiParams.getUserDelFocusSeriesParam(seriesId, userToken),
                new VolleyResponseListener(mActivity) {
                    @Override
                    public void getResult(boolean isSuccess, String code, JsonObject response) {
                        showProgress(false);
                        if(isSuccess){
                            // Matches by the series id string, not by the passed position, so the
                            // entry is found even if the list changed while the request was
                            // pending.
                            for (ForumParcel forum : adapter.getData()) {
                                if (String.valueOf(forum.getSeriesId()).equals(seriesId)) {
                                    forum.setIsFocus(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new VolleyErrorListener(mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(request,VOLLEY_TAG_CANCEL_JOIN_FORUM);
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        // After the base handling, this hides the progress indicator that a join or cancel request
        // showed.
        showProgress(false);
    }
}
