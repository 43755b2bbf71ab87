/*
 * Drives the watch-history screen: it loads saved playing records on a background task, keeps one
 * record per season, and hands them to the view, then answers taps by fetching a play address or
 * by deleting the checked records. The shared records list is filled by loadHistory and read by
 * every other method, so playRecord, the toggles and deleteChecked act on whatever the last load
 * or delete left there. A tap goes through playRecord, which sorts the record into video, movie or
 * other; playEpisode then either opens the video detail page or starts a VideoFindPlayUrlTask
 * whose callbacks hide the progress, check watch rights and launch the player or show an error.
 * Each play attempt gets a fresh session id that its upload events carry.
 */
package com.braneren.rrmj.society.function.me.history.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.base.BasePresenter;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.common.db.PlayingRecord;
import com.braneren.rrmj.society.common.manager.TaskManager;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.widget.dialog.UpgradeDialog;
import com.braneren.rrmj.society.common.utils.ForegroundUtils;
import com.braneren.rrmj.society.common.utils.UiThreadUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.me.history.activity.WatchHistoryActivity;
import com.braneren.rrmj.society.function.me.history.contract.WatchHistoryContract;
import com.braneren.rrmj.society.function.me.history.util.PlayingRecordFinder;
import com.braneren.rrmj.society.function.me.main.event.MeAction;
import com.braneren.rrmj.society.function.player.event.PlayerAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.litepal.crud.DataSupport;

/**
 * 播放历史的presenter
 *
 */
public final class WatchHistoryPresenter extends BasePresenter<WatchHistoryContract.WatchHistoryContractView> implements WatchHistoryContract.WatchHistoryContractPresenter {
    /**
     * Used both as a Context and, in dialogs and navigation, cast to Activity, so it must be an
     * Activity instance.
     */
    Context context;
    /**
     * Current list shown by the view; replaced wholesale by loadHistory and deleteChecked, and
     * indexed by position in playRecord and playEpisode.
     */
    List<PlayingRecord> records = new ArrayList<>();
    PlayingRecordFinder recordFinder;
    /**
     * Regenerated on each allowed tap in playRecord, so every upload event from one play attempt
     * shares the same id.
     */
    String playSessionId = "";
    /**
     * Reused buffer; deleteChecked clears it first, so it only ever holds the records of the
     * latest delete.
     */
    private List<PlayingRecord> checkedRecords = new ArrayList<>();
    /**
     * Every task playEpisode starts stays here, so cancelPlayUrlTasks reaches all of them.
     */
    private List<VideoFindPlayUrlTask> playUrlTasks = new ArrayList<>();//获取播放url的任务
    /**
     * While true, playRecord ignores taps so a tap only changes selection.
     */
    private boolean deleteMode = false;
    /**
     * Recomputed by toggleDeleteMode and toggleSelectAll from the current check marks rather than
     * trusted from earlier calls.
     */
    private boolean allSelected = true;
    private int selectedCount;

    /**
     * The view passed here is later cast to WatchHistoryActivity for showProgress, so it must be
     * that activity.
     */
    public WatchHistoryPresenter(WatchHistoryContract.WatchHistoryContractView contractView, Context context) {
        super(contractView);
        this.context = context;
        this.recordFinder = new PlayingRecordFinder();
    }

    /**
     * @param from    视频、电影还是剧集
     * @param update  播放数据
     * @param index   第几集或第几部电影
     * @param timeStr 请求堆栈查询的标志
     * @param handler 请求堆栈
     */
    private void playEpisode(String from, final TvPlayParcelUpdate update, int index, long timeStr, Handler handler) {
        // imp and params stay null only on the early return paths; every path that reaches the
        // task creation sets both.
        IVolleyCallBackImp imp = null;
        Map params = null;
        boolean newType = false;

        if (TextUtils.isEmpty(from)) {
            return;
        }

        // from comes from playRecord as "video", "movie" or anything else, which falls to the
        // default branch.
        switch (from) {
            // Plain videos need no play address: the progress is hidden and the detail page
            // opened, and no task is created or tracked.
            case "video":
                ((WatchHistoryActivity) view).showProgress(false);
                ActivityUtils.goVideoDetail(context, Long.valueOf(records.get(index).getEpisodeSid()));
                return;
            // Movies are looked up by episodeSid alone and use the newType request flag.
            case "movie":
                params = RrmjApiParams.getFindM3u8ByVideoIdParam(records.get(index).getEpisodeSid(), "high");
                imp = new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object result) {
                        TvPlayParcelUpdate tvPlayParcel = (TvPlayParcelUpdate) result;
                        ((WatchHistoryActivity) view).showProgress(false);

                        // A non-empty URL map means a playable address came back; the
                        // records.size() check below stops the launch if the list was emptied
                        // meanwhile.
                        if (tvPlayParcel != null && tvPlayParcel.getUrlMap() != null && !tvPlayParcel.getUrlMap().isEmpty()) {
                            if (records.size() > 0) {
                                try {
                                    MeAction.addMeHistoryPlayEvent(tvPlayParcel.getSeasonId(), "2");
                                    TCAgent.onEvent(context, "10086");
                                } catch (Exception e) {
                                    ErrorReporter.reportError(e, "");
                                }
                                ActivityUtils.goTVIJKPlayNetworkActivity((Activity) context, tvPlayParcel, playSessionId);
                            }
                        } else {
                            ((WatchHistoryActivity) view).showProgress(false);
                            // With no URL, only a resource that is not local and whose watch level
                            // exceeds the user's level is blocked; otherwise the player is still
                            // launched with this parcel.
                            if (!tvPlayParcel.isCheckResourceInLocal()) {
                                if (tvPlayParcel.getWatchLevel() > UserInfoConfig.getInstance().level) {
                                    new UpgradeDialog((Activity) context, 2).setTitleAndMessage(
                                            context.getString(R.string.law_tip),
                                            context.getString(R.string.try_upgrad)).show();
                                    PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), "", "", "1", "500", "", playSessionId);
                                    return;
                                }
                            }
                            if (records.size() > 0) {
                                try {
                                    MeAction.addMeHistoryPlayEvent(tvPlayParcel.getEpisodeSid(), "2");
                                    TCAgent.onEvent(context, "10086");
                                } catch (Exception e) {
                                    ErrorReporter.reportError(e, "");
                                }
                                ActivityUtils.goTVIJKPlayNetworkActivity((Activity) context, tvPlayParcel, playSessionId);
                            }
                        }
                    }

                    // The message text picks the reaction: the third-party parse failure gets its
                    // own dialog and a different event code, the no-network message is only
                    // toasted, anything else gets the generic parser dialog.
                    @Override
                    public void onResponseError(Exception err) {
                        ((WatchHistoryActivity) view).showProgress(false);
                        String error = err.getMessage();
                        if (error != null && error.equals("第三方视频解析失败")) {
                            AlertDialogUtils.createVideoThreadParserErrorDialog((Activity) context);
                            PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), "", "", "1", "203", "", playSessionId);
                        } else if (error != null && error.equals("无网络或没有播放地址")) {
                            ToastUtils.show(context, error, Toast.LENGTH_SHORT);
                            PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), "", "", "1", "500", "", playSessionId);
                        } else {
                            AlertDialogUtils.createVideoParserErrorDialog((Activity) context);
                            PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), "", "", "1", "500", "", playSessionId);
                        }
                    }

                    @Override
                    public void onResponseFail(String error) {
                        ((WatchHistoryActivity) view).showProgress(false);
                        if (error != null && error.equals("第三方视频解析失败")) {
                            AlertDialogUtils.createVideoThreadParserErrorDialog((Activity) context);
                            PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), "", "", "1", "203", "", playSessionId);
                        } else {
                            AlertDialogUtils.createVideoParserErrorDialog((Activity) context);
                            PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), "", "", "1", "500", "", playSessionId);
                        }
                    }
                };
                // Only the movie branch sets this flag; the default branch leaves it false.
                newType = true;
                break;

            // Any type other than video or movie is looked up by episodeSid plus seasonId and the
            // user token.
            default:
                params = RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam(records.get(index).getEpisodeSid(), records.get(index).getSeasonId(), "high", UserInfoConfig.getInstance().token);
                imp = new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object result) {
                        TvPlayParcelUpdate tvPlayParcel = (TvPlayParcelUpdate) result;
                        new StringBuilder(" onResponseSuccess()").append(tvPlayParcel.toString());
                        ((WatchHistoryActivity) view).showProgress(false);
                        if (tvPlayParcel != null && tvPlayParcel.getUrlMap() != null && !tvPlayParcel.getUrlMap().isEmpty()) {
                            // Special-role users skip the watch-level check entirely.
                            if (Tools.isSpeicalUser(UserInfoConfig.getInstance().roleInfo)) {
                                if (records.size() > 0) {
                                    MeAction.addMeHistoryPlayEvent(tvPlayParcel.getEpisodeSid(), "3");
                                    TCAgent.onEvent(context, "10086");
                                    ActivityUtils.goTVIJKPlayNetworkActivity((Activity) context, tvPlayParcel, playSessionId);
                                }
                            } else {
                                // A non-special user is blocked only when all three hold: resource
                                // not local, no all-watch permission, and level not allowed; any
                                // one failing lets playback start.
                                if (!tvPlayParcel.isCheckResourceInLocal()
                                        && !ForegroundUtils.hasAllWatchPermission()
                                        && !ForegroundUtils.canWatchLevel(tvPlayParcel.getWatchLevel())) {
                                    new UpgradeDialog((Activity) context, 2).setTitleAndMessage(
                                            context.getString(R.string.law_tip),
                                            context.getString(R.string.try_upgrad)).show();
                                    PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), update.getSeasonId(), "", "1", "500", "", playSessionId);
                                    return;
                                }

                                if (records.size() > 0) {
                                    MeAction.addMeHistoryPlayEvent(tvPlayParcel.getEpisodeSid(), "3");
                                    TCAgent.onEvent(context, "10086");
                                    ActivityUtils.goTVIJKPlayNetworkActivity((Activity) context, tvPlayParcel, playSessionId);
                                }
                            }

                        } else {
                            // An empty or missing URL map here always ends in the parser error
                            // dialog and no player.
                            AlertDialogUtils.createVideoParserErrorDialog((Activity) context);
                            PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), update.getSeasonId(), "", "1", "500", "", playSessionId);
                        }
                    }

                    @Override
                    public void onResponseError(Exception err) {
                        ((WatchHistoryActivity) view).showProgress(false);
                        AlertDialogUtils.createVideoParserErrorDialog((Activity) context);
                        PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), update.getSeasonId(), "", "1", "500", "", playSessionId);
                    }

                    @Override
                    public void onResponseFail(String error) {
                        ((WatchHistoryActivity) view).showProgress(false);
                        AlertDialogUtils.createVideoParserErrorDialog((Activity) context);
                        PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), update.getSeasonId(), "", "1", "500", "", playSessionId);
                    }
                };
                break;
        }

        // The tag joins a fixed prefix with timeStr, letting the handler's request stack find this
        // request.
        VideoFindPlayUrlTask playUrlTask = new VideoFindPlayUrlTask(context, handler, "TVHistoryActivity" + timeStr, imp, params, newType);
        playUrlTask.setTvPlayParcelUpdate(update).exceute();//执行请求播放地址
        // Added after the request starts, so cancelPlayUrlTasks can later stop it.
        playUrlTasks.add(playUrlTask);
    }

    /**
     * 展示播放历史视图
     *
     * @param list 播放历史集合
     */
    private void showRecords(List<PlayingRecord> list) {
        // null and empty lists both show the empty view, so callers need not check first.
        if (list == null || list.size() == 0) {
            view.refreshEmptyView();
        } else {
            view.refreshSucessView(list);
        }
    }

    /**
     * 点击播放
     *
     * @param position 所在位置
     */
    @Override
    public void playRecord(int position, long timeStr, Handler handler) {
        // In delete mode a tap does nothing here, not even showing progress.
        if (!deleteMode) {
            if (UserInfoConfig.getInstance().black) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("账号被封，暂时无法看剧。");
                builder.setPositiveButton(context.getResources().getString(R.string.me_btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                return;
            }
            // A new id is made only after the block check, so blocked taps create no session.
            playSessionId = UUID.randomUUID().toString();
            ((WatchHistoryActivity) view).showProgress(true, "正在获取视频源...");
            TvPlayParcelUpdate update = new TvPlayParcelUpdate();
            // A position past the end of the list starts no request.
            if (position < records.size()) {
                update.setSeasonId(records.get(position).getSeasonId() + "");
                update.setTitle(records.get(position).getTitle());
                update.setEpisode(records.get(position).getEpisode());
                update.setFrom(1);
                update.setEpisodeSid(records.get(position).getEpisodeSid());
                update.setVideoType(records.get(position).getType());
                //视频类型：type为video，或没有type且seasonId与episodeSid相同
                if (TextUtils.isEmpty(records.get(position).getType()) && records.get(position).getSeasonId().equals(records.get(position).getEpisodeSid()) || !TextUtils.isEmpty(records.get(position).getType()) && records.get(position).getType().equals("video")) {
                    // Because && binds tighter than ||, this is video when the type is empty and
                    // seasonId equals episodeSid, or when the type is "video"; e.g. no type with
                    // both ids "12" gives video.
                    playEpisode("video", update, position, timeStr, handler);
                    PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), "", "", "0", "", "", playSessionId);
                } else if (!TextUtils.isEmpty(records.get(position).getType()) && records.get(position).getType().equals("movie")) {
                    // Movie upload events pass episodeSid in the season slot as well.
                    PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), update.getEpisodeSid(), "", "0", "", "", playSessionId);
                    playEpisode("movie", update, position, timeStr, handler);
                } else {
                    // Everything else, including an empty type whose ids differ, is fetched as an
                    // episode of a season.
                    playEpisode("drama", update, position, timeStr, handler);
                    PlayerAction.addPlayerUploadEvent(update.getEpisodeSid(), update.getSeasonId(), "", "0", "", "", playSessionId);
                }
            }
        }

    }

    /**
     * 获取播放历史记录
     */
    @Override
    public void loadHistory() {
        // The database read runs off the UI thread; only the final showRecords call is posted back
        // to it.
        TaskManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Newest first, so the first record met for each season is normally its
                    // latest.
                    List<PlayingRecord> records = DataSupport.order("closeTime desc").find(PlayingRecord.class);
                    List<PlayingRecord> videoRecords = new ArrayList<>();
                    List<PlayingRecord> seasionRecords = new ArrayList<>();
                    if (records == null) {
                        seasionRecords = new ArrayList<>();
                    } else {
                        for (PlayingRecord record : records) {
                            // Records without a season id go into videoRecords and never reach the
                            // shown list, which keeps every kept record's seasonId non-null for
                            // playRecord and the finder.
                            if (record.getSeasonId() == null) {
                                videoRecords.add(record);
                            } else {
                                PlayingRecord playingRecord = recordFinder.findSameSeasonRecord(seasionRecords, record);
                                if (playingRecord != null) {
                                    // A later record replaces the kept one only when strictly
                                    // newer; e.g. closeTimes 300 then 200 for one season keep 300,
                                    // and a replacement moves that season to the end.
                                    if (record.getCloseTime() > playingRecord.getCloseTime()) {
                                        seasionRecords.remove(playingRecord);
                                        seasionRecords.add(record);
                                    }
                                } else {
                                    seasionRecords.add(record);
                                }
                            }
                        }
                        records.clear();
                    }
                    // Assigned on the worker thread before the UI post, so the UI sees the
                    // filtered list.
                    WatchHistoryPresenter.this.records = seasionRecords;
                    UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRecords(WatchHistoryPresenter.this.records);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 切换删除模式
     */
    @Override
    public void toggleDeleteMode() {
        // Counts checked records so allSelected reflects the real state when the mode flips.
        selectedCount = 0;
        for (PlayingRecord record : records) {
            if (record.isCheck()) selectedCount++;
        }

        // All checked, including an empty list where 0 equals 0, sets allSelected to false; e.g. 3
        // of 3 checked gives false, 2 of 3 gives true.
        if (selectedCount == records.size()) {
            allSelected = false;
        } else {
            allSelected = true;
        }
        // Flipped after the count, so the view gets the new mode and a redraw in that order.
        deleteMode = !deleteMode;

        view.setDeleteVisibility(deleteMode);
        showRecords(records);
    }

    /**
     * 切换全选模式
     */
    @Override
    public void toggleSelectAll() {
        // allSelected ends true if any record is unchecked, false if all are checked or the list
        // is empty.
        allSelected = false;
        for (PlayingRecord record : records) {
            if (!record.isCheck()) {
                allSelected = true;
                break;
            }
        }
        // So any unchecked record makes this check all, and a fully checked list is unchecked;
        // e.g. 2 of 3 checked become 3 of 3.
        for (PlayingRecord record : records) {
            record.setCheck(allSelected);
        }
        showRecords(records);
    }

    /**
     * 删除选中的
     */
    @Override
    public void deleteChecked() {
        // Cleared first so records left from an earlier delete are not deleted again.
        checkedRecords.clear();
        List<PlayingRecord> tempRecords = new ArrayList<>();

        // An empty list just redraws the empty view.
        if (records.size() == 0) {
            showRecords(records);
        } else {
            for (PlayingRecord record : records) {
                if (!record.isCheck()) {
                    tempRecords.add(record);
                } else {
                    checkedRecords.add(record);
                }
            }

            // The deletes run synchronously on the calling thread.
            if (checkedRecords.size() != 0) {
                for (PlayingRecord record : checkedRecords) {
                    DataSupport.delete(PlayingRecord.class, record.getId());
                    // Deletes by id and also every row sharing the seasonId, since the list shows
                    // one record per season but the table can hold more.
                    DataSupport.deleteAll(PlayingRecord.class, "seasonId = ?", record.getSeasonId());
                }
            }
            records.clear();
            // The unchecked records become the new list.
            records = tempRecords;
            showRecords(records);
        }

    }

    /**
     * 取消获取播放url的异步请求任务
     */
    @Override
    public void cancelPlayUrlTasks() {
        // Tasks are not removed from the list after cancelling, so a repeat call cancels them
        // again.
        for (VideoFindPlayUrlTask task : playUrlTasks) {
            if (task != null) {
                task.onCancel();
            }
        }
    }

}
