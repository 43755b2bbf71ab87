/*
 * Adds a read-only brief and a settable isFavorite flag to the fields inherited from
 * TitleCoverParcel; the flag starts false.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 推荐订阅的剧
 */
public class SeasonSubsrcibeParcel extends TitleCoverParcel {

    private String brief;
    private boolean isFavorite;

    public String getBrief() {
        return brief;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
