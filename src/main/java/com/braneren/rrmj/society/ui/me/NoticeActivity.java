/*
 * Shows the signed-in user's notices in a pull-to-refresh list and lets the user clear them all.
 * The MVC helper ties the SwipeRefreshLayout, the notice data source and the adapter together, and
 * loads the first page as soon as the view is built. The top-right button sends one clear request
 * with the session token. Each row turns the notice's action type into a short line of text. Both
 * the load and clear requests carry tags, so onDestroy can cancel whichever is still pending.
 */
package com.braneren.rrmj.society.ui.me;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.MyMessageParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeActivity extends BaseColorActivity {
    /**
     * Fields
     */
    private SwipeRefreshLayout srl_refresh;

    /**
     * Shared by the MVC helper, which fills it, and by the clear button, which checks whether it
     * is empty before sending a request.
     */
    private NoticeAdapter adapter;
    /**
     * UI
     */
    ListView mListView;

    /**
     * volley's tag
     */
    static final String VOLLEY_TAG_GET_MY_NOTICE = "NoticeActivity_VOLLEY_TAG_GET_MY_NOTICE";
    /**
     * Used both when queuing the clear request and when cancelling it in onDestroy.
     */
    private static final String VOLLEY_TAG_CLEAR_MY_NOTICE = "NoticeActivity_VOLLEY_TAG_CLEAR_MY_NOTICE";

    /**
     * 设置dataSource数据源
     */
    public DataSource<List<MyMessageParcel>> mDataSource = new NoticeDataSource(this);


    /**
     * ListView对应的ViewHelper类库
     */
    com.shizhefei.mvc.MVCHelper<List<MyMessageParcel>> listViewHelper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notice);
        setContentTitle(getTitle().toString());
        initView();
    }

    private void initView() {

        final Button btn_right_top = (Button) findViewById(R.id.btn_right);
        btn_right_top.setVisibility(View.VISIBLE); //显示
        btn_right_top.setText("清空");
        mListView = (ListView) findViewById(R.id.listview);
        // SwipeRefreshLayout refresher
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The same color is passed four times, so the refresh spinner stays one color instead of
        // cycling.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // listview 设置viewHelper
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<List<MyMessageParcel>>(srl_refresh);
        // The data source and adapter must both be set before refresh(), or the helper has nothing
        // to load into.
        listViewHelper.setDataSource(mDataSource);
        // listview设置adapter
        adapter = new NoticeAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        // Starts the first load right away, so the list fills without the user pulling down.
        listViewHelper.refresh();
    }

    @Override
    public void refreshUI(Message message) {

    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.btn_right: //清空按钮
                // Skips the network call when the list has no rows, because there is nothing to
                // clear.
                if (!adapter.isEmpty()) {
                    clearNotice();
                }
                break;
        }
    }

    /**
     * 清空通知
     */
    private void clearNotice() {
        // The progress indicator is shown before the request is queued.
        showProgress(true);

        String apiUrl = ApiUrls.getClearNoticeUrl();
        String token = UserSession.getInstance().token;
        Map<String, String> params = new HashMap<String, String>();
        // The session token is the only parameter, so the server picks whose notices to clear from
        // it alone.
        params.put("token", token);
        ClearNoticeListener responseListener = new ClearNoticeListener(this, this);
        VolleyErrorListener errorListener = new VolleyErrorListener(this, mHandler);
        ApiRequest request = new ApiRequest(this, apiUrl, params, responseListener, errorListener);
        // Tagging the request lets onDestroy cancel it if the screen closes before a reply
        // arrives.
        CApplication.getInstance().add(request, VOLLEY_TAG_CLEAR_MY_NOTICE);
    }

    /**
     * ListView点击事件处理
     */

    private AdapterView.OnItemClickListener mOnItemClickListener = new NoticeItemClickListener(this);

    /**
     * 通知列表适配器
     */
    final class NoticeAdapter extends QuickListAdapter {

        Activity activity;

        public NoticeAdapter(Activity activity) {
            super(activity, R.layout.activity_item_listview_notice);
            this.activity = activity;
        }

        @Override
        protected final void convert(BaseAdapterHelper helper, Object item) {
            final MyMessageParcel parcel = (MyMessageParcel) item;
            helper.setText(R.id.tv_nick, parcel.getAuthor().getNickName());
            helper.setText(R.id.tv_time, parcel.getCreateTimeStr());
            ImageLoadUtils.showPictureWithAvatar(activity, parcel.getAuthor().getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_avatar));
            // Starts empty so that "active" notices and any unrecognized type show blank content.
            // Setting it on every bind also keeps a recycled row from showing the previous row's
            // text. For example, "like" gets a fixed phrase with no content, while "comment" gets
            // a prefix followed by the notice content.
            String content = "";
            if (parcel.getActionType().equals("comment")) {
                content = "评论了你：" + parcel.getContent();
            } else if (parcel.getActionType().equals("active")) {
                // 动态类通知不显示内容
            } else if (parcel.getActionType().equals("focus_user")) {
                content = "关注了你";
            } else if (parcel.getActionType().equals("like")) {
                content = "赞了你的动态";
            } else if (parcel.getActionType().equals("reply")) {
                content = "回复了你：" + parcel.getContent();
            }
            helper.setText(R.id.tv_content, content);
            // A new listener is created for each bind, holding that row's parcel, so a tap on a
            // recycled avatar acts on the notice now shown.
            helper.setOnClickListener(R.id.iv_avatar, new AvatarClickListener(this, parcel));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both tags so that callbacks from pending requests never reach a destroyed
        // activity.
        CApplication.getInstance().cancelAll(VOLLEY_TAG_GET_MY_NOTICE);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_CLEAR_MY_NOTICE);
    }

}
