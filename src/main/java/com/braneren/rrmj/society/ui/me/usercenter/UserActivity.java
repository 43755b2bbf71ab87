/*
 * Shows one user's profile page, with a header of counts and a follow button above a
 * pull-to-refresh list of that user's actions. onCreate reads the target id and calls initView,
 * which binds the views and hands the list to an MVCSwipeRefreshHelper that loads pages from
 * UserCenterDataSource into UserBehaviorAdapter. setValues fills the header from a
 * SessionUserParcel and installs the follow button's listener. btnClickEvent and doFocusOperate
 * send follow or unfollow requests through the shared Volley queue under per-action tags, and
 * onDestroy cancels requests by those tags.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.SessionUserParcel;
import com.braneren.rrmj.society.parcel.UserBehaviorParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.Tools;
import com.braneren.rrmj.society.view.LevelImageView;
import com.braneren.rrmj.society.view.SexImageView;

import java.util.List;

/**
 * 这是用户中心的页面
 */
public class UserActivity extends BaseColorActivity {
    private static final String TAG = "UserActivity";

    /**
     * Each request this screen queues carries one of these tags, so onDestroy can cancel them by
     * tag.
     */
    private static final String VOLLEY_TAG_GET_USERS_CENTER = TAG + "_VOLLEY_TAG_GET_USERS_CENTER";

    private static final String VOLLEY_TAG_GET_USERS_INFO = TAG + "_VOLLEY_TAG_GET_USERS_INFO";
    private final String VOLLEY_TAG_FOCUS_USER = TAG + "_VOLLEY_TAG_FOCUS_USER";
    private final String VOLLEY_TAG_CANCEL_FOCUS_USER = TAG + "_VOLLEY_TAG_CANCEL_FOCUS_USER";

    private ListView mListView;
    private SwipeRefreshLayout srl_refresh;

    /**
     * section标志View相关
     */
    private TextView tvHeader;

    private TextView tv_item_show_title;

    /**
     * 头部View相关
     */
    private LevelImageView liv_user_level;
    private SimpleDraweeView iv_user_me_icon;
    private SexImageView siv_user_sex;

    private TextView tv_user_me_name;//用户昵称
    private TextView tv_user_sign;

    private ImageView iv_user_me_small;//用户的大V标志

    private ImageView iv_show_background;//背景照

    private TextView tvFansCount;//fans

    private TextView tvFocusCount;//focus
    private TextView tvSeriesCount;
    private TextView tvActorCount;

    /**
     * Clicking it follows or unfollows; it is hidden when the profile is the signed-in user's own.
     */
    public RelativeLayout rl_isfocus;// 是否关注按钮；
    TextView tv_focus;  // 关注两个文字；
    TextView tv_focus_yet; // 取消关注两个文字；

    /**
     * btnClickEvent reads this field; when it is null, clicking the follow button sends nothing.
     */
    SessionUserParcel sessionUserParcel;

    com.shizhefei.mvc.MVCHelper<List<UserBehaviorParcel>> listViewHelper;
    public DataSource<List<UserBehaviorParcel>> mDataSource = new UserCenterDataSource(this);
    private AdapterView.OnItemClickListener mOnItemClickListener = new UserItemClickListener(this);

    long targetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_center);
        // A missing extra gives 0, which initView then compares with the session's user id.
        targetId = getIntent().getLongExtra("key_long", 0l);
        initView();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests under all four tags, so none of them is left pending after the
        // screen is torn down.
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_USERS_CENTER);

        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_USERS_INFO);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_FOCUS_USER);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CANCEL_FOCUS_USER);
    }

    /**
     * 初始化view
     */
    private void initView() {
        tvFansCount = (TextView) findViewById(R.id.tv_fans_count);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        tv_focus_yet = (TextView) findViewById(R.id.tv_focus_yet);
        rl_isfocus = (RelativeLayout) findViewById(R.id.rl_isfocus);
        // INVISIBLE rather than GONE keeps the button's space in the layout. Example: when the
        // session userId equals targetId, the user cannot follow themselves.
        if (UserSession.getInstance().userId == targetId) {
            rl_isfocus.setVisibility(View.INVISIBLE);
        } else {
            rl_isfocus.setVisibility(View.VISIBLE);
        }
        tvFocusCount = (TextView) findViewById(R.id.tv_focus_count);
        tvSeriesCount = (TextView) findViewById(R.id.tv_series_count);
        tvActorCount = (TextView) findViewById(R.id.tv_actor_count);

        iv_show_background = (ImageView) findViewById(R.id.iv_show_background);

        tv_user_me_name = (TextView) findViewById(R.id.tv_user_me_name);

        tv_user_sign = (TextView) findViewById(R.id.tv_user_sign);
        iv_user_me_small = (ImageView) findViewById(R.id.iv_user_me_small);

        liv_user_level = (LevelImageView) findViewById(R.id.liv_user_level);

        siv_user_sex = (SexImageView) findViewById(R.id.siv_user_sex);
        iv_user_me_icon = (SimpleDraweeView) findViewById(R.id.iv_user_me_icon);

        tvHeader = (TextView) findViewById(R.id.tv_user_me_name);

        tv_item_show_title = (TextView) findViewById(R.id.tv_item_show_title);

        mListView = (ListView) findViewById(R.id.listview);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        mListView.setAdapter(null);
        mListView.setOnItemClickListener(mOnItemClickListener);
        // The helper drives loading from the swipe layout, so the data source and adapter must be
        // set before refresh() at the end starts the first load.
        listViewHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        listViewHelper.setAdapter(new UserBehaviorAdapter(mActivity));
        // operateLocation is still {0, 0} from its initializer here, so this stores 0.
        operateMarginTop = operateLocation[1];
        mListView.setOnScrollListener(new UserScrollListener(this));
        //请求数据
        listViewHelper.refresh();
    }
    /**
     * Fills the header from the given parcel and installs a new FocusClickListener that holds that
     * parcel. It writes to the views only and leaves the sessionUserParcel field unchanged.
     */
    final void setValues(SessionUserParcel sessionUserParcel) {
        ImageLoadUtils2.showThumb(iv_user_me_icon, sessionUserParcel.getHeadImgUrl(), mActivity, 65.0F, 65.0F);
        // The same head image URL is reused as the blurred page background.
        ImageLoadUtils.showPictureWithPosterBlurWithHorizontalPlaceHolder(mActivity, sessionUserParcel.getHeadImgUrl(), iv_show_background, 5);
        tv_user_me_name.setText(sessionUserParcel.getNickName());
        tvFansCount.setText(String.valueOf(sessionUserParcel.getFansCount()));
        tvFocusCount.setText(String.valueOf(sessionUserParcel.getFocusZimuzuCount()));

        tvSeriesCount.setText(String.valueOf(sessionUserParcel.getFocusSeasonCount()));

        tvActorCount.setText(String.valueOf(sessionUserParcel.getFocusActorCount()));

        String roleInfo = sessionUserParcel.getRoleInfo();
        Tools.UserAddV(iv_user_me_small, roleInfo);
        // Confirmed accounts show their confirmation text in the sign line; the others show their
        // own signature.
        if (sessionUserParcel.isConfirmed()) {
            tv_user_sign.setText(sessionUserParcel.getConfirmInfo());
        } else {
            tv_user_sign.setText(sessionUserParcel.getSign());
        }

        liv_user_level.setLevel(sessionUserParcel.getLevel());
        siv_user_sex.setSex(sessionUserParcel.getSex());

        tvHeader.setText(sessionUserParcel.getNickName());
        // When the user is already followed, only the 取消关注 text is visible; otherwise only the 关注
        // text shows. The background switches with it.
        if (sessionUserParcel.isFocus()) {
            rl_isfocus.setBackgroundResource(R.drawable.btn_ugc_take_bg_n);
            tv_focus.setVisibility(View.GONE);
            tv_focus_yet.setVisibility(View.VISIBLE);
        } else {
            rl_isfocus.setBackgroundResource(R.drawable.btn_ugc_take_bg_h);
            tv_focus.setVisibility(View.VISIBLE);
            tv_focus_yet.setVisibility(View.GONE);
        }
        rl_isfocus.setOnClickListener(new FocusClickListener(this,sessionUserParcel));
    }
    /**
     * Handles follow-button clicks only; every other id falls through after the base class handles
     * the view.
     */
    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        int id = view.getId();

        switch (id) {
            case R.id.rl_isfocus:
                // A guest is sent to login and no request is made.
                if (!isLogin()) {
                    ActivityUtils.goLoginActivity(mActivity);
                    return;
                }

                if (sessionUserParcel != null && !(UserSession.getInstance().userId == sessionUserParcel.getId())) {
                    // The current follow state decides the request: true unfollows, false follows.
                    doFocusOperate(sessionUserParcel.isFocus(), sessionUserParcel.getId(), UserSession.getInstance().token);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 取消关注或添加关注
     */
    final void doFocusOperate(boolean isFocus, long id, String authToken) {
        showProgress(true);
        if (isFocus) {
            ApiRequest apiRequest = new ApiRequest(this, ApiUrls.getCancelFocusUserUrl(), ApiParams.getFocusUserParams(authToken, String.valueOf(id)), new CancelFocusListener(this,this), new VolleyErrorListener(this, mHandler));
            CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_CANCEL_FOCUS_USER);
        } else {
            ApiRequest apiRequest = new ApiRequest(this, ApiUrls.getFocusUserUrl(), ApiParams.getFocusUserParams(authToken, String.valueOf(id)), new FocusSuccessListener(this,this), new VolleyErrorListener(this, mHandler));
            CApplication.getInstance().addToRequestQueue(apiRequest, VOLLEY_TAG_FOCUS_USER);
        }
    }


    /**
     * 这是用户动态的适配器
     */
    final class UserBehaviorAdapter extends QuickListAdapter {
        /**
         * isEmpty returns this flag, so the adapter counts as empty until the first updateData,
         * even if that update brings an empty list.
         */
        private boolean emptyFlag = true;
        private int pageIndex = 1;//页数，从1开始

        private Activity activity;

        public UserBehaviorAdapter(Activity activity) {
            super(activity);
            this.activity = activity;
            // itemCallback is declared below, but its initializer runs right after
            // super(activity), so it is already set when passed here.
            setMultiItemSupport(itemCallback);
        }

        /**
         * QuickListAdapter的主要方法,每行Item的View的配置点都在这个方法中
         *
         * @param helper
         * @param userBehaviorParcel
         */
        @Override
        protected final void convert(com.joanzapata.android.BaseAdapterHelper helper, Object userBehaviorParcel) {
            UserBehaviorParcel parve = (UserBehaviorParcel) userBehaviorParcel;

            helper.setText(R.id.tv_item_show_name, parve.getAuthor().getNickName());
            ImageLoadUtils2.showPictureWithAvatar(activity, parve.getAuthor().getHeadImgUrl(), (SimpleDraweeView) helper.getView(R.id.iv_item_head_image), 45, 45);
            String roleInfo = parve.getAuthor().getRoleInfo();
            Tools.UserAddV(helper.getView(R.id.iv_item_confirm), roleInfo);

            // These six action types share one layout: time, source, content as the title, and a
            // styled 原文 label followed by the target title.
            if (parve.getActionType().equals("comment") ||
                    parve.getActionType().equals("article") ||
                    parve.getActionType().equals("child_comment") ||
                    parve.getActionType().equals("child_reply") ||
                    parve.getActionType().equals("reply") ||
                    parve.getActionType().equals("like")) {
                helper.setText(R.id.tv_time_and_type, "" + parve.getCreateTimeStr());
                helper.setText(R.id.tv_from, "来自[" + parve.getTarget().getComefrom() + "]");
                helper.setText(R.id.tv_item_show_title, parve.getContent());
                SpannableStringBuilder ssb = new SpannableStringBuilder("原文");
                CharacterStyle textAppearanceSpan = new TextAppearanceSpan(activity, R.style.me_yuanwen_text_style);
                // The span covers the whole label, 0 to 2, so only the label gets the label style;
                // the appended title gets its own content style.
                ssb.setSpan(textAppearanceSpan, 0, "原文".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) helper.getView(R.id.tv_item_show_content)).setText(ssb);
                // With a null title the content view shows only the label.
                if (!(parve.getTarget().getTitle() == null)) {
                    SpannableStringBuilder ssb2 = new SpannableStringBuilder(parve.getTarget().getTitle());
                    CharacterStyle textAppearanceSpan2 = new TextAppearanceSpan(activity, R.style.me_yuanwen_content_style);
                    ssb2.setSpan(textAppearanceSpan2, 0, parve.getTarget().getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) helper.getView(R.id.tv_item_show_content)).append(ssb2);
                }
            } else if (parve.getActionType().equals("reward")) {
                helper.getView(R.id.tv_from).setVisibility(View.GONE);
                helper.setText(R.id.tv_time_and_type, parve.getCreateTimeStr());
                // Example: content "100" gives "打赏了100银币". The color span then runs from index 3
                // to indexOf("银") = 6, coloring just "100".
                String reward = "打赏了" + parve.getContent() + "银币";
                SpannableString spannableString = new SpannableString(reward);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_48_b0_ff));
                // indexOf finds the first 银, so the span ends before the first such character in
                // the string.
                spannableString.setSpan(foregroundColorSpan, "打赏了".length(), reward.indexOf("银"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_item_show_title, spannableString);
                SpannableStringBuilder ssb = new SpannableStringBuilder("视频");
                CharacterStyle textAppearanceSpan = new TextAppearanceSpan(activity, R.style.me_yuanwen_text_style);
                ssb.setSpan(textAppearanceSpan, 0, "视频".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) helper.getView(R.id.tv_item_show_content)).setText(ssb);
                if (!(parve.getTarget().getTitle() == null)) {
                    SpannableStringBuilder ssb2 = new SpannableStringBuilder(parve.getTarget().getTitle());
                    CharacterStyle textAppearanceSpan2 = new TextAppearanceSpan(activity, R.style.me_yuanwen_content_style);
                    ssb2.setSpan(textAppearanceSpan2, 0, parve.getTarget().getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) helper.getView(R.id.tv_item_show_content)).append(ssb2);
                }
            }
        }

        @Override
        public final void notifyDataChanged(Object newDatas, boolean isReload) {
            // The helper's callback is routed to updateData, so the flag reset there also happens
            // for helper-delivered pages.
            updateData((List) newDatas, isReload);
        }

        @Override
        public final void updateData(List newData, boolean isReload) {
            // Cleared before delegating, so isEmpty already returns false when the base class
            // updates the rows.
            emptyFlag = false;
            super.updateData(newData, isReload);
        }
        @Override
        public final boolean isEmpty() {

            return emptyFlag;
        }

        private com.joanzapata.android.MultiItemTypeSupport<UserBehaviorParcel> itemCallback = new UserBehaviorItemSupport(this);
    }


    /**
     * Set from operateLocation during initView.
     */
    private int operateMarginTop = 0;

    /**
     * Only index 1 is read, in initView.
     */
    private int[] operateLocation = {0, 0};
}
