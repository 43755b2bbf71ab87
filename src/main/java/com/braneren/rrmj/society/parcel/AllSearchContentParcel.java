/*
 * One row of a mixed search result list. type says which kind of item the row is, and every kind
 * shares the same flat set of fields. It is a plain bean with a public no-arg constructor and
 * setters, not a Parcelable. Some fields have setters but no getters in this class.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 综合搜索列表的一行：0 专辑，1 剧，2 视频
 */
public class AllSearchContentParcel {

    /**
     * The only field that tells which kind of row this is. The id and media fields carry no kind
     * of their own.
     */
    private int type;
    /**
     * There are three separate ids rather than one. seasonId, subjectId and videoId sit side by
     * side, and each stays 0 unless set.
     */
    private long seasonId;
    private long subjectId;
    private long videoId;
    private String title;
    private String upInfo;
    private boolean finish;
    /**
     * The score is stored as text, not as a number.
     */
    private String score;
    private String url;
    /**
     * Image addresses appear twice, as verticalUrl/horizontalUrl and verticalImg/horizontalImg.
     * Each field is set independently.
     */
    private String verticalUrl;
    private String horizontalUrl;
    private String brief;
    /**
     * views is a string while viewCount is an int. They are separate fields, and nothing here
     * keeps them in step.
     */
    private String views;
    private int videoCount;
    private String horizontalImg;
    private String verticalImg;
    /**
     * Uses the same AuthorParcel type that activity entries use.
     */
    private AuthorParcel author;
    private int favorCount;
    private boolean favorite;
    private String description;
    /**
     * Times are stored both as longs (createTime, updateTime) and as a preformatted createTimeStr.
     * Setting one does not update the other.
     */
    private long createTime;
    private long updateTime;
    private String createTimeStr;
    private int viewCount;
    private int commentCount;
    private int danmuCount;
    private int videoDuration;

    /**
     * Public so that rows can be built by hand with the setters.
     */
    public AllSearchContentParcel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public void setUpInfo(String upInfo) {
        this.upInfo = upInfo;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    /**
     * score, horizontalUrl, views, verticalImg and the fields from favorCount onward have setters
     * but no getters in this class.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public void setVerticalUrl(String verticalUrl) {
        this.verticalUrl = verticalUrl;
    }

    public void setHorizontalUrl(String horizontalUrl) {
        this.horizontalUrl = horizontalUrl;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public String getHorizontalImg() {
        return horizontalImg;
    }

    public void setHorizontalImg(String horizontalImg) {
        this.horizontalImg = horizontalImg;
    }

    public void setVerticalImg(String verticalImg) {
        this.verticalImg = verticalImg;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public void setFavorCount(int favorCount) {
        this.favorCount = favorCount;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDanmuCount(int danmuCount) {
        this.danmuCount = danmuCount;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }
}
