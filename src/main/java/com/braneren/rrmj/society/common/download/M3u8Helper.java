/*
 * Resolves the real download address of a queued video and prepares its local files.
 * findTvPlayerUrl asks the server through PlayUrlTask, picks m3u8, concat or mp4 handling, records
 * that choice on the DownloadTaskModle, saves the task and reports through
 * DownloadManager.DownloadUrlCallback. The two parseM3u8 overloads then map each segment address
 * to a local file in list order. The m3u8 parse also keeps a copy of the playlist with its segment
 * lines replaced by local paths, held in the shared fields playlistFile and localLines;
 * onM3u8TasksCompleted writes that copy back and clears it, and a successful parse made before
 * that call replaces the pending copy.
 */
package com.braneren.rrmj.society.common.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braneren.rrmj.society.download.DownloadTaskModle;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.task.PlayUrlTask;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.session.UserSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 下载地址和分段文件：
 * <ul>
 * <li>findTvPlayerUrl 向服务器取任务的真实下载地址，定下文件名：m3u8 列表为 {localKey}.m3u8，
 * 多段视频为 {localKey}.concat（每行一个分段地址，地址以 "|" 连起来存进任务的 url），其余为 {localKey}.mp4；</li>
 * <li>parseM3u8 读出列表里的分段，第 i 段存为 id{i}.ts（多段视频为 part{i}.mp4），按顺序返回 地址 → 本地路径；</li>
 * <li>m3u8 的分段全部下完后（onM3u8TasksCompleted），把列表文件改写成本地路径，离线播放读它。</li>
 * </ul>
 */
public class M3u8Helper {
    /**
     * Created lazily by getInstance, whose synchronized body keeps two threads from creating two
     * instances.
     */
    private static M3u8Helper sInstance;

    /** 最近一次读出的 m3u8 列表文件和改写后的各行，分段全部完成后写回 */
    private File playlistFile;
    /**
     * Both are set only after a successful m3u8 parse and both are cleared after the write-back,
     * so at most one rewrite is pending at a time.
     */
    private List<String> localLines;

    private M3u8Helper() {
    }

    public static synchronized M3u8Helper getInstance() {
        if (sInstance == null) {
            sInstance = new M3u8Helper();
        }
        return sInstance;
    }

    /** 多段视频第 index 段的本地文件，与 download.LocalUrlMapReader 的命名相同 */
    public static String concatPartPath(File concatFile, int index) {
        // Example: concatFile /x/a.concat with index 2 gives /x/part2.mp4, so every part lands
        // beside the list file.
        return new File(concatFile.getParentFile(), "part" + index + ".mp4").getPath();
    }

    /**
     * 取真实下载地址。剧集按 episodeSid 和季查，单个视频（季ID与视频ID相同）按视频ID查。
     */
    public void findTvPlayerUrl(Context context, final DownloadTaskModle modle, final DownloadManager.DownloadUrlCallback callback, String id) {
        // Compares the season id as text with the tvkey: seasonId 123 and tvkey "123" mean a
        // single video. The same flag chooses the parameter set below and is passed on to
        // PlayUrlTask.
        final boolean single = String.valueOf(modle.getSeasonId()).equals(modle.getTvkey());
        // Only the season lookup sends the user's session token.
        Map<String, String> params = single
                ? ApiParams.singlePlayParams(modle.getTvkey(), modle.getDownloadQuality())
                : ApiParams.seasonPlayParams(modle.getTvkey(), modle.getSeasonId(), modle.getDownloadQuality(), UserSession.getInstance().token);
        IVolleyCallBack<TvPlayParcelUpdate> playUrlCallback = new IVolleyCallBack<TvPlayParcelUpdate>() {
            @Override
            public void onResponseSuccess(TvPlayParcelUpdate result) {
                // A missing m3u8 part counts as no url; urlMap may still carry the address.
                String url = result.getM3u8ParcelUpdate() == null ? null : result.getM3u8ParcelUpdate().getUrl();
                Map<Integer, String> urlMap = result.getUrlMap();
                // Fails with a readable message when the response carries neither a url nor any
                // part address.
                if (TextUtils.isEmpty(url) && (urlMap == null || urlMap.isEmpty())) {
                    callback.onUrlMessageFailed(modle, "该视频暂不支持下载");
                    return;
                }
                // The extra header and source are copied only when present, so otherwise the
                // values already on the task are kept.
                if (result.getM3u8ParcelUpdate() != null && result.getM3u8ParcelUpdate().getExtraHeader() != null) {
                    modle.setExtraHeader(result.getM3u8ParcelUpdate().getExtraHeader());
                }
                if (result.getSource() != null) {
                    modle.setSource(result.getSource());
                }
                try {
                    // More than one part means a multi-part video: the list file is written now,
                    // and the task url becomes all part addresses joined by |.
                    if (urlMap != null && urlMap.size() > 1) {
                        modle.setM3u8File(false);
                        modle.setFileName(modle.getLocalKey() + ".concat");
                        modle.setUrl(writeConcatFile(new File(modle.getLocalPath() + modle.getFileName()), urlMap));
                    } else {
                        // url can only be empty here when urlMap is non-null and non-empty,
                        // because the check above returned otherwise; with exactly one part, that
                        // part's address is used.
                        if (TextUtils.isEmpty(url)) {
                            url = urlMap.values().iterator().next();
                        }
                        // A url containing .m3u8 in any letter case is treated as a playlist;
                        // anything else is saved as an mp4 file.
                        boolean m3u8 = url.toLowerCase().contains(".m3u8");
                        modle.setM3u8File(m3u8);
                        modle.setFileName(modle.getLocalKey() + (m3u8 ? ".m3u8" : ".mp4"));
                        modle.setUrl(url);
                    }
                } catch (IOException e) {
                    callback.onUrlFailed(modle, e);
                    return;
                }
                // Saved only after every field above is set, then handed back as ready.
                modle.save();
                callback.onUrlReady(modle);
            }

            @Override
            public void onResponseFail(String errorMessage) {
                callback.onUrlMessageFailed(modle, errorMessage);
            }

            @Override
            public void onResponseError(Exception err) {
                callback.onUrlFailed(modle, err);
            }
        };
        // PlayUrlTask receives a Handler on the main looper, the id, the callback, the parameters
        // and the single flag.
        new PlayUrlTask(context, new Handler(Looper.getMainLooper()), id, playUrlCallback, params, single).execute();
    }

    /** 写多段视频的列表文件（按段号排序，每行一个地址），返回以 "|" 连起来的地址 */
    private static String writeConcatFile(File file, Map<Integer, String> urlMap) throws IOException {
        // Creates the task folder first, because FileOutputStream fails when the parent folder is
        // missing.
        file.getParentFile().mkdirs();
        StringBuilder lines = new StringBuilder();
        StringBuilder joined = new StringBuilder();
        // Copying into a TreeMap orders the parts by their Integer key: keys 2, 0, 1 come out as
        // 0, 1, 2, so the line order matches the part order whatever order the server map used.
        for (String url : new TreeMap<>(urlMap).values()) {
            lines.append(url).append("\n");
            // A separator goes before every address except the first: a, b and c join as a|b|c.
            joined.append(joined.length() == 0 ? "" : "|").append(url);
        }
        FileOutputStream out = new FileOutputStream(file);
        out.write(lines.toString().getBytes("UTF-8"));
        out.close();
        return joined.toString();
    }

    /**
     * Reads UTF-8 text one line at a time, without line terminators; the finally block closes the
     * reader even when a read throws.
     */
    private static List<String> readLines(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            reader.close();
        }
        return lines;
    }

    /**
     * 读 m3u8 列表：不以 "#" 开头的非空行是分段地址，相对地址按任务的下载地址补全。
     * 读不出时返回空表。
     */
    public HashMap<String, String> parseM3u8(DownloadTaskModle modle, File file) {
        // LinkedHashMap keeps the segments in playlist order for callers that iterate the result.
        LinkedHashMap<String, String> files = new LinkedHashMap<>();
        List<String> rewritten = new ArrayList<>();
        try {
            // base is the task url, which findTvPlayerUrl set to the playlist address, so relative
            // segment lines resolve against it.
            String base = modle.getUrl();
            int index = 0;
            for (String line : readLines(file)) {
                String trimmed = line.trim();
                // Blank and tag lines are kept unchanged in the rewritten playlist and use no
                // index.
                if (trimmed.length() == 0 || trimmed.startsWith("#")) {
                    rewritten.add(line);
                    continue;
                }
                String segmentUrl = absoluteUrl(base, trimmed);
                // Only segment lines advance index: with #EXTM3U, #EXTINF, a.ts, #EXTINF, b.ts,
                // the first segment maps to id0.ts and the second to id1.ts under the task's local
                // path.
                String localFile = modle.getLocalPath() + "id" + index + ".ts";
                files.put(segmentUrl, localFile);
                rewritten.add(localFile);
                index++;
            }
        } catch (IOException e) {
            // On a read error the entries gathered so far are returned and no rewrite is stored,
            // so the pending state from an earlier parse, if any, stays as it was.
            return files;
        }
        playlistFile = file;
        localLines = rewritten;
        return files;
    }

    /** 读多段视频的列表文件：第 i 行的地址存为 part{i}.mp4 */
    public Map<String, String> parseM3u8(File file) {
        // Uses the same ordering as the m3u8 parse, but stores nothing for a rewrite; blank lines
        // are skipped without using a part number, so part numbers count non-blank lines only.
        LinkedHashMap<String, String> files = new LinkedHashMap<>();
        try {
            int index = 0;
            for (String line : readLines(file)) {
                if (line.trim().length() > 0) {
                    files.put(line.trim(), concatPartPath(file, index++));
                }
            }
        } catch (IOException e) {
            return files;
        }
        return files;
    }

    private static String absoluteUrl(String base, String uri) {
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return uri;
        }
        int schemeEnd = base.indexOf("://");
        if (uri.startsWith("/")) {
            // When there is no slash after the host, the whole base is treated as the host.
            int hostEnd = base.indexOf('/', schemeEnd < 0 ? 0 : schemeEnd + 3);
            return (hostEnd < 0 ? base : base.substring(0, hostEnd)) + uri;
        }
        int query = base.indexOf('?');
        String path = query < 0 ? base : base.substring(0, query);
        return path.substring(0, path.lastIndexOf('/') + 1) + uri;
    }

    /** m3u8 的分段全部下完：把列表文件改写成本地分段路径 */
    public void onM3u8TasksCompleted() {
        // Does nothing unless a successful m3u8 parse is pending.
        if (playlistFile == null || localLines == null) {
            return;
        }
        StringBuilder content = new StringBuilder();
        for (String line : localLines) {
            content.append(line).append("\n");
        }
        try {
            FileOutputStream out = new FileOutputStream(playlistFile);
            out.write(content.toString().getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            // A write failure is only logged; the pending state is still cleared below, so the
            // rewrite is not tried again.
            e.printStackTrace();
        }
        playlistFile = null;
        localLines = null;
    }

    /** 多段视频下完：列表文件保留各段地址，播放时由 LocalUrlMapReader 换成本地分段，不需改写 */
    public void onConcatTasksCompleted() {
    }
}
