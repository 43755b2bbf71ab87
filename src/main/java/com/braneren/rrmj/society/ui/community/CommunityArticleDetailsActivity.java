/*
 * Shows one community post with its replies in a pull-to-refresh list, plus a reply bar with like,
 * send and picture controls. initIntent reads the post and its id from the intent or saved state,
 * and it must run before initViews, because the list adapter takes hostId from it. initViews then
 * wires an MVC helper that loads replies from the data source into that adapter. Clicks switch the
 * author-only and sort flags and refresh, toggle a like on the first list item through
 * CommentLikeTask, or pass the reply text and pictures to MUploadActivity, whose OK result
 * refreshes the list and clears the input. Picked pictures live in PictureHelper's static list,
 * which the horizontal GalleryAdapter reads, adding an add slot while under the limit.
 */
package com.braneren.rrmj.society.ui.community;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.community.CommunityAdapter;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.RefreshCommunityArticleDetailEvent;
import com.braneren.rrmj.society.eventbus.event.SelectAllImageEvent;
import com.braneren.rrmj.society.eventbus.event.SelectImageEvent;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.task.CommentLikeTask;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;
import com.braneren.rrmj.society.parcel.AuthorParcel2;
import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.parcel.UploadParcel;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.picture.MUploadActivity;
import com.braneren.rrmj.society.picture.PictureHelper;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseColorActivity;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.view.CommentLayoutViewLight;
import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 帖子详情
 * <p/>
 * 有评论
 */
public class CommunityArticleDetailsActivity extends BaseColorActivity {
    /**
     * Static, so every instance of this screen shares the field; the screen in front puts its own
     * adapter here in initViews and onResume.
     */
    public static CommunityAdapter mAdapter;
    /**
     * The adapter created by this instance.
     */
    private CommunityAdapter mScreenAdapter;
    /**
     * 快速弹出选项
     */
    QuickAction mQuickAction;
    protected ListView mListView;
    protected SwipeRefreshLayout srl_refresh;
    protected LinearLayout ll_header_main, ll_header_main2;
    protected CommentLayoutViewLight rlv_reply;
    protected MVCHelper<List<ReplyParcel>> mMVCHelper;
    public DataSource<List<ReplyParcel>> mDataSource;
    public RelativeLayout relative_show;
    public RecyclerView mRecyclerView;
    /**
     * Article id sent with uploads; 0 until initIntent reads the intent, saved state or parcel.
     */
    long mArticleID = 0;
    long replyId;
    private ArticleView4ListParcel mArticleParcel;
    private GalleryAdapter madapter;
    /**
     * Author id of the post, copied into the list adapter in initViews; stays 0 when no parcel
     * arrived.
     */
    private long hostId = 0;
    private ImageButton ibtn_add;
    private ImageView imageview_order;
    private TextView tv_header_title, tv_image_num, textview_louzhu;
    /**
     * 帖子 - 是否收看
     */
    boolean isFavorite = false;
    /**
     * The same list object is handed to the list adapter, so changes made through either reference
     * are seen by both.
     */
    ArrayList<AuthorParcel2> likeList = new ArrayList<>();
    boolean isFirst = true;
    /**
     * 是否只看作者
     */
    String onlyAuthor = "false";
    /**
     * 排序方式
     */
    String order = "asc";
    /**
     * 举报
     */
    private static final int ID_REPORT = 3;
    /**
     * 收看
     */
    private static final int ID_FAVORITE = 2;
    /**
     * 上传回复
     */
    private static final int REQ_CODE_UPLOAD_REPLY = 3;
    /**
     * 下载消息
     */
    private static final int MSG_DOWNLOAD = 1;

    private static final String TAG = "ArticleDetailsAc";

    public CommunityArticleDetailsActivity() {
        // Built in the constructor so the data source already exists when initViews hands it to
        // the MVC helper during onCreate.
        mDataSource = new ArticleDetailDataSource(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_articel_detail);
        // Must come before initViews: initViews copies hostId, which initIntent sets, into the
        // adapter.
        initIntent(savedInstanceState);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mTouchListener != null) {
            unRegisterMyTouchListener(mTouchListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the shared static field point at this screen's adapter again when it returns to
        // the front, since another instance may have replaced it.
        if (mScreenAdapter != null) {
            mAdapter = mScreenAdapter;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending network requests tagged with this screen's TAG.
        CApplication.getInstance().cancelAll(TAG);
        hideKeyboard(rlv_reply.getEditTextContent());
        PictureHelper.release();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        if (mDataSource != null) {
            mDataSource.destroy();
        }
        // Clears the static field only if it still holds this screen's adapter, so an adapter put
        // there by a newer instance is left alone.
        if (mAdapter == mScreenAdapter) {
            mAdapter = null;
        }
    }

    /**
     * 初始化Intent传值
     *
     * @param savedInstanceState
     */
    public void initIntent(Bundle savedInstanceState) {

        // Later steps override earlier ones: the intent first, then the saved parcel, then the id
        // from the parcel itself. For example, an intent with key_long 42 and no parcel leaves
        // mArticleID 42 and hostId 0.
        if (getIntent() != null) {
            mArticleParcel = getIntent().getParcelableExtra("key_parcel");
            mArticleID = getIntent().getLongExtra("key_long", 0);
        }
        if (savedInstanceState != null) {
            mArticleParcel = savedInstanceState.getParcelable("key_parcel");
            mArticleID = getIntent().getLongExtra("key_long", 0);
        }

        // When a parcel exists, its own id wins over key_long, and its author becomes the host id.
        if (mArticleParcel != null) {
            hostId = mArticleParcel.getAuthor().getId();
            mArticleID = mArticleParcel.getId();
        }
        initQuickAciton();
    }

    /**
     * 初始化快速弹出选项
     */
    private void initQuickAciton() {
        ActionItem ai_report = new ActionItem(ID_REPORT, "举报", null);
        // The popup offers one entry, ID_REPORT; clicks and dismissal go to the listener classes
        // that receive this activity.
        mQuickAction = new QuickAction(mActivity, (byte) 0);
        mQuickAction.addActionItem(ai_report);
        // setup the action item click listener
        mQuickAction.setOnActionItemClickListener(new ArticleActionItemClickListener(this));
        mQuickAction.setOnDismissListener(new ArticleDismissListener(this));

    }

    /**
     * 初始化布局
     */
    protected void initViews() {
        tv_header_title = (TextView) findViewById(R.id.tv_header_title2);
        if (tv_header_title != null) {
            tv_header_title.setText("帖子详情");
        }
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        }
        mListView = (ListView) findViewById(R.id.list_view);
        ll_header_main = (LinearLayout) findViewById(R.id.ll_header_main);
        ll_header_main2 = (LinearLayout) findViewById(R.id.ll_header_main2);
        rlv_reply = (CommentLayoutViewLight) findViewById(R.id.rlv_reply);
        ibtn_add = (ImageButton) findViewById(R.id.ibtn_add_picture);
        if (ibtn_add != null) {
            ibtn_add.setVisibility(View.GONE);
        }
        imageview_order = (ImageView) findViewById(R.id.imageview_order);
        textview_louzhu = (TextView) findViewById(R.id.textview_louzhu);

        ll_header_main.setVisibility(View.GONE);
        ll_header_main2.setVisibility(View.VISIBLE);
        rlv_reply.setVisibility(View.VISIBLE);
        rlv_reply.setLikePicture(R.drawable.ic_thumb_up);
        // Shows the like area and hides the extra area of the reply bar.
        rlv_reply.likeLayout.setVisibility(View.VISIBLE);
        rlv_reply.extraLayout.setVisibility(View.GONE);
        rlv_reply.setBaseActivity(mActivity);

        GestureDetector mGestureDetector = new GestureDetector(mActivity, new ArticleGestureListener(this));

        ll_header_main2.setClickable(true);
        // Touches on the second header go through the gesture detector, which reports them to
        // ArticleGestureListener.
        ll_header_main2.setOnTouchListener(new ArticleTouchListener(this, mGestureDetector));

        tv_image_num = (TextView) findViewById(R.id.tv_image_num);
        relative_show = (RelativeLayout) findViewById(R.id.relative_show);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_gallery);
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
        }
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        madapter = new GalleryAdapter(mActivity);
        mRecyclerView.setAdapter(madapter);
        // Shows the strip only when it has more than the add slot. With no pictures getItemCount
        // returns 1, so the strip is hidden; with one picture it returns 2, so the strip is shown.
        mRecyclerView.setVisibility(madapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);

        mAdapter = new CommunityAdapter(mActivity);
        // Keeps this instance's adapter apart from the static field, so onResume and onDestroy can
        // tell whether the static field still points here.
        mScreenAdapter = mAdapter;
        mAdapter.hostId = hostId;
        mAdapter.likeList = likeList;
        mAdapter.itemClickListener = new ArticleItemClickListener(this);

        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // Starts the first load of replies from mDataSource into mAdapter.
        mMVCHelper.refresh();
        mMVCHelper.setOnStateChangeListener(new ArticleMvcListener(this));

    }

    /**
     * 刷新列表
     *
     * @param event
     */
    public void onEventMainThread(RefreshCommunityArticleDetailEvent event) {
        // Reloads the replies whenever a RefreshCommunityArticleDetailEvent is delivered on the
        // main thread.
        mMVCHelper.refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the post and id under the same keys that initIntent reads back.
        outState.putParcelable("key_parcel", mArticleParcel);
        outState.putLong("key_long", mArticleID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
    }

    @Override
    public void refreshUI(Message msg) {

        switch (msg.what) {
            // Message 170 is sent from onActivityResult after the picture selection changes; it
            // redraws the gallery and sets its visibility with the same more-than-one rule as
            // initViews.
            case 170:
                if (madapter != null) {
                    madapter.notifyDataSetChanged();
                }
                if (madapter != null) {
                    mRecyclerView.setVisibility(madapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void btnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ibtn_add_picture:
                /**
                 * 选择照片
                 */
                int max = getResources().getInteger(R.integer.upload_picture_max_number) - PictureHelper.getSelectedCount();
                PictureHelper.openPicker(mActivity, max);
                break;

            case R.id.ibtn_back:
                hideKeyboard(rlv_reply.getEditTextContent());
                break;
            case R.id.ibtn_back2:
                this.finish();
                break;

            case R.id.ibtn_header_rigth:
                mQuickAction.show(findViewById(R.id.v_top));
                break;
            case R.id.textview_louzhu:
                // The flag is kept as the string "true" or "false" and flipped on each tap, with
                // colors and background changed to match, before the list is reloaded.
                if (onlyAuthor.equals("false")) {
                    onlyAuthor = "true";
                    textview_louzhu.setTextColor(getResources().getColor(R.color.color_00a1e7));
                    textview_louzhu.setBackgroundResource(R.drawable.shape_gray_stoke);
                } else {
                    onlyAuthor = "false";
                    textview_louzhu.setTextColor(getResources().getColor(R.color.gray));
                    textview_louzhu.setBackgroundResource(R.drawable.shape_white_stoke);
                }
                mMVCHelper.refresh();
                break;
            case R.id.imageview_order:
                // Switches between "asc" and "desc" and swaps the icon, then reloads the list.
                if (order.equals("asc")) {
                    order = "desc";
                    imageview_order.setImageResource(R.drawable.ic_inverted_order_h);
                } else {
                    order = "asc";
                    imageview_order.setImageResource(R.drawable.ic_inverted_order_n);
                }
                mMVCHelper.refresh();
                break;
            case R.id.rl_add_img:
                if ( !isLogin() ) {
                    loginActivity();
                    break;
                }
                // Liking acts on the first item of the list adapter: a liked item is unliked and
                // any other item is liked.
                if ( mAdapter.getItem(0) != null ) {
                    if ( mAdapter.getItem(0).isLike() ) {
                        delLike(mAdapter.getItem(0));
                    } else {
                        addLike(mAdapter.getItem(0));
                    }
                }
                break;
            case R.id.rl_send:
                if ( !isLogin() ) {
                    loginActivity();
                    // Uses return rather than break, so super.btnClickEvent is skipped when login,
                    // the sign-in limit or the empty check stops the send.
                    return;
                }
                // 签到不足2次时禁止发言
                if ( UserSession.getInstance().speakLimitEnabled == true && UserSession.getInstance().signInCount < 2 ) {
                    showDialog();
                    return;
                }

                // Text must be non-empty after trimming and also after CommonUtils.replaceBlank,
                // so input made only of blanks is refused with a toast.
                if ( !TextUtils.isEmpty(rlv_reply.getContentText().toString().trim()) && !CommonUtils.replaceBlank(rlv_reply.getContentText().toString()).equals("")) {
                    uploadReply();
                } else {
                    ToastUtils.showShort(this, "回复内容不能为空");
                    return;
                }

                break;
            case R.id.et_input_content:// 发表言论,点击后可能有权限提示
                if ( !isLogin() ) {
                    loginActivity();
                    return;
                }
                // 签到不足2次时禁止发言
                if ( UserSession.getInstance().speakLimitEnabled == true && UserSession.getInstance().signInCount < 2 ) {
                    // Tapping the input box shows the same sign-in dialog as sending, and returns
                    // before super.btnClickEvent runs.
                    showDialog();
                    return;
                }
                break;

        }
        // Reached by every case that ends in break, including the login branch of rl_add_img.
        super.btnClickEvent(v);
    }

    /**
     * 选择单张图片时
     *
     * @param event
     */
    public void onEventMainThread(SelectImageEvent event) {
        tv_image_num.setText(event.getId() + "/" + getResources().getInteger(R.integer.upload_picture_max_number));
    }

    /**
     * 选择所有图片时
     *
     * @param event
     */
    public void onEventMainThread(SelectAllImageEvent event) {
        tv_image_num.setText(event.getId() + "/" + getResources().getInteger(R.integer.upload_picture_max_number));
    }

    /**
     * Horizontal strip of the pictures picked for a reply, read straight from
     * PictureHelper.selectedPictures, with an add slot at the end.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<ViewHolder> {
        private LayoutInflater mInflater;
        private boolean bShowAddPicture = true;

        public GalleryAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {

            // Counts the selected pictures and adds one slot for the add button while under the
            // limit. For example, with a limit of N, N-1 pictures give N items and N pictures give
            // N items with no add slot.
            int c = (PictureHelper.selectedPictures != null ? PictureHelper.selectedPictures.size() : 0);
            if ( c >= getResources().getInteger(R.integer.upload_picture_max_number)) {
                bShowAddPicture = false;
            } else {
                bShowAddPicture = true;
                c++;
            }
            return c;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_recycle_reply, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            holder.iv_show_add_pictrue = (ImageButton) view.findViewById(R.id.iv_show_add_pictrue);
            holder.ibtn_cancle_pictrue = (ImageButton) view.findViewById(R.id.ibtn_cancle_pictrue);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

            // 最后一个条目显示可以添加按钮
            if ( i == PictureHelper.selectedPictures.size() ) {
                viewHolder.iv_show_add_pictrue.setImageResource(R.drawable.ic_add_img);
                viewHolder.ibtn_cancle_pictrue.setVisibility(View.INVISIBLE);
                viewHolder.iv_show_add_pictrue.setClickable(true);
                viewHolder.iv_show_add_pictrue.setEnabled(true);
            } else {
                ImageLoadUtils.showPicture(getApplicationContext(), PictureHelper.selectedPictures.get(i), viewHolder.iv_show_add_pictrue);
                // Each bound picture posts the total picture count, and the SelectAllImageEvent
                // handler shows it as count/limit.
                SelectAllImageEvent event = new SelectAllImageEvent();
                event.setId(PictureHelper.selectedPictures.size());
                EventBus.getDefault().post(event);
                viewHolder.ibtn_cancle_pictrue.setVisibility(View.VISIBLE);
                viewHolder.iv_show_add_pictrue.setClickable(false);
                viewHolder.iv_show_add_pictrue.setEnabled(false);
            }

            // Each holder gets fresh listeners bound to its current position, because holders are
            // reused for other positions.
            viewHolder.ibtn_cancle_pictrue.setOnClickListener(new CancelPictureClickListener(this, i));
            viewHolder.iv_show_add_pictrue.setOnClickListener(new AddPictureClickListener(this));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageButton iv_show_add_pictrue, ibtn_cancle_pictrue;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 删除点赞
     *
     * @param replyParcel
     */
    private void delLike(ReplyParcel replyParcel) {
        // Both like calls send the same token and reply-id params under one request tag; they
        // differ only in URL and in the callback that receives the reply.
        CommentLikeTask task = new CommentLikeTask(mActivity, mHandler, "ArticleDetailsAcVOLLEY_TAG_TWO", new DelLikeCallback(this, replyParcel), ApiParams.buildReplyLikeParams(UserSession.getInstance().token, String.valueOf(replyParcel.getId())));
        task.url = ApiUrls.getReplyUnlikeUrl();
        task.execute();
    }

    /**
     * 点赞
     *
     * @param replyParcel
     */
    private void addLike(ReplyParcel replyParcel) {
        CommentLikeTask task = new CommentLikeTask(mActivity, mHandler, "ArticleDetailsAcVOLLEY_TAG_TWO", new AddLikeCallback(this, replyParcel), ApiParams.buildReplyLikeParams(UserSession.getInstance().token, String.valueOf(replyParcel.getId())));
        task.url = ApiUrls.getReplyLikeUrl();
        task.execute();
    }


    /**
     * 上传回复
     */
    private void uploadReply() {
        UploadParcel parcel = new UploadParcel();
        parcel.setArticleId(mArticleID);
        parcel.setContent(rlv_reply.getContentText());
        // Sends the current picture list with the text; the list is cleared only after the upload
        // screen reports success.
        parcel.setImgs(PictureHelper.selectedPictures);
        Intent intent = new Intent(this, MUploadActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", 2);
        // MUploadActivity's result comes back in onActivityResult under REQ_CODE_UPLOAD_REPLY.
        startActivityForResult(intent, REQ_CODE_UPLOAD_REPLY);
    }

    /**
     * 上传图片、内容回复成功,刷新列表、清空文字、清空图片
     */
    private void uploadReplyComplete() {

        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
        // Clears the text, hides the picture area and empties the shared picture list and camera
        // path, so the next reply starts empty.
        rlv_reply.setContentText("");
        rlv_reply.pictureLayout.setVisibility(View.GONE);
        PictureHelper.selectedPictures.clear();
        PictureHelper.currentPicturePath = "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: the selection is replaced by the single picture at
            // currentPicturePath.
            case 187:// 摄影后的图片
                if (resultCode == RESULT_OK) {
                    if (PictureHelper.selectedPictures == null)
                        PictureHelper.selectedPictures = new ArrayList<String>();
                    PictureHelper.selectedPictures.clear();
                    PictureHelper.selectedPictures.add(PictureHelper.currentPicturePath);

                    showKeyboard();
                    refreshUI(CommonUtils.createMessage(170));

                }
                break;
            // 相册
            case 170:
                if (resultCode == RESULT_OK) {
                    if (PictureHelper.selectedPictures == null)
                        PictureHelper.selectedPictures = new ArrayList<String>();
                    PictureHelper.selectedPictures.clear();
                    // Gallery result: the selection is replaced by the returned list; with no data
                    // the list stays empty after the clear.
                    if (data != null)
                        PictureHelper.selectedPictures = data.getStringArrayListExtra("key_string_array");

                    showKeyboard();
                    // Redraws the gallery through the message-170 branch of refreshUI.
                    refreshUI(CommonUtils.createMessage(170));
                }
                break;
            case REQ_CODE_UPLOAD_REPLY:
                if (resultCode == RESULT_OK) {
                    // Only an OK result clears the input; any other result keeps the text and
                    // pictures for another try.
                    uploadReplyComplete();
                }
                break;
        }
    }

    public void showDialog() {
        // Shown when sending is blocked by the sign-in count; its one button goes to
        // DialogOkListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogOkListener(this));
        builder.create().show();
    }
}
