/*
 * One recommendation entry with a season slot and a zimuzu slot. Either one is null when unset.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 订阅推荐里的一项：剧或字幕组
 */
public class SubscribeParcel {

    private SeasonSubsrcibeParcel season;
    private RecomZimuzuParcel zimuzu;

    public SeasonSubsrcibeParcel getSeason() {
        return season;
    }

    public RecomZimuzuParcel getZimuzu() {
        return zimuzu;
    }
}
