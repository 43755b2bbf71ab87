/*
 * Null-tolerant list helpers: getSize treats null as empty, and listToString joins elements with
 * commas and no spaces.
 */
package com.braneren.rrmj.society.util;

import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    public static <T> int getSize(List<T> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 用逗号连接，如 [1, 2, 3] -> "1,2,3"
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The comma goes before every element except the first, so an empty or null list
                // gives an empty string.
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }
}
