/*
 * Plain holder for a series page. It has the text fields name, enName, desc, bc, typeStr, score
 * and coverUrl, plus actor, poster and review lists. It is not Parcelable and has only getters, so
 * its fields can change only by means outside this class.
 */
package com.braneren.rrmj.society.parcel;

import java.util.List;

/**
 * 剧集中心页
 */
public class SeriesIndexParcel {

    private String name;
    private String enName;
    private String desc;
    private String bc;
    private String typeStr;
    private String score;
    private String coverUrl;
    private List<ActorParcel> actorList;
    private List<ImgParcel> posterList;
    /**
     * Kept separately from posterList; nothing here ties this count to that list's size.
     */
    private int posterCount;
    private List<ReportView4ListParcel> reportList;

    public SeriesIndexParcel() {
    }

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getDesc() {
        return desc;
    }

    public String getBc() {
        return bc;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getScore() {
        return score;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<ActorParcel> getActorList() {
        return actorList;
    }

    public List<ImgParcel> getPosterList() {
        return posterList;
    }

    public int getPosterCount() {
        return posterCount;
    }

    public List<ReportView4ListParcel> getReportList() {
        return reportList;
    }
}
