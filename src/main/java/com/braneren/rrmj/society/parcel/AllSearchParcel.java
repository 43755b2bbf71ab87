/*
 * Carries one page of combined search results: a page number, counts for several kinds of hit, and
 * a separate list for each kind (seasons, subjects, videos, movie/TV entries, a second video list,
 * a second subject list and an uperList of authors). Nothing in the class assigns a field, and
 * there are no setters. Each getter returns 0 or null until the object is filled from outside.
 */
package com.braneren.rrmj.society.parcel;

import java.util.List;

/**
 * 综合搜索结果
 */
public class AllSearchParcel {

    private int currentPage;
    private int seasonCount;
    private int videoCount;
    private int subjectCount;
    /**
     * Only a count is kept for this kind, with no list of entries beside it.
     */
    private int zimuzuCount;
    private List<MeiJuSearchParcel> seasons;
    private List<SubjectParcel> subjects;
    private List<VideoListParcel> videos;
    private List<MovieSearchParcel> movieTvList;
    private List<SuperVideoPracel> videoList;
    /**
     * subjects and subjectList share the SubjectParcel element type but are separate fields, each
     * returned by its own getter.
     */
    private List<SubjectParcel> subjectList;
    private List<AuthorParcel> uperList;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getSeasonCount() {
        return seasonCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public int getZimuzuCount() {
        return zimuzuCount;
    }

    public List<MeiJuSearchParcel> getSeasons() {
        return seasons;
    }

    public List<SubjectParcel> getSubjects() {
        return subjects;
    }

    public List<VideoListParcel> getVideos() {
        return videos;
    }

    public List<MovieSearchParcel> getMovieTvList() {
        return movieTvList;
    }

    public List<SuperVideoPracel> getVideoList() {
        return videoList;
    }

    public List<SubjectParcel> getSubjectList() {
        return subjectList;
    }

    public List<AuthorParcel> getUperList() {
        return uperList;
    }
}
