/*
 * Holds the danmaku state for one player screen and ties the video view, the flame danmaku view
 * and the server together. The constructor builds a DanmakuContext with a stroked style, duplicate
 * merging, 8 lines for right-to-left scrolling items and overlap prevention. loadDanmaku fetches a
 * one-minute window from the server and feeds each item through addDanmaku. sendDanmaku posts the
 * user's message and, on success, adds it at the view's current time. videoView, danmakuView and
 * videoId must be set before loading or sending, and setPlaybackFlags decides whether sending is
 * allowed and which controller a click toggles.
 */
package com.braneren.rrmj.society.function.player.danmaku;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.net.BaseLoadDataListener;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.widget.dialog.DanmakuSendDialog;
import com.braneren.rrmj.society.common.utils.JsonUtils;
import com.braneren.rrmj.society.common.utils.KeyboardUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.player.GesturePlayerController;
import com.braneren.rrmj.society.function.player.PlayerControllerFull;
import com.braneren.rrmj.society.function.player.http.DanmuRequestManager;
import com.braneren.rrmj.society.function.player.ijk.IjkVideoView;
import com.braneren.rrmj.society.function.player.net.DanmuResponse;
import com.braneren.rrmj.society.function.player.task.DanmuHttpTask;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.android.AcFunDanmakuParser;

/**
 * 弹幕管理类
 */
public final class DanmakuManager {
    /**
     * Supplies the playback position for sending and loading; sendDanmaku and loadDanmaku read it
     * without a null check, so it must be set first.
     */
    public IjkVideoView videoView;
    public GesturePlayerController playerController;
    public PlayerControllerFull playerCallback;
    /**
     * The pause, hide, show and resume helpers each check this for null and do nothing until it is
     * set.
     */
    public IDanmakuView danmakuView;
    public DanmakuSendDialog sendDialog;
    /**
     * Sent as-is in both the send and the load parameters.
     */
    public String videoId = "0";

    /**
     * Start of the last requested window in milliseconds, which is the playback position plus one
     * minute; PreparedCallback also seeks the view here once it is prepared.
     */
    public long startTime = 0;
    /**
     * When fetchPending is set, the scheduled task compares the current time against this and
     * loads only after 60000 ms have passed.
     */
    public long lastFetchTime = 0;
    long timestamp = 0;
    public boolean danmakuEnabled = true;
    /**
     * When false, the scheduled task loads on every tick; each tick that passes the playback
     * checks resets it to false.
     */
    public boolean fetchPending = false;
    /** 视频是否看完 */
    boolean videoFinished = false;
    /**
     * Chooses which controller ControlClickListener toggles.
     */
    boolean inFullscreen = false;
    DanmakuContext danmakuContext;
    AcFunDanmakuParser danmakuParser;
    /**
     * Starts at 20 in sp and is converted to pixels in the constructor; added items and the parser
     * both use the pixel value.
     */
    float textSize = 20;
    /**
     * PreparedCallback replaces this timer each time the view is prepared, so only the latest one
     * keeps firing.
     */
    public Timer danmakuTimer = new Timer();//弹幕加载timer
    @SuppressWarnings("FieldCanBeLocal")
    private String draft = "";
    private Handler handler = new Handler();
    /**
     * Counts send requests in flight; the response listener decrements it and cancels the tag once
     * it reaches zero.
     */
    private int pendingSends = 0;

    Context context;

    public DanmakuManager(Activity context) {
        this.context = context;
        // The conversion happens once, so after construction the field holds pixels rather than
        // sp.
        textSize = DisplayUtils.sp2px(this.context, textSize);
        // Both maps are keyed by danmaku type: only right-to-left scrolling items are capped at 8
        // lines, and overlap prevention is on for scrolling and fixed-top items.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext = DanmakuContext.create();
        // Each setter returns the same context, so the whole configuration is applied in one
        // chain.
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(true)//设置是否启用合并重复弹幕
                .setScrollSpeedFactor(2f)//设置弹幕滚动速度系数,只对滚动弹幕有效
                .setScaleTextSize(0.8f)//弹幕缩放系数
                .setCacheStuffer(new SpannedCacheStuffer(), null)  // 设置缓存绘制填充器，默认使用{@link SimpleTextCacheStuffer}只支持纯文字显示, {@link SpannedCacheStuffer}支持图文混排
                .setMaximumLines(maxLinesPair)//设置最大显示行数
                .preventOverlapping(overlappingEnablePair); //设置防弹幕重叠，null为允许重叠
    }


    /**
     * 弹幕dialog上的sendBtn回调
     */

    private DanmakuSendDialog.OnSendClickListener dialogListener = new DanmakuSendDialog.OnSendClickListener() {
        @Override
        public void onClick(View v, String content, int color, EditText editText) {
            // Only the send button is handled, and once the video is finished a toast is shown and
            // nothing is sent.
            switch (v.getId()) {
                case R.id.button_sendDanmuBtn:
                    if (videoFinished) {
                        ToastUtils.show(context, "视频已看完", Toast.LENGTH_SHORT);
                    } else {
                        if (sendDialog != null) {
                            // The keyboard is hidden and the dialog dismissed before the request
                            // goes out, so the input closes even if the send later fails.
                            InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            m.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            sendDialog.dismiss();
                        }
                        // Passing false means this send is recorded as an event.
                        sendDanmaku(content, color, false);
                    }
                    break;
            }
        }
    };


    /**
     * 暂停弹幕
     */
    public final void pauseDanmaku() {
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }

    /**
     * 隐藏弹幕
     */
    public final void hideDanmaku() {
        if (danmakuView != null) {
            danmakuView.hide();
        }
    }

    /**
     * 显示弹幕
     */
    public final void showDanmaku() {
        if (danmakuView != null) {
            danmakuView.show();
        }
    }

    /**
     * 恢复弹幕
     */
    public final void resumeDanmaku() {
        if (danmakuView != null) {
            danmakuView.resume();
        }
    }

    /**
     * 发送弹幕
     *
     * @param message            发送的内容
     * @param color              字体颜色
     * @param skipApiSendEvent   是否不记录此次API发送事件
     */
    public final void sendDanmaku(final String message, final int color, boolean skipApiSendEvent) {

        /** 添加一次发弹幕的事件 **/
        if (!skipApiSendEvent) {
            // The event is recorded before the network call; an error there is reported and does
            // not stop the send.
            try {
                VideoDetailAction.addVideoDetailPlayerFullDanmuSendEvent("" + videoId);
            } catch (Exception e) {
                ErrorReporter.reportError(e, "");
            }
        }

        VolleyResponseListener sendDanmuListener = new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean success, String errorMsg, JsonObject result) {
                if (success) {
                    //直接将弹幕加入
                    if (danmakuView != null) {
                        // On success the message is added as a live item with index 1 at the
                        // view's current time, and both video and danmaku resume; without a view,
                        // nothing is added or resumed.
                        addDanmaku(color, message, danmakuView.getCurrentTime(), textSize, 1, true);
                        videoView.resumeVideo();
                        resumeDanmaku();
                    }
                } else {
                    // On failure the server's error text is shown and no local item is added.
                    ToastUtils.show(context, errorMsg, Toast.LENGTH_SHORT);
                }
                // The tag is cancelled once no other send is pending, so a finished send leaves nothing
                // queued under "SendDanmaku".
                if (--pendingSends <= 0) {
                    pendingSends = 0;
                    CApplication.getInstance().cancelRequest((Object) "SendDanmaku");
                }
            }
        };

        // The position becomes seconds as a double, e.g. 83500 ms gives 83.5, and is sent as its
        // string form.
        double playTimeinSec = ((double) videoView.getCurrentPosition()) / 1000;

        // 创建url数据
        Map<String, String> param = RrmjApiParams.getSendDanmuParam(UserInfoConfig.getInstance().token, videoId, message, String.valueOf(playTimeinSec), String.valueOf(color));
        // 新建请求
        MyVolleyRequest request = new MyVolleyRequest(context, 1, RrmjApiURLConstant.getSendDanmuURL(), param, sendDanmuListener, new VolleyErrorListener(context, handler) {
            @Override
            public void onErrorCallback(VolleyError e) {
                String logMessage = "--->" + e.getMessage();
            }
        });
        // The counter is raised before the request is queued, so the listener's decrement always
        // has a matching increment.
        pendingSends++;
        // The request is queued under the same tag the listener cancels.
        CApplication.getInstance().addRequest(request, "SendDanmaku");
    }

    /**
     * 设置播放控制器
     */
    public final void setPlayerControllers(GesturePlayerController playerController, PlayerControllerFull playerCallback) {
        this.playerController = playerController;
        this.playerCallback = playerCallback;
    }

    /**
     * 设置状态flags
     *
     * @param videoFinished  是否播放完
     * @param inFullscreen   是否全屏
     */
    public final void setPlaybackFlags(boolean danmakuEnabled, boolean videoFinished, boolean inFullscreen) {
        this.danmakuEnabled = danmakuEnabled;
        // videoFinished gates sending and scheduled loads; inFullscreen picks the controller that
        // a click toggles.
        this.videoFinished = videoFinished;
        this.inFullscreen = inFullscreen;
    }

    /**
     * 添加一条弹幕
     * @param color  弹幕颜色
     * @param text    弹幕内容
     * @param time    弹幕显示时间
     * @param textSize 字体大小
     * @param index
     * @param isLive 是否是直播弹幕，只有直播弹幕会被加入弹幕视图
     */
    public final void addDanmaku(int color, String text, long time, float textSize, int index, boolean isLive) {
        // Returns without effect if the context is missing, the view is unset or the factory gives
        // no item.
        if (danmakuContext == null) {
            return;
        }
        // Every item is created as right-to-left scrolling, whether it comes from the server or
        // from a local send.
        final BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        //弹幕颜色
        danmaku.textColor = color;
        //弹幕内容
        danmaku.text = text;
        //弹幕的padding值
        danmaku.padding = 80;
        //弹幕的优先级
        danmaku.priority = 0;
        //是否是直播弹幕
        danmaku.isLive = isLive;
        //弹幕出现时间
        danmaku.setTime(time);
        //字体大小
        danmaku.textSize = textSize;
        danmaku.index = index;
        // Only live items reach the view; with isLive false the item is built and then dropped,
        // and both callers here pass true.
        if (isLive) {
            // Each call starts its own thread to add the item, and a failure there is reported
            // instead of being thrown to the caller.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        danmakuView.addDanmaku(danmaku);
                    } catch (Exception e) {
                        System.out.println("弹幕库初始化失败！");
                        ErrorReporter.reportError(e, "弹幕库初始化失败！");
                    }
                }
            }).start();
        }
    }

    /**
     * 从当前播放位置一分钟后起，加载一分钟内的弹幕
     */
    public final void loadDanmaku() {
        // The window starts one minute ahead of the playback position and spans one more minute,
        // e.g. at 30000 ms it asks for 90000 to 150000.
        startTime = videoView.getCurrentPosition() + 60000L;
        long endTime = startTime + 60000L;
        String fromTime = String.valueOf(startTime);
        String toTime = String.valueOf(endTime);

        //创建参数Map
        Map<String, String> params = DanmuHttpTask.buildParams(videoId, fromTime, toTime, true);
        //启动请求
        DanmuRequestManager requestManager = DanmuRequestManager.Holder.getInstance();
        requestManager.request(DanmuHttpTask.buildUrl(), params, new BaseLoadDataListener(null) {
            @Override
            public void onTrueData(Object data) {
                // Counts the items in this response and becomes each item's index.
                int index = 0;
                //收到数据，逐条加入弹幕
                DanmuResponse response = (DanmuResponse) data;
                if (((DanmuResponse.Response) response.getData()).getDanmuList().size() > 0) {
                    try {
                        // The list is serialised and re-parsed so each item can be read as a
                        // JsonObject with the fields p and d.
                        String json = JsonUtils.toJson(((DanmuResponse.Response) response.getData()).getDanmuList());
                        JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                        if (jsonArray != null) {
                            try {
                                if (jsonArray.size() > 0) {
                                    for (; index < jsonArray.size(); index++) {
                                        JsonObject item = jsonArray.get(index).getAsJsonObject();
                                        // "p"以逗号分隔，第一项为秒数，第四项为颜色
                                        String[] attrs = item.get("p").getAsString().split(",");
                                        if (attrs.length > 0) {
                                            // Seconds become milliseconds, e.g. "95.25" gives
                                            // 95250.
                                            long time = (long) (Double.parseDouble(attrs[0]) * 1000);
                                            // The colour is attrs[3]; items with fewer than four
                                            // fields are shown in white. The OR forces the alpha byte
                                            // to 0xff, e.g. 16777215 (0xffffff) becomes
                                            // 0xffffffff.
                                            int color = attrs.length > 3 ? Integer.parseInt(attrs[3]) | 0xff000000 : 0xffffffff;
                                            // The text comes from d, and the size is the manager's
                                            // pixel text size.
                                            DanmakuManager.this.addDanmaku(color, item.get("d").getAsString(), time, DanmakuManager.this.textSize, index, true);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                System.out.println("弹幕库初始化失败！");
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("弹幕库初始化失败！");
                    }
                }
            }
        });
    }

    /**
     * 显示发送弹幕的dialog，点击Btn发送弹幕给服务器
     */
    public final void showSendDialog() {

        // A new dialog is built on every call and stored so the send listener can dismiss it.
        sendDialog = new DanmakuSendDialog(context, dialogListener);
        //是否可以取消
        sendDialog.setCanceledOnTouchOutside(true);
        sendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window dialogWindow = sendDialog.getWindow();
        //设置弹幕输入框的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        sendDialog.show();

        // The cast holds because the constructor only accepts an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogParams = sendDialog.getWindow().getAttributes();
        // The width is set after show to the full display width, so the bottom-anchored dialog
        // spans the screen.
        dialogParams.width = display.getWidth();
        dialogWindow.setAttributes(dialogParams);
        // The keyboard opens on the dialog's input so the user can type at once.
        KeyboardUtils.setSoftInputVisible(sendDialog.getInputView(), true);
    }
}
