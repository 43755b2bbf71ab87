/*
 * Builds a dialog where the user picks one of four silver amounts and confirms a reward, either
 * for a resource or for a user. The constructor inflates the views and shows the dialog at once.
 * The confirm click checks the amount against the cached balance and queues a network request. The
 * response and error listeners in this package then read the package-private fields (dialog,
 * rewardButton, result views, selectedSilver, handler). Both success and failure replace the
 * dialog content with one shared result view, which closes itself after three seconds. When video
 * details contain a reward ranking, a horizontal avatar strip is shown, along with a full vertical
 * list that starts hidden.
 */
package com.braneren.rrmj.society.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.session.AppConfig;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.function.video.adapter.RewardListALLAdapter;
import com.braneren.rrmj.society.adapter.tv.RewardListAdapter;
import com.braneren.rrmj.society.parcel.UGCVideoParcel;
import com.braneren.rrmj.society.statslibrary.StatsTracker;

/**
 * 打赏Dialog
 */
public final class RewardDialog extends AppConfig implements View.OnClickListener {

    /**
     * Used as the request queue tag for both kinds of reward request.
     */
    private static String TAG = "RewardDialog";
    /**
     * Height of the selection dialog in dp; it is converted to pixels when the window is sized.
     */
    private int dialogHeightDp = 370;       // 整个div的高度
    private LinearLayout startLayout;
    private RadioGroup silverGroup;         // 选择金额的group
    private RadioButton silverRadio1;       // 选择金额的button
    private RadioButton silverRadio2;       // 选择金额的button
    private RadioButton silverRadio3;       // 选择金额的button
    private RadioButton silverRadio4;       // 选择金额的button
    private TextView rewardTitle;           // 打赏的提示
    private TextView mySilverText;          // 我的银币
    /**
     * Package-private so the response and error listeners can make it clickable again when a
     * request finishes.
     */
    Button rewardButton;              // 确认打赏
    private ImageButton closeButton;        // 关闭按钮
    private LinearLayout dialogLayout;

    private RecyclerView rewardList;// 用户打赏头像列表
    private RecyclerView allRewardList;// 用户打赏头像列表
    private LinearLayout rewardShowLayout;      // 显示打赏提示布局
    private TextView emptyView;       // 无人打赏提示
    private TextView rewardCountText;       // 打赏提示
    /**
     * One dialog holds both the selection view and the result view; setContentView swaps between
     * them.
     */
    Dialog dialog;
    /**
     * Inflated once at the end of initViews and shared by success and error display, with title,
     * message and icon overwritten each time.
     */
    View successView;
    TextView successTitle;
    TextView successMessage;
    ImageView successIcon;
    Activity activity;
    private LayoutInflater inflater;        // 布局加载器
    /**
     * Decides which endpoint onClick calls: 1 sends to the resource reward URL and 2 to the user
     * reward URL. Any other value sends no request.
     */
    private int rewardType;            // 打赏类型,打赏资源1,打赏用户2
    /**
     * Optional; showError notifies it first, and a null value just skips the notification.
     */
    public RewardDialogListener listener;        // 监听器
    private String ownerName;
    String targetName;                  // 打赏目标
    long resourceId;                     // 对应的资源id
    private String extraInfo;
    /**
     * Both constructors set this to false. When true, initViews centres a 350 dp wide window with
     * transparent and white styling instead of the bottom full-width layout.
     */
    private boolean compactStyle;               // 精简模式
    private int screenWidth;
    /**
     * Parsed from the checked radio's label when confirm is pressed. The success listeners
     * subtract it from the cached balance.
     */
    int selectedSilver = 0;           // 当前选择打赏的银币
    private UGCVideoParcel videoDetail;         // 资源详情
    /**
     * A Handler made with no looper argument is bound to the constructing thread's looper, which
     * runs the delayed dismiss and re-enable tasks.
     */
    Handler handler = new Handler();
    private View rewardStartView;   // 开始打赏的view

    /**
     * This constructor leaves videoDetail null, so initViews hides the ranking lists and shows the
     * empty notice.
     */
    public RewardDialog(Activity activity, int rewardType, String targetName, String ownerName, long resourceId, String extraInfo) {
        this.activity = activity;
        this.rewardType = rewardType;
        this.targetName = targetName;
        this.ownerName = ownerName;
        this.resourceId = resourceId;
        this.extraInfo = extraInfo;
        this.compactStyle = false;
        screenWidth = DisplayUtils.getScreenWidth(activity);
        inflater = LayoutInflater.from(activity);
        dialog = new Dialog(activity, R.style.Dialog_style);
        initViews();
    }

    /**
     * videoDetail must be assigned before initViews runs, because initViews reads it to decide
     * whether the ranking lists appear.
     */
    public RewardDialog(Activity activity, String targetName, String ownerName, long resourceId, String extraInfo, UGCVideoParcel videoDetail) {
        this.activity = activity;
        rewardType = 2;    // 打赏的用户
        this.targetName = targetName;
        this.ownerName = ownerName;
        this.resourceId = resourceId;
        this.extraInfo = extraInfo;
        this.compactStyle = false;
        this.videoDetail = videoDetail;
        screenWidth = DisplayUtils.getScreenWidth(activity);
        inflater = LayoutInflater.from(activity);
        dialog = new Dialog(activity, R.style.Dialog_style);
        initViews();
    }

    /**
     * Calls the optional listener, then turns the dialog into a failure result: it shows the
     * failure title, the given message and the failure icon in a centred 300 by 160 dp window. It
     * is reached from confirm validation, both error listeners and the non-ok branch of both
     * response listeners.
     */
    final void showError(String message) {
        if (listener != null) listener.onError(message);
        dialog.setContentView(successView);
        successTitle.setText(activity.getString(R.string.reward_error_tittle));
        successMessage.setText(message);
        successIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_pop_failure));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) DisplayUtils.dip2px(activity, 300f);
        params.height = (int) DisplayUtils.dip2px(activity, 160f);
        window.setAttributes(params);

        // The 3000 ms delay leaves time to read the message. The isShowing check skips a dialog
        // the user already closed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) dialog.dismiss();
            }
        }, 3000);
    }

    /**
     * Binds the selection view, defaults the choice to the first option and wires the click
     * handlers. It then configures the ranking lists, sizes and shows the dialog, and finally
     * inflates the result view. It must run after activity, inflater, dialog and videoDetail are
     * set.
     */
    private void initViews() {
        rewardStartView = inflater.inflate(R.layout.areward_start_view, null);
        startLayout = (LinearLayout) rewardStartView.findViewById(R.id.ll_start_view);
        dialogLayout = (LinearLayout) rewardStartView.findViewById(R.id.ll_reward_dialog);
        silverRadio1 = (RadioButton) rewardStartView.findViewById(R.id.radio_yinbi1);
        silverRadio2 = (RadioButton) rewardStartView.findViewById(R.id.radio_yinbi2);
        silverRadio3 = (RadioButton) rewardStartView.findViewById(R.id.radio_yinbi3);
        silverRadio4 = (RadioButton) rewardStartView.findViewById(R.id.radio_yinbi4);
        rewardTitle = (TextView) rewardStartView.findViewById(R.id.reward_tiele);
        closeButton = (ImageButton) rewardStartView.findViewById(R.id.ib_close);
        silverGroup = (RadioGroup) rewardStartView.findViewById(R.id.radio_group);
        mySilverText = (TextView) rewardStartView.findViewById(R.id.tv_my_yinbi);
        rewardButton = (Button) rewardStartView.findViewById(R.id.button_areward);
        // The balance text is set once here from the cached count.
        mySilverText.setText("我的银币：" + FileSizeUtils.formatNumber(UserInfoConfig.getInstance().getSilverCount()));
        // Checking the first option in advance means confirm normally finds a checked button.
        silverGroup.check(R.id.radio_yinbi1);
        closeButton.setOnClickListener(this);
        rewardButton.setOnClickListener(this);

        /********  用户打赏功能列表相关的控件初始化  ********/
        // 用户打赏列表
        rewardList = (RecyclerView) rewardStartView.findViewById(R.id.recycler_reward_list);
        allRewardList = (RecyclerView) rewardStartView.findViewById(R.id.recycler_reward_list_all);
        // 多少人打赏
        emptyView = (TextView) rewardStartView.findViewById(R.id.tv_empty);
        rewardCountText = (TextView) rewardStartView.findViewById(R.id.tv_name);
        rewardShowLayout = (LinearLayout) rewardStartView.findViewById(R.id.ll_reward_show);
        // Ranking widgets appear only when the rank list is present and non-empty; a null
        // videoDetail, a null list or an empty list shows the empty notice instead.
        if (videoDetail != null && videoDetail.getSilverRankList() != null && videoDetail.getSilverRankList().size() > 0) {
            // 设置打赏头像列表
            rewardList.setVisibility(View.VISIBLE);
            rewardCountText.setVisibility(View.VISIBLE);
            rewardShowLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            RewardListAdapter listAdapter = new RewardListAdapter(activity, videoDetail.getSilverRankList());
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rewardList.setLayoutManager(manager);
            rewardList.setAdapter(listAdapter);
            // For example, three ranking entries produce "3人打赏".
            rewardCountText.setText(videoDetail.getSilverRankList().size() + "人打赏");

            // The full vertical list starts hidden and is revealed by tapping the count text.
            allRewardList.setVisibility(View.GONE);
            RewardListALLAdapter listALLAdapter = new RewardListALLAdapter(activity, videoDetail.getSilverRankList());
            LinearLayoutManager managerVercal = new LinearLayoutManager(activity);
            managerVercal.setOrientation(LinearLayoutManager.VERTICAL);
            allRewardList.setLayoutManager(managerVercal);
            allRewardList.setAdapter(listALLAdapter);
        } else {
            allRewardList.setVisibility(View.GONE);
            rewardList.setVisibility(View.GONE);
            rewardShowLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        rewardCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stats failures are reported and not rethrown, so the view swap below still
                // happens.
                try{
                    StatsTracker.record("VideoDetailRewardRank", resourceId + "");
                }catch (Exception e){
                    ErrorReporter.reportError(e,"");
                }
                // Hides the selection area so the full list takes its place within the same
                // dialog.
                dialogLayout.setVisibility(View.GONE);
                allRewardList.setVisibility(View.VISIBLE);
            }
        });

        // The window gravity and size are set before show so the dialog first appears at its final
        // placement.
        if (!dialog.isShowing()) {
            dialog.setContentView(rewardStartView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            if (compactStyle) {
                startLayout.setBackgroundColor(Color.TRANSPARENT);
                silverRadio1.setBackgroundResource(R.drawable.selector_areward_yinbi2);
                silverRadio2.setBackgroundResource(R.drawable.selector_areward_yinbi2);
                silverRadio3.setBackgroundResource(R.drawable.selector_areward_yinbi2);
                silverRadio4.setBackgroundResource(R.drawable.selector_areward_yinbi2);
                rewardTitle.setTextColor(Color.WHITE);
                rewardTitle.setGravity(Gravity.CENTER_HORIZONTAL);
                closeButton.setVisibility(View.GONE);
                mySilverText.setTextColor(Color.WHITE);
                window.setGravity(Gravity.CENTER);
                lp.width = (int) DisplayUtils.dip2px(activity, 350f);
            } else {
                // Without compact style, the dialog sits at the bottom and spans the full screen
                // width measured in the constructor.
                window.setGravity(Gravity.BOTTOM);
                lp.width = screenWidth;
            }
            lp.height = (int) DisplayUtils.dip2px(activity, dialogHeightDp);  // 高度
            window.setAttributes(lp);
            dialog.show();
        }


        // The result view is inflated after show; it only needs to exist before a click leads to
        // showError or a listener, which is always later.
        successView = inflater.inflate(R.layout.areward_success_view, null);
        successTitle = (TextView) successView.findViewById(R.id.tv_msg_tittle);
        successMessage = (TextView) successView.findViewById(R.id.tv_msg_ms);
        successIcon = (ImageView) successView.findViewById(R.id.iv_msg);

    }

    /**
     * 动态控制和监听
     */
    @Override
    public void onClick(View view) {
        // Only the close and confirm buttons are registered with this listener, so other ids fall
        // through with no effect.
        switch (view.getId()) {
            case R.id.ib_close:
                if (dialog.isShowing()){
                    // The cancel statistic is recorded only for user rewards; closing a resource
                    // reward dialog just dismisses it.
                    if(rewardType == 2){
                        try{
                            StatsTracker.record("VideoDetailRewardCancel", resourceId + "");
                        }catch (Exception e){
                            ErrorReporter.reportError(e,"");
                        }
                    }
                    dialog.dismiss();
                }
                break;
            case R.id.button_areward://打赏确定按钮
                // Blocks duplicate submits. The delayed runnable makes the button clickable again
                // after 3 seconds even if no response has arrived, and the listeners also
                // re-enable it when a response or error comes in.
                rewardButton.setClickable(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rewardButton != null) {
                            rewardButton.setClickable(true);
                        }
                    }
                }, 3000);
                // Looks up the checked id inside the selection view. The result is null when no
                // option is checked, which leads to the empty-amount error.
                RadioButton rb = (RadioButton) rewardStartView.findViewById(silverGroup.getCheckedRadioButtonId());
                if (rb != null) {
                    try {
                        String rbText = rb.getText().toString();
                        // selectedSilver is stored before the balance check so the listeners know
                        // the amount. A label that is not a number throws, and the catch below
                        // then shows the mistakes error.
                        selectedSilver = Integer.parseInt(rbText);
                        // For example, a cached balance of 50 with the 100 option checked shows
                        // the insufficient-count error and sends nothing; a balance of 100 sends
                        // the request.
                        if (UserInfoConfig.getInstance().getSilverCount() >= Integer.parseInt(rbText)) {
                            if (rewardType == 1) {
                                // Resource reward listeners get the application context, while the
                                // user reward listeners below get the activity, which
                                // UserRewardListener uses to build toast dialogs.
                                ResourceRewardListener rewardListener = new ResourceRewardListener(this, activity.getApplicationContext());
                                ResourceRewardErrorListener errorListener = new ResourceRewardErrorListener(this, activity.getApplicationContext(), new Handler());
                                MyVolleyRequest request = new MyVolleyRequest(activity.getApplicationContext(),
                                        1, RrmjApiURLConstant.getRewardResource(),
                                        RrmjApiParams.getRewardResourceParam(String.valueOf(resourceId), rbText, UserInfoConfig.getInstance().getToken()), rewardListener, errorListener);
                                CApplication.getInstance().addToRequestQueue(request, TAG);
                            } else if (rewardType == 2) {
                                UserRewardListener rewardListener = new UserRewardListener(this, activity);
                                UserRewardErrorListener errorListener = new UserRewardErrorListener(this, activity, new Handler());
                                MyVolleyRequest request = new MyVolleyRequest(activity.getApplicationContext(),
                                        1, RrmjApiURLConstant.getRewardUserURL(),
                                        RrmjApiParams.getRewardUserParam(String.valueOf(resourceId), rbText, UserInfoConfig.getInstance().getToken()), rewardListener, errorListener);
                                CApplication.getInstance().addToRequestQueue(request, TAG);
                            }
                        }else{
                            // The insufficient-balance error is shown only while the dialog is
                            // still on screen.
                            if(dialog.isShowing())showError(activity.getString(R.string.reward_error_count));
                        }
                    } catch (Exception e) {
                        // Also catches any exception thrown while building or queuing the request,
                        // and reports it with the same amount-error message.
                        showError(activity.getString(R.string.reward_error_count_mistakes));
                    }
                }else{
                    showError(activity.getString(R.string.reward_error_count_empty));
                }
                break;
        }
    }

    /**
     * Notified by showError with the error text before the dialog switches to the result view.
     */
    public interface RewardDialogListener {
        void onError(String msg);
    }

}
