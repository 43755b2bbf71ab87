/*
 * Full detail of one season held in a single Parcelable object. It carries scalar facts (titles,
 * cover, score, status, flags, watch level), the author, and many lists: play links, episodes,
 * actors, sites, related seasons, recommended videos and comments. The Parcel constructor reads
 * every field in exactly the order writeToParcel writes them, starting with the inherited
 * TitleParcel part. Any field added, removed or retyped must change both methods at the same
 * position, or every later value is misread. Only isFocus, isFavorite and recommentOther can be
 * changed after creation.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.SiteParcel;

import java.util.List;

/**
 * 剧集详情
 */
public class SeasonDetailParcel extends TitleParcel implements Parcelable {

    private String enTitle;
    private String cover;
    private String brief;
    private String cat;
    private String score;
    private String playStatus;
    /**
     * Held as a double, unlike the string counts in RecommentViewParcel, and written with
     * writeDouble so the value survives the round trip exactly.
     */
    private double viewCount;
    private boolean isFocus;
    private boolean isFavorite;
    private boolean isFinish;
    private boolean isDownloadBlock;
    private int watchLevel;
    private int updateinfo;
    private String seasonNo;
    private String seriesName;
    private AuthorParcel author;
    private List<PlayUrlParcel> playUrlList;
    private List<EpisodeBriefParcel> episode_brief;
    private List<ActorParcel> seasonActors;
    private List<SiteParcel> siteList;
    /**
     * Plain strings, so this list uses writeStringList and createStringArrayList instead of the
     * typed-list calls.
     */
    private List<String> myFavoSeasonNewEpsiodeNoList;
    /**
     * Three lists of the same element type follow one another. On the Parcel they are told apart
     * only by position: seasonList, then recommend, then recommentOther.
     */
    private List<SeasonParcel> seasonList;
    private List<SeasonParcel> recommend;
    /**
     * Has a setter and no getter, but it is still written and read along with the other lists.
     */
    private List<SeasonParcel> recommentOther;
    private List<RecommentViewParcel> recommendVideoList;
    private List<CommentParcel> hotCommentList;
    private List<CommentParcel> commentList;
    private int commentCount;
    private int page;

    public SeasonDetailParcel() {
    }

    protected SeasonDetailParcel(Parcel in) {
        // Reads the inherited fields first, matching the writeIdTitle call at the top of
        // writeToParcel.
        super(in);
        enTitle = in.readString();
        cover = in.readString();
        brief = in.readString();
        cat = in.readString();
        score = in.readString();
        playStatus = in.readString();
        viewCount = in.readDouble();
        // Four flags are stored as one byte each: 1 for true and 0 for false. Any non-zero byte
        // reads back as true.
        isFocus = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        isFinish = in.readByte() != 0;
        isDownloadBlock = in.readByte() != 0;
        watchLevel = in.readInt();
        updateinfo = in.readInt();
        seasonNo = in.readString();
        seriesName = in.readString();
        // A null author written by writeParcelable comes back as null; otherwise the class loader
        // lets Parcel find AuthorParcel's CREATOR.
        author = in.readParcelable(AuthorParcel.class.getClassLoader());
        // Each typed list is rebuilt with the CREATOR of its element type. A null list written by
        // writeTypedList comes back as null, and an empty list comes back as an empty ArrayList.
        playUrlList = in.createTypedArrayList(PlayUrlParcel.CREATOR);
        episode_brief = in.createTypedArrayList(EpisodeBriefParcel.CREATOR);
        seasonActors = in.createTypedArrayList(ActorParcel.CREATOR);
        siteList = in.createTypedArrayList(SiteParcel.CREATOR);
        myFavoSeasonNewEpsiodeNoList = in.createStringArrayList();
        seasonList = in.createTypedArrayList(SeasonParcel.CREATOR);
        recommend = in.createTypedArrayList(SeasonParcel.CREATOR);
        recommentOther = in.createTypedArrayList(SeasonParcel.CREATOR);
        recommendVideoList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
        hotCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        commentList = in.createTypedArrayList(CommentParcel.CREATOR);
        // commentCount and page are the last two ints; reading them before the lists would take
        // list data as numbers.
        commentCount = in.readInt();
        page = in.readInt();
    }

    public String getEnTitle() {
        return enTitle;
    }

    public String getCover() {
        return cover;
    }

    public String getBrief() {
        return brief;
    }

    public String getCat() {
        return cat;
    }

    public String getScore() {
        return score;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public double getViewCount() {
        return viewCount;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public boolean isDownloadBlock() {
        return isDownloadBlock;
    }

    public int getWatchLevel() {
        return watchLevel;
    }

    public int getUpdateinfo() {
        return updateinfo;
    }

    public String getSeasonNo() {
        return seasonNo;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public List<PlayUrlParcel> getPlayUrlList() {
        return playUrlList;
    }

    public List<EpisodeBriefParcel> getEpisode_brief() {
        return episode_brief;
    }

    public List<ActorParcel> getSeasonActors() {
        return seasonActors;
    }

    public List<SiteParcel> getSiteList() {
        return siteList;
    }

    public List<String> getMyFavoSeasonNewEpsiodeNoList() {
        return myFavoSeasonNewEpsiodeNoList;
    }

    public List<SeasonParcel> getSeasonList() {
        return seasonList;
    }

    public List<SeasonParcel> getRecommend() {
        return recommend;
    }

    /**
     * Stores the given list reference without copying it, so later edits to the passed list show
     * through here.
     */
    public void setRecommentOther(List<SeasonParcel> recommentOther) {
        this.recommentOther = recommentOther;
    }

    public List<RecommentViewParcel> getRecommendVideoList() {
        return recommendVideoList;
    }

    public List<CommentParcel> getHotCommentList() {
        return hotCommentList;
    }

    public List<CommentParcel> getCommentList() {
        return commentList;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getPage() {
        return page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the TitleParcel fields first; the constructor reads them back through super(in).
        writeIdTitle(dest);
        dest.writeString(enTitle);
        dest.writeString(cover);
        dest.writeString(brief);
        dest.writeString(cat);
        dest.writeString(score);
        dest.writeString(playStatus);
        dest.writeDouble(viewCount);
        dest.writeByte(isFocus ? (byte) 1 : (byte) 0);
        dest.writeByte(isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(isFinish ? (byte) 1 : (byte) 0);
        dest.writeByte(isDownloadBlock ? (byte) 1 : (byte) 0);
        dest.writeInt(watchLevel);
        dest.writeInt(updateinfo);
        dest.writeString(seasonNo);
        dest.writeString(seriesName);
        dest.writeParcelable(author, flags);
        dest.writeTypedList(playUrlList);
        dest.writeTypedList(episode_brief);
        dest.writeTypedList(seasonActors);
        dest.writeTypedList(siteList);
        // Must stay paired with createStringArrayList in the constructor; a typed-list call here
        // would not match it.
        dest.writeStringList(myFavoSeasonNewEpsiodeNoList);
        dest.writeTypedList(seasonList);
        dest.writeTypedList(recommend);
        dest.writeTypedList(recommentOther);
        dest.writeTypedList(recommendVideoList);
        dest.writeTypedList(hotCommentList);
        dest.writeTypedList(commentList);
        dest.writeInt(commentCount);
        dest.writeInt(page);
    }

    public static final Creator<SeasonDetailParcel> CREATOR = new Creator<SeasonDetailParcel>() {
        @Override
        public SeasonDetailParcel createFromParcel(Parcel source) {
            return new SeasonDetailParcel(source);
        }

        @Override
        public SeasonDetailParcel[] newArray(int size) {
            return new SeasonDetailParcel[size];
        }
    };
}
