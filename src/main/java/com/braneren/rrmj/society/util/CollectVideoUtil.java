/*
 * Keeps collected video ids as LitePal CollectVideoParcel rows. After each write it reloads the
 * entire table and posts the list on the default EventBus. collectVideo, unCollectVideo and
 * saveALL post GetCollectVideoEvent, while the mainNewest pair posts GetItemCollectVideoEvent, so
 * a subscriber to one event type does not see the other's changes.
 */
package com.braneren.rrmj.society.util;

import android.text.TextUtils;

import com.braneren.rrmj.society.eventbus.event.GetCollectVideoEvent;
import com.braneren.rrmj.society.eventbus.event.GetItemCollectVideoEvent;
import com.braneren.rrmj.society.model.CollectVideoParcel;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CollectVideoUtil {
    private static String TAG = "CollectVideoUtil";

    /**
     * Returns null instead of an empty list when the query throws; every caller then skips posting
     * an event.
     */
    public static List<CollectVideoParcel> findALL() {
        try {
            return DataSupport.findAll(CollectVideoParcel.class);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * A null list is ignored entirely, with no save and no event.
     */
    public static void saveALL(List<CollectVideoParcel> list) {
        if (list != null) {
            DataSupport.saveAll(list);
            List<CollectVideoParcel> list_new = findALL();
            if (list_new != null) {
                GetCollectVideoEvent event = new GetCollectVideoEvent();
                event.setCollectVideoList(list_new);
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Posts no event, so subscribers keep their last list until the next write.
     */
    public static void clearALL() {
        DataSupport.deleteAll(CollectVideoParcel.class);
    }

    /**
     * 取消收藏
     */
    public static void mainNewestUnCollectVideo(long videoId) {
        // Deletes every row with this id, so duplicates left by repeated collect calls are all
        // removed at once.
        DataSupport.deleteAll(CollectVideoParcel.class, "videoId = ? ", String.valueOf(videoId));
        List<CollectVideoParcel> list_new = findALL();
        if (list_new != null) {
            GetItemCollectVideoEvent event = new GetItemCollectVideoEvent();
            event.setCollectVideoList(list_new);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 收藏
     */
    public static void mainNewestCollectVideo(long videoId) {
        // Inserts a new row on every call without checking for an existing one, so collecting the
        // same id twice leaves two rows.
        CollectVideoParcel collectVideo = new CollectVideoParcel();
        collectVideo.setVideoId(videoId);
        collectVideo.save();
        List<CollectVideoParcel> list_new = findALL();
        if (list_new != null) {
            GetItemCollectVideoEvent event = new GetItemCollectVideoEvent();
            event.setCollectVideoList(list_new);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 取消收藏
     */
    public static void unCollectVideo(long videoId) {
        DataSupport.deleteAll(CollectVideoParcel.class, "videoId = ? ", String.valueOf(videoId));
        List<CollectVideoParcel> list_new = findALL();
        if (list_new != null) {
            GetCollectVideoEvent event = new GetCollectVideoEvent();
            event.setCollectVideoList(list_new);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 收藏
     */
    public static void collectVideo(long videoId) {
        CollectVideoParcel collectVideoInfo = new CollectVideoParcel();
        collectVideoInfo.setVideoId(videoId);
        collectVideoInfo.save();
        List<CollectVideoParcel> list_new = findALL();
        if (list_new != null) {
            GetCollectVideoEvent event = new GetCollectVideoEvent();
            event.setCollectVideoList(list_new);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Returns false for a null or empty id and when the count query throws. Any number of matching
     * rows, including duplicates, counts as collected.
     */
    public static boolean isCollectVideo(String videoId) {
        boolean isCollect = false;
        if (!TextUtils.isEmpty(videoId)) {
            try {
                isCollect = DataSupport.where("videoId = ?", videoId).count(CollectVideoParcel.class) != 0;
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return isCollect;
    }
}
