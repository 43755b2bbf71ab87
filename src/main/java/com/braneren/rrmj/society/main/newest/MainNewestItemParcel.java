/*
 * Data holder for one video on the newest page. Every field is read-only except favorite, which
 * code can change locally.
 */
package com.braneren.rrmj.society.main.newest;

/**
 * 最新页的一个视频
 */
public class MainNewestItemParcel {

    private long id;
    private String title;
    private String cover;
    /** 列表里直接播放的地址 */
    private String playUrl;
    private String author;
    /**
     * The view count is kept as a string and shown as it arrives.
     */
    private String viewCount;
    /** 本地是否已收藏 */
    private boolean favorite;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getAuthor() {
        return author;
    }

    public String getViewCount() {
        return viewCount;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
