/*
 * Holds the playback and download details for one video: title, episode number, source, account
 * pool, stream info, episode list and a map from integers to strings, on top of the fields of
 * DownloadVideoParcel. The object moves between Android components as a Parcel. writeToParcel
 * writes the superclass fields first and then its own fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. Apart from that, indexPosition is the only
 * method with logic: it finds where an episode number sits in the episode list.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.model.DownloadVideoParcel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :  秒抽视频播放解析实体
 */
public class TvPlayParcelUpdate extends DownloadVideoParcel implements Parcelable {
    private String title;
    private int episode;
    /**
     * Starts at 1 for objects built with the no-arg constructor; the Parcel constructor overwrites
     * it with the stored value.
     */
    private int from = 1;
    private String jsonResult;
    /**
     * Defaults to the string "1" rather than null, so a freshly built object can be parcelled and
     * compared without a null check.
     */
    private String episodeSid = "1";
    private boolean checkResourceInLocal = false;//检查分集是不是下载过
    private boolean allowDownload = true;//是否支持下载
    private M3u8ParcelUpdate mM3u8ParcelUpdate;
    private List<EpisodeParcelUpdate> mEpisodeParcelUpdate;//分集列表
    private AccountPoolParcelUpdate mAccountPoolParcelUpdate;//账号池
    /**
     * Starts at -1 until a caller or the Parcel constructor sets a real level.
     */
    private int watchLevel = -1;
    /**
     * Starts as an empty map because writeToParcel calls urlMap.size(). A null set through
     * setUrlMap makes parcelling throw a NullPointerException.
     */
    private Map<Integer, String> urlMap = new HashMap<>();
    private String source;

    /**
     * Reads every field in exactly the order writeToParcel writes it, after the superclass has
     * read its own part. If one read is added, dropped or moved without the same change in
     * writeToParcel, every later field is read from the wrong bytes.
     */
    protected TvPlayParcelUpdate(Parcel in) {
        super(in);
        title = in.readString();
        episode = in.readInt();
        from = in.readInt();
        jsonResult = in.readString();
        episodeSid = in.readString();
        checkResourceInLocal = in.readByte() != 0;
        allowDownload = in.readByte() != 0;
        mM3u8ParcelUpdate = in.readParcelable(M3u8ParcelUpdate.class.getClassLoader());
        mEpisodeParcelUpdate = in.createTypedArrayList(EpisodeParcelUpdate.CREATOR);
        mAccountPoolParcelUpdate = in.readParcelable(AccountPoolParcelUpdate.class.getClassLoader());
        // Reads the block that writeMap produced. The result is replaced just below by the
        // entry-by-entry copy, but this call still has to run so the read position moves past
        // those bytes.
        urlMap = in.readHashMap(HashMap.class.getClassLoader());
        watchLevel = in.readInt();
        // Reads the count and then that many key/value pairs, the same layout the loop in
        // writeToParcel writes. For example, a stored map {1="a"} is read as 1, then Integer 1,
        // then "a".
        int urlMapSize = in.readInt();
        urlMap = new HashMap<>(urlMapSize);
        for (int i = 0; i < urlMapSize; i++) {
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            String value = in.readString();
            urlMap.put(key, value);
        }
        source = in.readString();
    }

    /**
     * Leaves every field at its declared default, for example from = 1, episodeSid = "1",
     * watchLevel = -1 and allowDownload = true.
     */
    public TvPlayParcelUpdate() {

    }

    public int getWatchLevel() {
        return watchLevel;
    }

    public void setWatchLevel(int watchLevel) {
        this.watchLevel = watchLevel;
    }

    public void setSource(String value) {
        source = value;
    }

    public String getSource() {
        return source;
    }

    public void setUrlMap(Map<Integer, String> urlMap) {
        this.urlMap = urlMap;
    }

    public Map<Integer, String> getUrlMap() {
        return urlMap;
    }

    public void setM3u8ParcelUpdate(M3u8ParcelUpdate mM3u8ParcelUpdate) {
        this.mM3u8ParcelUpdate = mM3u8ParcelUpdate;
    }

    public M3u8ParcelUpdate getM3u8ParcelUpdate() {
        return mM3u8ParcelUpdate;
    }

    public void setEpisodeParcelUpdate(List<EpisodeParcelUpdate> mEpisodeParcelUpdate) {
        this.mEpisodeParcelUpdate = mEpisodeParcelUpdate;
    }

    public List<EpisodeParcelUpdate> getEpisodeParcelUpdate() {
        return mEpisodeParcelUpdate;
    }

    public void setAccountPoolParcelUpdate(AccountPoolParcelUpdate mAccountPoolParcelUpdate) {
        this.mAccountPoolParcelUpdate = mAccountPoolParcelUpdate;
    }

    public AccountPoolParcelUpdate getAccountPoolParcelUpdate() {
        return mAccountPoolParcelUpdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getEpisode() {
        return episode;
    }

    @Override
    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(String jsonResult) {
        this.jsonResult = jsonResult;
    }

    public String getEpisodeSid() {
        return episodeSid;
    }

    public void setEpisodeSid(String episodeSid) {
        this.episodeSid = episodeSid;
    }

    public boolean isCheckResourceInLocal() {
        return checkResourceInLocal;
    }

    public void setCheckResourceInLocal(boolean checkResourceInLocal) {
        this.checkResourceInLocal = checkResourceInLocal;
    }

    public boolean isAllowDownload() {
        return allowDownload;
    }

    public void setAllowDownload(boolean allowDownload) {
        this.allowDownload = allowDownload;
    }

    //判断要播放的分集是列表第几个位置
    public int indexPosition(int episodeNo) {
        // Linear scan that returns the index of the first episode whose getEpisodeNo() equals
        // episodeNo, or -1 when none match. For episode numbers [3, 4, 5], asking for 5 gives 2
        // and asking for 7 gives -1. The episode list must be set first, or the size() call
        // throws.
        int k = -1;
        for (int i = 0; i < mEpisodeParcelUpdate.size(); i++) {
            if (mEpisodeParcelUpdate.get(i).getEpisodeNo() == episodeNo) {
                k = i;
                break;
            }
        }
        return k;
    }

    @Override
    public String toString() {
        return "TvPlayParcelUpdate{" +
                "title='" + title + '\'' +
                ", episode=" + episode +
                ", from=" + from +
                ", jsonResult='" + jsonResult + '\'' +
                ", episodeSid='" + episodeSid + '\'' +
                ", checkResourceInLocal=" + checkResourceInLocal +
                ", allowDownload=" + allowDownload +
                ", mM3u8ParcelUpdate=" + mM3u8ParcelUpdate +
                ", mEpisodeParcelUpdate=" + mEpisodeParcelUpdate +
                ", mAccountPoolParcelUpdate=" + mAccountPoolParcelUpdate +
                ", watchLevel=" + watchLevel +
                ", urlMap=" + urlMap +
                ", source='" + source + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first so that the Parcel constructor, which calls super(in)
        // first, reads them back in the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeInt(this.episode);
        dest.writeInt(this.from);
        dest.writeString(this.jsonResult);
        dest.writeString(this.episodeSid);
        dest.writeByte(this.checkResourceInLocal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowDownload ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mM3u8ParcelUpdate, flags);
        dest.writeTypedList(this.mEpisodeParcelUpdate);
        dest.writeParcelable(this.mAccountPoolParcelUpdate, flags);
        // Writes the map in the generic writeMap format. The Parcel constructor reads this block
        // with readHashMap before it reads the counted copy written below.
        dest.writeMap(this.urlMap);
        dest.writeInt(this.watchLevel);
        // Writes the size first and then, for each entry, the key as a typed value and the value
        // as a string. Map iteration order decides the pair order, and the reading loop does not
        // depend on it.
        dest.writeInt(this.urlMap.size());
        for (Map.Entry<Integer, String> entry : this.urlMap.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.source);
    }

    /**
     * The Creator that Android looks up by the name CREATOR when it rebuilds this type from a
     * Parcel.
     */
    public static final Creator<TvPlayParcelUpdate> CREATOR = new TvPlayParcelUpdateCreator();

}
