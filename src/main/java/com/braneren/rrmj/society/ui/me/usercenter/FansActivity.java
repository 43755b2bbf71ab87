/*
 * Shows the followers of one user in a pull-to-refresh list, and adds a follow toggle to each row
 * when that user is the signed-in one. onCreate reads the user id, picks the title and calls
 * initView, which connects FansDataSource and FansListAdapter through an MVCSwipeRefreshHelper and
 * starts the first load. Each row's button look comes from the user's focus flag and from
 * clickPosMap, which marks row positions that have a request in flight. focusUser and
 * cancelFocusUser queue tagged requests. After a network error, handleNetworkError clears the
 * row's mark and redraws the list, and onDestroy cancels requests under all three tags.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.android.QuickListAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.ZimuzuParcel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.Tools;

import java.util.HashMap;
import java.util.List;

/**
 * 个人中心 我的粉丝
 */
public class FansActivity extends BaseColorActivity {
    /**
     * Requests are queued under these tags so that onDestroy can cancel each kind with one call.
     */
    private static final String VOLLEY_TAG_GET_FANS_LIST = "TopMineActivity_VOLLEY_TAG_GET_FANS_LIST";
    private final String VOLLEY_TAG_FOCUS_FANS = "TopMineActivity_VOLLEY_TAG_FOCUS_FANS";
    private final String VOLLEY_TAG_CANCEL_FOCUS_FANS = "TopMineActivity_VOLLEY_TAG_CANCEL_FOCUS_FANS";

    /**
     * Package-visible, like clickPosMap below. Only the keys of clickPosMap are read in this
     * class, and they are adapter positions, so a pending mark stays with a row index rather than
     * with a user.
     */
    FansListAdapter adapter;
    // 正在请求关注操作的条目位置
    HashMap<Integer, Integer> clickPosMap = new HashMap<>();
    /**
     * Id of the user whose followers are listed, or 0 when the intent has no "key_long" extra. It
     * is compared with the session user id to pick the title and to decide whether rows get a
     * follow button.
     */
    private long userId;
    private SwipeRefreshLayout srl_refresh;
    private MVCHelper<List<ZimuzuParcel>> listViewHelper;
    private ListView mListView;
    /**
     * Built during field initialisation, before onCreate runs, and handed to the helper in
     * initView.
     */
    public DataSource<List<ZimuzuParcel>> mDataSource = new FansDataSource(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        userId = getIntent().getLongExtra("key_long", 0L);
        if (userId == UserSession.getInstance().userId) {
            setContentTitle("我的订阅者");
        } else {
            setContentTitle("TA的粉丝");
        }
        initView();
    }

    @Override
    public void refreshUI(Message msg) {

    }

	/**
	 * 初始化视图
	 */

   	private void initView() {
        mListView = (ListView) findViewById(R.id.listview);
        /*适配下拉刷新*/
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The scheme colours are set only when the layout has the refresh view.
        if (null != srl_refresh) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff);
        }
        // The data source and adapter are set before refresh() so that the first load has a source
        // to fetch from and an adapter to render into.
        listViewHelper = new MVCSwipeRefreshHelper<List<ZimuzuParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new FansListAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        listViewHelper.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_FANS_LIST);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FOCUS_FANS);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CANCEL_FOCUS_FANS);
    }


    /**
     * Binds one ZimuzuParcel per row, using the item layout that FocusActivity also uses. Rows are
     * recycled, so each bind sets visibility and state in both branches instead of relying on what
     * the last bind left.
     */
    final class FansListAdapter extends QuickListAdapter {
        Activity activity;

        public FansListAdapter(Activity context) {
            // 加载条目布局
            super(context, R.layout.item_listview_my_focus);
            activity = context;
        }


        @Override
        protected final void convert(BaseAdapterHelper helper, final Object obj) {
            ZimuzuParcel user = (ZimuzuParcel) obj;
            // Any exception during the bind is reported together with the user's string form, and
            // the row's foucs_linear block is hidden. One bad record then blanks only its own row.
            try {
                helper.setVisible(R.id.foucs_linear, true);
                ImageLoadUtils.showPictureWithAvatar(activity, user.getHeadImgUrl(),
                        (ImageView) helper.getView(R.id.iv_avatar));
                helper.setText(R.id.tv_nick, user.getNickName());
                // TextUtils.isEmpty treats null and "" alike, so either value falls back to the
                // user_center_sign string.
                helper.setText(R.id.tv_signature, !TextUtils.isEmpty(user.getIntro()) ? user.getIntro() : getResources().getString(R.string.user_center_sign));
                // The follow button is shown only on the signed-in user's own list. On anyone
                // else's list, the else branch hides it.
                if (userId == UserSession.getInstance().userId) {
                    helper.setVisible(R.id.rlyt_operate, true);
                    // If this position is in clickPosMap, the row's request is still pending: the
                    // spinner shows, the icon and label are hidden, and the button is marked not
                    // clickable.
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
                        // isFocus selects either the _h drawables with 已关注 in white or the _n
                        // drawables with 加关注 in grey.
                        if (user.isFocus()) {
                            helper.setVisible(R.id.rlyt_operate, true);
                            helper.setBackgroundRes(R.id.rlyt_operate, R.drawable.bg_attention_h);
                            helper.setImageResource(R.id.iv_type, R.drawable.ic_heart_h);
                            helper.setText(R.id.tv_type, "已关注");
                            helper.setTextColorRes(R.id.tv_type, R.color.white);
                        } else {
                            helper.setVisible(R.id.rlyt_operate, true);
                            helper.setBackgroundRes(R.id.rlyt_operate, R.drawable.bg_attention_n);
                            helper.setImageResource(R.id.iv_type, R.drawable.ic_heart_n);
                            helper.setText(R.id.tv_type, "加关注");
                            helper.setTextColorRes(R.id.tv_type, R.color.color_ff_99_99_99);
                        }
                    }
                } else {
                    helper.setVisible(R.id.rlyt_operate, false);
                }
                String roleInfo = user.getRoleInfo();
                Tools.UserAddV(helper.getView(R.id.iv_flag), roleInfo);
                // Listeners are rebuilt on every bind so that a recycled row acts on the user it
                // now shows, not on an earlier one.
                helper.setOnClickListener(R.id.rlyt_operate, new FansOperateClickListener(this, user, helper));
                helper.setOnClickListener(R.id.iv_avatar, new FansAvatarClickListener(this, user));
                helper.setOnClickListener(R.id.foucs_linear, new FansFocusClickListener(this, user));
            } catch (Exception e) {
                ErrorReporter.report(e, user.toString());
                helper.setVisible(R.id.foucs_linear, false);
            }
        }


    }


    /**
     * Queues a follow request, with focusUserID passed first to buildFocusParams and userID
     * second. The position travels in two places: in FansFocusCallback, and in the Message given
     * to VolleyErrorListener, whose obj handleNetworkError reads back as the row to clear.
     */
    final void focusUser(String userID, String focusUserID, Integer position) {
        Message msg = new Message();
        msg.obj = position;
        ApiRequest mapper = new ApiRequest(FansActivity.this, ApiUrls.focusUserUrl(), ApiParams.buildFocusParams(focusUserID, userID),
                new FansFocusCallback(this, this, position), new VolleyErrorListener(this
                ,
                mHandler, msg));
        CApplication.getInstance().addToRequestQueue(mapper, VOLLEY_TAG_FOCUS_FANS);
    }

    /**
     * Follows the same flow as focusUser, but uses the cancel URL and FansCancelFocusCallback.
     * courseID is the id placed first in the parameters.
     */
    final void cancelFocusUser(String userID, String courseID, Integer position) {
        Message msg = new Message();
        msg.obj = position;
        ApiRequest mapper = new ApiRequest(FansActivity.this, ApiUrls.cancelFocusUserUrl(), ApiParams.buildFocusParams(courseID, userID),
                new FansCancelFocusCallback(this, this, position), new VolleyErrorListener(this
                ,
                mHandler, msg));
        CApplication.getInstance().addToRequestQueue(mapper, VOLLEY_TAG_CANCEL_FOCUS_FANS);
    }

    /**
     * Runs the base handling first. Then, if the message carries a position, it removes that row's
     * pending mark and redraws. For example, obj 3 removes key 3, and row 3 draws as a clickable
     * button again. A null obj leaves the list as it is.
     */
    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        if (msg.obj != null) {
            int position = (Integer) msg.obj;
            if (clickPosMap.containsKey(position)) {
                clickPosMap.remove(position);
            }
            adapter.notifyDataSetChanged();
        }
    }

}
