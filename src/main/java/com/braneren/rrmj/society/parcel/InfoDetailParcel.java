/*
 * Holds one news article's full detail: text fields, the author view, like and favorite state, and
 * three lists, each with its own count. It extends TitleParcel and has no Parcel code of its own.
 * Only the favorite and like flags can change after it is built.
 */
package com.braneren.rrmj.society.parcel;

import java.util.List;

/**
 * 资讯详情
 */
public class InfoDetailParcel extends TitleParcel {

    private String subTitle;
    private String coverUrl;
    private String url;
    private AppUserView authorView;
    private boolean isFavorite;
    private boolean isLike;
    private int likeCount;
    /**
     * Counts are kept apart from the lists (paragraphCourtNew, seriesCourt, actorCount), so a
     * count and its list's size can differ.
     */
    private List<ParagraphParcel> paragraphs;
    private int paragraphCourtNew;
    private List<SeriesSimpleParcel> seriesViewList;
    private int seriesCourt;
    private List<ActorParcel> actorViewList;
    private int actorCount;

    public InfoDetailParcel() {
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUrl() {
        return url;
    }

    public AppUserView getAuthorView() {
        return authorView;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Changes only the flag; likeCount stays as it was.
     */
    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public List<ParagraphParcel> getParagraphs() {
        return paragraphs;
    }

    public int getParagraphCourtNew() {
        return paragraphCourtNew;
    }

    public List<SeriesSimpleParcel> getSeriesViewList() {
        return seriesViewList;
    }

    public int getSeriesCourt() {
        return seriesCourt;
    }

    public List<ActorParcel> getActorViewList() {
        return actorViewList;
    }

    public int getActorCount() {
        return actorCount;
    }
}
