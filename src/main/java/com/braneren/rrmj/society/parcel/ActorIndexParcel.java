/*
 * A plain data holder for an actor's page: profile fields, a focus flag, and lists of seasons,
 * posters and activities, each list with its own count field. It does not implement Parcelable.
 * Only isFocus has a setter; everything else is read-only through this class.
 */
package com.braneren.rrmj.society.parcel;

import com.braneren.rrmj.society.common.bean.StarActiveParcel;

import java.util.List;

/**
 * 明星中心页
 */
public class ActorIndexParcel {

    private String name;
    private String enName;
    private String profession;
    private long birthday;
    private String country;
    private String desc;
    private String headUrl;
    private String bgImgUrl;
    private boolean isFocus;
    private List<SeriesView4ActorParcel> seasons;
    /**
     * Stored apart from seasons, so it can differ from seasons.size(); this class does not
     * reconcile them.
     */
    private int seasonCount;
    private List<ImgParcel> posterList;
    /**
     * Like seasonCount, this count is separate from posterList and is not derived from it.
     */
    private int posterCount;
    private List<StarActiveParcel> activeList;

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getProfession() {
        return profession;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public String getDesc() {
        return desc;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public List<SeriesView4ActorParcel> getSeasons() {
        return seasons;
    }

    public int getSeasonCount() {
        return seasonCount;
    }

    public List<ImgParcel> getPosterList() {
        return posterList;
    }

    public int getPosterCount() {
        return posterCount;
    }

    public List<StarActiveParcel> getActiveList() {
        return activeList;
    }
}
