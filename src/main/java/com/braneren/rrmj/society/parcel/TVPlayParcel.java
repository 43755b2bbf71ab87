/*
 * Extends the download video parcel with playback data: title, episode number, a from value, a
 * JSON result string, an episode id, the current m3u8 parcel, the episode list and an account pool
 * parcel. The parcel constructor reads these after super, in the same order that writeToParcel
 * writes them. CREATOR rebuilds instances through that constructor. indexPosition searches the
 * episode list by episode number.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.model.DownloadVideoParcel;

import java.util.List;

public class TVPlayParcel extends DownloadVideoParcel implements Parcelable {
    private String title;//影片名
    private int episode;//集数
    /**
     * Starts at 1 with the no-argument constructor; the parcel constructor overwrites it with the
     * value that was written.
     */
    private int from = 1;
    private String jsonResult;
    private String episodeSid;//集ID
    private M3u8Parcel mCurrentM3u8Parcel;
    private List<EpisodeParcel> mEpisodeList;
    private AccountPoolParcel mAccountPoolParcel;

    public TVPlayParcel() {
    }

    protected TVPlayParcel(Parcel in) {
        // Reads must match writeToParcel field for field and type for type; changing one without
        // the other makes every later field decode wrong.
        super(in);
        this.title = in.readString();
        this.episode = in.readInt();
        this.from = in.readInt();
        this.jsonResult = in.readString();
        this.episodeSid = in.readString();
        this.mCurrentM3u8Parcel = in.readParcelable(M3u8Parcel.class.getClassLoader());
        this.mEpisodeList = in.createTypedArrayList(EpisodeParcel.CREATOR);
        this.mAccountPoolParcel = in.readParcelable(AccountPoolParcel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeInt(this.episode);
        dest.writeInt(this.from);
        dest.writeString(this.jsonResult);
        dest.writeString(this.episodeSid);
        dest.writeParcelable(this.mCurrentM3u8Parcel, 0);
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.mEpisodeList);
        dest.writeParcelable(this.mAccountPoolParcel, 0);
    }

    public static final Creator<TVPlayParcel> CREATOR = new Creator<TVPlayParcel>() {
        @Override
        public TVPlayParcel createFromParcel(Parcel source) {
            return new TVPlayParcel(source);
        }

        @Override
        public TVPlayParcel[] newArray(int size) {
            return new TVPlayParcel[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Overrides the inherited getter, so the value comes from this class's own episode field.
     */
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
        // Also passes the same string to the inherited setLocalKey.
        setLocalKey(jsonResult);
    }

    public String getEpisodeSid() {
        return episodeSid;
    }

    public void setEpisodeSid(String episodeSid) {
        this.episodeSid = episodeSid;
    }

    public M3u8Parcel getCurrentM3u8Parcel() {
        return mCurrentM3u8Parcel;
    }

    public void setCurrentM3u8Parcel(M3u8Parcel mM3u8Parcel) {
        this.mCurrentM3u8Parcel = mM3u8Parcel;
    }

    public List<EpisodeParcel> getEpisodeList() {
        return mEpisodeList;
    }

    public void setEpisodeList(List<EpisodeParcel> mEpisodeList) {
        this.mEpisodeList = mEpisodeList;
    }

    public AccountPoolParcel getAccountPoolParcel() {
        return mAccountPoolParcel;
    }

    public void setAccountPoolParcel(AccountPoolParcel mAccountPoolParcel) {
        this.mAccountPoolParcel = mAccountPoolParcel;
    }

    @Override
    public String toString() {
        return "TVPlayParcel{" +
                "title='" + title + '\'' +
                ", episode=" + episode +
                ", from=" + from +
                ", jsonResult='" + jsonResult + '\'' +
                ", episodeSid='" + episodeSid + '\'' +
                ", mCurrentM3u8Parcel=" + mCurrentM3u8Parcel +
                ", mEpisodeList=" + mEpisodeList +
                '}';
    }

    //根据集数获取其在剧集列表中的位置，找不到返回-1
    public int indexPosition(int episode){
        // Linear scan that returns the first match; for episode numbers 1, 2, 3 in that order,
        // asking for 3 gives 2. The episode list must be set before calling.
        int position = -1;
        for (int i=0;i < mEpisodeList.size();i++) {
            if(mEpisodeList.get(i).getEpisodeNo() == episode) {
                position = i;
                break;
            }
        }
        return position;
    }

}
