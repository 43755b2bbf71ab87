/*
 * Event built empty, then given the cover image via setImg; until then getImg returns null.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 下载UP主视频（带封面）
 */
public class DownloadUperVideoEvent {

    private String img;

    public DownloadUperVideoEvent() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
