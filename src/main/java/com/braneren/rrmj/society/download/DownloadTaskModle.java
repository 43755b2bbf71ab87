/*
 * Describes one video download task. LitePal stores it through DataSupport, and it can be passed
 * between components as a Parcelable. The full constructor derives localKey from tvkey and
 * episode, and derives a storage folder from the season and localKey. Identity and hashing depend
 * only on localKey. Sorting uses name first and localKey as the tie-break. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order. The listener, holder, tag
 * and preTime fields are runtime-only and are never parcelled, so a copy made from a Parcel has
 * them null or zero.
 */
package com.braneren.rrmj.society.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewTypeHolder;
import com.braneren.rrmj.society.download.listener.DownloadListener;
import com.braneren.rrmj.society.session.AppConfig2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.litepal.crud.DataSupport;

public class DownloadTaskModle extends DataSupport implements Parcelable, Comparable<DownloadTaskModle> {
    public static final Creator<DownloadTaskModle> CREATOR = new Creator<DownloadTaskModle>() {
        @Override
        public DownloadTaskModle createFromParcel(Parcel in) {
            return new DownloadTaskModle(in);
        }

        @Override
        public DownloadTaskModle[] newArray(int size) {
            return new DownloadTaskModle[size];
        }
    };
    private String tvkey;//父id
    private String seasonId;//季id
    private String name;//连续剧名称
    private String enName;//连续剧的英文名称
    private String headurl;//连续剧海报
    private int episode;//集数
    private String localKey;
    private String playUrl;
    private String downloadQuality;

    /**
     * action and downloadStatus both start at 172. The full constructor replaces action with its
     * argument, while downloadStatus keeps 172 until setDownloadStatus is called.
     */
    private int action = 172;
    private String localPath;//本地路径

    private int taskID;

    private int downloadStatus = 172;

    private String url;//下载地址

    private String fileName;

    /**
     * A new task counts as one sub-task with none completed. update copies both counters from
     * another task.
     */
    private int childCount = 1;//子任务个数
    private int completeCount = 0;//完成的子任务个数

    private double downloadProgress = 0;
    private double fileLength = 0;
    /**
     * Stays at -1 until setDownloadErrorCode stores another code.
     */
    private int downloadErrorCode = -1;

    private boolean m3u8File = false;

    private int iscontinue = 0;
    private boolean isChecked = false;
    /**
     * These public collections start empty but are replaced when a task is rebuilt from a Parcel.
     */
    public List<String> HttpLineToList = new ArrayList<>();
    public List<String> AllLineToList = new ArrayList<>();
    public List<String> LocalList = new ArrayList<>();
    public Map<String, String> mapM3U8 = new HashMap<>();
    public int videoCount = 0;
    private String source = "";
    /**
     * A Hashtable rejects null keys and values, so callers must never put null into this map.
     */
    private Map<Integer, Integer> taskSizeMap = new Hashtable<>();
    private DownloadListener listener;
    private BaseRecyclerViewTypeHolder holder;
    private Object tagObjects;
    private long preTime;
    private String referer;

    private Map<String, String> extraHeader = new HashMap<>();
    private boolean userPause;//用户手动暂停，网络恢复时不自动继续
    private String uploadUUID;//下载统计中标识这次下载


    public DownloadTaskModle() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Moving or adding a field on
     * one side only shifts every later read onto the wrong value.
     */
    protected DownloadTaskModle(Parcel in) {
        tvkey = in.readString();
        seasonId = in.readString();
        name = in.readString();
        url = in.readString();
        enName = in.readString();
        headurl = in.readString();
        episode = in.readInt();

        action = in.readInt();
        playUrl = in.readString();
        downloadQuality = in.readString();
        localKey = in.readString();
        downloadStatus = in.readInt();
        localPath = in.readString();
        childCount = in.readInt();
        completeCount = in.readInt();
        downloadProgress = in.readDouble();
        fileName = in.readString();
        fileLength = in.readDouble();
        downloadErrorCode = in.readInt();
        m3u8File = in.readByte() != 0;
        iscontinue = in.readInt();
        // A single byte stores the boolean: 0 means false and any other value means true.
        isChecked = in.readByte() == 0 ? false : true;

        HttpLineToList = in.createStringArrayList();
        AllLineToList = in.createStringArrayList();
        LocalList = in.createStringArrayList();

        // The map arrives as a count followed by key/value string pairs, so a size of 2 consumes
        // four strings.
        int size = in.readInt();
        mapM3U8 = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            mapM3U8.put(key, value);
        }
        videoCount = in.readInt();
        taskID = in.readInt();
        source = in.readString();
        // Both maps come back through the untyped readHashMap, so the element types are not
        // checked when they are read.
        taskSizeMap = in.readHashMap(Map.class.getClassLoader());
        referer = in.readString();
        extraHeader = in.readHashMap(HashMap.class.getClassLoader());
        userPause = in.readByte() != 0;
        uploadUUID = in.readString();
    }

    public DownloadTaskModle(String tvkey, String seasonId, String name, String enName, String headurl, int episode, String url, int action, String playUrl, String downloadQuality) {
        this.tvkey = tvkey;
        this.seasonId = seasonId;
        this.name = name;
        this.enName = enName;
        this.headurl = headurl;
        this.episode = episode;
        // For example, tvkey "123" with episode 4 gives the localKey "123.4".
        localKey = tvkey + "." + episode;
        this.url = url;
        this.action = action;
        this.playUrl = playUrl;
        this.downloadQuality = downloadQuality;
        if (TextUtils.isEmpty(getLocalKey())) {
            setLocalKey(getTvkey() + "." + getEpisode());
        }

        // A freshly built object has a null localPath, so this constructor always sets one. For
        // example, season "S1" and key "123.4" give the storage path followed by
        // /RRMJ/download/S1/123.4/.
        if (TextUtils.isEmpty(getLocalPath())) {
            AppConfig2.getInstance();
            setLocalPath(AppConfig2.getStoragePath() + "/RRMJ/download/" + getSeasonId() + "/" + getLocalKey() + "/");
        }

    }

    /**
     * 更新必要信息
     *
     * @param taskModle
     */
    public void update(DownloadTaskModle taskModle) {
        // Copies only the progress counters and leaves identity, paths and status unchanged.
        setChildCount(taskModle.getChildCount());
        setCompleteCount(taskModle.getCompleteCount());
        setDownloadProgress(taskModle.getDownloadProgress());
    }

    /**
     * Two tasks are equal whenever their localKey strings match, even if every other field
     * differs. Two tasks with a null localKey also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DownloadTaskModle that = (DownloadTaskModle) o;

        return !(localKey != null ? !localKey.equals(that.localKey) : that.localKey != null);

    }

    @Override
    public int hashCode() {
        // Matches equals: the hash comes from localKey alone, and a null key hashes to 0.
        return localKey != null ? localKey.hashCode() : 0;
    }

    @Override
    public int compareTo(DownloadTaskModle moudle) {
        int result = compareNullable(this.name, moudle.getName());
        return result != 0 ? result : compareNullable(this.localKey, moudle.getLocalKey());
    }

    /**
     * Places null before any string; for example, (null, "a") gives -1 and (null, null) gives 0.
     */
    private static int compareNullable(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getTvkey() {
        return tvkey;
    }

    public void setTvkey(String tvkey) {
        this.tvkey = tvkey;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }


    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getDownloadQuality() {
        return downloadQuality;
    }

    public void setDownloadQuality(String downloadQuality) {
        this.downloadQuality = downloadQuality;
    }

    public boolean isM3u8File() {
        return m3u8File;
    }

    public void setM3u8File(boolean m3u8File) {
        this.m3u8File = m3u8File;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }


    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }


    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }


    public double getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(double downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public double getFileLength() {
        return fileLength;
    }

    public void setFileLength(double fileLength) {
        this.fileLength = fileLength;
    }


    public int getDownloadErrorCode() {
        return downloadErrorCode;
    }

    public void setDownloadErrorCode(int downloadErrorCode) {
        this.downloadErrorCode = downloadErrorCode;
    }


    public int getIscontinue() {
        return iscontinue;
    }

    public void setIscontinue(int iscontinue) {
        this.iscontinue = iscontinue;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public int getTaskID() {
        return this.taskID;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadListener getDownloadListener() {
        return this.listener;
    }

    public void setHolder(BaseRecyclerViewTypeHolder holder) {
        this.holder = holder;
    }

    public BaseRecyclerViewTypeHolder getHolder() {
        return this.holder;
    }

    public void setTag(Object tag) {
        this.tagObjects = tag;
    }

    public Object getTag() {
        return this.tagObjects;
    }

    public void setPreTime(long time) {
        this.preTime = time;
    }

    public long getPreTime() {
        return this.preTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return this.source;
    }

    public void setTaskSizeMap(Map<Integer, Integer> taskSizeMap) {
        this.taskSizeMap = taskSizeMap;
    }

    public Map<Integer, Integer> getTaskSizeMap() {
        return this.taskSizeMap;
    }


    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getReferer() {
        return this.referer;
    }

    public void setExtraHeader(Map<String, String> extraHeader) {
        this.extraHeader = extraHeader;
    }

    public Map<String, String> getExtraHeader() {
        return extraHeader;
    }

    public boolean isUserPause() {
        return userPause;
    }

    public void setUserPause(boolean userPause) {
        this.userPause = userPause;
    }

    /**
     * Generates a random id on first access and then keeps it. A task whose id was never read
     * writes null into the Parcel, so the copy generates a new id of its own.
     */
    public String getUploadUUID() {
        if (uploadUUID == null) {
            uploadUUID = UUID.randomUUID().toString();
        }
        return uploadUUID;
    }

    /**
     * Any change in this write order must be made in the Parcel constructor as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tvkey);
        dest.writeString(seasonId);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(enName);
        dest.writeString(headurl);
        dest.writeInt(episode);

        dest.writeInt(action);
        dest.writeString(playUrl);
        dest.writeString(downloadQuality);
        dest.writeString(localKey);
        dest.writeInt(downloadStatus);
        dest.writeString(localPath);
        dest.writeInt(childCount);
        dest.writeInt(completeCount);
        dest.writeDouble(downloadProgress);
        dest.writeString(fileName);
        dest.writeDouble(fileLength);
        dest.writeInt(downloadErrorCode);
        dest.writeByte((byte) (m3u8File ? 1 : 0));
        dest.writeInt(iscontinue);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeStringList(HttpLineToList);
        dest.writeStringList(AllLineToList);
        dest.writeStringList(LocalList);
        // The size comes first so the reader knows how many key/value pairs follow.
        dest.writeInt(mapM3U8.size());
        for (Map.Entry<String, String> entry : mapM3U8.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(videoCount);
        dest.writeInt(taskID);
        dest.writeString(source);
        // writeMap is the counterpart to readHashMap in the Parcel constructor.
        dest.writeMap(taskSizeMap);
        dest.writeString(referer);
        dest.writeMap(extraHeader);
        dest.writeByte((byte) (userPause ? 1 : 0));
        dest.writeString(uploadUUID);
    }
}
