/*
 * Behaves exactly like RankCallback, reusing its click handling under a separate type.
 */
package com.braneren.rrmj.society.category.dram_move.usk;

/**
 * 美剧页热门版块的“排行榜”：与{@link RankCallback}一样，打开本频道的排行，停在美剧这一页
 */
final class HotCallback extends RankCallback {

    HotCallback(CategoryDramaAdapter adapter) {
        super(adapter);
    }
}
