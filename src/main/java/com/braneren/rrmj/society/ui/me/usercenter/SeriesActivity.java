/*
 * Shows a paged, pull-to-refresh list of the series a given user follows, and lets the signed-in
 * user follow or unfollow each one when the list is their own. onCreate reads the target user id,
 * sets the title and wires the MVC helper so that mDataSource fills SeriesAdapter. Tap handling
 * lives in separate listener objects, and focusSeries or cancelFocusSeries send the requests.
 * clickPosMap holds the row positions whose request is still pending, and convert draws those rows
 * with a spinner. handleNetworkError clears a position and redraws the list.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.MyFavoSeriesParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.HashMap;
import java.util.List;

public class SeriesActivity extends BaseColorActivity {

    //我追剧的美剧
    public DataSource<List<MyFavoSeriesParcel>> mDataSource;
    //适配器
    SeriesAdapter adapter;
    //列表
    private ListView mListView;
    //下拉刷新
    private SwipeRefreshLayout srl_refresh;
    //分页辅助
    private com.shizhefei.mvc.MVCHelper<List<MyFavoSeriesParcel>> listViewHelper;

    //传递的数据
    long userId;

    //正在提交关注请求的位置
    HashMap<Integer, Integer> clickPosMap = new HashMap<Integer, Integer>();

    /**
     * Requests under this tag and the two below are cancelled in onDestroy, so their responses are
     * not handled once the activity is finished.
     */
    private static final String VOLLEY_TAG_GET_FOCUS_FORUM_LIST = "TopMineActivity_VOLLEY_TAG_GET_FOCUS_FORUM_LIST";
    //关注圈子
    private final String VOLLEY_TAG_FOCUS_FORUM = "TopMineActivity_VOLLEY_TAG_FOCUS_FORUM";
    //取消关注圈子
    private final String VOLLEY_TAG_CANCEL_FOCUS_FORUM = "TopMineActivity_VOLLEY_TAG_CANCEL_FOCUS_FORUM";

    /**
     * The data source is built in the constructor, before onCreate runs, so initView can hand it
     * straight to the helper.
     */
    public SeriesActivity() {
        mDataSource = new SeriesDataSource(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series);
        //传递的用户id
        userId = getIntent().getLongExtra("key_long", 0L);
        // A missing extra gives 0, which only matches a session user id of 0. The same comparison
        // in convert decides whether the follow area is shown, so only the owner of the list gets
        // the follow and unfollow controls.
        if (userId == UserSession.getInstance().userId)
            setContentTitle("我的美剧");
        else
            setContentTitle("TA的美剧");
        initView();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        mListView.setOnItemClickListener(new SeriesItemClickListener(this));
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The helper ties the swipe layout to the data source and the adapter. refresh is called
        // last, after both are set, so the first load has somewhere to put its rows.
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new SeriesAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        listViewHelper.refresh();
    }

    final class SeriesAdapter extends QuickListAdapter {
        Activity activity;

        public SeriesAdapter(Activity context) {
            super(context, R.layout.item_listview_my_forum);
            this.activity = context;
        }

        @Override
        protected final void convert(com.joanzapata.android.BaseAdapterHelper helper, Object item) {
            // Items come from mDataSource as Object and are cast here; any other item type would
            // throw ClassCastException.
            MyFavoSeriesParcel content = (MyFavoSeriesParcel) item;
            //海报
            ImageLoadUtils.showPictureWithHorizontalPlaceHolder(activity, content.getIconUrl(), (ImageView) helper.getView(R.id.iv_poster));
            //中文名字
            helper.setText(R.id.tv_name_zh, content.getName());
            //英文名字
            helper.setText(R.id.tv_name_en, content.getEnName());
            //成员数量
            helper.setText(R.id.tv_people_post, "成员" + content.getUserCount() + " 帖子" + content.getArticleCount());
            //操作
            if (userId == UserSession.getInstance().userId) {
                helper.setVisible(R.id.rlyt_operate, true);
                // A position in clickPosMap marks a follow or unfollow request in flight. The
                // spinner replaces the icon and label, and the area stops taking taps, so a second
                // tap cannot send a duplicate request. Rows are recycled, so both branches set
                // every visibility and the clickability explicitly; leaving one out would let a
                // row keep the previous row's pending state.
                if (clickPosMap.containsKey(helper.getPosition())) {
                    helper.setVisible(R.id.pbar_loading, true);
                    helper.setVisible(R.id.iv_type, false);
                    helper.setVisible(R.id.tv_type, false);
                    helper.getView(R.id.rlyt_operate).setClickable(false);
                } else {
                    helper.setVisible(R.id.pbar_loading, false);
                    helper.setVisible(R.id.tv_type, true);
                    helper.setVisible(R.id.iv_type, true);
                    helper.getView(R.id.rlyt_operate).setClickable(true);
                    if (content.isFocus()) {//关注
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_attention_p);
                        helper.setText(R.id.tv_type, "关注");
                    } else {//未关注
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_attention_n);
                        helper.setText(R.id.tv_type, "加关注");
                    }
                }
            } else {
                helper.setVisible(R.id.rlyt_operate, false);
            }
            // Listeners are rebuilt on every bind so they hold this row's item and helper, not
            // those of whichever row the recycled view showed before.
            helper.setOnClickListener(R.id.rlyt_operate, new SeriesOperateClickListener(this, content, helper));//操作处理方法
            helper.setOnClickListener(R.id.iv_poster, new SeriesPosterClickListener(this, content));
        }

    }


    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelAll(VOLLEY_TAG_GET_FOCUS_FORUM_LIST);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_FOCUS_FORUM);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_CANCEL_FOCUS_FORUM);
    }

    /**
     * 关注剧集
     */
    final void focusSeries(String userId, String seriesId, Integer clickPos) {
        ApiRequest request;
        // msg carries the row position to the error listener, and handleNetworkError reads it back
        // from msg.obj to clear that row's pending state.
        Message msg = new Message();
        msg.obj = clickPos;
        request = new ApiRequest(
                this,
                ApiUrls.focusSeriesUrl(),
                ApiParams.focusSeriesParams(userId, seriesId),
                new FocusSeriesResponseListener(this, this, clickPos),
                new VolleyErrorListener(this, mHandler, msg));
        // Tagging the request lets onDestroy cancel it.
        CApplication.getInstance().addRequest(request, VOLLEY_TAG_FOCUS_FORUM);
    }

    /**
     * 取消关注剧集
     */
    final void cancelFocusSeries(String userId, String seriesId, Integer clickPos) {
        ApiRequest request;
        Message msg = new Message();
        msg.obj = clickPos;
        request = new ApiRequest(
                this,
                ApiUrls.cancelFocusSeriesUrl(),
                ApiParams.cancelFocusSeriesParams(userId, seriesId),
                new CancelFocusSeriesResponseListener(this, this, clickPos),
                new VolleyErrorListener(this, mHandler, msg));
        CApplication.getInstance().addRequest(request, VOLLEY_TAG_CANCEL_FOCUS_FORUM);
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        // A message without a position gets only the base handling and no redraw.
        if (msg.obj != null) {
            int clickPos = (Integer) msg.obj;
            if (clickPosMap.containsKey(clickPos)) {
                clickPosMap.remove(clickPos);
            }
            // Redrawing sends the row back through convert. It is no longer in the map, so it
            // shows its icon and label again and accepts taps.
            adapter.notifyDataSetChanged();
        }
    }
}
