/*
 * Shows a paged, pull-to-refresh list of the stars a given user follows, and lets the signed-in
 * user follow or unfollow each star when the list is their own. onCreate reads the target user id,
 * sets the title and wires the MVC helper so that mDataSource fills StarAdapter. Each row shows a
 * styled name followed by a styled "后援团" tag, the role name and a follow area. clickPosMap holds
 * the positions of rows with a pending request. focusStar and cancelFocusStar send the requests,
 * and handleNetworkError clears a failed row and redraws.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.MyFavoActorParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.HashMap;
import java.util.List;

public class StarActivity extends BaseColorActivity {

    //获取关注的明星列表
    private static final String VOLLEY_TAG_GET_FOCUS_STAR_LIST = "TopMineActivity_VOLLEY_TAG_GET_FOCUS_STAR_LIST";
    //明星数据
    public DataSource<List<MyFavoActorParcel>> mDataSource;
    //分页辅助
    private com.shizhefei.mvc.MVCHelper<List<MyFavoActorParcel>> listViewHelper;
    //传递的数据
    long userId;
    //正在提交关注请求的位置
    HashMap<Integer, Integer> clickPosMap = new HashMap<Integer, Integer>();
    /**
     * Kept as a field so handleNetworkError can redraw the list after a failure.
     */
    StarAdapter adapter;
    //listview
    ListView mListView;
    //刷新组件
    private SwipeRefreshLayout srl_refresh;
    //关注明星
    private final String VOLLEY_TAG_FOCUS_STAR = "TopMineActivity_VOLLEY_TAG_FOCUS_STAR";
    //取消关注明星
    private final String VOLLEY_TAG_CANCEL_FOCUS_STAR = "TopMineActivity_VOLLEY_TAG_CANCEL_FOCUS_STAR";

    /**
     * The data source is built before onCreate so initView can hand it to the helper.
     */
    public StarActivity() {
        //明星信息数据
        mDataSource = new StarDataSource(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the series screen layout, which supplies the listview and srl_refresh ids that
        // initView looks up; only the row layout differs.
        setContentView(R.layout.activity_series);
        //传递的用户id
        userId = getIntent().getLongExtra("key_long", 0L);
        // A missing extra gives 0. The same owner check in convert decides whether the follow area
        // appears.
        if (userId == UserSession.getInstance().userId)
            setContentTitle("我的明星");
        else
            setContentTitle("TA的明星");
        initView();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        mListView.setOnItemClickListener(new StarItemClickListener(this));
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // refresh is called last, once the data source and adapter are both set, so the first load
        // can fill the adapter.
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new StarAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        listViewHelper.refresh();
    }

    final class StarAdapter extends QuickListAdapter {
        Activity activity;

        public StarAdapter(Activity context) {
            super(context, R.layout.activity_item_listview_star);
            this.activity = context;
        }

        @Override
        protected final void convert(com.joanzapata.android.BaseAdapterHelper helper, Object item) {
            MyFavoActorParcel content = (MyFavoActorParcel) item;
            // 头像
            ImageLoadUtils.showPictureWithAvatar(activity, content.getHeadUrl(), (ImageView) helper.getView(R.id.iv_avatar));
            //昵称
            SpannableStringBuilder style = new SpannableStringBuilder(content.getName());
            // The span runs from 0 to the name's length, so the whole name takes the name style.
            style.setSpan(new TextAppearanceSpan(activity, R.style.item_dynamic_star_name_style), 0, content.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tv_nick)).setText(style);
            //  角色
            SpannableStringBuilder roleName = new SpannableStringBuilder("后援团");
            // The end index 3 is the length of "后援团", so the span covers exactly the tag. For a
            // four-character name, the nick text becomes 9 characters: 4 in the name style, 2
            // plain spaces, then 3 in the role style.
            roleName.setSpan(new TextAppearanceSpan(activity, R.style.item_dynamic_star_role_name_style), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) helper.getView(R.id.tv_nick)).append("  ");
            ((TextView) helper.getView(R.id.tv_nick)).append(roleName);
            // The signature line shows the role name, not a personal signature.
            helper.setText(R.id.tv_signature, content.getRoleName());
            if (userId == UserSession.getInstance().userId) {
                helper.setVisible(R.id.rlyt_operate, true);
                // A position in clickPosMap means a request is in flight: the spinner replaces the
                // icon and label, and taps are blocked so a duplicate request cannot be sent.
                // Recycled rows require both branches to set every visibility and the
                // clickability.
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
                    if (content.getIsFocus()) {//关注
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
            // Listeners are rebuilt per bind so they refer to the current row's item and helper.
            helper.setOnClickListener(R.id.rlyt_operate, new StarOperateClickListener(this, content, helper));//操作处理方法
            helper.setOnClickListener(R.id.iv_avatar, new StarAvatarClickListener(this, content));

        }

    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelAll(VOLLEY_TAG_GET_FOCUS_STAR_LIST);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_FOCUS_STAR);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_CANCEL_FOCUS_STAR);
    }

    /**
     * 关注明星
     */
    final void focusStar(String userId, String starId, Integer clickPos) {
        ApiRequest request;
        // msg carries the position so that handleNetworkError can find the row to reset.
        Message msg = new Message();
        msg.obj = clickPos;
        request = new ApiRequest(
                this,
                ApiUrls.focusStarUrl(),
                ApiParams.starParams(userId, starId),
                new FocusStarResponseListener(this, this, clickPos),
                new VolleyErrorListener(this, mHandler, msg));
        // The tag lets onDestroy cancel this request.
        CApplication.getInstance().addRequest(request, VOLLEY_TAG_FOCUS_STAR);
    }

    /**
     * 取消关注明星
     */
    final void cancelFocusStar(String userId, String starId, Integer clickPos) {
        ApiRequest request;
        Message msg = new Message();
        msg.obj = clickPos;
        request = new ApiRequest(
                this,
                ApiUrls.cancelFocusStarUrl(),
                ApiParams.starParams(userId, starId),
                new CancelFocusStarResponseListener(this, this, clickPos),
                new VolleyErrorListener(this, mHandler, msg));
        CApplication.getInstance().addRequest(request, VOLLEY_TAG_CANCEL_FOCUS_STAR);
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        // Without a position only the base handling runs and no row is reset.
        if (msg.obj != null) {
            int clickPos = (Integer) msg.obj;
            if (clickPosMap.containsKey(clickPos)) {
                clickPosMap.remove(clickPos);
            }
            // The redraw takes the row out of its pending state, since convert no longer finds it
            // in the map.
            adapter.notifyDataSetChanged();
        }
    }
}
