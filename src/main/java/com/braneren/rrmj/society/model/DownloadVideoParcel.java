/*
 * Gives DownloadTaskModle's data a separate type of its own: it adds no state, forwards both
 * constructors to the parent, and supplies its own CREATOR.
 */
package com.braneren.rrmj.society.model;

import android.os.Parcel;

import com.braneren.rrmj.society.download.DownloadTaskModle;

/**
 * 下载记录（LitePal 保存）。字段、存取和排序都与下载任务 DownloadTaskModle 相同。
 */
public class DownloadVideoParcel extends DownloadTaskModle {

    public DownloadVideoParcel() {
    }

    public DownloadVideoParcel(String tvkey, String seasonId, String name, String enName, String headurl, int episode, String url, int action, String playUrl, String downloadQuality) {
        super(tvkey, seasonId, name, enName, headurl, episode, url, action, playUrl, downloadQuality);
    }

    /**
     * Delegates to the parent's Parcel constructor, so the read order is whatever
     * DownloadTaskModle writes.
     */
    protected DownloadVideoParcel(Parcel in) {
        super(in);
    }

    /**
     * Declared here so that unparcelling builds DownloadVideoParcel objects and arrays rather than
     * parent-type ones.
     */
    public static final Creator<DownloadVideoParcel> CREATOR = new Creator<DownloadVideoParcel>() {
        @Override
        public DownloadVideoParcel createFromParcel(Parcel source) {
            return new DownloadVideoParcel(source);
        }

        @Override
        public DownloadVideoParcel[] newArray(int size) {
            return new DownloadVideoParcel[size];
        }
    };
}
