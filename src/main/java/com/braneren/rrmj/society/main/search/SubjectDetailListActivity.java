/*
 * Shows the contents of one subject, identified by the id passed in the intent, as a two-column
 * grid below a header view. onCreate reads the id and builds the views. An MVCSwipeRefreshHelper
 * loads through SubjectDetailDataSource into SubjectDetailAdapter, reloads on every resume and is
 * destroyed with the activity. Button taps arrive in btnClickEvent: back closes the screen, the
 * comment button shares the subject, and the star toggles its collected state. Sharing and
 * collecting only act once the subject field holds a SubjectParcel.
 */
package com.braneren.rrmj.society.main.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.SubjectDetailAdapter;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.click.ShareClickListener;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.List;

public class SubjectDetailListActivity extends BaseActivity {
    /**
     * The subject id from the intent extra key_long, or 0 when the extra is absent.
     */
    long id;
    private View mHeaderView;
    private RecyclerView mRecycleView;
    private ImageView image_view_new_download;
    private ImageView img_comment;
    SubjectDetailAdapter mAdapter;
    LinearLayout linear_layout;
    /**
     * The collect and cancel tags differ only by the trailing TWO, so each kind of request carries
     * its own tag.
     */
    private String COLLECT_TAG = SubjectDetailListActivity.class.getSimpleName() + "_VOLLEY_TAG";
    private String COLLECTCANCEL_TAG = SubjectDetailListActivity.class.getSimpleName() + "_VOLLEY_TAG" + "TWO";
    ImageButton ibtn_tv_attention_star;
    public SwipeRefreshLayout srl_refresh;
    boolean isFirst = true;
    /**
     * Null until it is assigned. While it is null, taps on share and collect do nothing.
     */
    SubjectParcel subject;
    private MVCHelper<List<CategoryIndexListParcel>> mMVCHelper;

    public DataSource<List<CategoryIndexListParcel>> mDataSource = new SubjectDetailDataSource(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail_layout);
        id = getIntent().getLongExtra("key_long", 0);
        initView();
    }

    private void initView() {
        linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
        ibtn_tv_attention_star = (ImageButton) findViewById(R.id.ibtn_tv_attention_star);
        image_view_new_download = (ImageView) findViewById(R.id.image_view_new_download);
        img_comment = (ImageView) findViewById(R.id.img_comment);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.subject_detail_recyclerview_header, null);
        mAdapter = new SubjectDetailAdapter(mActivity, mHeaderView);
        mRecycleView = (RecyclerView) findViewById(R.id.rv_content);

        GridLayoutManager gridManager = new GridLayoutManager(mActivity, 2);
        // Two columns. The lookup receives the manager and decides how many of the two spans each
        // position takes.
        gridManager.setSpanSizeLookup(new SubjectDetailSpanSizeLookup(this, gridManager));
        mRecycleView.setLayoutManager(gridManager);

        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // The first load starts here, before the state and scroll listeners below are attached.
        mMVCHelper.refresh();
        mMVCHelper.setOnStateChangeListener(new SubjectDetailStateListener(this));
        mRecycleView.setOnScrollListener(new SubjectDetailScrollListener(this));
    }
    @Override
    public void refreshUI(Message msg) {
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the grid on every resume, including the first resume right after onCreate has
        // already started a load.
        if(mMVCHelper != null ) {
            mMVCHelper.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mMVCHelper != null ) {
            mMVCHelper.destory();
        }
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_tv_attention_back:
                finish();
                break;
            case R.id.ll_comment:
                if (subject == null) {
                    break;
                }
                // The share title is the subject title plus a fixed suffix. A fixed description is
                // added, along with a share URL built from the subject id and the horizontal
                // image, or an empty string when that image is null.
                ShareClickListener shareClickListener = new ShareClickListener(mActivity,
                        subject.getTitle() + " | 云帆影音".trim(),
                        "追美剧，看国外Youtube短视频，就到云帆影音APP",
                        ApiUrls.shareUrl(subject.getId()),
                        subject.getHorizontalImg() == null ? "" : subject.getHorizontalImg());

                shareClickListener.shareType = 7;
                shareClickListener.shareId = subject.getId() + "";
                // Called directly with a null view to start sharing without a real click.
                shareClickListener.onClick(null);
                break;
            case R.id.ibtn_tv_attention_star:
                collectionSubject();
                break;
        }
    }

    private void collectionSubject() {
        // A user who is not logged in is sent to the login screen with a toast, and no request is
        // made.
        if (isLogin()) {
            if (subject != null) {
                // The current favorite flag chooses the request: cancel when the subject is
                // already collected, collect otherwise. Both send the subject id and the session
                // token and report back to a listener built with this activity.
                if (subject.isFavorite()) {//取消收藏
                    new CollectCancelRequest(mActivity, COLLECTCANCEL_TAG,
                            new CollectCancelListener(this),
                            ApiParams.collectCancelParams(String.valueOf(subject.getId()), UserSession.getInstance().token),
                            new Handler())
                            .execute();
                } else {
                    new CollectRequest(mActivity, COLLECT_TAG,
                            new CollectListener(this),
                            ApiParams.collectParams(String.valueOf(subject.getId()), UserSession.getInstance().token),
                            new Handler())
                            .execute();
                }
            }
        } else {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        }
    }

}
