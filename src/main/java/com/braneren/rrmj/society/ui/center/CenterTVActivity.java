/*
 * Shows one TV series: onCreate takes the series id from a "key_parcel" ForumParcel extra, or else
 * from a "key_long" extra, and initView builds the list of reviews with two headers and a footer.
 * A swipe-refresh MVC helper ties mDataSource to a CriticismAdapter and starts the first refresh.
 * setHeaderView, given a SeriesIndexParcel, fills the header and hides each section whose list is
 * empty. The floating menu goes through btnClickEvent to open search, the rating popup (login
 * needed) or the community page. The rating popup is built once and reused, sendSeriesRate posts
 * the chosen score under a request tag, and onDestroy cancels both request tags and destroys the
 * helper.
 */
package com.braneren.rrmj.society.ui.center;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.joanzapata.android.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.adapter.RecycleViewPlayHorizontalAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiEndpoints;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.parcel.SeriesIndexParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.view.ExpandableTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenterTVActivity extends BaseActivity {

    public static final int REQ_CODE_LOCAL_PICTURE = 0xAA;

    /**
     * Created in initView around srl_refresh, then given the load view factory, data source and
     * adapter before refresh; destroyed in onDestroy.
     */
    protected com.shizhefei.mvc.MVCHelper<List<ReportView4ListParcel>> mMVCHelper;

    protected SwipeRefreshLayout srl_refresh;

    protected ListView mListView;
    /**
     * Starts as an empty instance and is not reassigned here; the search action reads its name.
     */
    SeriesIndexParcel seriesIndexParcel = new SeriesIndexParcel();
    /**
     * Holds 0 when neither intent extra is present; both the score upload and the community page
     * use it.
     */
    long mSeriesId;
    private ForumParcel mForumParcel;
    private View mHeaderView;
    private View mFooterView;
    private FloatingActionMenu fab_menu;
    private Button btn_starcenter_more;
    private ImageView ivtopbg;
    private RelativeLayout rlyttopbar;
    ImageView ivavatar;
    int ivAvatarMarginTop = 0;
    private TextView tvPicMore;
    private TextView tv_starcenter_pic;
    private ExpandableTextView expand_text_view;
    /**
     * Filled once in initView, before the header view has been added to the list or laid out;
     * ivAvatarMarginTop copies its y value.
     */
    int[] ivAvatarLocation = new int[2];
    private TextView tvShowsNameEn;
    private TextView tvShowsTelevision;
    private TextView tvShowsType;
    RelativeLayout ll_header;
    RatingBar ratingBar;
    TextView tvRate;
    private TextView tvHeader;

    private LinearLayout ll_srat_center_play;
    private LinearLayout ll_srat_center_pic;
    private TextView tvPlayTv;
    private TextView tvActormore;

    PopupWindow mPingfenPopupWindow;
    private PopupWindow mPlayPopupWindow;

    private RecycleViewPlayHorizontalAdapter rvPHAdapter;
    private RecycleViewPlayHorizontalAdapter rvPHAdapter_pic;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerView_pic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_center);
        mForumParcel = getIntent().getParcelableExtra("key_parcel");
        // The parcel extra wins; the long extra is only read when no parcel was passed, and
        // defaults to 0.
        if (mForumParcel == null) {
            mSeriesId = getIntent().getLongExtra("key_long", 0l);
        } else {
            mSeriesId = mForumParcel.getSeriesId();// 剧集ID
        }
        initView();
    }

    private void initView() {
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The same colour is passed four times, so every step of the refresh spinner has one
        // colour.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        fab_menu = (FloatingActionMenu) findViewById(R.id.fab_menu);
        fab_menu.setClosedOnTouchOutside(true);
        ll_header = (RelativeLayout) findViewById(R.id.i_header);
        tvHeader = (TextView) findViewById(R.id.tv_header_title);
        bgHeader = getResources().getDrawable(R.drawable.bg_titlebar);
        // mutate gives this drawable its own state, so the alpha below does not change other users
        // of bg_titlebar; 100 of 255 is about 39% opaque.
        bgHeader.mutate();
        bgHeader.setAlpha(100);
        ll_header.setBackgroundDrawable(bgHeader);
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_header_dynamic_play_center, null);
        mHeaderJingcaijuping = LayoutInflater.from(this).inflate(R.layout.layout_header_center_star_activity_active_used, null);
        //将headerview中的控件进行初始化
        ll_srat_center_play = (LinearLayout) mHeaderView.findViewById(R.id.ll_srat_center_play);
        ll_srat_center_pic = (LinearLayout) mHeaderView.findViewById(R.id.ll_srat_center_pic);
        tvShowsNameEn = (TextView) mHeaderView.findViewById(R.id.tv_shows_name_en);
        tvShowsTelevision = (TextView) mHeaderView.findViewById(R.id.tv_shows_television);
        tvShowsType = (TextView) mHeaderView.findViewById(R.id.tv_shows_type);
        ratingBar = (RatingBar) mHeaderView.findViewById(R.id.ratingBar);
        tvRate = (TextView) mHeaderView.findViewById(R.id.tv_rate);
        rlyttopbar = (RelativeLayout) mHeaderView.findViewById(R.id.rlyt_top_bar);
        ivavatar = (ImageView) mHeaderView.findViewById(R.id.iv_avatar);
        ivtopbg = (ImageView) mHeaderView.findViewById(R.id.iv_top_bg);
        expand_text_view = (ExpandableTextView) mHeaderView.findViewById(R.id.expand_text_view);
        tvPlayTv = (TextView) mHeaderView.findViewById(R.id.tv_play_tv);
        tvActormore = (TextView) mHeaderView.findViewById(R.id.btn_star_center_paly);
        tvActormore.setOnClickListener(new PlayMoreClickListener(this));
        tvPicMore = (TextView) mHeaderView.findViewById(R.id.btn_star_center_pic);
        tv_starcenter_pic = (TextView) mHeaderView.findViewById(R.id.tv_starcenter_pic);
        mRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.id_recyclerview_horizontal_play);
        mRecyclerView_pic = (RecyclerView) mHeaderView.findViewById(R.id.id_recyclerview_horizontal_pic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager_pic = new LinearLayoutManager(this);
        linearLayoutManager_pic.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView_pic.setLayoutManager(linearLayoutManager_pic);
        // Reads the screen position during onCreate, before any layout pass has placed the avatar.
        ivavatar.getLocationOnScreen(ivAvatarLocation);
        ivAvatarMarginTop = ivAvatarLocation[1];
        //将footerview中的控件进行初始化
        mFooterView = LayoutInflater.from(this).inflate(R.layout.layout_footer_dynamic_star_center, null);
        btn_starcenter_more = (Button) mFooterView.findViewById(R.id.btn_starcenter_more);
        btn_starcenter_more.setText("查看全部剧评");
        btn_starcenter_more.setOnClickListener(new ReviewMoreClickListener(this));
        mListView.setOnItemClickListener(mOnItemClickListener);
        // Both headers are added as not selectable, but they still count in list positions, so the
        // listener gets position 2 for the first review row.
        mListView.addHeaderView(mHeaderView, null, false);
        mListView.addHeaderView(mHeaderJingcaijuping, null, false);
        mListView.addFooterView(mFooterView);
        // mDataSource and mOnItemClickListener are field initialisers, so they exist before
        // onCreate runs this method.
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setLoadViewFractory(new com.shizhefei.mvc.MyLoadViewFactory());
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(new CriticismAdapter(mActivity));
        mListView.setOnScrollListener(new ListScrollListener(this));
        mMVCHelper.refresh();
    }

    /**
     * Binds review rows for the list; the MVC helper hands each page of results to
     * notifyDataChanged.
     */
    public final class CriticismAdapter extends QuickListAdapter {

        private Activity activity;
        /**
         * Turns false on the first delivery, even when that delivery is an empty list, so isEmpty
         * means no data has been delivered yet, not that the list has no rows.
         */
        private boolean empty = true;

        public CriticismAdapter(Activity activity) {
            super(activity, R.layout.item_listview_center_tv_criticism);
            this.activity = activity;
        }

        @Override
        public void updateData(List data, boolean head) {
            empty = false;
            // A head delivery goes to replaceAll, any other delivery goes to addAll.
            if (head) {
                replaceAll(data);
            } else {
                addAll(data);
            }
        }

        @Override
        protected void convert(com.joanzapata.android.BaseAdapterHelper helper, Object item) {
            // Each row fills the poster image and four text fields: title, brief, series name and
            // creation time.
            ReportView4ListParcel parcel = (ReportView4ListParcel) item;
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(activity, parcel.getPosterUrl(), (ImageView) helper.getView(R.id.iv_item_show_image));
            helper.setText(R.id.tv_item_show_title, parcel.getTitle());
            helper.setText(R.id.tv_item_show_content, parcel.getBrief());
            helper.setText(R.id.tv_item_show_series_name, parcel.getSeriesName());
            helper.setText(R.id.tv_item_show_bottom_time, parcel.getCreateTimeStr());
        }

        @Override
        public List<ReportView4ListParcel> getData() {
            // Returns the backing list inherited from QuickListAdapter, not a copy.
            return data;
        }

        @Override
        public boolean isEmpty() {
            return empty;
        }

        @Override
        public void notifyDataChanged(Object data, boolean isHead) {
            // A value that is not a List fails the cast here with ClassCastException.
            updateData((List<ReportView4ListParcel>) data, isHead);
        }
    }

    /**
     * Built when the activity object is constructed, with the activity passed in.
     */
    public DataSource<List<ReportView4ListParcel>> mDataSource = new ReportDataSource(this);//与adapter绑定

    /**
     * Set in initView as the mutated, part-transparent title bar background.
     */
    Drawable bgHeader;

    /**
     * Does nothing for a null parcel; otherwise it sets the cover images and text and shows or
     * hides the actor, poster and review sections.
     */
    final void setHeaderView(SeriesIndexParcel parcel) {

        if (parcel != null) {
            //设置背景信息
            ImageLoadUtils.showPictureWithTVIconBlur(this, parcel.getCoverUrl(), ivtopbg);
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(this, parcel.getCoverUrl(), ivavatar);
            //         详情文字介绍
            if (!TextUtils.isEmpty(parcel.getDesc())) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                // The span covers the whole description and is set after the text is appended.
                spannableString.append(parcel.getDesc());
                spannableString.setSpan(new TextAppearanceSpan(this, R.style.Star_Center_Info_First_Text_Style), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                expand_text_view.setText(spannableString);
            }
            tvShowsNameEn.setText(parcel.getEnName());
            tvShowsTelevision.setText(parcel.getBc() + "电视台");
            tvShowsType.setText(parcel.getTypeStr());
            tvRate.setText(parcel.getScore() + "");
            // The rating bar shows half the score, so a score of 8.6 gives 4.3 stars.
            ratingBar.setRating(Float.valueOf(parcel.getScore()) / 2);
            tvHeader.setText(parcel.getName());
            //判断主演相关信息是否为空
            if (parcel.getActorList() == null || parcel.getActorList().size() == 0) {
                ll_srat_center_play.setVisibility(View.GONE);
            } else {
                ll_srat_center_play.setVisibility(View.VISIBLE);
                rvPHAdapter = new RecycleViewPlayHorizontalAdapter(this, 1);
                rvPHAdapter.setActorParcelList(parcel.getActorList());
                rvPHAdapter.setOnItemClickLitener(new ActorItemClickListener(this, parcel));
                mRecyclerView.setAdapter(rvPHAdapter);// 给mRecyclerView设置适配器
                // Replaces the PlayMoreClickListener set in initView, but only when actors are
                // present.
                tvActormore.setOnClickListener(new ActorMoreClickListener(this));
            }
            //         相关海报
            if (parcel.getPosterList() == null || parcel.getPosterList().size() == 0) {
                ll_srat_center_pic.setVisibility(View.GONE);
            } else {
                ll_srat_center_pic.setVisibility(View.VISIBLE);
                // The label uses getPosterCount, which can differ from the size of the poster list
                // shown in the row.
                tv_starcenter_pic.setText(parcel.getPosterCount() + "张图片");
                // Posters use the same adapter class in mode 2, with setPicList in place of
                // setActorParcelList.
                rvPHAdapter_pic = new RecycleViewPlayHorizontalAdapter(this, 2);
                rvPHAdapter_pic.setPicList(parcel.getPosterList());
                rvPHAdapter_pic.setOnItemClickLitener(new PosterItemClickListener(this, parcel));
                mRecyclerView_pic.setAdapter(rvPHAdapter_pic);// 给mRecyclerView设置适配器
                tvPicMore.setOnClickListener(new PicMoreClickListener(this));
            }
            //判断剧评是否为空
            if (parcel.getReportList() == null || parcel.getReportList().size() == 0) {
                mFooterView.setVisibility(View.GONE);
                mHeaderJingcaijuping.setVisibility(View.GONE);
            } else {
                mFooterView.setVisibility(View.VISIBLE);
                mHeaderJingcaijuping.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Initialised with the fields, so it is set before initView hands it to the list.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new ItemClickListener(this);

    private View mHeaderJingcaijuping;

    private View.OnClickListener mClick = new HeaderClickListener(this);

    @Override
    public void btnClickEvent(View v) {
        // The base handler runs first, then the menu cases here.
        super.btnClickEvent(v);
        switch (v.getId()) {
            // 主菜单弹窗
            case R.id.fab_menu_zhuiju:
                fab_menu.close(true);
                ActivityUtils.goTVSearchActivity(mActivity, seriesIndexParcel.getName());
                break;
            case R.id.fab_menu_pingfen:
                // A logged-out user goes to the login screen, and the menu stays open in that
                // case.
                if (isLogin()) {
                    fab_menu.close(true);
                    showAddPopupWindow(v);
                } else {
                    ActivityUtils.goLoginActivity(mActivity);
                    // 未登录
                }
                break;
            case R.id.fab_menu_zhuanqu:
                fab_menu.close(true);
                // A fresh parcel that carries only the series id is passed on with page type 3.
                ForumParcel mForumParcel1 = new ForumParcel();
                mForumParcel1.setId(mSeriesId);
                ActivityUtils.goCommunityDetailActivity(mActivity, 3, mForumParcel1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open floating menu first; only a second press leaves the screen.
        if (fab_menu.isOpened()) {
            fab_menu.close(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void refreshUI(Message msg) {
    }

    private void showAddPopupWindow(View view) {
        initPopWindow();
        if (DisplayUtils.checkDeviceHasNavigationBar(mActivity)) {
            // With a navigation bar, the navigation bar height is passed as the y offset.
            mPingfenPopupWindow.showAtLocation(view, Gravity.FILL, 0, DisplayUtils.getNavigationBarHeight(mActivity));
        } else {
            mPingfenPopupWindow.showAtLocation(view, Gravity.FILL, 0, 0);
        }
    }

    final void sendSeriesRate(String score) {
        // The progress dialog opens before the request is queued; closing it is left to the
        // response and error listeners.
        showProgress(true, "正在提交");
        String url = ApiEndpoints.getUploadSeriesScoreUrl();
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSession.getInstance().token);
        params.put("seriesId", String.valueOf(mSeriesId));
        // The score string is sent as given, along with the session token and the series id as
        // text.
        params.put("score", score);
        // 1 = POST
        ApiRequest upload = new ApiRequest(mActivity, 1, url, params,
                new RateResponseListener(this, mActivity), new VolleyErrorListener(mActivity, mHandler));
        // The tag lets onDestroy cancel an upload that is still pending.
        CApplication.getInstance().addToRequestQueue(upload, VOLLEY_TAG_UPLOAD_GRADE);
    }

    private static final String VOLLEY_TAG_UPLOAD_GRADE = "CenterTVActivity_VOLLEY_TAG_UPLOAD_GREAD";
    /**
     * Requests under this tag are not queued in this class, but onDestroy still cancels them.
     */
    private static final String VOLLEY_TAG_GET_SHOWS_INFO = "CenterStarActivity_VOLLEY_TAG_GET_SHOWS_INFO";

    private void initPopWindow() {
        // Built only on the first call; later calls reuse the same window and listeners.
        if (mPingfenPopupWindow == null) {
            final String stringArray[] = new String[]{"很差，浪费时间", "很差，浪费时间", "平庸之作，不看也罢", "平庸之作，不看也罢", "平庸之作，不看也罢",
                    "一般，不妨一看", "一般，不妨一看", "很好，公认佳作", "很完美，绝对不容错过", "很好，公认的佳作值得收藏"};
            // The ten labels and ten star icons pair up by index; both arrays go to the rating
            // change listener.
            final int id[] = {R.drawable.icon_1star, R.drawable.icon_1star, R.drawable.icon_2star, R.drawable.icon_2star, R.drawable.icon_3star,
                    R.drawable.icon_3star, R.drawable.icon_4star, R.drawable.icon_4star, R.drawable.icon_5star, R.drawable.icon_5star};
            DisplayMetrics mDisplayMetrics = this.getResources().getDisplayMetrics();
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            final View mPopView = inflater.inflate(R.layout.layout_series_pingfen_popup_window, null);
            ImageView btnCancle = (ImageView) mPopView.findViewById(R.id.btn_cancle);
            Button btnOK = (Button) mPopView.findViewById(R.id.btn_ok);
            btnCancle.setOnClickListener(new RateCancelClickListener(this));
            btnOK.setOnClickListener(new RateOkClickListener(this, mPopView));
            RatingBar rb_pingfen = (RatingBar) mPopView.findViewById(R.id.rb_pingfen);
            rb_pingfen.setOnRatingBarChangeListener(new RatingChangeListener(this, mPopView, stringArray, id));
            // The window is as wide and tall as the screen in pixels, and focusable, so it takes
            // key and touch input while shown.
            mPingfenPopupWindow = new PopupWindow(mPopView, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
            mPingfenPopupWindow.setAnimationStyle(R.style.PopupWindowAnim);
            mPingfenPopupWindow.setFocusable(true);
            mPingfenPopupWindow.setTouchable(true);
            mPingfenPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        }
        // PopupWindow ignores a show call while it is already showing, so an open window is
        // dismissed first, letting showAddPopupWindow place it again.
        if (mPingfenPopupWindow.isShowing()) {
            mPingfenPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper before the pending requests under both tags are cancelled.
        mMVCHelper.destory();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_SHOWS_INFO);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_UPLOAD_GRADE);
    }

}
