/*
 * Keeps a queue of video downloads in memory (parcelMap, keyed by URL), mirrors each change to a
 * LitePal table, and starts a new download only when no parcel has status 1. Parcels arrive in
 * onStartCommand and are merged by updateMapData. dispatchAction then turns each parcel's action
 * code into a start, a status change, a pause or a delete. Starting goes through
 * startDownloadCheckUrl, which sends URLs beginning with "RRMJ" to PlayUrlTask and hands other
 * URLs to FileDownloader via startRealDownload. For playlists, readM3u8File parses the segment
 * URLs, startM3u8Download fetches the segments in order, and onM3u8ChildCompleted counts the
 * finished ones. When every segment is counted, rewriteM3u8File points the playlist at the local
 * files and onDownloadFinished moves on with startNextDownload.
 */
package com.braneren.rrmj.society.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.common.ActivityCallback;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.PlayUrlTask;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.litepal.crud.DataSupport;

/**
 * A started-only service: onBind returns null, so clients drive it solely through intents carrying
 * parcel lists.
 */
public class FileDownloadService extends Service implements ActivityCallback {
    /**
     * Built in the constructor around this service, registered for connectivity broadcasts in
     * onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver networkReceiver;
    /**
     * Every PlayUrlTask launched by startDownloadCheckUrl is added here so onDestroy can cancel
     * it.
     */
    List<PlayUrlTask> taskList = new ArrayList<>();
    /**
     * Keyed by parcel URL; updateMapData re-keys an entry when its URL changes. The concurrent map
     * allows entries to be removed while its key set is being iterated.
     */
    ConcurrentHashMap<String, DownloadVideoParcel> parcelMap = new ConcurrentHashMap<>();
    /**
     * startM3u8Download replaces this with an M3u8ChildListener that wraps the previous value.
     */
    FileDownloadListener downloadListener;

    public FileDownloadService() {
        this.networkReceiver = new NetworkChangeReceiver(this);
    }

    /**
     * Pauses every task in the shared FileDownloader instance, not only those of one parcel.
     */
    static void pauseAllDownloads() {
        FileDownloader.getImpl().pauseAll();
    }

    // 单个 ts 分片下载完成 更新进度 全部完成后重写 m3u8 文件
    static void onM3u8ChildCompleted(FileDownloadService service, BaseDownloadTask task, int index) {
        // Only the parcel with status 1 receives segment callbacks; a callback that arrives while
        // no parcel has status 1 is ignored.
        DownloadVideoParcel parcel = service.getDownloadingParcel();
        if (parcel != null) {
            String path = task.getPath();
            // Segments live in localPath, whose last directory is by default localKey, e.g.
            // ".../12/55.3/id7.ts" gives "55.3" for tvkey 55, episode 3; segments belonging to any
            // other parcel are skipped.
            String dir = path.substring(0, path.lastIndexOf('/'));
            if (dir.substring(dir.lastIndexOf('/') + 1).equals(parcel.getTvkey() + "." + parcel.getEpisode())) {
                // A fresh file always counts. A reused file counts only if index+1 exceeds the
                // count, so a resume does not count it twice: with a count of 4, index 2 (3 > 4
                // false) is skipped and index 5 (6 > 4) is counted.
                if (!task.isReusedOldFile()) {
                    parcel.setCompleteCount(parcel.getCompleteCount() + 1);
                    new StringBuilder("createM3U8Listener-completed-getCompleteCount-").append(parcel.getCompleteCount());
                } else if (index + 1 > parcel.getCompleteCount()) {
                    parcel.setCompleteCount(parcel.getCompleteCount() + 1);
                    new StringBuilder("createM3U8Listener-old_completed-getCompleteCount-").append(parcel.getCompleteCount());
                }
                // 7 of 20 segments gives 35.0; 1 of 3 gives 33.33, rounded half-up to 33. An
                // infinite ratio (childCount 0) is stored as 0.
                double progress = 100.0 * ((double) parcel.getCompleteCount() / parcel.getChildCount());
                parcel.setDownloadProgress(!Double.isInfinite(progress)
                        ? new BigDecimal(progress).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue() : 0.0);
                if (parcel != null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put("downloadProgress", Double.valueOf(parcel.getDownloadProgress()));
                        values.put("completeCount", Integer.valueOf(parcel.getCompleteCount()));
                        // Rows are matched by localKey, not URL, so the update still lands after
                        // the URL has changed.
                        DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                        DownloadDataHelper.refresh(parcel);
                    } catch (Exception e1) {
                        e1.getMessage();
                    }
                }
                new StringBuilder("checkEndAll-").append(parcel.getCompleteCount()).append("/").append(parcel.getChildCount());
                boolean finished = false;
                // When all segments are counted, the playlist is re-read from disk to rebuild its
                // line lists before they are rewritten. If the read fails, the code falls through
                // to the unfinished branch.
                if (parcel.getChildCount() == parcel.getCompleteCount()) {
                    DownloadVideoParcel m3u8Parcel = service.readM3u8File(parcel);
                    if (m3u8Parcel != null) {
                        rewriteM3u8File(m3u8Parcel);
                        service.onDownloadFinished(m3u8Parcel);
                        finished = true;
                    }
                }
                if (!finished) {
                    new StringBuilder("createM3U8Listener-finish-").append(parcel.getCompleteCount()).append("/").append(parcel.getChildCount());
                    // The last segment position has arrived but the counts differ, so the parcel
                    // is started again to fetch what is missing.
                    if (index == parcel.getChildCount() - 1) {
                        service.startDownloadCheckUrl(parcel);
                    }
                }
            }
        }
    }

    // 获取下载地址失败 暂停当前 继续下一个
    static void onPlayUrlFailed(FileDownloadService service, DownloadVideoParcel parcel) {
        ToastUtils.showShort(service.getApplicationContext(),
                "\u4e0b\u8f7d\u5730\u5740\u5931\u8d25\uff0c\u7ee7\u7eed\u5176\u4ed6\u4e0b\u8f7d");
        // 172 is the action code that dispatchAction treats as a pause. It is stored so the parcel
        // keeps that action, and status 4 clears the status-1 slot for startNextDownload.
        parcel.setDownloadStatus(4);
        parcel.setAction(172);
        DownloadDataHelper.updateStatus(parcel);
        if (parcel != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("action", Integer.valueOf(parcel.getAction()));
                DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
            } catch (Exception e1) {
                e1.getMessage();
            }
        }
        cancelFileDownload(parcel);
        service.startNextDownload();
    }

    // 读取 m3u8 文件后 按顺序下载所有 ts 分片
    static void startM3u8Download(FileDownloadService service, DownloadVideoParcel parcel) {
        // The playlist file must already be on disk at localPath + fileName. If it can't be read,
        // the row is deleted and the parcel restarts from URL resolution.
        DownloadVideoParcel m3u8Parcel = service.readM3u8File(parcel);
        if (m3u8Parcel == null) {
            DownloadDataHelper.delete(parcel);
            service.startDownloadCheckUrl(parcel);
        } else {
            service.downloadListener = new M3u8ChildListener(service, service.downloadListener);
            FileDownloadQueueSet queueSet = new FileDownloadQueueSet(service.downloadListener);
            List<BaseDownloadTask> tasks = new ArrayList<>();
            // Segment i is saved as "id" + i + ".ts" and tagged i+1; rewriteM3u8File relies on
            // this same naming.
            for (int i = 0; i < m3u8Parcel.HttpLineToList.size(); i++) {
                BaseDownloadTask task = FileDownloader.getImpl().create(m3u8Parcel.HttpLineToList.get(i));
                task.setAutoRetryTimes(5);
                tasks.add(task.setTag(Integer.valueOf(i + 1)).setPath(m3u8Parcel.getLocalPath() + "id" + i + ".ts", false));
            }
            // Progress callbacks are off; progress comes only from onM3u8ChildCompleted counting
            // completed segments, which arrive in playlist order because the queue is sequential.
            queueSet.disableCallbackProgressTimes();
            queueSet.setAutoRetryTimes(1);
            queueSet.downloadSequentially(tasks);
            queueSet.start();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Restores persisted parcels into the map so the queue survives a service restart; rows
        // that share a URL collapse into one entry.
        List<DownloadVideoParcel> arrayList = DownloadDataHelper.loadAll();
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                parcelMap.put(arrayList.get(i).getUrl(), arrayList.get(i));
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.networkReceiver, filter);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent changes nothing.
        if (intent != null) {
            Iterator it = intent.getParcelableArrayListExtra("key_parcel_list").iterator();
            while (it.hasNext()) {
                final DownloadVideoParcel parcel = (DownloadVideoParcel) it.next();
                new StringBuilder("onStartCommand-downData-").append(parcel.toString());
                // A null entry stops processing of the rest of the list.
                if (parcel != null) {
                    // Defaults: tvkey 55, episode 3 gives localKey "55.3" and a folder
                    // "<root>/RRMJ/download/<seasonId>/55.3/".
                    if (TextUtils.isEmpty(parcel.getLocalKey())) parcel.setLocalKey(parcel.getTvkey() + "." + parcel.getEpisode());
                    if (TextUtils.isEmpty(parcel.getLocalPath())) parcel.setLocalPath(AppConfig2.getStorageRoot() + "/RRMJ/download/" + parcel.getSeasonId() + "/" + parcel.getLocalKey() + "/");
                    // Each incoming parcel starts as a plain file named localKey + ".mp4";
                    // readM3u8File later reads a playlist under this same name.
                    parcel.setM3u8File(false);
                    parcel.setFileName(parcel.getLocalKey() + ".mp4");
                    // dispatchAction receives the stored instance returned by updateMapData, not
                    // the incoming copy.
                    dispatchAction(updateMapData(parcel));   // 更新 map action 字段
                } else {
                    return START_NOT_STICKY;
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Returns the map's own instance for a known episode (with the new URL and action copied onto
     * it), or the incoming parcel once it has been stored as a new entry.
     */
    private DownloadVideoParcel updateMapData(DownloadVideoParcel parcel) {
        DownloadVideoParcel mapData = null;
        if (parcel != null) {
            //相同的key 是否存在 更新地址
            //1、剧集如果在下载队列那么downUrl就改成正确的
            if (parcel != null) { // 遍历map 比对 相同的剧集 Localkey url=key
                // The first pass matches by localKey and copies the new URL onto the stored entry;
                // the map key is still the old URL at this point.
                for (DownloadVideoParcel tmp : parcelMap.values()) {
                    if (tmp.getLocalKey().equals(parcel.getLocalKey())) {
                        tmp.setUrl(parcel.getUrl());
                        mapData = tmp;
                        break;
                    }
                }
            }
            // 能从Map中拿到 最新 DownloadVideoParcel 那么更新 url 并且走 else 就改 action 值
            if (mapData != null || parcelMap.containsKey(parcel.getUrl())) {  // 判断Map 是否存在 相同 url
                boolean netMoved = false;
                // The second pass matches by tvkey and moves the entry to the new URL key, so
                // later lookups by the new URL find it.
                for (String key : parcelMap.keySet()) { // 查找 一个 取出 Map 的值
                    DownloadVideoParcel data = parcelMap.get(key);
                    if (data.getTvkey() != null) {
                        if (data.getTvkey().equals(parcel.getTvkey())) {  // 地址变化时 保持action
                            if (!key.equals(parcel.getUrl())) {
                                data.setUrl(parcel.getUrl());
                                DownloadDataHelper.updateUrl(parcel);  // url 改变之后需要更新 盖住之前
                                new StringBuilder("updateMapData--mapData.update-url==").append(parcel.getUrl());
                                new StringBuilder("updateMapData-mapData-update-ur-").append(data.getFileName()).append("-action-").append(data.getAction());
                            }
                            // The action is copied even when the URL is unchanged, because the
                            // action is what dispatchAction acts on.
                            data.setAction(parcel.getAction());  // action 更新 即使上面if 中 没有更新
                            parcelMap.remove(key);
                            parcelMap.put(parcel.getUrl(), data);
                            mapData = data;
                            netMoved = true;
                            break;
                        }
                    } else {
                        // Entries without a tvkey are dropped from the map during the scan.
                        parcelMap.remove(key); // 清除内存 垃圾
                        DownloadDataHelper.delete(parcel);  // 有空风险数据 直接删除
                    }
                }
                // No tvkey match, so the stored entry is looked up directly under the incoming
                // URL.
                if (!netMoved) {
                    DownloadVideoParcel data = parcelMap.get(parcel.getUrl());
                    data.setAction(parcel.getAction());
                    new StringBuilder("updateMapData-changeAction-").append(data.getFileName()).append("-action-").append(data.getAction());
                    mapData = data;
                }
            } else {
                new StringBuilder("updateMapData-save-").append(parcel.getFileName()).append("-action-").append(parcel.getAction());
                // A new parcel is stored with status 0 and saved as a new row.
                parcel.setDownloadStatus(0);
                parcelMap.put(parcel.getUrl(), parcel);
                if (parcel != null) {
                    try {
                        parcel.save();
                        DownloadDataHelper.refresh(parcel);
                    } catch (Exception e1) {
                        e1.getMessage();
                    }
                }
                mapData = parcel;
            }
        }
        return mapData;
    }

    private void dispatchAction(DownloadVideoParcel parcel) {
        new StringBuilder("checkActionToDownloadOperate-filename").append(parcel.getFileName()).append("-action-").append(parcel.getAction());
        // Action codes other than 167, 168, 169 and 172 leave the parcel untouched.
        switch (parcel.getAction()) {
            case 167:  //删除

                // Only the status-1 download is paused; a queued parcel just loses its row and its
                // map entry.
                if (isCurrentDownload(parcel))  cancelFileDownload(parcel);
                parcelMap.remove(parcel.getUrl());  // 数据列表移除
                DownloadDataHelper.delete(parcel); // 删除数据库
                startNextDownload();
                break;
            // startNextDownload uses 168 and onDownloadFinished uses 169. Either code starts the
            // parcel at once when no parcel has status 1; otherwise a parcel that is not current
            // gets status 5, and the current one is left alone.
            case 168:
            case 169:
                DownloadVideoParcel currentDownload = getDownloadingParcel();
                if (currentDownload == null) { // 队列中是否存在下载视频
                    parcel.setDownloadStatus(1);
                    // The status is also set on the map entry, because the parcel passed in need
                    // not be the stored instance (startNextDownload passes a database copy).
                    parcelMap.get(parcel.getUrl()).setDownloadStatus(1);
                    // 改变数据
                    DownloadDataHelper.updateStatus(parcel);
                    // 开始下载
                    startDownloadCheckUrl(parcel);
                } else if (!isCurrentDownload(parcel)) {  // 队列中的不是自己
                    parcel.setDownloadStatus(5);
                    parcelMap.get(parcel.getUrl()).setDownloadStatus(5);
                    DownloadDataHelper.updateStatus(parcel);
                }
                break;
            case 172:  // 暂停
                // Setting status 2 before startNextDownload frees the status-1 slot for the next
                // pending parcel.
                if (isCurrentDownload(parcel))  cancelFileDownload(parcel);
                parcel.setDownloadStatus(2);
                parcelMap.get(parcel.getUrl()).setDownloadStatus(2);
                DownloadDataHelper.updateStatus(parcel);
                startNextDownload();
                break;
        }
    }

    /**
     * Returns the first map entry with status 1 in iteration order, or null if none has it.
     */
    @Nullable
    final DownloadVideoParcel getDownloadingParcel() {  // 获取本地下载队列中正在下载 数据
        DownloadVideoParcel parcel;
        for (String key : parcelMap.keySet()) {
            parcel = parcelMap.get(key);
            if (parcel.getDownloadStatus() == 1) return parcel;
        }
        return null;
    }

    /**
     * Compares localKey rather than URL, so a parcel whose URL was just replaced still matches the
     * running download.
     */
    private boolean isCurrentDownload(DownloadVideoParcel parcel) {
        if (parcel != null) {
            DownloadVideoParcel cursor = getDownloadingParcel();
            return cursor != null && parcel.getLocalKey().equals(cursor.getLocalKey());
        }
        return false;
    }

    final void startDownloadCheckUrl(final DownloadVideoParcel parcel) {   // 地址转换
        new StringBuilder("startDownloadCheckURL-name-").append(parcel.getLocalKey()).append("-url-").append(parcel.getUrl());
        // URLs starting with "RRMJ" are not fetched directly. PlayUrlTask requests a play address,
        // and TaskCallbackM3u8 receives the result; single or season parameters are chosen by
        // whether seasonId equals tvkey.
        if (parcel.getUrl().startsWith("RRMJ")) {
            PlayUrlTask task = new PlayUrlTask(getApplicationContext(), new Handler(), "FileDownloadService" + parcel.getLocalKey(),
                    new TaskCallbackM3u8(this, parcel),
                    parcel.getSeasonId().equals(parcel.getTvkey()) ?
                            ApiParams.singlePlayParams(parcel.getTvkey(), parcel.getDownloadQuality()) :
                            ApiParams.seasonPlayParams(parcel.getTvkey(), String.valueOf(parcel.getSeasonId()), parcel.getDownloadQuality(), UserSession.getInstance().token),
                    parcel.getSeasonId().equals(parcel.getTvkey()));
            task.execute();
            taskList.add(task);
        } else {
            startRealDownload(parcel);
        }
    }

    /**
     * Downloads to localPath + fileName; the false flag means the path names a file, not a
     * directory. FileDownloadCallback receives the events.
     */
    final void startRealDownload(final DownloadVideoParcel parcel) {  //真实下载
        new StringBuilder("realStartDownload-name-").append(parcel.getLocalKey()).append("-url-").append(parcel.getUrl());
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(parcel.getUrl());
        downloadTask.setAutoRetryTimes(5);
        downloadTask.setPath(parcel.getLocalPath() + parcel.getFileName(), false).setListener(new FileDownloadCallback(this, parcel)).start();
    }

    static void cancelFileDownload(final DownloadVideoParcel parcel) {
        // A single file is paused by building a task with the same URL and path. A playlist pauses
        // all tasks, since its segments run as a queue.
        if (!parcel.isM3u8File()) {
            BaseDownloadTask downloadTask = FileDownloader.getImpl().create(parcel.getUrl());
            downloadTask.setPath(parcel.getLocalPath() + parcel.getFileName(), false).pause();
        } else {
            FileDownloader.getImpl().pauseAll();
        }
    }

    /**
     * A folder size above 1, as measured by FileSizeUtils, counts as success. Otherwise the parcel
     * is re-dispatched with action 169, the same path as a start request.
     */
    final void onDownloadFinished(final DownloadVideoParcel parcel) {  // 下载结束 目录大小大于1视为完成
        double downFizi = FileSizeUtils.getDirSize(new File(parcel.getLocalPath()));
        if (downFizi > 1) {
            parcelMap.remove(parcel.getUrl());
            parcel.setDownloadStatus(3);
            parcel.setCompleteCount(parcel.getChildCount());
            parcel.setDownloadProgress(100);
            if (parcel != null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("downloadStatus", Integer.valueOf(parcel.getDownloadStatus()));
                    values.put("completeCount", Integer.valueOf(parcel.getChildCount()));
                    values.put("downloadProgress", Double.valueOf(parcel.getDownloadProgress()));
                    DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                    DownloadDataHelper.refresh(parcel);
                } catch (Exception e1) {
                    e1.getMessage();
                }
            }
            // The service stops itself once nothing is left in the map.
            if (parcelMap.size() == 0) {
                stopSelf();
            } else startNextDownload();
        } else {
            parcel.setAction(169);  // 修改动作
            updateMapData(parcel);  // 更新map 里面的action
            dispatchAction(parcel); // 重新分发
        }
    }

    /**
     * Does nothing while a parcel has status 1; otherwise it takes the first row from loadPending,
     * gives it action 168 and dispatches it.
     */
    final void startNextDownload() { // 开始下一个
        DownloadVideoParcel currentDownload = getDownloadingParcel();
        if (currentDownload == null) {
            List<DownloadVideoParcel> list = DownloadDataHelper.loadPending();
            if (list != null && list.size() > 0) {
                list.get(0).setAction(168);
                updateMapData(list.get(0));
                dispatchAction(list.get(0));
            }
        }
    }

    final DownloadVideoParcel readM3u8File(final DownloadVideoParcel parcel) {
        try {
            DownloadDataHelper.cleanLocalPath(parcel.getLocalPath());

            DownloadVideoParcel player;
            File m3u8file = new File(parcel.getLocalPath() + parcel.getFileName());
            InputStreamReader read = new InputStreamReader(new FileInputStream(m3u8file), "UTF-8");  //考虑到编码格式
            BufferedReader bufferedReader = new BufferedReader(read);
            String line;

            // Both lists are cleared so that repeated reads, such as the one in
            // onM3u8ChildCompleted, don't accumulate lines.
            parcel.AllLineToList.clear();
            parcel.HttpLineToList.clear();

            String url = parcel.getUrl();
            while ((line = bufferedReader.readLine()) != null) {
                // Non-empty lines not starting with "#EXT" are segment URIs; the other lines are
                // kept only in AllLineToList so they can be written back unchanged.
                if (line.length() > 0 && !line.startsWith("#EXT")) {
                    String stripped = url.replace("http://", "").replace("HTTP://", "");
                    if (!line.startsWith("http://")) {
                        line = line.startsWith("/") ?
                                (stripped.indexOf("/") == -1 ? stripped + line : stripped.substring(0, stripped.indexOf("/")) + line) :
                                ((stripped.lastIndexOf("/") == -1 ? (stripped + "/" + line) : (stripped.substring(0, stripped.lastIndexOf("/") + 1) + line)));
                        line = "http://" + line;
                    }
                    parcel.HttpLineToList.add(line);
                    parcel.AllLineToList.add(line);
                } else {
                    parcel.AllLineToList.add(line);
                }
            }

            new StringBuilder("readM3U8DescFile-childCount").append(parcel.HttpLineToList.size());
            // childCount equals the number of segment lines and is the target that
            // onM3u8ChildCompleted counts toward.
            parcel.setChildCount(parcel.HttpLineToList.size());
            if (parcel != null) {
                try {
                    ContentValues values = new ContentValues();
                    values.put("childCount", Integer.valueOf(parcel.getChildCount()));
                    DataSupport.updateAll(DownloadVideoParcel.class, values, "localKey = ?", parcel.getLocalKey());
                    DownloadDataHelper.refresh(parcel);
                } catch (Exception e1) {
                    e1.getMessage();
                }
            }
            parcelMap.put(parcel.getUrl(), parcel);


            player = parcel;
            read.close();
            bufferedReader.close();
            return player;
        } catch (IOException e1) {
        } catch (Exception e2) {
        }
        // Any exception while reading yields null, which callers take as an unreadable playlist.
        return null;
    }

    static void rewriteM3u8File(final DownloadVideoParcel parcel) {  // 用本地ts路径重写m3u8文件
        List<String> replaceLines = new ArrayList<>();

        // Local names match startM3u8Download's "id" + i + ".ts", so the n-th segment URL maps to
        // the n-th file.
        for (int i = 0; i < parcel.HttpLineToList.size(); i++) {
            replaceLines.add(i, parcel.getLocalPath() + "id" + i + ".ts");  // ts 后缀
        }
        StringBuffer stringBuffer = new StringBuffer();
        int count = 0;
        for (int i = 0; i < parcel.AllLineToList.size(); i++) {
            if (count < parcel.HttpLineToList.size() && parcel.AllLineToList.get(i).startsWith("http")) {
                parcel.AllLineToList.set(i, replaceLines.get(count++));
            }
            stringBuffer.append(parcel.AllLineToList.get(i)).append("\n");
        }
        try {
            File m3u8file = new File(parcel.getLocalPath() + parcel.getFileName());  // 整理好的列表文件
            if (!m3u8file.exists()) {
                File dir = new File(m3u8file.getParent());
                dir.mkdirs();
                m3u8file.createNewFile();
            }
            // Overwrites the playlist in place under the same name it was read from, using the
            // platform default charset.
            FileOutputStream fileOutputStream = new FileOutputStream(m3u8file);
            fileOutputStream.write(stringBuffer.toString().getBytes());
            fileOutputStream.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        // Pending address lookups are cancelled; downloads already handed to FileDownloader are
        // not paused here.
        for (PlayUrlTask task : taskList) {
            if (task != null) task.cancel();  // 退出服务时取消任务
        }
    }
}
