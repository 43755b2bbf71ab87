/*
 * Loads danmaku for the current video in one-minute windows, prepares the danmaku view from the
 * first batch and adds each later batch to the running view as live items. loadDanmaku requests
 * [position, position + 60000] ms; the first successful reply sets startTime and prepares the
 * view, and onPrepared marks the controller prepared, seeks the view to startTime and schedules a
 * timer that calls loadDanmaku on the UI thread every minute while playback runs. Sending posts
 * the text with the playback time in seconds and, on success, shows it at the view's current time.
 * loadDanmaku does nothing until the page sets danmakuView and videoView.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.TV.ijk.media.IjkVideoView;
import com.braneren.rrmj.society.util.NetworkUtil;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * 播放页的弹幕: 视频准备好后载入播放位置之后一分钟的弹幕, 之后每分钟再载一分钟; 显示、隐藏、暂停、恢复;
 * 发弹幕(发送成功后立刻显示在当前时间)。页面给出弹幕视图、视频控件和两个控制栏。
 */
public class DanmakuController {

    /** 每次载入的时长, 也是定时载入的间隔 */
    private static final long WINDOW = 60000L;

    public IDanmakuView danmakuView;
    public IjkVideoView videoView;
    public SmallscreenController smallscreenController;
    public TVPlayMediaController fullscreenController;
    /**
     * Sent as it is in load and send requests; stays "0" unless the page replaces it.
     */
    public String videoId = "0";
    /**
     * Created with the controller; onPrepared schedules the periodic load on it.
     */
    public Timer danmakuTimer = new Timer();
    /**
     * The current periodic load; onPrepared cancels any earlier one before scheduling a new one,
     * so a second preparation does not double the minute loads.
     */
    public TimerTask danmakuTask;

    final Activity activity;
    /** 上一次载入的起点(毫秒), 弹幕视图准备好后从这里开始 */
    long startTime;
    boolean isFirstIn = true;
    /**
     * When true, the timer skips loading and the send dialog refuses to send.
     */
    boolean isFinish;
    /**
     * Read by DanmakuClickListener to choose which control bar to toggle.
     */
    boolean isOnFullscreen;
    /**
     * Set by onPrepared; until then replies prepare the view instead of adding items, and
     * resumeDanmaku does nothing.
     */
    private boolean prepared;
    private final float textSize;
    private final DanmakuContext danmakuContext;

    public DanmakuController(Activity activity) {
        this.activity = activity;
        // 20sp converted to pixels for this screen, applied to every danmaku built by newDanmaku.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, activity.getResources().getDisplayMetrics());
        // Right-to-left scrolling danmaku use at most 8 lines.
        Map<Integer, Integer> maxLines = new HashMap<>();
        maxLines.put(BaseDanmaku.TYPE_SCROLL_RL, 8);
        // Overlap prevention is on for scrolling and top-fixed danmaku.
        Map<Integer, Boolean> overlapping = new HashMap<>();
        overlapping.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlapping.put(BaseDanmaku.TYPE_FIX_TOP, true);
        danmakuContext = DanmakuContext.create();
        // Stroked text with width 3, identical items merged, scroll speed factor 2 and text scaled
        // to 0.8.
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3)
                .setDuplicateMergingEnabled(true)
                .setScrollSpeedFactor(2f)
                .setScaleTextSize(0.8f)
                .setCacheStuffer(new SpannedCacheStuffer(), null)
                .setMaximumLines(maxLines)
                .preventOverlapping(overlapping);
    }

    public void setControllers(SmallscreenController smallscreenController, TVPlayMediaController fullscreenController) {
        this.smallscreenController = smallscreenController;
        this.fullscreenController = fullscreenController;
    }

    /**
     * 播放状态: 是否第一次进入、是否已看完、是否全屏
     */
    public void updateScreenState(boolean isFirstIn, boolean isFinish, boolean isOnFullscreen) {
        this.isFirstIn = isFirstIn;
        this.isFinish = isFinish;
        this.isOnFullscreen = isOnFullscreen;
    }

    public void pauseDanmaku() {
        if (danmakuView != null) {
            danmakuView.pause();
        }
    }

    public void resumeDanmaku() {
        // The view is resumed only after onPrepared, so closing the send dialog before the view is
        // ready leaves it alone.
        if (danmakuView != null && prepared) {
            danmakuView.resume();
        }
    }

    public void showDanmaku() {
        if (danmakuView != null) {
            danmakuView.show();
        }
    }

    public void hideDanmaku() {
        if (danmakuView != null) {
            danmakuView.hide();
        }
    }

    /**
     * 载入从当前播放位置起一分钟的弹幕; 第一次载入时用它们准备弹幕视图
     */
    public void loadDanmaku() {
        if (danmakuView == null || videoView == null) {
            return;
        }
        // Captured before the request so the reply uses the position at request time, e.g. 90000
        // asks for 90000 to 150000 ms.
        final long from = videoView.getCurrentPosition();
        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("fromTime", String.valueOf(from));
        params.put("toTime", String.valueOf(from + WINDOW));
        ApiRequest request = new ApiRequest(activity, ApiUrls.url + "danmu/list", params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // Failed replies and a view released in the meantime are dropped; nothing is
                // retried here.
                if (!isSuccess || danmakuView == null) {
                    return;
                }
                // A missing danmuList counts as empty, so the first load still prepares the view
                // with no items.
                final JsonArray list = result.has("danmuList") ? result.getAsJsonArray("danmuList") : new JsonArray();
                // Once prepared, each item goes straight into the running view as live; items that
                // fail to parse are skipped.
                if (prepared) {
                    for (int i = 0; i < list.size(); i++) {
                        BaseDanmaku item = parse(list.get(i), i, true);
                        if (item != null) {
                            danmakuView.addDanmaku(item);
                        }
                    }
                    return;
                }
                // The view later starts from this first window's start, see onPrepared.
                startTime = from;
                // The parser builds the initial set from the same list, marked not live.
                danmakuView.prepare(new BaseDanmakuParser() {
                    @Override
                    public Danmakus parse() {
                        Danmakus danmakus = new Danmakus();
                        for (int i = 0; i < list.size(); i++) {
                            BaseDanmaku item = DanmakuController.this.parse(list.get(i), i, false);
                            if (item != null) {
                                danmakus.addItem(item);
                            }
                        }
                        return danmakus;
                    }
                }, danmakuContext);
            }
        }, new VolleyErrorListener(activity) {
            // Load errors are dropped silently.
            @Override
            public void onErrorCallback(VolleyError error) {
            }
        });
        // The tag tells periodic loads apart from the first one in the request queue.
        CApplication.getInstance().addToRequestQueue(request, prepared ? "TimerGetDanmaku" : "GetDanmaku");
    }

    /**
     * 一条弹幕: "p"以逗号分隔, 第一项为秒数, 第四项为颜色; "d"为内容
     */
    private BaseDanmaku parse(JsonElement element, int index, boolean isLive) {
        try {
            JsonObject item = element.getAsJsonObject();
            String[] attrs = item.get("p").getAsString().split(",");
            long time = (long) (Double.parseDouble(attrs[0]) * 1000);
            // OR-ing 0xff000000 forces full alpha, matching sendDanmaku, which strips alpha before
            // sending.
            int color = attrs.length > 3 ? Integer.parseInt(attrs[3]) | 0xff000000 : Color.WHITE;
            return newDanmaku(color, item.get("d").getAsString(), time, index, isLive);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Builds a right-to-left scrolling item; isLive marks items added to a running view rather
     * than to the initial parsed set, and index is the item's place in its batch (1 for a sent
     * item).
     */
    private BaseDanmaku newDanmaku(int color, String text, long time, int index, boolean isLive) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.textColor = color;
        danmaku.text = text;
        danmaku.padding = 80;
        danmaku.priority = 0;
        danmaku.isLive = isLive;
        danmaku.setTime(time);
        danmaku.textSize = textSize;
        danmaku.index = index;
        return danmaku;
    }

    /**
     * 弹幕视图准备好了: 从载入的起点开始, 之后每分钟载入下一分钟的弹幕
     */
    void onPrepared() {
        // Set first so later loadDanmaku replies append instead of preparing again.
        prepared = true;
        danmakuView.start();
        // Jumps to the start of the first loaded window so items line up with the video position
        // at load time.
        danmakuView.seekTo(startTime);
        if (danmakuTask != null) {
            danmakuTask.cancel();
        }
        danmakuTask = new TimerTask() {
            @Override
            public void run() {
                // Checked on the timer thread: a load happens only while the video plays, the
                // danmaku view is not paused, the episode isn't finished and the network is up, so
                // a paused minute loads nothing.
                if (danmakuView != null && videoView != null && !isFinish && !danmakuView.isPaused()
                        && videoView.isPlaying() && NetworkUtil.isNetworkAvailable(activity)) {
                    // loadDanmaku touches views and queues UI callbacks, so it is posted to the UI
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDanmaku();
                        }
                    });
                }
            }
        };
        // First run one minute after preparation, then every minute, matching the one-minute
        // window each load asks for.
        danmakuTimer.schedule(danmakuTask, WINDOW, WINDOW);
    }

    /**
     * 打开发送框前: 暂停弹幕
     */
    public void prepareToSend() {
        // Only the danmaku is paused here; the dialog's dismiss later restarts both video and
        // danmaku.
        pauseDanmaku();
    }

    /**
     * 发弹幕的输入框
     */
    public void showSendDialog() {
        final EditText input = new EditText(activity);
        input.setHint("发个弹幕吧");
        new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed text; blank input or a finished episode shows a toast and sends
                        // nothing.
                        String content = input.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showShort(activity, "弹幕内容不能为空");
                        } else if (isFinish) {
                            ToastUtils.showShort(activity, "视频已看完");
                        } else {
                            sendDanmaku(content, Color.WHITE);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs however the dialog closes, sent or not.
                        if (videoView != null) {
                            videoView.start();
                        }
                        resumeDanmaku();
                    }
                })
                .show();
    }

    /**
     * 发送弹幕, 成功后立刻显示在弹幕的当前时间
     */
    public void sendDanmaku(final String content, final int color) {
        // Without a video view the send uses time 0.
        long playTime = videoView == null ? 0 : videoView.getCurrentPosition();
        // Time goes in seconds, e.g. 12500 ms is sent as "12.5"; color & 0xffffff drops alpha, so
        // Color.WHITE is sent as 16777215.
        Map<String, String> params = RrmjApiParams.getSendDanmuParam(UserSession.getInstance().token, videoId, content,
                String.valueOf(playTime / 1000.0), String.valueOf(color & 0xffffff));
        ApiRequest request = new ApiRequest(activity, RrmjApiURLConstant.getSendDanmuURL(), params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    // On failure the server's message is shown.
                    ToastUtils.showShort(activity, codeMsg);
                } else if (danmakuView != null) {
                    // Placed at the view's current time rather than playTime, so it shows at once.
                    danmakuView.addDanmaku(newDanmaku(color, content, danmakuView.getCurrentTime(), 1, true));
                }
            }
        }, new VolleyErrorListener(activity));
        CApplication.getInstance().addToRequestQueue(request, "SendDanmaku");
    }
}
