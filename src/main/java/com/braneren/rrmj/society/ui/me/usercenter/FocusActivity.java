/*
 * Shows the users that one user follows in a pull-to-refresh list. Each row carries the followed
 * user's video count, follower count, level icon and a flag for confirmed accounts, plus a follow
 * toggle when the list belongs to the signed-in user. onCreate reads the user id and picks the
 * title, then initView connects FocusDataSource and FocusListAdapter through an
 * MVCSwipeRefreshHelper and triggers the first load. clickPosMap holds row positions with a
 * request in flight: FocusListAdapter reads it to draw a spinner, and handleNetworkError removes
 * an entry after a failure and redraws. onDestroy releases the helper and then cancels the
 * requests queued under the three tags.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 个人中心 我的关注
 */
public class FocusActivity extends BaseColorActivity {
    /**
     * Requests are grouped by kind under these tags, and onDestroy cancels the pending ones under
     * each tag.
     */
    private static final String VOLLEY_TAG_GET_FOCUS_USER_LIST = "TopMineActivity_VOLLEY_TAG_GET_FOCUS_USER_LIST";
    private final String VOLLEY_TAG_FOCUS_USER = "TopMineActivity_VOLLEY_TAG_FOCUS_USER";
    private final String VOLLEY_TAG_CANCEL_FOCUS_USER = "TopMineActivity_VOLLEY_TAG_CANCEL_FOCUS_USER";

    /**
     * Package-visible, like clickPosMap below. Only the keys of clickPosMap are read in this
     * class, and they are adapter positions, so a pending mark belongs to a row index rather than
     * to a user.
     */
    FocusListAdapter adapter;
    // 正在请求关注操作的条目位置
    HashMap<Integer, Integer> clickPosMap = new HashMap<>();
    /**
     * Id of the user whose follow list is shown. It is 0 when the intent has no "key_long" extra,
     * and it is compared with the session user id for the title and the follow button.
     */
    private long userId;
    private SwipeRefreshLayout srl_refresh;
    private MVCHelper<List<ZimuzuParcel>> listViewHelper;
    private ListView mListView;
    /**
     * Built during field initialisation, before onCreate runs, and passed to the helper in
     * initView.
     */
    public DataSource<List<ZimuzuParcel>> mDataSource = new FocusDataSource(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);
        Intent intent = getIntent();
        userId = intent.getLongExtra("key_long", 0L);
        if (userId == UserSession.getInstance().userId) {
            setContentTitle("我的关注");
        } else {
            setContentTitle("TA的关注");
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
        // The scheme colours are applied only when the layout contains the refresh view.
        if (null != srl_refresh) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff);
        }
        // The data source and adapter are attached before refresh() so that the first load has a
        // source and a place to render.
        listViewHelper = new MVCSwipeRefreshHelper<List<ZimuzuParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new FocusListAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        listViewHelper.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list helper is released first, and then the requests under each of the three tags
        // are cancelled.
        listViewHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_FOCUS_USER_LIST);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FOCUS_USER);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CANCEL_FOCUS_USER);
    }


    /**
     * Binds one ZimuzuParcel per row, using the same item layout as FansActivity and also filling
     * the count, level and confirmed-flag views. Unlike FansListAdapter, it has no try/catch
     * around the bind.
     */
    final class FocusListAdapter extends QuickListAdapter {
        Activity activity;

        public FocusListAdapter(Activity context) {
            // 加载条目布局
            super(context, R.layout.item_listview_my_focus);
            activity = context;
        }

        @Override
        protected final void convert(BaseAdapterHelper helper, Object obj) {
            ZimuzuParcel user = (ZimuzuParcel) obj;
            // FansListAdapter never touches these four views of the shared layout. This binder
            // turns them on for every row before filling in the two counts.
            helper.setVisible(R.id.textview01, true);
            helper.setVisible(R.id.textview_videoCount, true);
            helper.setVisible(R.id.textview02, true);
            helper.setVisible(R.id.textview_fensi, true);

            ImageLoadUtils.showPictureWithAvatar(activity, user.getHeadImgUrl(), (ImageView) helper.getView(R.id.iv_avatar));
            // The counts are converted with String.valueOf, so a video count of 12 is set as the
            // text "12".
            helper.setText(R.id.textview_videoCount, String.valueOf(user.getVideoCount()));
            helper.setText(R.id.textview_fensi, String.valueOf(user.getFansCount()));
            helper.setText(R.id.tv_nick, user.getNickName());
            // The intro is set as it comes, with no fallback text, unlike in FansListAdapter.
            helper.setText(R.id.tv_signature, user.getIntro());
            // Level arrives as a string, and only "1" through "15" map to icon_me_v1 through
            // icon_me_v15. Any other value clears item_lv_level during this bind.
            switch (user.getLevel()) {
                case "1":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v1);
                    break;
                case "2":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v2);
                    break;
                case "3":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v3);
                    break;
                case "4":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v4);
                    break;
                case "5":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v5);
                    break;
                case "6":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v6);
                    break;
                case "7":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v7);
                    break;
                case "8":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v8);
                    break;
                case "9":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v9);
                    break;
                case "10":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v10);
                    break;
                case "11":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v11);
                    break;
                case "12":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v12);
                    break;
                case "13":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v13);
                    break;
                case "14":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v14);
                    break;
                case "15":
                    helper.setImageResource(R.id.item_lv_level, R.drawable.icon_me_v15);
                    break;
                // Matching is exact string equality, so values such as "0", "16" or "07" all reach
                // this branch and show no icon.
                default:
                    ((ImageView) helper.getView(R.id.item_lv_level)).setImageDrawable(null);
                    break;
            }

            // The follow button is shown only when this is the signed-in user's own list.
            // Otherwise the else branch hides it.
            if (userId == UserSession.getInstance().userId) {
                helper.setVisible(R.id.rlyt_operate, true);
                // A position present in clickPosMap means a request is still pending for the row:
                // the spinner shows, the icon and label are hidden, and the button is marked not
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
                    // isFocus chooses between the _h drawables with 已关注 in white and the _n
                    // drawables with 加关注 in grey.
                    if (user.isFocus()) {
                        helper.setBackgroundRes(R.id.rlyt_operate, R.drawable.bg_attention_h);
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_heart_h);
                        helper.setText(R.id.tv_type, "已关注");
                        helper.setTextColorRes(R.id.tv_type, R.color.white);
                    } else {
                        helper.setBackgroundRes(R.id.rlyt_operate, R.drawable.bg_attention_n);
                        helper.setImageResource(R.id.iv_type, R.drawable.ic_heart_n);
                        helper.setText(R.id.tv_type, "加关注");
                        helper.setTextColorRes(R.id.tv_type, R.color.color_ff_99_99_99);
                    }
                }
            } else {
                helper.setVisible(R.id.rlyt_operate, false);
            }

            // Both branches set iv_flag because rows are recycled. Without the else, a confirmed
            // user's flag would stay on a later, unconfirmed row.
            if (user.isConfirmed()) {
                helper.setVisible(R.id.iv_flag, true);
                helper.setImageResource(R.id.iv_flag, R.drawable.ic_zmuzu);
            } else {
                helper.setVisible(R.id.iv_flag, false);
            }

            // Listeners are recreated on each bind so that a recycled row acts on the user it now
            // displays.
            helper.setOnClickListener(R.id.rlyt_operate, new FocusOperateClickListener(this, user, helper));
            helper.setOnClickListener(R.id.iv_avatar, new FocusAvatarClickListener(this, user));
            helper.setOnClickListener(R.id.foucs_linear, new FocusFocusClickListener(this, user));
        }


    }


    /**
     * Queues a follow request whose parameters come from buildFocusUserParams(courseID, userID),
     * whereas cancelFocusUser uses buildFocusParams. The position is kept in FocusFocusCallback
     * and also in the Message whose obj handleNetworkError reads back.
     */
    final void focusUser(String userID, String courseID, Integer position) {
        Message msg = new Message();
        msg.obj = position;
        ApiRequest mapper = new ApiRequest(FocusActivity.this, ApiUrls.focusUserUrl(), ApiParams.buildFocusUserParams(courseID, userID),
                new FocusFocusCallback(this, this, position), new VolleyErrorListener(this
                ,
                mHandler, msg));
        CApplication.getInstance().addToRequestQueue(mapper, VOLLEY_TAG_FOCUS_USER);
    }

    /**
     * Same flow as focusUser, but against the cancel URL and with FocusCancelFocusCallback
     * handling success.
     */
    final void cancelFocusUser(String userID, String courseID, Integer position) {
        Message msg = new Message();
        msg.obj = position;
        ApiRequest mapper = new ApiRequest(FocusActivity.this, ApiUrls.cancelFocusUserUrl(), ApiParams.buildFocusParams(courseID, userID),
                new FocusCancelFocusCallback(this, this, position), new VolleyErrorListener(this
                ,
                mHandler, msg));
        CApplication.getInstance().addToRequestQueue(mapper, VOLLEY_TAG_CANCEL_FOCUS_USER);
    }

    /**
     * Runs the base error handling first. Then, if the message carries a position, it drops that
     * row's pending mark and redraws. For example, obj 5 removes key 5, and row 5 returns to its
     * clickable look. A null obj changes nothing.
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
