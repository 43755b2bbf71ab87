/*
 * Holds display statistics, a count, the shown entries and a label, as public fields with no logic
 * of its own; it starts at 0, an empty list and an empty label.
 */
package com.braneren.rrmj.society.statslibrary2;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表的展示统计：展示次数、展示过的条目、列表标签
 */
public class RecommendStatsHelper {

    public int count;
    public List<String> entries = new ArrayList<String>();
    public String label = "";
}
