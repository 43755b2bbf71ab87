/*
 * Base for detail pages that show either a news item or a report in an HTML view, chosen by the
 * "key_integer" extra. init runs in a fixed order: initIntent reads the parcel and builds url, and
 * initTop wires the sliding drawer and links the menu grid to an MVCNormalHelper over
 * NewsDetailDataSource. After that, initValues shows the comment count, childOnCreate gives
 * subclasses a hook, and initAction builds the share and favorite popup. The three buttons toggle
 * the drawer, open comments, or show the popup. Drawer and popup listeners are separate classes
 * that receive this activity.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.InfoDetailParcel;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.ui.base.BaseHtmlActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;
import com.braneren.rrmj.society.widget.MultiDirectionSlidingDrawer;

public class BaseNewsDetailActivity extends BaseHtmlActivity {
    private static final String TAG = "BaseNewsDetailActivity";
    /**
     * Tag for Volley requests; onDestroy cancels every request queued under it.
     */
    private static final String VOLLEY_DOWNLOAD_STAR = "BaseNewsInfoDetailActivity_TAG_VOLLEY_DOWNLOAD_STAR";
    public static final int TYPE_INFO = 0;// 列表传递过来的数据是 新闻类型
    public static final int TYPE_REPORT = 1;// 列表传递过来的数据是 举报类型

    /**
     * Ids given to the popup's action items and passed to the menu click listener.
     */
    protected static final int ID_SHARE = 1;
    protected static final int ID_REPORT = 2;
    protected static final int ID_SAVE = 3;

    /**
     * Overwritten from "key_integer" in initIntent. A value other than 0 or 1 leaves both parcels
     * and url unset.
     */
    public int iType = TYPE_INFO;//默认是新闻类型
    public boolean bDoubleClickFavirate = false;
    protected Animation downAnimation;

    protected ImageView iv_expansion;
    private ImageView ivIcon;

    protected GridView gv_content;
    protected MultiDirectionSlidingDrawer mSlidingDrawer;
    protected com.shizhefei.mvc.MVCHelper<InfoDetailParcel> mMenuMVCHelper;

    protected TextView tv_show_comment_number;

    public InfoView4ListParcel mParcel;
    public ReportView4ListParcel mReportParcel;
    public InfoDetailParcel mDetailParcel;

    protected com.braneren.rrmj.society.adapter.news.NewsMenuAdapter mMenuAdapter;

    private long mArticleID = 0;

    /**
     * Created with this activity before init runs; initTop shares it with the menu helper.
     */
    protected DataSource<InfoDetailParcel> mDataSource = new NewsDetailDataSource(this);

    /**
     * Subclass hook that runs after initIntent, initTop and initValues but before initAction.
     * Anything it changes in iType or mReportParcel therefore affects which popup items appear.
     */
    public void childOnCreate() {

    }

    public void saveImage() {
    }

    /**
     * 初始化菜单以及其逻辑
     */
    protected QuickAction mQuickAction;
    protected QuickAction.OnActionItemClickListener mMenuClick = new NewsDetailMenuClickListener(this);

    private void initAction() {
        ActionItem share = new ActionItem(ID_SHARE, "分享", null);
        ActionItem favorite = new ActionItem(ID_REPORT, "收藏", null);
        new ActionItem(ID_SAVE, "保存", null);

        mQuickAction = new QuickAction(mActivity, (byte) 0);
        mQuickAction.addActionItem(share);

        // Share is always added. Favorite is added for news, and for reports only when the parcel
        // exists and "key_integer_one" is 0 or absent. Any other iType gets share only.
        switch (iType) {
            case TYPE_INFO:
                mQuickAction.addActionItem(favorite);
                break;
            case TYPE_REPORT:
                if (mReportParcel != null) {
                    if (getIntent().getIntExtra("key_integer_one", 0) == 0)
                        mQuickAction.addActionItem(favorite);
                }
                break;
        }

        mQuickAction.setOnActionItemClickListener(mMenuClick);
        mQuickAction.setOnDismissListener(new NewsDetailDismissListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending Volley requests tagged VOLLEY_DOWNLOAD_STAR, so their responses are not
        // delivered after the activity is gone.
        CApplication.getRequestQueue().cancelAll(VOLLEY_DOWNLOAD_STAR);
        // The null check covers an activity destroyed before init ran.
        if (mMenuMVCHelper != null) mMenuMVCHelper.destory();
    }

    @Override
    public void init() {
        // Order matters. initTop must find tv_show_comment_number before initValues writes to it,
        // and initIntent must set the parcels before initValues and initAction read them.
        initIntent();
        initTop();
        initValues();
        childOnCreate();
        initAction();
    }

    private void initIntent() {
        if (getIntent() != null) {
            iType = getIntent().getIntExtra("key_integer", 0);
            if (iType == TYPE_INFO) {
                mParcel = getIntent().getParcelableExtra("key_parcel");
                // The news type requires a "key_parcel" extra. Logged-out users get an empty token
                // in the URL.
                url = ApiUrls.getNewsDetailUrl(mParcel.getId(), !isLogin() ? "" : UserSession.getInstance().token);
                mArticleID = mParcel.getId();
            } else if (iType == TYPE_REPORT) {
                mReportParcel = getIntent().getParcelableExtra("key_parcel");
                if (mReportParcel != null) {
                    // "key_integer_one" picks the URL: 0 or absent uses getReportUrl, anything
                    // else uses getReportDetailUrl. The same value later decides whether favorite
                    // appears.
                    int source = getIntent().getIntExtra("key_integer_one", 0);
                    if (source == 0)
                        url = ApiUrls.getReportUrl(mReportParcel.getId());
                    else
                        url = ApiUrls.getReportDetailUrl(mReportParcel.getId());
                }
            }
        }
    }

    private void initValues() {
        // Only one parcel is set for each type; with neither set, the count text is left as the
        // layout has it.
        if (mParcel != null) {
            tv_show_comment_number.setText(String.valueOf(mParcel.getCommentCount()));
        } else if (mReportParcel != null) {
            tv_show_comment_number.setText(String.valueOf(mReportParcel.getCommentCount()));
        }
    }

    /**
     * 初始化Top
     */
    private void initTop() {
        downAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_from_top);

        iv_expansion = (ImageView) findViewById(R.id.iv_expansion);

        mSlidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.slidingDrawer);
        mSlidingDrawer.setOnDrawerOpenListener(new NewsDetailDrawerOpenListener(this));
        mSlidingDrawer.setOnDrawerCloseListener(new NewsDetailDrawerCloseListener(this));

        gv_content = (GridView) findViewById(R.id.gv_content);
        mMenuAdapter = new com.braneren.rrmj.society.adapter.news.NewsMenuAdapter(mActivity);
        gv_content.setAdapter(mMenuAdapter);

        tv_show_comment_number = (TextView) findViewById(R.id.tv_show_comment_number);

        // This helper binds directly to the grid, with no refresh layout, and uses the same
        // adapter the grid already shows.
        mMenuMVCHelper = new com.shizhefei.mvc.MVCNormalHelper<>(gv_content);
        mMenuMVCHelper.setAdapter(mMenuAdapter);
        mMenuMVCHelper.setDataSource(mDataSource);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_one:
                // Taps during the open or close animation are ignored, so the drawer is never
                // reversed mid-slide.
                if (!mSlidingDrawer.isAnimating()) {
                    if (mSlidingDrawer.opened) {
                        mSlidingDrawer.close();
                    } else {
                        mSlidingDrawer.open();
                    }
                }
                break;
            case R.id.ibtn_two:
                // Closes the drawer before leaving for comments.
                if (mSlidingDrawer.opened) {
                    mSlidingDrawer.close();
                }
                if (iType == TYPE_INFO) {
                    ActivityUtils.goNewsCommentsActivity(mActivity, mParcel);
                } else {
                    // Any type other than news passes mReportParcel, which is null when initIntent
                    // did not set it.
                    ActivityUtils.goNewsCommentsActivity(mActivity, mReportParcel);
                }
                break;
            case R.id.ibtn_three:
                // Closes the drawer before opening the popup.
                if (mSlidingDrawer.opened) {
                    mSlidingDrawer.close();
                }
                // Anchors the popup to the v_top view.
                mQuickAction.show(findViewById(R.id.v_top));
                break;
        }
    }
}
