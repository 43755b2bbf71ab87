package com.braneren.rrmj.society.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.eventbus.event.GoRewardClickEvent;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.DisplayUtils;
import com.braneren.rrmj.society.util.FileSizeUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 打赏Dialog：创建即显示在底部。选一档银币(选项的文字就是银币数)，余额够时发出打赏：
 * 类型1打赏资源(资讯)，类型2打赏用户(视频的作者)；成功后扣掉本地余额、显示结果并通知页面刷新打赏的人，
 * 3秒后关闭
 */
public class RewardDialog implements View.OnClickListener {
    private static final String TAG = "RewardDialog";
    /** 打赏资源 */
    public static final int TYPE_RESOURCE = 1;
    /** 打赏用户 */
    public static final int TYPE_USER = 2;
    /** 选择金额时的高度(dp) */
    private static final int DIALOG_HEIGHT_DP = 370;

    private final Activity activity;
    private final int rewardType;
    /** 打赏目标(作者/字幕组)的名字 */
    private final String targetName;
    private final long resourceId;

    private final Dialog dialog;
    private final Handler handler = new Handler();
    private View rewardStartView;
    private RadioGroup silverGroup;
    private Button rewardButton;
    private View successView;
    private TextView successTitle;
    private TextView successMessage;
    private ImageView successIcon;
    private int selectedSilver;

    /**
     * @param ownerName 被打赏的资讯或视频的标题
     * @param extraInfo 封面地址
     */
    public RewardDialog(Activity activity, int rewardType, String targetName, String ownerName, long resourceId, String extraInfo) {
        this.activity = activity;
        this.rewardType = rewardType;
        this.targetName = targetName;
        this.resourceId = resourceId;
        dialog = new Dialog(activity, R.style.Dialog_style);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        rewardStartView = inflater.inflate(R.layout.areward_start_view, null);
        silverGroup = (RadioGroup) rewardStartView.findViewById(R.id.radio_group);
        rewardButton = (Button) rewardStartView.findViewById(R.id.button_areward);
        ((TextView) rewardStartView.findViewById(R.id.reward_tiele)).setText("打赏 " + (targetName == null ? "" : targetName));
        ((TextView) rewardStartView.findViewById(R.id.tv_my_yinbi)).setText("我的银币："
                + FileSizeUtils.formatNumber(UserInfoConfig.getInstance().getSilverCount()));
        silverGroup.check(R.id.radio_yinbi1);
        rewardStartView.findViewById(R.id.ib_close).setOnClickListener(this);
        rewardButton.setOnClickListener(this);
        // 这里没有打赏的人的列表，显示无人打赏的提示
        rewardStartView.findViewById(R.id.recycler_reward_list).setVisibility(View.GONE);
        rewardStartView.findViewById(R.id.recycler_reward_list_all).setVisibility(View.GONE);
        rewardStartView.findViewById(R.id.ll_reward_show).setVisibility(View.GONE);
        rewardStartView.findViewById(R.id.tv_name).setVisibility(View.GONE);
        rewardStartView.findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rewardStartView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) DisplayUtils.dip2px(activity, DIALOG_HEIGHT_DP);
        window.setAttributes(lp);
        dialog.show();

        // 成功和失败共用的结果视图
        successView = inflater.inflate(R.layout.areward_success_view, null);
        successTitle = (TextView) successView.findViewById(R.id.tv_msg_tittle);
        successMessage = (TextView) successView.findViewById(R.id.tv_msg_ms);
        successIcon = (ImageView) successView.findViewById(R.id.iv_msg);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_close) {
            dialog.dismiss();
        } else if (id == R.id.button_areward) {
            reward();
        }
    }

    private void reward() {
        RadioButton rb = (RadioButton) rewardStartView.findViewById(silverGroup.getCheckedRadioButtonId());
        if (rb == null) {
            showResult(false, activity.getString(R.string.reward_error_count_empty));
            return;
        }
        try {
            selectedSilver = Integer.parseInt(rb.getText().toString().trim());
        } catch (NumberFormatException e) {
            showResult(false, activity.getString(R.string.reward_error_count_mistakes));
            return;
        }
        if (UserInfoConfig.getInstance().getSilverCount() < selectedSilver) {
            showResult(false, activity.getString(R.string.reward_error_count));
            return;
        }
        // 等结果回来前不能再点
        rewardButton.setClickable(false);
        String token = UserInfoConfig.getInstance().getToken();
        String url;
        Map<String, String> params;
        if (rewardType == TYPE_RESOURCE) {
            url = RrmjApiURLConstant.getRewardResource();
            params = RrmjApiParams.getRewardResourceParam(String.valueOf(resourceId), selectedSilver, token);
        } else {
            url = RrmjApiURLConstant.getRewardUserURL();
            params = RrmjApiParams.getRewardUserParam(String.valueOf(resourceId), selectedSilver, token);
        }
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                rewardButton.setClickable(true);
                if (isSuccess) {
                    UserInfoConfig.getInstance().setSilverCount(UserInfoConfig.getInstance().getSilverCount() - selectedSilver);
                    showResult(true, (targetName == null ? "" : targetName) + activity.getString(R.string.reward_success_msg));
                    EventBus.getDefault().post(new GoRewardClickEvent());
                } else {
                    showResult(false, codeMsg);
                }
            }
        }, new VolleyErrorListener(activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                rewardButton.setClickable(true);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * 换成结果视图，居中显示，3秒后关闭
     */
    private void showResult(boolean success, String message) {
        dialog.setContentView(successView);
        successTitle.setText(activity.getString(success ? R.string.reward_success_tittle : R.string.reward_error_tittle));
        successMessage.setText(message);
        successIcon.setImageResource(success ? R.drawable.ic_pop_succeed : R.drawable.ic_pop_failure);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) DisplayUtils.dip2px(activity, 300f);
        params.height = (int) DisplayUtils.dip2px(activity, 160f);
        window.setAttributes(params);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }
}
