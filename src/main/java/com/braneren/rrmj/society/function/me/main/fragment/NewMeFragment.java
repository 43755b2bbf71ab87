/*
 * Drives the "me" tab screen, which shows either a logged-out default layout or the logged-in
 * user's avatar, name, level, signature, medals and sign-in state. It also shows unread-message
 * badges and routes taps on its entries to other screens. Login is judged by a non-empty token in
 * UserInfoConfig. onResume calls showUserInfo, which either resets the views to defaults or asks
 * the MePresenter for the profile; results arrive through the MeContract.View2 methods
 * updateUserDataAfterHttp and signInAfterHttp. Message counters come from the host activity on
 * creation and from EventBus events, which the fragment registers for in init and unregisters from
 * in onDestroy.
 */
package com.braneren.rrmj.society.function.me.main.fragment;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sobot.chat.api.model.Information;
import com.tendcloud.tenddata.TCAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.bean.MsgCountParcel;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.eventbus.event.GetNewNoticeEvent;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.common.manager.AdManager;
import com.braneren.rrmj.society.common.manager.NavigationManager;
import com.braneren.rrmj.society.common.manager.PrivilegeManager;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.fragment.CommonBaseFragment;
import com.braneren.rrmj.society.common.ui.widget.dialog.MeShareDialog;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.wave.WaveHelper;
import com.braneren.rrmj.society.common.ui.widget.wave.WaveView;
import com.braneren.rrmj.society.common.utils.CollectionUtils;
import com.braneren.rrmj.society.common.utils.DensityUtils;
import com.braneren.rrmj.society.common.utils.ForegroundUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.discovery.community.adapter.HeadMedalListAdapter;
import com.braneren.rrmj.society.function.main.activity.MainNewActivity;
import com.braneren.rrmj.society.function.me.main.contract.MeContract;
import com.braneren.rrmj.society.function.me.main.presenter.MePresenter;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.me.main.task.SignINHttpTask;
import com.braneren.rrmj.society.function.me.main.task.UpdateUserProfileTask;
import com.braneren.rrmj.society.function.me.medal.bean.MedalBean;
import com.braneren.rrmj.society.function.me.message.event.ClearMsgEvent;
import com.braneren.rrmj.society.function.old.ui.me.SeenTimeTask;
import com.braneren.rrmj.society.function.subscribe.main.event.SubscribeAction;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的新版界面
 */
public class NewMeFragment extends CommonBaseFragment<MeContract.Presenter> implements MeContract.View2{

    public static final String TAG = NewMeFragment.class.getSimpleName();
    /**
     * view注解
     */
    @BindView(R.id.tv_me_notice_num) public TextView tv_tongzhi_num;
    @BindView(R.id.iv_me_setting) public ImageView iv_me_setting;
    @BindView(R.id.rl_me_notice) public RelativeLayout rl_me_notice;
    @BindView(R.id.rl_me_top) public RelativeLayout rl_me_top;
    @BindView(R.id.sv_me_icon) public SimpleDraweeView sv_me_icon;
    @BindView(R.id.iv_me_small) public ImageView iv_me_small;
    @BindView(R.id.ll_me_name) public LinearLayout ll_me_name;
    @BindView(R.id.ll_me_medal) public LinearLayout ll_me_medal;
    @BindView(R.id.rv_medal) public RecyclerView rv_medal;
    @BindView(R.id.tv_me_name) public TextView tv_me_name;
    @BindView(R.id.iv_me_level) public LevelView iv_me_level;
    @BindView(R.id.tv_me_msg) public TextView tv_me_msg;
    @BindView(R.id.ll_me_sign) public LinearLayout ll_me_signin;
    @BindView(R.id.tv_me_sign) public TextView tv_me_signin;
    @BindView(R.id.btn_me_login) public Button btn_me_login;
    @BindView(R.id.ll_me_history) public LinearLayout ll_user_history;
    @BindView(R.id.ll_me_play) public LinearLayout ll_user_play;
    @BindView(R.id.ll_me_download) public LinearLayout ll_user_download;
    @BindView(R.id.ll_me_subscribe) public LinearLayout ll_user_subscribe;
    @BindView(R.id.rl_me_level) public RelativeLayout rl_user_level;
    @BindView(R.id.rl_me_mission) public RelativeLayout rl_user_mission;
    @BindView(R.id.tv_user_me_market) public TextView tv_me_market;
    @BindView(R.id.tv_user_me_recommend) public TextView tv_me_recommend;
    @BindView(R.id.tv_user_me_feedback) public TextView tv_me_faceback;
    @BindView(R.id.tv_me_level_time) public TextView tv_me_time;
    @BindView(R.id.btn_user_my_server) public Button btn_user_my_server;
    @BindView(R.id.tv_user_me_contact_us) public TextView tv_me_contact_us;
    @BindView(R.id.iv_update_subscribe)public ImageView iv_update_subscribe;
    @BindView(R.id.ll_suspend_ad)public LinearLayout ll_suspend_ad;

    /**
     * Per-category unread counters. updateMsgCount copies them from a MsgCountParcel,
     * ClearMsgEvent zeroes them one at a time, and they are passed to the message screen when the
     * notice row is tapped.
     */
    private int atCount;
    private int fansMsgCount;
    /**
     * Created in initMedal and dereferenced directly by setValues and updateUserDataAfterHttp, so
     * initMedal must run before any profile result is delivered.
     */
    private HeadMedalListAdapter mHeadMedalListAdapter;
    private int likeCount;
    private int replyCount;
    private int rewardMsgCount;
    /**
     * The badge total. updateMsgCount sets it from the parcel's own message count, but the
     * ClearMsgEvent handler recomputes it as the sum of six category counters, leaving out
     * subscribeCount.
     */
    public int count;
    /**
     * Public and possibly null: it is built in initWaveView, started in onResume, and cancelled in
     * onPause and onDestroy.
     */
    public WaveHelper mWaveHelper;
    /**
     * Drives the update dot on the subscribe entry rather than the numeric badge.
     */
    public int subscribeCount;
    private int systemCount;

    /**
     * method description判断是否登录
     */
    private boolean checkIsLogin() {
        // Has a side effect: when the user is logged out it opens the login screen before
        // returning false, so callers only need to guard their own action.
        if (isLogin()) {
            return true;
        } else {
            ActivityUtils.goLoginActivity(mActivity);
            return false;
        }
    }

    /**
     * method description
     * 签到后的提醒对话框
     */
    public void dialog(){
            // Built on mActivity, so the fragment must be attached. Its single negative button
            // only dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(getResources().getString(R.string.user_me_text_remind)).setNegativeButton("",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        builder.create().show();
    }

    /**
     * 显示和隐藏视图的Visibility
     */
    private void checkViewVisibility() {
        // The server button is hidden on every call, even though initView wires its click and
        // onViewClick handles its id.
        btn_user_my_server.setVisibility(View.GONE);
        //根据配置开关显示或隐藏
        if (AppSettings.getInstance().isPlayEntryEnabled()) {
            ll_user_play.setVisibility(View.VISIBLE);
        } else {
            ll_user_play.setVisibility(View.GONE);
        }
    }

    /**
     * method description打开客服聊天窗口
     */
    private void goCustomerService() {
        // Fills the chat session's user info only from non-empty profile fields; a missing avatar,
        // email or phone is simply left unset.
        Information customerInfo = new Information();
        String headImgUrl = UserInfoConfig.getInstance().headImgUrl;
        if (!StringUtils.isEmpty(headImgUrl)) {
            customerInfo.setFace(headImgUrl);
        }
        String email = UserInfoConfig.getInstance().email;
        if (!StringUtils.isEmpty(email)) {
            customerInfo.setEmail(email);
        }
        String mobile = UserInfoConfig.getInstance().mobile;
        if (!StringUtils.isEmpty(mobile)) {
            customerInfo.setTel(mobile);
        }
        // The title mode is set before the app key check, so it applies even when no chat is
        // opened.
        com.sobot.chat.SobotApi.setChatTitleDisplayMode(mActivity, com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode.ShowFixedText, "");
        try {
            // The app key is read from this package's manifest meta-data entry SOBOT_APPKEY.
            // Without a non-empty key the chat window is not started, and the tap shows nothing.
            String keyValue = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("SOBOT_APPKEY");
            if (!StringUtils.isEmpty(keyValue)) {
                customerInfo.setAppkey(keyValue);
                com.sobot.chat.SobotApi.startSobotChat(mActivity, customerInfo);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is only logged; no feedback reaches the user.
            e.printStackTrace();
        }
    }

    /**
     * 初始化勋章RV
     */
    private void initMedal() {
        // A horizontal, non-reversed list, so the medals lie in one row.
        rv_medal.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mHeadMedalListAdapter = new HeadMedalListAdapter(mActivity);
        mHeadMedalListAdapter.setMedalPosition(5);
        rv_medal.setAdapter(mHeadMedalListAdapter);
    }

    /**
     * method description
     * 初始消息的数量
     */
    private void initMessageCount() {
        // Counts are read only when the host is a MainNewActivity. Under any other host the badge
        // keeps its layout state until a GetNewNoticeEvent arrives.
        if (mActivity instanceof MainNewActivity) {
            updateMsgCount(((MainNewActivity) mActivity).getMsgCountParcel());
        }
    }

    /**
     * method description初始化头像下的波浪
     */
    private void initWaveView(View view) {
        // view is the root passed in by initView. The wave view is looked up directly rather than
        // bound through the binder.
        WaveView mWaveView = (WaveView) view.findViewById(R.id.waveview_user_me);
        mWaveView.setShapeType(WaveView.ShapeType.SQUARE);
        mWaveView.setWaveLengthRatio(0.5f);
        mWaveView.setWaveColors(ContextCompat.getColor(getActivity(), R.color.gray_26ffffff),
                ContextCompat.getColor(getActivity(), R.color.gray_59ffffff),
                ContextCompat.getColor(getActivity(), R.color.white));
        // The helper is only created here; the animation starts in onResume.
        mWaveHelper = new WaveHelper(mWaveView);
    }

    /**
     * 是否进行登录了
     *
     * @return isLogin = true已经登录； isLogin=false没有登录
     */
    private boolean isLogin() {
        // Logged in means a non-empty token. signIn repeats the same token test before sending a
        // request.
        return !(StringUtils.isEmpty(UserInfoConfig.getInstance().token));
    }

    /**
     * 设置默认值
     */
    private void setDefaultValues() {
        // Restores the logged-out look: the default header background and avatar, the login button
        // shown, the name, role icon and signature hidden, and the placeholder seen-time text.
        rl_me_top.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.main_me_rl_user_info_bg));
        btn_me_login.setVisibility(View.VISIBLE);
        iv_me_small.setVisibility(View.GONE);
        ll_me_name.setVisibility(View.GONE);
        tv_me_msg.setVisibility(View.GONE);
        sv_me_icon.setImageResource(R.drawable.img_me_userpic);
        tv_me_time.setText(getString(R.string.main_me_seen_time_null));
        // Hiding the sign row is undone by the setSigninStyle call that follows, which makes it
        // visible again. The logged-out screen therefore still shows an unsigned sign-in row.
        ll_me_signin.setVisibility(View.GONE);
        // Also stores hasSignIn=false in UserInfoConfig, which the sign-in tap reads.
        setSigninStyle(false);
    }

    /**
     * method description设置签到样式
     */
    private void setSigninStyle(boolean signWordTag) {
        // Shows the row whatever visibility a caller set before.
        ll_me_signin.setVisibility(View.VISIBLE);
        if (signWordTag) { //已经签到
            ll_me_signin.setBackground(getResources().getDrawable(R.drawable.main_me_unsign_btn));
            tv_me_signin.setText(getString(R.string.main_me_signed));
            // The stored flag decides in onViewClick whether a tap sends a sign-in request or only
            // shows a toast. signInAfterHttp and updateUserDataAfterHttp also read it.
            UserInfoConfig.getInstance().setHasSignIn(true);
        } else { //显示未签到
            ll_me_signin.setBackground(getResources().getDrawable(R.drawable.main_me_signed_btn));
            tv_me_signin.setText(getString(R.string.main_me_unsign));
            UserInfoConfig.getInstance().setHasSignIn(false);
        }
    }

    /**
     * 展示广告悬浮窗
     */
    private void showSuspendAd() {
        // Nothing is shown when ads are disabled globally or the ad manager returns no parcels for
        // this position. Otherwise only the first parcel is used.
        if (CApplication.adEnabled) {
            List<ADListControlParcel> adListControlParcels = AdManager.getInstance().getParcelsByPosition(19);
            if (!CollectionUtils.isEmpty(adListControlParcels)) {
                ADListControlParcel adListControlParcel = adListControlParcels.get(0);
                // The container's layout params are cast to RelativeLayout.LayoutParams, so it
                // must sit inside a RelativeLayout. Any width change below is converted from dp to
                // pixels.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_suspend_ad.getLayoutParams();
                if (StringUtils.isEqual(adListControlParcel.getSdktype(), "")){
                    lp.width = DensityUtils.dp2px(200);
                }else if (StringUtils.isEqual(adListControlParcel.getSdktype(), "")){
                    lp.width = DensityUtils.dp2px(60);
                }
                // The ad is rendered into ll_suspend_ad with whatever width its params now hold.
                AdManager.getInstance().showAd(mActivity, adListControlParcel, ll_suspend_ad);
            }
        }
    }

    /**
     * method description用户签到
     */
    private void signIn() {
        // Repeats the login test, so a sign-in request is never sent without a token.
        if (!StringUtils.isEmpty(UserInfoConfig.getInstance().token)) {
            mPresenter.requestSignIn(SignINHttpTask.buildUrl(),
                    SignINHttpTask.buildParams(String.valueOf(UserInfoConfig.getInstance().token)));
        }
    }

    /**
     * method description消息条数更新
     */
    private void updateMsgCount(MsgCountParcel msgCountParcel) {
        // A null parcel leaves all counters, the badge and the subscribe dot as they were.
        if (msgCountParcel != null) {
            count = msgCountParcel.getMsgCount();
            // INVISIBLE rather than GONE keeps the badge's space in the layout. For example, a
            // count of 3 shows "3", and a count of 0 hides the badge without shifting the row.
            tv_tongzhi_num.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            tv_tongzhi_num.setText(String.valueOf(count));
            // The subscribe count only toggles the update dot; it is never added to the badge.
            subscribeCount = msgCountParcel.getSubscribeUperUpdateCount();
            iv_update_subscribe.setVisibility(subscribeCount > 0 ? View.VISIBLE : View.INVISIBLE);
            // These counters are kept for the message screen and for recomputing the badge in the
            // ClearMsgEvent handler.
            likeCount = msgCountParcel.getLikeCount();
            replyCount = msgCountParcel.getReplyCount();
            fansMsgCount = msgCountParcel.getFansMsgCount();
            rewardMsgCount = msgCountParcel.getRewardMsgCount();
            systemCount = msgCountParcel.getSystemMsgCount();
            atCount = msgCountParcel.getAtCount();
        }
    }

    /**
     * method description请求用户最新数据
     */
    private void updateUserProfile() {
        // Sends the stored token, converted with String.valueOf, along with the URL built by
        // UpdateUserProfileTask. It is called from showUserInfo and again after a sign-in.
        mPresenter.requestUserProfile(UpdateUserProfileTask.
                        buildUrl(),
                UpdateUserProfileTask.buildParams(String.valueOf(UserInfoConfig.getInstance().token)));
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_main_me;
    }

    @Override
    protected void init() {
        // Pairs with the unregister in onDestroy. The onEventMainThread methods below receive
        // events only while the fragment is registered.
        EventBus.getDefault().register(this);
        // The presenter is given this view, so it can answer through the View2 methods overridden
        // below.
        bindPresenter(new MePresenter(this));
    }

    @Override
    protected void initCreated(Bundle savedInstanceState) {
        // Applies the play-entry switch and creates the medal adapter. The floating ad and the
        // initial message count are set once per creation.
        checkViewVisibility();
        initMedal();
        //展示悬浮广告
        showSuspendAd();
        //获取消息条数
        initMessageCount();
    }


    @Override
    protected void initView(View view) {
        // All entries share the inherited mClickListener, and onViewClick below switches on the
        // clicked view's id.
        iv_me_setting.setOnClickListener(mClickListener);
        rl_me_notice.setOnClickListener(mClickListener);
        sv_me_icon.setOnClickListener(mClickListener);
        ll_me_signin.setOnClickListener(mClickListener);
        btn_me_login.setOnClickListener(mClickListener);
        tv_me_msg.setOnClickListener(mClickListener);
        ll_me_name.setOnClickListener(mClickListener);
        ll_user_history.setOnClickListener(mClickListener);
        ll_user_play.setOnClickListener(mClickListener);
        ll_user_download.setOnClickListener(mClickListener);
        ll_user_subscribe.setOnClickListener(mClickListener);
        rl_user_level.setOnClickListener(mClickListener);
        ll_me_medal.setOnClickListener(mClickListener);
        rl_user_mission.setOnClickListener(mClickListener);
        tv_me_market.setOnClickListener(mClickListener);
        tv_me_recommend.setOnClickListener(mClickListener);
        tv_me_faceback.setOnClickListener(mClickListener);
        tv_me_contact_us.setOnClickListener(mClickListener);
        btn_user_my_server.setOnClickListener(mClickListener);
        // Builds the wave helper; onResume starts it later.
        initWaveView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView created the helper.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Notices are ignored while the user is logged out, so the counters and badge keep their
     * current state.
     */
    public void onEventMainThread(GetNewNoticeEvent event) {
        if (event != null) {
            if (event.getParcel() != null) {
                if (isLogin()){
                    updateMsgCount(event.getParcel());
                }
            }
        }
    }

    public void onEventMainThread(LoginOrExitEvent event) {
        // On logout only the medal list is cleared here. The other views return to their defaults
        // through showUserInfo on the next resume.
        if (!event.isLogin()) {
            if (mHeadMedalListAdapter != null){
                mHeadMedalListAdapter.clear();
            }
        }
    }

    public void onEventMainThread(ClearMsgEvent event) {
        // Each message type zeroes one counter. Type 7 is the subscribe count, which this fragment
        // posts itself when the subscribe entry is tapped. Unknown types change nothing but still
        // reach the recount below.
        switch (event.getMsgType()) {
            case 1:
                replyCount = 0;
                break;
            case 2:
                atCount = 0;
                break;
            case 3:
                fansMsgCount = 0;
                break;
            case 4:
                likeCount = 0;
                break;
            case 5:
                rewardMsgCount = 0;
                break;
            case 6:
                systemCount = 0;
                break;
            case 7:
                subscribeCount = 0;
                break;
        }
        // Counters are zeroed even while the app is in the background, but the badge is only
        // redrawn in the foreground.
        if (ForegroundUtils.isForeground()){
            // Example: with systemCount 2, replyCount 3 and the rest 0, a type 1 event zeroes
            // replyCount and the badge then shows 2.
            count = systemCount + rewardMsgCount + replyCount + likeCount + atCount + fansMsgCount;
            tv_tongzhi_num.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            tv_tongzhi_num.setText(String.valueOf(count));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the animation while the fragment is paused; onResume restarts it.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWaveHelper != null) {
            mWaveHelper.start();
        }
        // The profile is refreshed on every resume, so the header is reloaded whenever the
        // fragment comes back to the front.
        showUserInfo();
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int position, Object data) {
        // The base handler runs first. holder, position and data are not used here.
        super.onViewClick(v, holder, position, data);
        switch (v.getId()) {
            case R.id.rl_me_notice:     //消息，检查是否登录，已经登录，前往消息页面
                if (checkIsLogin()) {
                    // The badge is hidden on the way to the messages screen, but the counters keep
                    // their values and are passed to that screen.
                    tv_tongzhi_num.setVisibility(View.INVISIBLE);
                    MeAction.addMeMessageEvent();
                    TCAgent.onEvent(mActivity, "10064");
                    ActivityUtils.goMyMessageActivity(mActivity,
                            likeCount,
                            replyCount,
                            fansMsgCount,
                            rewardMsgCount,
                            atCount,
                            systemCount);
                }
                break;
            case R.id.iv_me_setting:     // 设置界面
                MeAction.addMeSettingEvent();
                ActivityUtils.goUserInfoSettingActivity(mActivity);
                break;
            case R.id.sv_me_icon:    // 查看自己的字幕组
                if (checkIsLogin()) {
                    MeAction.addMeUserDetailEvent();
                    ActivityUtils.goZiMuZuIndexActivity(mActivity, UserInfoConfig.getInstance().id);
                }
                break;
            case R.id.ll_me_sign:    // 检查是否已经签到过了，没有的话立即签到
                if (checkIsLogin()) {
                    // hasSignIn is the flag stored by setSigninStyle. Only a user not yet signed
                    // in triggers a sign-in request.
                    if (!UserInfoConfig.getInstance().hasSignIn) {
                        MeAction.addMeSignEvent();
                        TCAgent.onEvent(mActivity, "10068");
                        signIn();
                    } else {
                        ToastUtils.show(mActivity, "", Toast.LENGTH_SHORT);
                    }
                    // The sign-in page opens after either branch, whether or not a request was
                    // sent.
                    NavigationManager.goSignInPage(mActivity);
                }
                break;
            case R.id.btn_me_login:    // 登录
                ActivityUtils.goLoginActivity(mActivity);
                break;
            case R.id.tv_me_msg:     //签名和昵称都是进入个人界面
            case R.id.ll_me_name:
                MeAction.addMeUserInfoEvent();
                ActivityUtils.goUserInfoActivity(mActivity);
                break;
            case R.id.ll_me_play:
                if (checkIsLogin()) {
                    MeAction.addMeCollectionEvent();
                    TCAgent.onEvent(mActivity, "10069");
                    NavigationManager.goCollectionPage(mActivity);
                }
                break;
            case R.id.ll_me_subscribe:   // 跳转订阅界面
                if (checkIsLogin()) {
                    SubscribeAction.addSubscribeTabEvent();
                    TCAgent.onEvent(mActivity, "10044");
                    // The dot is cleared only if it was showing. The posted ClearMsgEvent(7) is
                    // also delivered back to this fragment, which zeroes subscribeCount.
                    if (iv_update_subscribe.getVisibility() == View.VISIBLE) {
                        iv_update_subscribe.setVisibility(View.INVISIBLE);
                        //发送清除订阅提醒的事件
                        EventBus.getDefault().post(new ClearMsgEvent(7));
                    }
                    NavigationManager.goSubscribePage(mActivity);
                }
                break;
            case R.id.ll_me_download:    // 离线下载管理
                // Download and history open without a login check, unlike most other entries.
                MeAction.addMeDownloadEvent();
                TCAgent.onEvent(mActivity, "10070");
                ActivityUtils.goDownloadActivity(mActivity, 0);
                break;
            case R.id.ll_me_history: // 跳转到播放记录界面
                MeAction.addMeHistoryEvent();
                TCAgent.onEvent(mActivity, "10071");
                NavigationManager.goHistoryPage(mActivity);
                break;
            case R.id.rl_me_level:  // 等级界面
                if (checkIsLogin()) {
                    MeAction.addMeLevelEvent();
                    TCAgent.onEvent(mActivity, "10073");
                    ActivityUtils.goMyLevelActivity(mActivity);
                }
                break;
            case R.id.ll_me_medal:
                if (checkIsLogin()) {
                    MeAction.addMeMedalEvent();
                    TCAgent.onEvent(mActivity, "10227");
                    NavigationManager.goMedalPage(mActivity);
                }
                break;
            case R.id.rl_me_mission:  // 任务中心
                if (checkIsLogin()) {
                    NavigationManager.goMissionPage(mActivity);
                    MeAction.addMeMissionEvent();
                    TCAgent.onEvent(mActivity, "10074");
                }
                break;
            case R.id.tv_user_me_market:    //商城，H5界面
                if (checkIsLogin()) {
                    MeAction.addMeShopEvent();
                    ActivityUtils.goNewsWelfareHtmlActivity(mActivity);
                }
                break;
            case R.id.tv_user_me_recommend: //推荐给朋友，分享App
                MeAction.addMeShareEvent();
                TCAgent.onEvent(mActivity, "10077");
                // The share dialog is hosted by the child fragment manager under the tag
                // RecommendApp.
                new MeShareDialog().show(getChildFragmentManager(), "RecommendApp");
                break;
            case R.id.tv_user_me_feedback:  //意见反馈
                MeAction.addMeFeedbackEvent();
                TCAgent.onEvent(mActivity, "10076");
                // The chat opens only when the manifest carries a non-empty app key.
                goCustomerService();
                break;
            case R.id.tv_user_me_contact_us:   //联系我们
                NavigationManager.goContactUsPage(mActivity);
                break;
            case R.id.btn_user_my_server:  // 跳转到我的服务界面
                ActivityUtils.goMyServerActivity(mActivity);
                break;
        }
    }

    /**
     * Fills the logged-in header from the parcel and from the avatar, role, confirmation and
     * signature fields in UserInfoConfig; a null parcel changes nothing. Most views are
     * null-checked, but the medal adapter must already exist.
     */
    public void setValues(UserInfoParcel userProfileParcel) {
        if (userProfileParcel != null) {
            if (rl_me_top != null){
                // Switches to the logged-in header background; setDefaultValues restores the other
                // one.
                rl_me_top.setBackground(mActivity.getResources().getDrawable(R.drawable.main_me_rl_user_info_bg_h));
            }
            if (btn_me_login != null){
                btn_me_login.setVisibility(View.GONE);
            }
            if (sv_me_icon != null) {
                // The avatar is loaded as a 65 by 65 thumbnail from UserInfoConfig, not from the
                // parcel.
                ImageLoadUtils2.showThumb(sv_me_icon,
                        UserInfoConfig.getInstance().avatar,
                        mActivity,
                        65.0F,
                        65.0F);
            }
            if (iv_me_small != null) {
                iv_me_small.setVisibility(View.VISIBLE);
                String val = UserInfoConfig.getInstance().roleInfo;
                if (!StringUtils.isEmpty(val)) {
                    iv_me_small.setVisibility(View.VISIBLE);
                }
                // The icon is made visible before Tools.userAddV receives roleInfo, whether or not
                // roleInfo is empty.
                Tools.userAddV(iv_me_small, val);
            }
            if (ll_me_name != null){
                // The name and level are set here and then set again by the two blocks below.
                ll_me_name.setVisibility(View.VISIBLE);
                tv_me_name.setText(userProfileParcel.getNickName());
                iv_me_level.setLevel(userProfileParcel.getLevel());
            }
            if (tv_me_name != null) {
                tv_me_name.setText(userProfileParcel.getNickName());
            }
            if (iv_me_level != null) {
                iv_me_level.setLevel(userProfileParcel.getLevel());
            }
            if (tv_me_msg != null) {
                tv_me_msg.setVisibility(View.VISIBLE);
                // Confirmed users see their confirmation text. Others see their signature, or the
                // user_center_sign_null string when the signature is empty.
                if (true == UserInfoConfig.getInstance().confirmed) {//有认证时显示认证信息，否则显示个人签名
                    tv_me_msg.setText(String.valueOf(UserInfoConfig.getInstance().confirmInfo));
                } else {
                    tv_me_msg.setText(!StringUtils.isEmpty(UserInfoConfig.getInstance().signature) ? String.valueOf(
                            String.valueOf(UserInfoConfig.getInstance().signature)) : getResources().getString(
                            R.string.user_center_sign_null));
                }
            }

            // 查看可用时间
            new SeenTimeTask(mActivity, tv_me_time).execute();
            //根据配置开关显示或隐藏
            if (AppSettings.getInstance().isPlayEntryEnabled()) {
                // The same play-entry switch as in checkViewVisibility, applied again on each
                // profile update.
                ll_user_play.setVisibility(View.VISIBLE);
            } else {
                ll_user_play.setVisibility(View.GONE);
            }
            // Replaces the medals with the parcel's list even when that list is empty.
            // updateUserDataAfterHttp then applies its own empty check.
            List<MedalBean> medalList = userProfileParcel.getMedalList();
            mHeadMedalListAdapter.setData(medalList);
        }

    }

    /**
     * method description更新用户信息
     */
    public void showUserInfo() {
        // Called from onResume. A logged-out user gets the default layout and no request is sent.
        if (isLogin()) {
            updateUserProfile();
        } else {
            setDefaultValues();
        }
    }

    @Override
    public void signInAfterHttp() {
        // The counter is raised before the check below. Example: signinNum 1 becomes 2, and if
        // hasSignIn is still false and silence is true, the reminder dialog shows instead of the
        // signed style.
        UserInfoConfig.getInstance().setSigninNum(UserInfoConfig.getInstance().signinNum + 1);
        // The profile is requested again after the sign-in.
        updateUserProfile();
        if (!UserInfoConfig.getInstance().hasSignIn && UserInfoConfig.getInstance().silence && UserInfoConfig.getInstance().signinNum == 2) {
            dialog();
        } else {
            // In this branch the row switches to the signed style and hasSignIn is stored as true.
            setSigninStyle(true);
        }
    }

    @Override
    public void updateUserDataAfterHttp(UserInfoParcel userInfoParcel) {
        // setValues skips a null parcel, but the medal and privilege steps below read the parcel
        // directly, so callers must pass a non-null one.
        setValues(userInfoParcel);
        // The sign-in style follows the stored hasSignIn flag, not the parcel.
        setSigninStyle(UserInfoConfig.getInstance().hasSignIn);
        // A frozen account gets a warning dialog with a single OK button each time a profile
        // result arrives.
        if (UserInfoConfig.getInstance().isFrozen) {
            //被封号，弹窗提示
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(getResources().getString(R.string.tittle_waring));
            builder.setMessage(getResources().getString(R.string.me_locked));
            builder.setPositiveButton(getResources().getString(R.string.me_btn_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
        List<MedalBean> medalList = userInfoParcel.getMedalList();
        // An empty or null medal list clears the adapter; otherwise the list replaces the current
        // data.
        if (CollectionUtils.isEmpty(medalList)){
            mHeadMedalListAdapter.clear();
        }else {
            mHeadMedalListAdapter.setData(medalList);
        }
        // The parcel's privilege list is handed to the PrivilegeManager singleton on every profile
        // update.
        PrivilegeManager.getInstance().setPrivilegeList(userInfoParcel.getPrivilegeList());
    }
}
