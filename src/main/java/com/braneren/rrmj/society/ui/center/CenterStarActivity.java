/*
 * Shows an actor's page as one list, with two header views above the actor's activity rows and a
 * footer below them that holds a more button. The first header holds the profile and the strips of
 * seasons and posters. onCreate takes the actor id from the intent and builds the views, then an
 * MVCHelper tied to the swipe-refresh layout pulls rows from CenterStarDataSource into
 * ActiveDynamicAdapter. setHeaderView fills the headers from an ActorIndexParcel, and the follow
 * control sends an add or a cancel request, chosen by the actorIndexParcel field's focus flag.
 * Event-bus callbacks reload the list or mark a liked row, and onDestroy releases the helper and
 * cancels queued requests by their tags.
 */
package com.braneren.rrmj.society.ui.center;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.MyLoadViewFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.RecycleViewPlayHorizontalAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.adapter.dynamic.ActiveDynamicAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.RefreshEvent;
import com.braneren.rrmj.society.eventbus.event.RefreshLikeEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.parcel.ActorIndexParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CalendarUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class CenterStarActivity extends BaseActivity {

    private static final String TAG = CenterStarActivity.class.getSimpleName();

    /**
     * Tags given to queued requests so that onDestroy can cancel whatever is still pending under
     * each of them.
     */
    private static final String VOLLEY_GET_STAR_INFO = "StarCenterActivity_VOLLEY_GET_STAR_INFO";
    private static final String VOLLEY_ADD_STAR_FOCUS = "StarCenterActivity_VOLLEY_ADD_STAR_FOCUS";
    private static final String VOLLEY_CANCEL_STAR_FOCUS = "StarCenterActivity_VOLLEY_CANCEL_STAR_FOCUS";

    protected SwipeRefreshLayout srl_refresh;
    protected ListView mListView;

    private View mHeaderView;
    private View mFooterView;
    private View mZuixindongtaiHeaderView;

    private ImageView ivtopbg;
    ImageView ivavatar;
    TextView tvHeader, tvAddFoucs;
    ImageView igAddFoucs;
    Drawable bgHeader;
    private LinearLayout ll_srat_center_pic;
    private LinearLayout ll_srat_center_play;
    LinearLayout ll_header;
    private RelativeLayout rlyttopbar;
    private TextView tvnick;
    private TextView tv_starcenter_pic;
    private TextView tvMessage, tvNameEn, tvPlayTv;
    private LinearLayout llyt_add_focus;

    private TextView tvPicMore, tvPlayMore;
    private RecyclerView mRecyclerView, mRecyclerView_pic;
    private RecycleViewPlayHorizontalAdapter rvPHAdapter, rvPHAdapter_pic;
    private ArrayList<String> mDatas;
    long mActorId;
    private ActiveDynamicAdapter mAdapter;
    private Button btn_starcenter_more;
    private ExpandableTextView expand_text_view;

    protected MVCHelper<List<ActiveParcel>> mMVCHelper;
    /**
     * Field initializers run when the activity is constructed, so this source and the listener
     * fields already exist when onCreate wires them in; each of them receives this activity.
     */
    public DataSource<List<ActiveParcel>> mDataSource = new CenterStarDataSource(this);

    protected View.OnClickListener mClickCallBack = new CenterStarActiveClickListener(this);
    private long mUserId;
    public static final int REQ_CODE_LOCAL_PICTURE = 170;
    private List<String> names;
    /**
     * Adapter position read by the like handler; it starts at -1, so it must hold a real row
     * before a RefreshLikeEvent with a success flag arrives.
     */
    int iClickPostion = -1;
    /**
     * Holds the avatar's on-screen y value as read in initView.
     */
    int ivAvatarMarginTop = 0;
    int[] ivAvatarLocation = new int[2];
    /**
     * Read by the follow control, which does nothing while this stays null; setHeaderView has a
     * parameter of the same name and does not write this field.
     */
    ActorIndexParcel actorIndexParcel = null;

    /**
     * Reloads the list only when the event's refresh type is 1 and its refresh flag is set; any
     * other event is ignored.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (event.getRefreshType() == 1 && event.isRefresh()) {
            mMVCHelper.refresh();
        }
    }

    /**
     * Updates the row at iClickPostion in place: its like count goes up by one, for example 7 to
     * 8, its liked flag is set, and set() writes the item back to the adapter. An event without a
     * success flag leaves the row unchanged.
     */
    public void onEventMainThread(RefreshLikeEvent event) {
        if (event.isAddLikeSuccess()) {
            ActiveParcel activeParcel = mAdapter.getItem(iClickPostion);
            activeParcel.setLikeCount(activeParcel.getLikeCount() + 1);
            activeParcel.setLike(true);
            mAdapter.set(iClickPostion, activeParcel);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_center);
        Intent intent = getIntent();
        // The actor id arrives as a long extra under "key_long", and 0 is used when the extra is
        // missing; the user id is read once from the session at this point.
        mActorId = intent.getLongExtra("key_long", 0L);
        mUserId = UserSession.getInstance().userId;
        initView();
    }
    private void initView() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            // The same color is given four times, so the refresh spinner shows a single color.
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        }

        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);

        ll_header = (LinearLayout) findViewById(R.id.i_header);

        tvHeader = (TextView) findViewById(R.id.tv_header_title);

        tvAddFoucs = (TextView) findViewById(R.id.tv_add_focus);

        igAddFoucs = (ImageView) findViewById(R.id.im_add_focus);


        // mutate() gives this drawable its own state before setAlpha, so the alpha of 4 out of
        // 255, nearly transparent, does not carry over to other users of the same drawable
        // resource.
        bgHeader = getResources().getDrawable(R.drawable.bg_community_top_indicator);
        if (bgHeader != null) {
            bgHeader.mutate();
            bgHeader.setAlpha(0x04);
        }
        if (ll_header != null)
            ll_header.setBackgroundDrawable(bgHeader);
        llyt_add_focus = (LinearLayout) findViewById(R.id.llyt_add_focus);

        mHeaderView = LayoutInflater.from(CenterStarActivity.this).inflate(R.layout.layout_header_dynamic_star_center, null);

        mZuixindongtaiHeaderView = LayoutInflater.from(CenterStarActivity.this).inflate(R.layout.activity_layout_header_center_star_active_used, null);
        ll_srat_center_pic = (LinearLayout) mHeaderView.findViewById(R.id.ll_srat_center_pic);
        ll_srat_center_play = (LinearLayout) mHeaderView.findViewById(R.id.ll_srat_center_play);

        rlyttopbar = (RelativeLayout) mHeaderView.findViewById(R.id.rlyt_top_bar);

        ivavatar = (ImageView) mHeaderView.findViewById(R.id.iv_avatar);

        tvnick = (TextView) mHeaderView.findViewById(R.id.tv_nick);
        tvMessage = (TextView) mHeaderView.findViewById(R.id.tv_star_center_message);
        ivtopbg = (ImageView) mHeaderView.findViewById(R.id.iv_top_bg);

        expand_text_view = (ExpandableTextView) mHeaderView.findViewById(R.id.expand_text_view);

        tvNameEn = (TextView) mHeaderView.findViewById(R.id.tv_name_en);

        tvPlayTv = (TextView) mHeaderView.findViewById(R.id.tv_play_tv);

        tvPicMore = (TextView) mHeaderView.findViewById(R.id.btn_star_center_pic);

        tvPlayMore = (TextView) mHeaderView.findViewById(R.id.btn_star_center_paly);

        tv_starcenter_pic = (TextView) mHeaderView.findViewById(R.id.tv_starcenter_pic);

        mRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.id_recyclerview_horizontal_play);
        mRecyclerView_pic = (RecyclerView) mHeaderView.findViewById(R.id.id_recyclerview_horizontal_pic);
        // Each RecyclerView needs its own layout manager, because one manager cannot serve two
        // views; both managers scroll horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView_pic.setLayoutManager(linearLayoutManager2);

        // The header has not been added to the list yet at this point, so the location is read
        // from a view that is not attached.
        ivavatar.getLocationOnScreen(ivAvatarLocation);
        ivAvatarMarginTop = ivAvatarLocation[1];

        mFooterView = LayoutInflater.from(CenterStarActivity.this).inflate(R.layout.layout_footer_dynamic_star_center, null);
        btn_starcenter_more = (Button) mFooterView.findViewById(R.id.btn_starcenter_more);
        btn_starcenter_more.setOnClickListener(new CenterStarMoreClickListener(this));

        if (mListView != null) {
            mListView.setOnItemClickListener(mOnClickItemListener);
            // Both headers are added with isSelectable false, so they take no item clicks, but
            // they still fill list positions 0 and 1, and positions passed to mOnClickItemListener
            // count them.
            mListView.addHeaderView(mHeaderView, null, false);
            mListView.addHeaderView(mZuixindongtaiHeaderView, null, false);
            mListView.addFooterView(mFooterView);
        }

        // The helper drives pull-to-refresh: refresh() asks mDataSource for rows and hands them to
        // mAdapter.
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setLoadViewFractory(new MyLoadViewFactory()); // 设置数据刷新显示view
        mMVCHelper.setDataSource(mDataSource); // 设置数据源
        ActiveDynamicAdapter adapter = new ActiveDynamicAdapter(mActivity);
        adapter.fromStarCenter = true;
        // The profile and works stand in the list's headers, so the page is not empty without dynamics.
        adapter.setIsHaveHeader(true);
        mAdapter = adapter;
        mAdapter.mClick = mClickCallBack;
        mMVCHelper.setAdapter(mAdapter);
        mListView.setOnScrollListener(new CenterStarScrollListener(this));
        // 加载数据，页面初始化
        mMVCHelper.refresh();
    }

    /**
     * Does nothing for a null parcel. Otherwise it fills both headers and the footer from the
     * parcel. The follow label and icon show the followed state only for a logged-in user whose
     * parcel says focus, so a logged-out user always sees the add state.
     */
    final void setHeaderView(ActorIndexParcel actorIndexParcel) {
        if (actorIndexParcel != null) {
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(CenterStarActivity.this, actorIndexParcel.getBgImgUrl(), ivtopbg);
            ImageLoadUtils.showPictureWithAvatar(CenterStarActivity.this, actorIndexParcel.getHeadUrl(), ivavatar);
            if (isLogin()) {
                if (actorIndexParcel.isFocus()) {
                    tvAddFoucs.setText(R.string.discovery_tv_add_focus2);
                    igAddFoucs.setImageResource(R.drawable.ic_attention_p);
                } else {
                    tvAddFoucs.setText(R.string.discovery_tv_add_focus);
                    igAddFoucs.setImageResource(R.drawable.ic_attention_n);
                }
            } else {
                tvAddFoucs.setText(R.string.discovery_tv_add_focus);
                igAddFoucs.setImageResource(R.drawable.ic_attention_n);
            }

            tvnick.setText(actorIndexParcel.getName());
            tvNameEn.setText(actorIndexParcel.getEnName());
            // Profession, the birthday formatted by CalendarUtils as yyyy-MM-dd, and the country,
            // joined by single spaces.
            tvMessage.setText(actorIndexParcel.getProfession() + " " +
                CalendarUtils.getStrTime(actorIndexParcel.getBirthday(), null,"yyyy-MM-dd") + " " +
                actorIndexParcel.getCountry());
            // A null or empty description shows a fixed placeholder text in place of an empty
            // block.
            if (TextUtils.isEmpty(actorIndexParcel.getDesc())) {
                expand_text_view.setText("暂无简介");
            } else {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                TextAppearanceSpan ts = new TextAppearanceSpan(this, R.style.Star_Center_Info_First_Text_Style);
                ssb.append(actorIndexParcel.getDesc());
                // The span covers the whole text, from 0 to its length, and
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading to text inserted at either end.
                ssb.setSpan(ts, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                expand_text_view.setText(ssb);
            }
            tvHeader.setText(actorIndexParcel.getName());

            // The season strip is shown only for a non-empty list, with a new adapter of type 3
            // built on each call; the count label comes from getSeasonCount, not from the list
            // size.
            if (actorIndexParcel.getSeasons() != null && actorIndexParcel.getSeasons().size() != 0) {
                ll_srat_center_play.setVisibility(View.VISIBLE);
                rvPHAdapter = new RecycleViewPlayHorizontalAdapter(this, 3);
                rvPHAdapter.setmSeriesView4ActorParcelList(actorIndexParcel.getSeasons());
                rvPHAdapter.setOnItemClickLitener(new CenterStarSeasonClickListener(this, actorIndexParcel));

                mRecyclerView.setAdapter(rvPHAdapter);
                tvPlayMore.setText("共" + actorIndexParcel.getSeasonCount() + "部");
            } else {
                ll_srat_center_play.setVisibility(View.GONE);
            }

            // The poster strip follows the same rule with an adapter of type 4; its count label
            // comes from getPosterCount, not from the list size.
            if (actorIndexParcel.getPosterList() != null && actorIndexParcel.getPosterList().size() != 0) {
                ll_srat_center_pic.setVisibility(View.VISIBLE);
                tv_starcenter_pic.setText(actorIndexParcel.getPosterCount() + "张图片");
                rvPHAdapter_pic = new RecycleViewPlayHorizontalAdapter(this, 4);
                rvPHAdapter_pic.setPicList(actorIndexParcel.getPosterList());
                rvPHAdapter_pic.setOnItemClickLitener(new CenterStarPosterClickListener(this, actorIndexParcel));
                mRecyclerView_pic.setAdapter(rvPHAdapter_pic);
                tvPicMore.setOnClickListener(new CenterStarPicMoreClickListener(this));

            } else {
                ll_srat_center_pic.setVisibility(View.GONE);
            }
            // With no activity items the footer and the second header are hidden together, so the
            // more button and that header go away as a pair.
            if (actorIndexParcel.getActiveList() != null && actorIndexParcel.getActiveList().size() != 0) {
                mFooterView.setVisibility(View.VISIBLE);
                mZuixindongtaiHeaderView.setVisibility(View.VISIBLE);
            } else {
                mFooterView.setVisibility(View.GONE);
                mZuixindongtaiHeaderView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handler messages are ignored on this screen.
     */
    @Override
    public void refreshUI(Message msg) {
    }

    /**
     * The base class handles the click first; here only the follow control is acted on.
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.llyt_add_focus:
                // A logged-out user is sent to login with a toast, and no request is made.
                if (!isLogin()) {
                    ActivityUtils.goLoginActivityAndToast(mActivity);
                    return;
                }
                if (actorIndexParcel != null) {
                    showProgress(true);
                    ApiRequest request;
                    System.out.println("CenterStar-" + actorIndexParcel.isFocus());
                    // The current focus flag picks the call: not followed sends add, followed
                    // sends cancel. Both send the actor id as a string with the session token,
                    // both share one error listener, and each is queued under its own tag.
                    if (!actorIndexParcel.isFocus()) {
                        request = new ApiRequest(mActivity,
                                ApiUrls.getAddStarFocusUrl(),
                                ApiParams.getStarFocusParams(String.valueOf(mActorId), UserSession.getInstance().token),
                                new AddStarFocusListener(this, mActivity), new VolleyErrorListener(mActivity, mHandler));
                        CApplication.getInstance().addToRequestQueue(request, VOLLEY_ADD_STAR_FOCUS);
                    } else {
                        request = new ApiRequest(mActivity,
                                ApiUrls.getCancelStarFocusUrl(),
                                ApiParams.getStarFocusParams(String.valueOf(mActorId), UserSession.getInstance().token),
                                new CancelStarFocusListener(this, mActivity), new VolleyErrorListener(mActivity, mHandler));
                        CApplication.getInstance().addToRequestQueue(request, VOLLEY_CANCEL_STAR_FOCUS);
                    }
                }
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag stops Volley from delivering queued responses to the listeners of this
        // finished activity.
        super.onDestroy();
        mMVCHelper.destory();
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_ADD_STAR_FOCUS);
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_CANCEL_STAR_FOCUS);
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_GET_STAR_INFO);
    }

    /**
     * Declared last, but as a field initializer it is set at construction, before initView passes
     * it to the list.
     */
    public AdapterView.OnItemClickListener mOnClickItemListener = new CenterStarItemClickListener(this);
}
