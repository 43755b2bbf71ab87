/*
 * Runs video downloads one at a time on top of the FileDownloader library and keeps each
 * DownloadTaskModle persisted through LitePal. At construction, models are split into activeTasks
 * and completedTasks by their stored action value. enqueue builds a library task for a model,
 * stores it in downloadTasks by id, and then either starts it or marks it as waiting. Plain files
 * report through taskCallback. Segmented (m3u8 or .concat) downloads are split into child tasks,
 * and a per-model M3u8QueueListener drives them. Most completion and failure paths call
 * startNextQueued, so the first waiting model starts once none is running. A connectivity
 * receiver, registered while the download service is connected, pauses or re-enqueues the queue.
 */
package com.braneren.rrmj.society.common.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.common.download.listener.DownloadEventListener;
import com.braneren.rrmj.society.common.download.listener.DownloadTaskListener;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.util.NetworkUtil;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.function.player.event.PlayerAction;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.litepal.crud.DataSupport;

/**
 * Singleton; reach it through getInstance(), whose first call runs the constructor that migrates
 * and loads the persisted models.
 */
public class DownloadManager {
    private static final String TAG = DownloadManager.class.getSimpleName();
    /**
     * Held statically so a later construction or release() can detach the same listener from the
     * FileDownloader service.
     */
    private static FileDownloadConnectListener sFileDownloader;
    /**
     * A finished plain file shorter than 1024 bytes is treated as failed: completed() reports an
     * error and deletes the file.
     */
    private final long chunkSize = 1024; // 1k
    /**
     * Global observer, notified alongside each model's own download listener; it may be null, and
     * every call site checks it.
     */
    public DownloadTaskListener listener;
    /**
     * Models not yet completed, loaded from rows whose action is not 174. List order matters,
     * because getWaitingTask and getRunningTask return the first match.
     */
    public List<DownloadTaskModle> activeTasks;
    /**
     * Models whose action is 174, the value completed() assigns when a download finishes.
     */
    public List<DownloadTaskModle> completedTasks;
    /**
     * When true, the type-2 network branch re-pauses models flagged as user-paused right after
     * re-enqueueing everything.
     */
    private boolean autoResume = true;
    private Context context;
    private BroadcastReceiver networkReceiver;
    /**
     * Prepared library tasks keyed by the id stored in each model's taskID. startNextQueued reuses
     * the task found here instead of creating a new one.
     */
    private SparseArray<BaseDownloadTask> downloadTasks = new SparseArray<>();
    /**
     * One segment listener per parent model's task id. Keeping a single instance lets pauseTask
     * pause every child of that model through it.
     */
    private SparseArray<FileDownloadListener> queueListeners = new SparseArray<>();
    /**
     * Attached to single-file tasks in createTask. Each callback maps the task back to its model
     * and forwards the event to the global listener and then to the model's own listener.
     */
    private DownloadEventListener taskCallback = new DownloadEventListener() {

        // Returns null when the model in the tag has since been given a different task id by
        // createTask. Callbacks from the superseded task are therefore dropped silently.
        private DownloadTaskModle resolveModle(BaseDownloadTask task) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            if (modle.getTaskID() != task.getId()) {
                modle = null;
            }
            return modle;
        }

        @Override
        protected void started(BaseDownloadTask task) {
            DownloadTaskModle modle = resolveModle(task);
            if (modle != null) {
                Log.d(TAG, "started " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID());
                if (listener != null) {
                    listener.onStarted(modle);
                }
                if (modle.getDownloadListener() != null) {
                    modle.getDownloadListener().onStarted(modle);
                }
            }

        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DownloadTaskModle modle = resolveModle(task);
            if (modle != null) {
                Log.d(TAG, "pending " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);
                // Negative byte counts are logged but not forwarded to observers.
                if (soFarBytes < 0 || totalBytes < 0) {
                    return;
                }
                if (listener != null) {
                    listener.onPending(modle, soFarBytes, totalBytes);
                }
                if (modle.getDownloadListener() != null) {
                    modle.getDownloadListener().onPending(modle, soFarBytes, totalBytes);
                }
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            DownloadTaskModle modle = resolveModle(task);
            if (modle != null) {
                Log.d(TAG, "connected " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);
                // A connection is reported to observers as onStarted; there is no separate
                // connected event.
                if (listener != null) {
                    listener.onStarted(modle);
                }
                if (modle.getDownloadListener() != null) {
                    modle.getDownloadListener().onStarted(modle);
                }
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DownloadTaskModle modle = resolveModle(task);
            if (modle != null) {
                Log.d(TAG, "progress " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);
                // For an m3u8 model this task only fetches the playlist, so no progress is
                // reported here; segment progress is tracked by M3u8QueueListener.
                if (modle.isM3u8File()) {
                    return;
                }
                // Stores the fraction 0..1. For example, 512 of 2048 bytes gives 0.25.
                modle.setDownloadProgress((float) soFarBytes / (float) totalBytes);
                if (listener != null) {
                    listener.onProgress(modle, soFarBytes, totalBytes);
                }
                if (modle.getDownloadListener() != null) {
                    modle.getDownloadListener().onProgress(modle, soFarBytes, totalBytes);
                }
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            DownloadTaskModle modle = resolveModle(task);
            if (modle != null) {
                Log.d(TAG, "completed " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID());
                // the queue counts as paused when no task is waiting or running
                boolean isPauseQueue = true;
                // If no model is waiting (170) or running (171), for instance after pauseAll
                // marked every model 172, the completion is ignored and the model stays in
                // activeTasks.
                for (DownloadTaskModle activeTask : activeTasks) {
                    Log.d(TAG, "isPauseQueue  " + activeTask.getName() + "_" + activeTask.getEpisode() + " action  = " + activeTask.getAction());
                    if (170 == activeTask.getAction() || 171 == activeTask.getAction()) {
                        isPauseQueue = false;
                        break;
                    }
                }
                if (!isPauseQueue) {
                    // The finished file is the playlist. It is parsed into a segment url-to-path
                    // map and the segments start as children, so the model stays active until
                    // M3u8QueueListener counts every child complete. No next model is started on
                    // this branch.
                    if (modle.isM3u8File()) {
                        File txtFile = new File(modle.getLocalPath() + modle.getFileName());
                        HashMap<String, String> m3u8TSFiles = M3u8Helper.getInstance().parseM3u8(modle, txtFile);
                        startM3u8Tasks(modle, m3u8TSFiles);
                    } else {
                        File videoFile = new File(modle.getLocalPath() + modle.getFileName());
                        // A file that exists but is under chunkSize goes through error(), which
                        // sets action 173 and starts the next model, and then the file is deleted.
                        if (videoFile.exists() && videoFile.length() < chunkSize) {
                            error(task, new Throwable(context.getString(R.string.dl_file_size_error)));
                            deleteRecursively(videoFile);
                        } else {
                            // remove all mark effects
                            completedTasks.add(modle);
                            modle.setHolder(null);
                            modle.setAction(174);
                            activeTasks.remove(modle);
                            queueListeners.remove(modle.getTaskID());
                            modle.save();
                            notifyChanged(modle);

                            if (listener != null) {
                                listener.onCompleted(modle);
                                listener.onListChanged();
                            }
                            if (modle.getDownloadListener() != null) {
                                modle.getDownloadListener().onCompleted(modle);
                            }
                        }
                        // After the short-file error path, error() has already called this. The
                        // second call does nothing whenever the first actually started a download,
                        // because a model is then marked running.
                        startNextQueued();
                    }
                }
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DownloadTaskModle modle = resolveModle(task);
            if (modle != null) {
                Log.d(TAG, "paused mytest " + modle.getName() + "_" + modle.getEpisode() + " task ID = " + modle.getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes + "; action status = " + modle.getAction());
                // Marks the model 172 whatever its previous action was, so a model in the error
                // state becomes paused here.
                modle.setAction(172);
                if (listener != null) {
                    listener.onPaused(modle, soFarBytes, totalBytes);
                }
                if (modle.getDownloadListener() != null) {
                    modle.getDownloadListener().onPaused(modle, soFarBytes, totalBytes);
                }
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Null guard, because completed() calls this method directly with its own Throwable.
            if (task == null || e == null) {
                return;
            }
            Log.d(TAG, "error = " + e.getMessage());
            DownloadTaskModle modle = resolveModle(task);
            // Handled once per model. After the action becomes 173, later error callbacks for it
            // are ignored, so the analytics event and startNextQueued are not repeated.
            if (modle != null && 173 != modle.getAction()) {
                // Progress is truncated, not rounded, to two decimals. For example, 0.4789 is
                // reported as 0.47.
                double dp = new BigDecimal(modle.getDownloadProgress()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                PlayerAction.addDownloadUploadEvent(modle.getTvkey(), modle.getSeasonId(), "2", "98", String.valueOf(dp), modle.getUploadUUID(), modle.getDownloadQuality());
                modle.setAction(173);
                if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadHttpException) {
                    // After an HTTP error the URL is replaced with URL_PREFIX. The next
                    // startDownload then sees the prefix and looks up a fresh URL through
                    // M3u8Helper.findTvPlayerUrl.
                    modle.setUrl(URL_PREFIX);
                } else if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException) {
                    ToastUtils.showShort(context, "储存空间不足");
                } else if (Build.VERSION.SDK_INT >= 23 && e instanceof IOException) {
                    ToastUtils.showShort(context.getString(R.string.setting_tittle_io_error));
                }
                if (listener != null) {
                    listener.onError(modle, e);
                }
                if (modle.getDownloadListener() != null) {
                    modle.getDownloadListener().onError(modle, e);
                }
                startNextQueued();
            }
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
            Log.d(TAG, "retry  retryingTimes = " + retryingTimes + "; soFarBytes = " + soFarBytes + "; ex = " + e);
            // Only logs. The resolved model is discarded, so retries are not reported to
            // observers.
            resolveModle(task);
        }

    };
    /**
     * Marker URL. Any model whose url starts with it has its address looked up through M3u8Helper
     * before downloading.
     */
    private static String URL_PREFIX = "RRMJ";
    private static DownloadManager sInstance;

    /**
     * init download manager
     */
    private DownloadManager() {
        // Reacts to each connectivity broadcast from NetworkUtil's network type. Type 0 pauses
        // everything; type 1 pauses unless mobile downloading is allowed in AppConfig2; type 2
        // re-enqueues the active models, but only when none is running.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TAG, "--setting net status = " + AppConfig2.isMobileDownloadAllowed());
                switch (NetworkUtil.getCurrentNetworkType(context)) {
                    // no network
                    case 0:
                        pauseAll();
                        break;

                    // mobile network
                    case 1:
                        if (!AppConfig2.isMobileDownloadAllowed()) {
                            pauseAll();
                        }
                        break;
                    case 2:
                        if (getRunningTask() == null) {
                            // enqueue calls createTask, which adds a model only if activeTasks
                            // lacks it, so no duplicates appear. The first model starts and the
                            // rest are marked 170 waiting.
                            enqueueAll(activeTasks);
                            if (autoResume) {
                                for (DownloadTaskModle modle : activeTasks)
                                    if (modle.isUserPause()) {
                                        // pauseTask also calls startNextQueued, so if the model
                                        // that just started was user-paused, the next waiting one
                                        // starts instead.
                                        pauseTask(modle);
                                    }
                            }
                        }

                        break;
                    default:
                        break;
                }
            }
        };
        context = CApplication.getContext();
        // The service is bound and the listener added only when the service is not already
        // connected. If it is connected, this instance registers no network receiver through a
        // connect listener.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            // Detaching any earlier listener first prevents two listeners from registering or
            // unregistering the receiver.
            if (sFileDownloader != null)
                FileDownloader.getImpl().removeServiceConnectListener(sFileDownloader);
            // The receiver's lifetime follows this listener: connected() registers networkReceiver and
            // disconnected() unregisters it. Any earlier listener is detached first so only one stays attached.
            sFileDownloader = new FileDownloadConnectListener() {
                @Override
                public void connected() {
                    // register network receiver to resume or pause
                    IntentFilter networkFilter = new IntentFilter();
                    networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    // Registered on connect and unregistered on disconnect, so the receiver is
                    // active only while the download service is bound.
                    context.registerReceiver(networkReceiver, networkFilter);
                }

                @Override
                public void disconnected() {
                    context.unregisterReceiver(networkReceiver);

                }

            };
            FileDownloader.getImpl().addServiceConnectListener(sFileDownloader);
        }

        // Migration runs before the queries below, so converted legacy rows appear in activeTasks
        // or completedTasks.
        migrateLegacyParcels();
        activeTasks = DataSupport.where("action <> ?", "174").find(DownloadTaskModle.class);
        completedTasks = DataSupport.where("action = ?", "174").find(DownloadTaskModle.class);
    }


    /**
     * Lazily creates the single instance, checking sInstance again inside the class lock so
     * concurrent first calls construct only one.
     */
    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Passes the context to FileDownloader.init. Call it before getInstance so the library is
     * ready when the constructor binds its service.
     */
    public static void init(Context context) {
        FileDownloader.init(context);
    }

    /**
     * A file name ending in .concat selects the concat flavour of segmented download. A null file
     * name counts as not concat.
     */
    private static boolean isConcatFile(DownloadTaskModle modle) {
        String fileName = modle.getFileName();
        return fileName == null ? false : fileName.endsWith(".concat");
    }

    /**
     * Add http headers
     *
     * @param task download task
     */
    private static void addHeaders(BaseDownloadTask task) {
        // Reads headers from the model in the task tag, so the tag must be set first; createTask
        // and startM3u8Tasks both do so before this runs. Entries with a null key or value are
        // skipped.
        DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
        Map<String, String> headers = modle.getExtraHeader();
        if (headers == null || headers.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && value != null)
                task.addHeader(key, value);
        }
    }


    public static void notifyChanged(DownloadTaskModle modle) {
        // Posts the model itself on the default EventBus, so subscribers receive DownloadTaskModle
        // events.
        de.greenrobot.event.EventBus.getDefault().post(modle);
    }

    public static void saveTask(DownloadTaskModle modle) {
        modle.save();
    }

    /**
     * Unbinds only if the service is idle, then detaches and forgets the listener. A later
     * constructor then starts with no stale listener to remove.
     */
    public static void release() {
        if (FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().unBindServiceIfIdle();
            if (sFileDownloader != null) {
                FileDownloader.getImpl().removeServiceConnectListener(sFileDownloader);
            }
        }
        sFileDownloader = null;
    }

    private static void startTask(BaseDownloadTask task) {
        // Headers must be added before start() for them to be sent with the request.
        addHeaders(task);
        task.start();
    }

    /**
     * childCount is set to the number of segments and completeCount restarts at 0. With 12
     * segments, each finished child adds 1/12 to progress. Each child carries the parent model so
     * the queue listener finds it through task.getTag().
     */
    private void startM3u8Tasks(DownloadTaskModle modle, Map<String, String> m3u8Files) {
        int size = m3u8Files.keySet().size();
        Object[] keys = m3u8Files.keySet().toArray();
        modle.setChildCount(size);
        modle.setCompleteCount(0);
        // The listener created in createTask is reused when present, so pauseTask's
        // pause-by-listener reaches these children.
        FileDownloadListener queueListener = queueListeners.get(modle.getTaskID());
        if (queueListener == null) {
            queueListener = new M3u8QueueListener();
            queueListeners.put(modle.getTaskID(), queueListener);
        }
        Log.d(TAG, "FileDownloadListener queueListener = " + queueListener);
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(queueListener);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Each child writes to the path given as the map value and carries the parent model as
            // its tag. The false argument makes that path a file path, not a directory.
            BaseDownloadTask task = FileDownloader.getImpl().create((String) keys[i]).setPath(m3u8Files.get(keys[i]), false).setTag(modle);
            addHeaders(task);
            tasks.add(task);
            // Each child's byte count starts at 0 in the parent's taskSizeMap; sumTaskSizes later
            // totals these counts for concat progress.
            modle.getTaskSizeMap().clear();
            modle.getTaskSizeMap().put(tasks.get(i).getId(), 0);
        }
        // Non-concat segment sets get no per-child progress callbacks, because their progress
        // comes from completed-child counts. Concat sets keep them, because progress is weighted
        // by bytes.
        if (!isConcatFile(modle)) {
            queueSet.disableCallbackProgressTimes();
        }
        // All children run as one parallel set sharing the queue listener.
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }

    /**
     * Builds a task that writes to localPath plus fileName with up to 100 progress callbacks. It
     * records the task id in the model and caches the task in downloadTasks, so calling it again
     * replaces the model's current task.
     */
    private BaseDownloadTask createTask(DownloadTaskModle modle) {
        Log.d(TAG, "task url = " + modle.getUrl());
        BaseDownloadTask task = FileDownloader.getImpl().create(modle.getUrl()).setPath(modle.getLocalPath() + modle.getFileName(), false);
        task.setCallbackProgressTimes(100);
        task = task.setListener(taskCallback);
        modle.setTaskID(task.getId());
        task.setTag(modle);
        // keep it
        downloadTasks.put(modle.getTaskID(), task);

        // A model is appended and given a segment listener only on first insertion. Re-enqueueing
        // an existing model keeps its list position and its listener.
        if (!activeTasks.contains(modle)) {
            activeTasks.add(modle);
            // create queue listener
            if (modle.isM3u8File()) {
                queueListeners.put(modle.getTaskID(), new M3u8QueueListener());
            }
        }
        modle.save();
        return task;
    }

    private void migrateLegacyParcels() {
        // Converts each legacy DownloadVideoParcel row. Status 3 becomes completed (174) and keeps
        // its local path; any other status becomes paused (172) with its partial files deleted.
        // Stored progress is divided by 100, so 45 becomes 0.45.
        List<DownloadVideoParcel> parcels = DataSupport.findAll(DownloadVideoParcel.class);
        for (DownloadVideoParcel parcel : parcels) {
            DownloadTaskModle modle = new DownloadTaskModle(parcel.getTvkey(), parcel.getSeasonId(), parcel.getName(), parcel.getEnName(),
                    parcel.getHeadurl(), parcel.getEpisode(), parcel.getUrl(), parcel.getDownloadStatus() == 3 ? 174 : 172,
                    parcel.getPlayUrl(), parcel.getDownloadQuality());
            modle.setFileName(parcel.getFileName());
            modle.setFileLength(parcel.getFileLength());
            modle.setM3u8File(parcel.isM3u8File());
            modle.setDownloadProgress(parcel.getDownloadProgress() / 100.0);
            if (parcel.getDownloadStatus() == 3) {
                modle.setLocalPath(parcel.getLocalPath());
            } else {
                deleteRecursively(new File(parcel.getLocalPath()));
            }
            // The legacy row is deleted after conversion, so each parcel is migrated only once.
            parcel.delete();
            modle.save();
        }
    }

    /**
     * Synchronized so two callers cannot both see no running model and start two downloads. A
     * fresh task is always created; the model starts now, or else is marked 170 to wait its turn.
     */
    public synchronized void enqueue(DownloadTaskModle modle) {
        BaseDownloadTask task = createTask(modle);
        if (getRunningTask() == null) {
            // startDownload may refuse because of the network, in which case the model keeps its
            // previous action.
            startDownload(task);
        } else {
            modle.setAction(170);
            modle.save();
            if (listener != null) {
                listener.onStateChanged(modle);
                listener.onListChanged();
            }
        }
    }

    public void enqueueAll(List<DownloadTaskModle> params) {
        for (DownloadTaskModle param : params) {
            enqueue(param);
        }
    }

    private void startNextQueued() {
        // Starts the first waiting model's cached task only when nothing is running; otherwise it
        // does nothing.
        if (getRunningTask() == null) {
            DownloadTaskModle taskModle = getWaitingTask();
            if (taskModle != null) {
                BaseDownloadTask nextTask = downloadTasks.get(taskModle.getTaskID());
                startDownload(nextTask);
            }
        }
    }

    /**
     * Returns the first model in list order with action 170, and never returns one while another
     * model is running.
     */
    private DownloadTaskModle getWaitingTask() {
        if (getRunningTask() != null) {
            return null;
        }
        for (DownloadTaskModle modle : activeTasks) {
            if (modle.getAction() == 170)
                return modle;
        }
        return null;
    }

    public DownloadTaskModle getRunningTask() {
        // activeTasks is null until the constructor's queries run, so a broadcast arriving earlier
        // finds no running model.
        if (activeTasks != null) {
            for (DownloadTaskModle modle : activeTasks) {
                if (modle.getAction() == 171)
                    return modle;
            }
        }
        return null;
    }

    private void startDownload(BaseDownloadTask task) {
        // Network checks run before anything changes. A refusal shows a toast and leaves the
        // model's action and task untouched.
        if (NetworkUtil.getCurrentNetworkType(context) == 0) {
            ToastUtils.show(context, context.getString(R.string.net_invalid), Toast.LENGTH_SHORT);
            return;
        }
        if (1 == NetworkUtil.getCurrentNetworkType(context)
                && !AppConfig2.isMobileDownloadAllowed()) {
            ToastUtils.show(context, context.getString(R.string.moblenet_not_download), Toast.LENGTH_LONG);
            return;
        }

        if (task == null) {
            return;
        }
        final DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
        // Marked running before the asynchronous URL lookup, so getRunningTask blocks other starts
        // while the lookup is pending.
        modle.setAction(171);
        if (modle.getUrl().startsWith(URL_PREFIX)) {
            // find play url

            String id = UUID.randomUUID().toString();

            DownloadUrlCallback downloadUrlCallback = new DownloadUrlCallback() {

                @Override
                public void onUrlMessageFailed(DownloadTaskModle modle, String message) {
                    // A lookup failure marks the model 173, notifies only the global listener,
                    // logs an analytics event and moves on to the next waiting model.
                    modle.setAction(173);
                    if (listener != null) {
                        listener.onError(modle, new Exception(message));
                    }
                    PlayerAction.addDownloadUploadEvent(modle.getTvkey(), modle.getSeasonId(), "1", "500", "", modle.getUploadUUID(), modle.getDownloadQuality());
                    startNextQueued();
                }

                @Override
                public void onUrlFailed(DownloadTaskModle modle, Exception exception) {
                    modle.setAction(173);
                    if (listener != null) {
                        listener.onError(modle, exception);
                    }
                    PlayerAction.addDownloadUploadEvent(modle.getTvkey(), modle.getSeasonId(), "1", "500", "", modle.getUploadUUID(), modle.getDownloadQuality());
                    startNextQueued();
                }

                @Override
                public void onUrlReady(DownloadTaskModle modle) {
                    // the queue counts as paused when no task is waiting or running
                    boolean isPauseQueue = true;
                    // If every model was paused while the lookup ran, the resolved URL is not used
                    // and nothing starts.
                    for (DownloadTaskModle activeTask : activeTasks) {
                        Log.d(TAG, "isPauseQueue  " + activeTask.getName() + "_" + activeTask.getEpisode() + " action  = " + activeTask.getAction());
                        if (170 == activeTask.getAction() || 171 == activeTask.getAction()) {
                            isPauseQueue = false;
                            break;
                        }
                    }
                    Log.d(TAG, " isPauseQueue() = " + isPauseQueue);

                    if (!isPauseQueue) {
                        PlayerAction.addDownloadUploadEvent(modle.getTvkey(), modle.getSeasonId(), "1", "", "", modle.getUploadUUID(), modle.getDownloadQuality());
                        if (isConcatFile(modle)) {
                            File txtFile = new File(modle.getLocalPath() + modle.getFileName());
                            Map<String, String> m3u8TsFiles = M3u8Helper.getInstance().parseM3u8(txtFile);
                            if (!m3u8TsFiles.isEmpty()) {
                                saveTask(modle);
                                startM3u8Tasks(modle, m3u8TsFiles);
                            }
                        } else {
                            // task is the superseded task from the enclosing call. Its entries are
                            // removed and a new task is built from the model's current url; the
                            // recursive startDownload takes the direct path unless that url still
                            // starts with URL_PREFIX.
                            int taskID = task.getId();
                            downloadTasks.remove(taskID);
                            queueListeners.remove(taskID);
                            startDownload(createTask(modle));
                        }
                    }
                }

            };
            M3u8Helper.getInstance().findTvPlayerUrl(context, modle, downloadUrlCallback, id);
        } else {
            // Direct path: a concat model parses its local list file into segments and starts them
            // only if any exist; other models start their single task.
            if (listener != null) {
                listener.onStateChanged(modle);
            }
            if (isConcatFile(modle)) {
                File txtFile = new File(modle.getLocalPath() + modle.getFileName());
                Map<String, String> m3u8TsFiles = M3u8Helper.getInstance().parseM3u8(txtFile);
                if (!m3u8TsFiles.isEmpty()) {
                    saveTask(modle);
                    startM3u8Tasks(modle, m3u8TsFiles);
                }
            } else {
                startTask(task);
            }
        }
    }

    boolean deleteRecursively(File f) {
        // Deletes depth-first and stops at the first child that fails, returning false. Otherwise
        // the result is that of deleting f itself, which is false for a missing file.
        if (f.isDirectory()) {
            String[] subFiles = f.list();

            for (int i = 0; i < subFiles.length; i++) {
                if (!deleteRecursively(new File(f, subFiles[i]))) {
                    return false;
                }
            }
        }

        return f.delete();
    }

    /**
     * Marks only the running model paused, but pauses every library task, including segment
     * children.
     */
    void pauseRunningTask() {
        DownloadTaskModle modle = getRunningTask();
        if (modle != null) {
            modle.setAction(172);
            modle.save();
        }
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * Persists the paused state first and reports it with zero byte counts. Segmented models also
     * pause every child through their queue listener, and then the next waiting model gets a
     * chance to start.
     */
    public void pauseTask(DownloadTaskModle modle) {
        modle.setAction(172);
        modle.save();
        if (listener != null) {
            listener.onPaused(modle, 0, 0);
        }
        FileDownloader.getImpl().pause(modle.getTaskID());
        // m3u8
        if (modle.isM3u8File() || isConcatFile(modle)) {
            FileDownloader.getImpl().pause(queueListeners.get(modle.getTaskID()));
        }
        startNextQueued();
    }

    /**
     * Every active model becomes 172, so getWaitingTask finds nothing and later completions see a
     * paused queue.
     */
    public void pauseAll() {
        if (getRunningTask() != null) {
            pauseRunningTask();
        }
        for (DownloadTaskModle taskModle : activeTasks) {
            taskModle.setAction(172);
            Log.d(TAG, " PAUSE taskModle.getAction =  " + taskModle.getAction());
            taskModle.save();
        }
        if (listener != null) {
            listener.onListChanged();
        }
    }

    /**
     * Result callbacks for the asynchronous URL lookup that startDownload starts through
     * M3u8Helper.findTvPlayerUrl.
     */
    public interface DownloadUrlCallback {
        public void onUrlReady(DownloadTaskModle modle1);

        public void onUrlFailed(DownloadTaskModle modle, Exception exception);

        public void onUrlMessageFailed(DownloadTaskModle modle, String message);
    }

    /**
     * One instance serves all child segment tasks of a single parent model, and each child carries
     * that model in task.getTag().
     */
    private final class M3u8QueueListener extends FileDownloadListener {

        /**
         * Copies of the model's counters, refreshed on each child completion.
         */
        private int childCount = 0;
        private int completeCount = 0;
        /**
         * The byte-based share last added into the model's progress. The next update subtracts it,
         * so only the change is applied.
         */
        private double lastProgress = 0;

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt pending " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);
            // Pending and connected events are forwarded only for concat models.
            if (isConcatFile(modle) && listener != null) {
                listener.onPending(modle, soFarBytes, totalBytes);
            }
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt warn " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID());
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt retry  retryingTimes = " + retryingTimes + "; soFarBytes = " + soFarBytes + "; ex = " + e);
            Log.d(TAG, "qt retry " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID() + "; soFarBytes = " + soFarBytes + "; retryingTimes = " + retryingTimes);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt connected " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);
            if (isConcatFile(modle) && listener != null) {
                listener.onStarted(modle);
            }
        }


        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.d(TAG, "qt progress url  =  " + task.getUrl());
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt progress " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes + "; file total size = " + modle.getFileLength());
            if (isConcatFile(modle)) {
                // Records this child's bytes, then applies progress + p2 - lastProgress. For
                // example, with progress 0.30, lastProgress 0.10 and p2 0.15, the stored progress
                // becomes 0.35 and lastProgress becomes 0.15.
                modle.getTaskSizeMap().put(task.getId(), soFarBytes);
                double progress1 = modle.getDownloadProgress();
                double progress2 = sumTaskSizes(modle) / modle.getFileLength();
                Log.d(TAG, " p1  = " + progress1 + ";   --- p2 = " + progress2 + ";   p1 + p2 = " + (progress1 + progress2));
                modle.setDownloadProgress(progress1 + progress2 - lastProgress);
                lastProgress = progress2;
                if (listener != null) {
                    listener.onProgress(modle, soFarBytes, totalBytes);
                }
            }

        }


        /**
         * Totals every child's recorded bytes into a long, so many large segments cannot overflow
         * an int sum.
         */
        private long sumTaskSizes(DownloadTaskModle modle) {
            long all = 0;
            Collection<Integer> sizes = modle.getTaskSizeMap().values();
            for (Integer size : sizes) {
                all = all + size;
            }
            return all;
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt blockComplete " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID());
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt paused " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);
            // Negative byte counts are ignored.
            if (soFarBytes >= 0 && totalBytes >= 0) {
                Log.d(TAG, "qt paused " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID() + "; soFarBytes = " + soFarBytes + "; totalBytes = " + totalBytes);
                if (isConcatFile(modle)) {
                    // An errored model keeps 173, so the pause callbacks that sibling children
                    // fire after an error do not overwrite it.
                    if (173 != modle.getAction()) {
                        modle.setAction(172);
                    }
                    // Applies the same byte delta as progress() without updating lastProgress.
                    modle.setDownloadProgress(modle.getDownloadProgress() + sumTaskSizes(modle) / modle.getFileLength() - lastProgress);
                    if (listener != null) {
                        listener.onPaused(modle, soFarBytes, totalBytes);
                    }
                }
            }
        }


        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Log.d(TAG, "qt error =  " + e.getMessage());
            Log.d(TAG, "qt error url  =  " + task.getUrl());
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt error " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID());
            // Handled once per parent model. pauseRunningTask pauses every library task, including
            // sibling children, and the model is then set to 173 so their later errors are
            // skipped.
            if (173 != modle.getAction()) {
                pauseRunningTask();
                modle.setAction(173);
                PlayerAction.addDownloadUploadEvent(modle.getTvkey(), modle.getSeasonId(), "2", "98", modle.getDownloadProgress() + "", modle.getUploadUUID(), modle.getDownloadQuality());
                if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadHttpException) {
                    // On HTTP failure the local list or playlist file is deleted and the URL reset
                    // to URL_PREFIX, so a restart fetches a new address and rebuilds the segments.
                    deleteRecursively(new File(modle.getLocalPath() + modle.getFileName()));
                    modle.setUrl(URL_PREFIX);
                } else if (e instanceof com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException) {
                    ToastUtils.showShort(context, "储存空间不足");
                } else {
                    ToastUtils.showShort(context, "error : " + e.getMessage());
                }
                if (listener != null) {
                    listener.onError(modle, e);
                }
                startNextQueued();
            }
        }


        @Override
        protected synchronized void completed(BaseDownloadTask task) {
            Log.d(TAG, "qt completed url  =  " + task.getUrl());
            DownloadTaskModle modle = (DownloadTaskModle) task.getTag();
            Log.d(TAG, "qt completed " + modle.getName() + "_" + modle.getEpisode() + "task  ID = " + task.getId() + " parent task  ID = " + modle.getTaskID());
            if (isConcatFile(modle)) {
                // fresh progress
                lastProgress = 0;
                modle.getTaskSizeMap().put(task.getId(), 0);
            }
            childCount = modle.getChildCount();
            completeCount = modle.getCompleteCount() + 1;
            modle.setCompleteCount(completeCount);
            // Count-based progress. For example, 3 of 12 children gives 0.25.
            modle.setDownloadProgress((float) completeCount / (float) childCount);
            Log.d(TAG, "qt completed m3u8TaskFinishCount = " + completeCount + "; m3u8TaskTotalCount = " + childCount);
            // When the last child finishes, the model gets the same completion bookkeeping as a
            // single file. M3u8Helper is then notified according to the model's flavour before the
            // next waiting model starts.
            if (completeCount == childCount) {
                completedTasks.add(modle);
                modle.setHolder(null);
                modle.setAction(174);
                activeTasks.remove(modle);
                queueListeners.remove(modle.getTaskID());
                modle.save();
                notifyChanged(modle);

                if (listener != null) {
                    listener.onCompleted(modle);
                    listener.onListChanged();
                }
                if (isConcatFile(modle)) {
                    M3u8Helper.getInstance().onConcatTasksCompleted();
                } else {
                    M3u8Helper.getInstance().onM3u8TasksCompleted();
                }
                startNextQueued();
            } else {
                if (listener != null) {
                    // Before the last child finishes, progress is reported as completed and total
                    // child counts, for example (3, 12), not bytes.
                    listener.onProgress(modle, completeCount, childCount);
                }
            }
        }
    }
}
