/*
 * Holds the favourite counts for each kind, filled by Gson from the matching JSON keys; a key that
 * is absent leaves its count at 0.
 */
package com.braneren.rrmj.society.ui.me.mycollection.model;

/**
 * 各类收藏的数目
 */
public class CollectionCount {

    public int videoCount;
    public int movieCount;
    public int subjectCount;
    public int newsCount;
}
