/*
 * Fragment for the user's own page: a profile header (avatar, name, signature, level, coin count),
 * a daily sign-in box, a notification badge and entry points to related screens. initViews binds
 * the views, and onResume calls firstRefresh. When a user is logged in with a token, firstRefresh
 * fills the header from the UserSession singleton and queues a user-info request and a
 * message-count request; otherwise it resets everything to the logged-out look. Each network
 * request carries one of the VOLLEY_TAG constants, and onDestroy cancels all four tags. Listener
 * objects built with this fragment handle the responses. btnClickEvent routes taps by view id and
 * sends logged-out users to loginActivity for most entries.
 */
package com.braneren.rrmj.society.ui.me;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.dialog.RecommendDialog;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.UserMsgTask;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.statslibrary2.ActionEvent;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 我
 */
public class UserMeFragment extends BaseFragment {
    private static final String TAG = UserMeFragment.class.getSimpleName();
    TextView tv_tongzhi_num;
    private TextView tv_user_me_name;
    private TextView tv_user_sign;
    private TextView tv_user_me_signin;
    private TextView tv_user_me_level;
    private TextView tv_user_me_time;
    private TextView tv_user_no_coin;//警告
    private SimpleDraweeView iv_user_me_icon;
    private ImageView iv_user_me_small;
    private TextView tv_user_me_contribute;//投稿捉取
    private TextView tv_yinbi_count;//银币
    private ScrollView scroll_view;//下拉刷新
    private LinearLayout ll_user_me_signin;//签到框
    private TextView tv_user_me_feedback;

    private Button btn_goLogin;// 登录
    private LinearLayout ll_sub;

    private Button btn_user_my_server;
    /**
     * Each tag groups one kind of request on the shared application queue, so onDestroy can cancel
     * that kind by name.
     */
    private final String VOLLEY_TAG_USER_GO_SIGN = "user_center_fragment_go_sign";
    private static final String VOLLEY_TAG_GET_USERS_INFO = "UserMeFragment_VOLLEY_TAG_GET_USERS_INFO";
    private static final String VOLLEY_TAG_GET_USERS_MSG = "UserMeFragment_VOLLEY_TAG_GET_USERS_MSG";

    private final String VOLLEY_TAG_LOG_OUT = "UserMeFragment_VOLLEY_TAG_LOG_OUT";

    /**
     * Set to true in btnClickEvent only when the notification centre is opened while count is
     * above zero.
     */
    private boolean isClick = false;//判断是否点击进入了消息页

    private Map<String, String> map = new HashMap<>();


    //各条消息的数量
    int likeCount;
    int replyCount;
    int fansMsgCount;
    int rewardMsgCount;
    int atCount;
    int systemCount;

    UserInfoParcel sessionUserParcel;
    /**
     * BaseFragment inflates this layout, so every id passed to findViewById in initViews must
     * exist in fragment_user_me.
     */
    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_user_me;
    }

    /**
     * The user-info request is only queued here. Its listeners are handed this fragment, not
     * views, and the views are bound on the lines below.
     */
    @Override
    protected void initViews() {
        if (isLogin()) {
            getTopUserInfo();
            map.put("KEY_TOKEN", UserSession.getInstance().token);
        }
        tv_tongzhi_num = (TextView) findViewById(R.id.tv_tongzhi_num);
        tv_user_me_name = (TextView) findViewById(R.id.tv_user_me_name);
        tv_user_sign = (TextView) findViewById(R.id.tv_user_sign);
        tv_user_no_coin = (TextView) findViewById(R.id.tv_user_no_coin);
        iv_user_me_icon = (SimpleDraweeView) findViewById(R.id.iv_user_me_icon);
        iv_user_me_small = (ImageView) findViewById(R.id.iv_user_me_small);
        ll_user_me_signin = (LinearLayout) findViewById(R.id.ll_user_me_signin);
        btn_user_my_server = (Button) findViewById(R.id.btn_user_my_server);
        tv_user_me_signin = (TextView) findViewById(R.id.tv_user_me_signin);
        tv_user_me_time = (TextView) findViewById(R.id.tv_user_me_level_time);
        tv_user_me_level = (TextView) findViewById(R.id.tv_user_me_level);
        btn_goLogin = (Button) findViewById(R.id.btn_goLogin);
        tv_yinbi_count = (TextView) findViewById(R.id.tv_user_me_coin_count);
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        tv_user_me_contribute = (TextView) findViewById(R.id.tv_user_me_contribute);
        tv_user_me_feedback = (TextView) findViewById(R.id.tv_user_me_feedback);
        // The moderator-server button is hidden unconditionally, so the btn_user_my_server click
        // case only fires if other code makes it visible again.
        btn_user_my_server.setVisibility(View.GONE);
    }

    /*登陆成功或退出后调用*/
    public void onEventMainThread(LoginOrExitEvent event) throws JSONException {
        // Only the logout case is handled: the unread badge is hidden and the header goes back to
        // its logged-out defaults.
        if (event != null) {
            if (!event.isLogin()) {// 就表示退出登录了
                tv_tongzhi_num.setVisibility(View.INVISIBLE);
                setDefaultValues();
            }
        }
    }

    @Override
    public void onResume() {
        // Closes the soft keyboard left open by another screen. getCurrentFocus is null when no
        // view holds focus, and that case is skipped.
        if (mActivity.getCurrentFocus() != null)
            mActivity.HideSoftInput(mActivity.getCurrentFocus().getWindowToken());

        // firstRefresh already queues getTopUserInfo when logged in with a non-empty token. This
        // second call repeats the request whenever isLogin is true.
        firstRefresh();
        if (isLogin()) {
            getTopUserInfo();
        }
        super.onResume();

    }

    /**
     * Toggles the views that differ between logged-in and logged-out states: the login button is
     * shown only when logged out, and the sign-in box, signature and ll_sub only when logged in.
     */
    private void showControl() {
        boolean login = this.isLogin();
        if (btn_goLogin != null)
            btn_goLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        if (ll_user_me_signin != null)
            ll_user_me_signin.setVisibility(login ? View.VISIBLE : View.GONE);
        if (tv_user_sign != null)
            tv_user_sign.setVisibility(login ? View.VISIBLE : View.GONE);
        if (ll_sub != null)
            ll_sub.setVisibility(!login ? View.GONE : View.VISIBLE);
        // The level-time text is hidden in both states. setValues starts a LevelTimeTask that is
        // given this view.
        tv_user_me_time.setVisibility(View.GONE);
    }

    /**
     * Restores the logged-out header: default avatar, unlogged name, fixed slogan, bare level
     * title and empty coin text. The small V badge is hidden here because setValues only ever
     * makes it visible.
     */
    final void setDefaultValues() {
        showControl();
        if (iv_user_me_small != null) {
            iv_user_me_small.setVisibility(View.GONE);
        }
        if (iv_user_me_icon != null)
            iv_user_me_icon.setImageResource(R.drawable.img_me_userpic);

        // Passing false also writes hasSignedIn = false into UserSession, so a later sign-in tap
        // calls goSignIn instead of showing the toast.
        setSignInViewStyle(false);
        if (tv_user_me_name != null)
            tv_user_me_name.setText(getString(R.string.tv_user_un_login_name));
        if (tv_user_sign != null)
            tv_user_sign.setText("全民字幕文化社区");
        if (tv_user_no_coin != null)
            tv_user_no_coin.setText("");
        tv_user_me_level.setText(getString(R.string.title_user_level));
        tv_yinbi_count.setText("");
    }

    /**
     * 得到用户签名信息顶部的等级信息
     */
    final void getTopUserInfo() {

        // With a null or empty token nothing is queued and the header keeps whatever it shows.
        if (!TextUtils.isEmpty(UserSession.getInstance().token)) {
            String url = ApiUrls.getUserInfoUrl();
            // Appending an empty string turns the token into a String for the parameter map.
            String token = UserSession.getInstance().token + "";
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            TopUserInfoListener responser = new TopUserInfoListener(this, mActivity);
            // TopUserInfoListener receives successful responses and UserInfoListener receives
            // errors. The error listener also gets mHandler so it can post messages back to the
            // fragment.
            ApiRequest<Object> apiRequest = new ApiRequest<>(mActivity, url, params, responser, new UserInfoListener(this, mActivity, mHandler));
            CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_GET_USERS_INFO);
        }
    }

    /**
     * Fills the header from UserSession when isLogin is true; otherwise it does nothing. The
     * avatar is requested as a 65 by 65 thumbnail through ImageLoadUtils2.
     */
    private void setValues() {
        if (isLogin()) {
            showControl();
            int width = 65;
            int heigth = 65;
            ImageLoadUtils2.showThumb(iv_user_me_icon, UserSession.getInstance().avatar, mActivity, width, heigth);
            String nickName = TextUtils.isEmpty(UserSession.getInstance().getNickName()) ? "" : UserSession.getInstance().getNickName();
            tv_user_me_name.setText(nickName);
            String vIcon = UserSession.getInstance().vIcon;
            // The badge is only made visible here, never hidden, so a user without a vIcon relies
            // on setDefaultValues having hidden it earlier.
            if (!TextUtils.isEmpty(vIcon)) {
                iv_user_me_small.setVisibility(View.VISIBLE);
            }
            Tools.UserAddV(iv_user_me_small, vIcon);//代码临时适配V认证

            // A custom signature is shown as is. Otherwise the stored signature is used, or the
            // placeholder string when it is empty, followed by a pen icon.
            if (true == UserSession.getInstance().useCustomSign) {
                tv_user_sign.setText(UserSession.getInstance().customSign + "");
            } else {
                tv_user_sign.setText(!TextUtils.isEmpty(UserSession.getInstance().signature) ? (UserSession.getInstance().signature) + "" : getResources().getString(R.string.user_center_sign_null));

                //显示签名后面的笔
                Drawable drawable = getResources().getDrawable(R.drawable.ic_me_bianji);
                // setCompoundDrawables draws using the drawable's own bounds, so without this
                // setBounds call the pen would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_user_sign.setCompoundDrawables(null, null, drawable, null);
            }
            // For example, a session level of 3 gives the level title followed by " Lv.3".
            tv_user_me_level.setText(getString(R.string.title_user_level) + " Lv." + UserSession.getInstance().level);
            tv_yinbi_count.setText(UserSession.getInstance().coinCount + "");
            // A new LevelTimeTask runs on every setValues call and receives the time view to fill.
            new LevelTimeTask(mActivity, tv_user_me_time).execute();
        }
    }

    /**
     * 如果已登录，则在刷新UI的时候，去顶部请求开启状态
     */
    final void setBarValue(UserInfoParcel datas) {
        // Copies the server's sign-in flag into UserSession first, because the sign-in click reads
        // hasSignedIn from there. It then restyles the box by text and background only and calls
        // setValues to refill the header.
        UserSession.getInstance().setHasSignIn(datas.isHasSignIn());
        if (datas.isHasSignIn()) {
            tv_user_me_signin.setText(getString(R.string.mew_btn_has_signin));
            ll_user_me_signin.setBackgroundResource(R.drawable.myborder);
        } else {
            tv_user_me_signin.setText(getString(R.string.mew_btn_go_signin));
            ll_user_me_signin.setBackgroundResource(R.drawable.myborder_bg);
        }
        setValues();
    }

    @Override
    public void refreshUI(Message msg) {
        // Message 170 triggers a full refresh of this fragment. Every other message id is ignored.
        switch (msg.what) {
            case 170://本Fragment
                firstRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * 当session不空时，向顶部请求状态
     * <p/>
     * 并刷新UI
     */
    public void firstRefresh() {
        // A null token still passes the empty-string check here, but getTopUserInfo and
        // getMsgCount both skip their requests when the token is null or empty.
        if (isLogin() && !"".equals(UserSession.getInstance().token)) {
            setValues();

            // 顶部条
            getTopUserInfo();

            // 消息数量
            getMsgCount();

        } else {
            setDefaultValues();
        }
    }

    @Override
    public void btnClickEvent(View v) {
        // The base class handles the tap first. Each case below then opens a screen, and most of
        // them fall back to loginActivity when no user is logged in.
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_history:
                ActivityUtils.goTVHistoryActivity(mActivity);
                break;
            case R.id.ll_download:
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.reportPageEvent();
                ActivityUtils.goDownloadActivity(mActivity, 0);
                break;
            case R.id.ll_favorite:
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.reportPageEvent();
                if (isLogin()) {
                    ActivityUtils.goCollectionctivity(mActivity);
                } else {
                    loginActivity();
                }
                break;
            case R.id.ll_my_coin:
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.reportPageEvent();
                if (isLogin()) {
                    ActivityUtils.goSilverCoinActivity(mActivity);
                } else
                    loginActivity();

                break;
            case R.id.rl_tongzhi_view: // 通知中心
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.reportPageEvent();
                // Reports a fixed action event id before the login check, so the tap is counted
                // whether or not the user is logged in.
                ActionEventReporter.report(new ActionEvent(4000002L));
                if (isLogin()) {
                    // count holds the total number of unread messages. The six separate counts are
                    // passed to the message screen in this order: like, reply, fans, reward, @ and
                    // system.
                    if (count > 0) {
                        isClick = true;
                    }
                    tv_tongzhi_num.setVisibility(View.INVISIBLE);
                    ActivityUtils.goMyMessageActivity(mActivity, likeCount, replyCount, fansMsgCount, rewardMsgCount, atCount, systemCount);
                } else {
                    loginActivity();
                }
                break;
            case R.id.ll_my_install: // 个人信息
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.reportPageEvent();
                ActivityUtils.goUserInfoSettingActivity(mActivity);
                break;
            case R.id.iv_user_me_icon: // 进入我的个人空间
            {

                if (isLogin()) {
                    ActivityUtils.goZiMuZuIndexActivity(mActivity, UserSession.getInstance().userId);
                } else {
                    loginActivity();
                }
            }
            break;
            case R.id.tv_user_sign:  // 进入个人信息
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.reportPageEvent();
                if (isLogin())
                    ActivityUtils.goUserInfoActivity(mActivity);
                else
                    loginActivity();
                break;
            case R.id.tv_user_me_about: // 关于我们
            {
                ActivityUtils.goMySettingAboutActivity(mActivity);
            }
            break;
            case R.id.btn_goLogin: { // 去登陆
                if (isLogin()) {
                    ActivityUtils.goUserInfoActivity(mActivity);
                } else {
                    loginActivity();
                }
            }
            break;
            case R.id.ll_user_me_signin: { // 签到
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.reportPageEvent();
                MobclickAgent.onEvent(mActivity, "EVT1005");
                if (isLogin()) {
                    // hasSignedIn is kept up to date by setSignInViewStyle and setBarValue. Once
                    // it is true, a tap only shows the "signed in today" toast and sends no
                    // request.
                    if (!UserSession.getInstance().hasSignedIn) {
                        goSignIn();
                    } else {
                        ToastUtils.show(mActivity, "今天已签", Toast.LENGTH_SHORT);
                    }
                } else {
                    loginActivity();
                }
            }
            break;
            case R.id.tv_user_me_level:
            case R.id.tv_user_me_level_time: {
                //我的等级
                if (isLogin()) {
                    ActivityUtils.goMyLevelActivity(mActivity);
                } else {
                    loginActivity();
                }
            }
            break;

            case R.id.tv_user_me_means: // 先显示个人信息
            {
                if (isLogin()) {
                    ActivityUtils.goUserInfoActivity(mActivity);
                } else {
                    loginActivity();
                }
            }
            break;

            case R.id.tv_user_me_contribute: // 投稿
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.reportPageEvent();
                if (isLogin()) {
                    ActivityUtils.goontributeActivity(mActivity);
                } else {
                    loginActivity();
                }
                break;
            case R.id.tv_user_me_feedback:// 意见反馈
            {
                getEnterTime();
                System.currentTimeMillis();
                StatsTracker.reportPageEvent();
                ActivityUtils.goFQAActivity(mActivity, ApiUrls.getFeedbackUrl(), true);
            }
            break;
            case R.id.tv_user_me_recommend: // 推荐人人
            {
                RecommendDialog dialog = new RecommendDialog();
                // The dialog is attached with the child fragment manager under the tag
                // "RecommendApp", so it belongs to this fragment rather than the activity.
                dialog.show(getChildFragmentManager(), "RecommendApp");
            }
            break;
            case R.id.btn_user_my_server:   //版主服务器
                ActivityUtils.goMyServerActivity(mActivity);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops Volley from delivering responses for these four kinds of request
        // after the fragment is gone.
        CApplication.getInstance().cancelAll(VOLLEY_TAG_LOG_OUT);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_USER_GO_SIGN);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_GET_USERS_INFO);
        CApplication.getInstance().cancelAll(VOLLEY_TAG_GET_USERS_MSG);
    }

    /**
     * 设置签到的样式
     *
     * @param complete：是否完成签到任务
     */
    final void setSignInViewStyle(boolean complete) {
        // Styles the sign-in box and records the same state in UserSession. When complete is true,
        // the box gets the done text, grey 999999 text colour and the plain border. When it is
        // false, it gets the prompt text, 4ab0ff blue text and the filled border.
        if (complete) {
            tv_user_me_signin.setText(getString(R.string.mew_btn_has_signin));
            tv_user_me_signin.setTextColor(getResources().getColor(R.color.color_999999));
            ll_user_me_signin.setBackgroundResource(R.drawable.myborder);
            UserSession.getInstance().setHasSignIn(true);
        } else {
            tv_user_me_signin.setText(getString(R.string.mew_btn_go_signin));
            ll_user_me_signin.setBackgroundResource(R.drawable.myborder_bg);
            tv_user_me_signin.setTextColor(getResources().getColor(R.color.color_4ab0ff));
            UserSession.getInstance().setHasSignIn(false);
        }
    }

    /**
     * 注销
     */
    private void logout() {
        // Shows a blocking progress message, then posts the session token to the logout URL.
        // LogoutListener receives the result, and errors go to VolleyErrorListener with mHandler.
        showProgress(true, "正在退出");
        Map param = ApiParams.getTokenParams(UserSession.getInstance().token);
        ApiRequest apiRequest = new ApiRequest<Object>(mActivity,
                ApiUrls.getLogoutUrl(),
                param,
                new LogoutListener(this, mActivity),
                new VolleyErrorListener(mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_LOG_OUT);
    }

    /**
     * 签到
     */
    private void goSignIn() {
        // Built the same way as logout, but posts to the sign-in URL under its own tag.
        // SignInListener receives the server's answer.
        showProgress(true, "正在签到...");
        Map param = ApiParams.getTokenParams(UserSession.getInstance().token);
        ApiRequest apiRequest = new ApiRequest<Object>(mActivity,
                ApiUrls.getSignInUrl(),
                param,
                new SignInListener(this, mActivity),
                new VolleyErrorListener(mActivity, mHandler));
        CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_USER_GO_SIGN);
    }


    /**
     * 这是个消息的总数量
     */
    public int count;

    /**
     * Shows the reminder text with a single "OK" negative button, whose clicks go to a
     * ReminderClickListener bound to this fragment.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(getResources().getString(R.string.user_me_text_remind))
                .setNegativeButton("好的", new ReminderClickListener(this));
        builder.create().show();
    }

    /**
     * 获取消息的数量
     */

    public void getMsgCount() {
        // Runs only when a token is present. UserMsgTask is given the GET_USERS_MSG tag, so
        // onDestroy can cancel it, and MsgCountListener receives the counts with this fragment.
        if (!TextUtils.isEmpty(UserSession.getInstance().token)) {
            new UserMsgTask(mActivity, mHandler, VOLLEY_TAG_GET_USERS_MSG, new MsgCountListener(this),
                    ApiParams.getMsgCountParams(UserSession.getInstance().token)).execute();
        }
    }

 
}
