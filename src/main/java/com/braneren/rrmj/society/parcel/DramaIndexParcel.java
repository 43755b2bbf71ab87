/*
 * Collects a drama channel page's lists in public fields.
 */
package com.braneren.rrmj.society.parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 美剧频道页的全部数据
 */
public class DramaIndexParcel {

    public List<TopImageParcel> topImages;
    public List<RecDramaParcel> lastUpdate;
    public List<AlbumParcel> albums;
    public List<RecDramaParcel> seasonNew;
    /**
     * sections and dramaList start as empty lists, so callers can add to them at once. The other
     * four lists start null.
     */
    public List<List<RecDramaParcel>> sections = new ArrayList<>();
    public List<RecDramaParcel> dramaList = new ArrayList<>();

    public DramaIndexParcel() {
    }
}
