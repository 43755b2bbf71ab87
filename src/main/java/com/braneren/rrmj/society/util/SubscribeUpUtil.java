/*
 * Reads and deletes the locally stored subscribed uploaders through LitePal's DataSupport.
 */
package com.braneren.rrmj.society.util;

import com.braneren.rrmj.society.model.SubscribeUperParcel;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的已订阅UP主
 */
public class SubscribeUpUtil {

    /**
     * 查询出错时返回null
     */
    public static List<SubscribeUperParcel> findALL() {
        try {
            // Any exception from the query turns into null, so callers must handle null separately
            // from an empty list.
            return DataSupport.findAll(SubscribeUperParcel.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void clearALL() {
        DataSupport.deleteAll(SubscribeUperParcel.class);
    }
}
