/*
 * Shows the detail page of an album: a collapsing header with cover, title, video count, author
 * and description, above a refreshable list of UperAlbumDetailParcel rows, with actions to
 * favorite, unfavorite and share. onCreate binds the views, reads the album id from the intent and
 * gives an AlbumDataSource and an UperAlbumDetailAdapter to an MVCSwipeRefreshHelper, which drives
 * loading. setViewData fills the header from a SubjectParcel, and onClick acts on the subject
 * field. Network requests carry fixed tags that onDestroy cancels.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.main.search.CollectCancelRequest;
import com.braneren.rrmj.society.main.search.CollectRequest;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.parcel.UperAlbumDetailParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.OnGlobalLayoutListenerByEllipSize;
import com.braneren.rrmj.society.view.BlurringView;

import java.util.List;

public class UperAlbumDetailActivity extends BaseActivity {

    /**
     * Cancelled in onDestroy together with the two collect tags, so requests made under any of
     * these tags are dropped when the screen goes away.
     */
    private static final String VOLLEY_TAG = "UperAlbumDetailActivity_VOLLEY_TAG";
    @BindView(R.id.blurring_view)
    BlurringView blurringView;
    @BindView(R.id.iv_show_season_cover)
    ImageView ivShowSeasonCover;
    @BindView(R.id.tv_show_season_name)
    TextView tvShowSeasonName;
    @BindView(R.id.img_focus)
    ImageView imgFocus;
    @BindView(R.id.ll_focus)
    LinearLayout llFocus;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.abl_bar)
    AppBarLayout ablBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;
    @BindView(R.id.tv_show_uodate_info)
    TextView tvShowUodateInfo;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The focus and share actions do nothing until this is set.
     */
    SubjectParcel subject;
    /**
     * The album id from the intent, used to build the share link; it is 0 when the extra is
     * absent.
     */
    long id;
    boolean isFold = false;

    private String COLLECT_TAG = "SubjectDetailListActivity_VOLLEY_TAG";
    private String COLLECTCANCEL_TAG = "SubjectDetailListActivity_VOLLEY_TAGTWO";

    /**
     * Built during construction with this activity, so it already exists when onCreate hands it to
     * the helper.
     */
    public DataSource<List<UperAlbumDetailParcel>> mDataSource = new AlbumDataSource(this);
    private UperAlbumDetailAdapter adapter;
    private MVCHelper<List<UperAlbumDetailParcel>> listViewHelper;
    /**
     * Built during construction and registered on the app bar in onCreate.
     */
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new OffsetChangedListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uper_album_detail);
        // Must follow setContentView, because the views are looked up in the layout it inflates;
        // until then every @BindView field is null.
        ButterKnife.bind(this);

        id = getIntent().getLongExtra("key_long", 0);

        // The blur takes its source from the cover image, which setViewData later fills through
        // Glide.
        blurringView.setBlurredView(ivShowSeasonCover);
        // A NoClassDefFoundError from setSupportActionBar is printed and ignored, so the screen
        // still opens, and the navigation listener below is still set.
        try {
            setSupportActionBar(toolbar);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        collapsingToolbar.setTitle("");//顶部标题

        ablBar.addOnOffsetChangedListener(mOnOffsetChangedListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        srlRefresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The helper pulls data from mDataSource and passes the results to the adapter, with
        // srlRefresh as its refresh control. refresh starts the first load only when the adapter
        // holds no items.
        listViewHelper = new MVCSwipeRefreshHelper<>(srlRefresh);
        listViewHelper.setDataSource(mDataSource);
        adapter = new UperAlbumDetailAdapter(mActivity);
        listViewHelper.setAdapter(adapter);
        if (adapter.isEmpty()) {
            listViewHelper.refresh();
        }

        // Clickable views consume the down event, so the toolbar keeps receiving the rest of each
        // gesture; the TouchListener is given the detector.
        toolbar.setClickable(true);
        final GestureDetector detector = new GestureDetector(mActivity, new GestureListener(this));
        toolbar.setOnTouchListener(new com.braneren.rrmj.society.ui.TV.Album.TouchListener(this,detector));
    }

    @Override
    public void refreshUI(Message msg) {

    }

    /**
     * Does nothing when subjectParcel is null. With no author, tvName is emptied. With an author
     * and no description, it reads the nickname followed by a fixed suffix. Otherwise it reads the
     * nickname, a colon and the description, styled with Font_13_color_white over its full length,
     * so a 20-character description gets a span from 0 to 20.
     */
    final void setViewData(SubjectParcel subjectParcel, List<UperAlbumDetailParcel> parcelList) {
        if (subjectParcel != null) {
            tvShowUodateInfo.setText(subjectParcel.getTitle());
            // The count is joined with a fixed suffix; a count of 12 gives "12" followed by that
            // suffix.
            tvCount.setText(subjectParcel.getVideoCount() + "个视频");
            if (subjectParcel.getAuthor() != null) {
                ImageLoadUtils.showPictureWithAvatar(mActivity, subjectParcel.getAuthor().getHeadImgUrl(), ivAvatar);
                if (TextUtils.isEmpty(subjectParcel.getDescription())) {
                    tvName.setText(subjectParcel.getAuthor().getNickName() + "倾情制作");
                } else {
                    tvName.setText(subjectParcel.getAuthor().getNickName() + "：");
                    Spannable span = new SpannableString(subjectParcel.getDescription());
                    span.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_13_color_white), 0,
                            span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvName.append(span);
                }
            } else {
                tvName.setText("");
            }

            // A new layout listener is added on each call, with tvName and the value 2.
            tvName.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListenerByEllipSize(tvName, 2));

            // The icon shows the current favorite state, which onClick also reads to choose
            // between collecting and cancelling.
            if (subjectParcel.isFavorite()) {
                imgFocus.setImageResource(R.drawable.ic_like_h_32);
            } else {
                imgFocus.setImageResource(R.drawable.ic_like_white);
            }
            // Skips the cover load once the activity is finishing, so no bitmap is requested for a
            // screen that is closing; ImageLoadTarget receives the cover view.
            if (!mActivity.isFinishing()) {
                Glide.with(mActivity).load(subjectParcel.getHorizontalCoverUrl()).asBitmap().centerCrop().into(new ImageLoadTarget(this, ivShowSeasonCover) );
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by tag any request still pending under the three tags, so a reply cannot arrive
        // after the activity is destroyed.
        CApplication.getInstance().cancelPendingRequests((Object) VOLLEY_TAG);
        CApplication.getInstance().cancelPendingRequests((Object) COLLECT_TAG);
        CApplication.getInstance().cancelPendingRequests((Object) COLLECTCANCEL_TAG);
    }

    @OnClick({R.id.img_focus, R.id.ll_focus, R.id.ll_share})
    public void onClick(View view) {
        // Both cases read subject, so a tap before it has loaded does nothing.
        if (subject == null) {
            return;
        }
        // The share case builds a ShareClickListener from the title, the description or "", the
        // share URL for id, and the cover URL or "", then fires it at once with a null view
        // instead of attaching it.
        switch (view.getId()) {
            case R.id.ll_share:
                ShareClickListener click = new ShareClickListener(mActivity,
                        subject.getTitle() + " | 星光剧场".trim(),
                        (TextUtils.isEmpty(subject.getDescription()) ? "" : subject.getDescription()),
                        ApiUrls.getAlbumShareUrl(id) ,
                        subject.getHorizontalCoverUrl() == null ? "" : subject.getHorizontalCoverUrl());
                click.setRecordShareType(10);
                click.onClick(null);
                break;
            case R.id.img_focus:
            case R.id.ll_focus:
                // Progress is shown before the request goes out. The current favorite state picks
                // the request: a favorite gets a cancel request, any other subject gets a collect
                // request. Both send the subject id as a string with the session token and a
                // Handler created here on the main thread. Their tags match the ones onDestroy
                // cancels.
                showProgress(true);
                if (subject.isFavorite()) {
                    new CollectCancelRequest(mActivity, COLLECTCANCEL_TAG, new CancelCollectListener(this),
                            ApiParams.getCancelCollectParams(String.valueOf(subject.getId()), UserSession.getInstance().token), new Handler()).execute();
                } else {
                    new CollectRequest(mActivity, COLLECT_TAG, new CollectListener(this),
                            ApiParams.getCollectParams(String.valueOf(subject.getId()), UserSession.getInstance().token), new Handler()).execute();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share SDK receives the results of screens it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
