/*
 * Stores, queries and deletes download records (DownloadVideoParcel) through LitePal's
 * DataSupport, matching rows by localKey in nearly every method. Each update method writes only
 * the columns it names with updateAll, so the other columns of the row keep their values, and
 * every row that shares the localKey is changed. The status, progress and completion updates post
 * a DownloadEvent on the default EventBus only after the row is written, so subscribers that
 * re-read the database see the new value. A row must already exist under the localKey for an
 * update to change anything. Deletion removes the matching rows first and then the local file or
 * directory tree.
 */
package com.braneren.rrmj.society.download;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.braneren.rrmj.society.common.CommonConstant;
import com.braneren.rrmj.society.model.DownloadVideoParcel;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DownloadUtils implements CommonConstant {

    /**
     * 验证是否下载 下载数据库内是否有这条数据
     *
     * @return
     */
    public static boolean isSaveToDB(String localKey) {
        // Counts the rows saved under this localKey; any count above zero means the download was
        // recorded.
        int downloadData = DataSupport.where("localKey = ?", localKey).count(DownloadVideoParcel.class);
        return downloadData != 0;
    }

    /**
     * 验证是否是已经存储过的视频数据
     *
     * @param tvkey
     * @return
     */
    public static boolean isInDB(String tvkey) {
        // A null or empty tvkey returns false without running a query.
        if (!TextUtils.isEmpty(tvkey)) {
            int count = DataSupport.where("tvkey = ?", tvkey).count(DownloadVideoParcel.class);
            return count != 0;
        }
        return false;
    }

    /**
     * 根据状态查询下载的数据列表
     *
     * @param downloadStatus
     * @return
     */
    public static List<DownloadVideoParcel> findAllDownloadByStatus(int downloadStatus) {
        // The status is bound as a String because the where arguments are strings; for example
        // status 3 is matched as "3".
        List<DownloadVideoParcel> allDownList = DataSupport.where("downloadStatus = ?", String.valueOf(downloadStatus)).find(DownloadVideoParcel.class);
        return allDownList;
    }


    /**
     * 根据状态查询下载的数据列表
     *
     * @param downloadStatus
     * @return
     */
    public static List<DownloadVideoParcel> findAllDownloadByStatus(int downloadStatus, String localKey) {
        // A row is returned only when both the status and the localKey match.
        List<DownloadVideoParcel> allDownList = DataSupport
                .where("downloadStatus = ? and localKey = ?", String.valueOf(downloadStatus), localKey)
                .find(DownloadVideoParcel.class);
        return allDownList;
    }

    /**
     * 查询不是该状态的下载数据列表
     *
     * @param downloadStatus
     * @return
     */
    public static List<DownloadVideoParcel> findAllDownloadByNotStatus(int downloadStatus) {
        // In SQL a row whose downloadStatus is NULL fails the <> test, so such rows are left out
        // as well as rows equal to the status.
        List<DownloadVideoParcel> allDownList = DataSupport.where("downloadStatus <> ?", String.valueOf(downloadStatus)).find(DownloadVideoParcel.class);
        return allDownList;
    }


    /**
     * 更新url
     *
     * @param downloadVideoParcel
     */
    public static void updateUrlToDB(DownloadVideoParcel downloadVideoParcel) {
        ContentValues value = new ContentValues();
        // Only the url column goes into the values, so this call cannot overwrite progress, status
        // or any other column.
        value.put("url", downloadVideoParcel.getUrl());
        DataSupport.updateAll(DownloadVideoParcel.class, value, "localKey = ?"
                , downloadVideoParcel.getLocalKey());
    }

    /**
     * 更新文件名
     *
     * @param downloadVideoParcel
     */
    public static void updateFileName(DownloadVideoParcel downloadVideoParcel) {
        ContentValues value = new ContentValues();
        value.put("fileName", downloadVideoParcel.getFileName());
        DataSupport.updateAll(DownloadVideoParcel.class, value, "localKey = ?"
                , downloadVideoParcel.getLocalKey());
    }

    /**
     * 存数据库下载的状态
     *
     * @param downloadVideoParcel
     */
    public static void updateDownloadStatusToDB(DownloadVideoParcel downloadVideoParcel) {
        ContentValues value = new ContentValues();
        // The event is posted after the write so that listeners reacting to it read the updated
        // status.
        value.put("downloadStatus", downloadVideoParcel.getDownloadStatus());
        DataSupport.updateAll(DownloadVideoParcel.class, value, "localKey = ?"
                , downloadVideoParcel.getLocalKey());
        sendEnentBus(downloadVideoParcel);

    }

    /**
     * 保存action数据
     *
     * @param downloadVideoParcel
     */
    public static void updateDownloadActionToDB(DownloadVideoParcel downloadVideoParcel) {
        ContentValues value = new ContentValues();
        value.put("action", downloadVideoParcel.getAction());
        DataSupport.updateAll(DownloadVideoParcel.class, value, "localKey = ?"
                , downloadVideoParcel.getLocalKey());
    }

    /**
     * 存数据库点播错误码
     *
     * @param downloadVideoParcel
     */
    public static void updateDownloadErrorCodeToDB(DownloadVideoParcel downloadVideoParcel) {
        ContentValues value = new ContentValues();
        value.put("downloadErrorCode", downloadVideoParcel.getDownloadErrorCode());
        DataSupport.updateAll(DownloadVideoParcel.class, value, "localKey = ?"
                , downloadVideoParcel.getLocalKey());
    }


    /**
     * 根据当前localKey 进对应的下载类型
     *
     * @param downloadVideoParcel
     * @return
     */
    public static int getDownloadAction(DownloadVideoParcel downloadVideoParcel) {
        // String.valueOf turns a null localKey into the text "null", which is then searched for
        // literally.
        List<DownloadVideoParcel> allDownloadData = DataSupport
                .where("localKey = ?", String.valueOf(downloadVideoParcel.getLocalKey()))
                .find(DownloadVideoParcel.class);

        // Requires at least one matching row, because get(0) on an empty list throws; if there are
        // duplicates, the first row returned supplies the action.
        return allDownloadData.get(0).getAction();
    }

    /**
     * 当前数据 数据是否存在
     *
     * @param downloadVideoParcel
     * @return
     */
    public static boolean getDownloadData(DownloadVideoParcel downloadVideoParcel) {
        List<DownloadVideoParcel> allDownloadData = DataSupport
                .where("localKey = ?", String.valueOf(downloadVideoParcel.getLocalKey()))
                .find(DownloadVideoParcel.class);
        // True when one or more rows exist under the parcel's localKey.
        return allDownloadData != null && allDownloadData.size() != 0;
    }


    /**
     * 父集子集数量  数据保存
     *
     * @param downloadVideoParcel
     */
    public static void updateM3U8ChildCountToDB(DownloadVideoParcel downloadVideoParcel) {
        ContentValues value = new ContentValues();
        value.put("childCount", downloadVideoParcel.getChildCount());
        DataSupport.updateAll(DownloadVideoParcel.class, value, "localKey = ?"
                , downloadVideoParcel.getLocalKey());
    }

    /**
     * 更新子集的完成数量和下载进度
     *
     * @param downloadVideoParcel
     */
    public static void updateM3U8ChildCompleteCountToDB(DownloadVideoParcel downloadVideoParcel) {
        ContentValues value = new ContentValues();
        // Progress and completed child count are written in one update, then listeners are told.
        value.put("downloadProgress", downloadVideoParcel.getDownloadProgress());
        value.put("completeCount", downloadVideoParcel.getCompleteCount());
        DataSupport.updateAll(DownloadVideoParcel.class, value, "localKey = ?"
                , downloadVideoParcel.getLocalKey());
        sendEnentBus(downloadVideoParcel);
    }

    /**
     * 缓存完成 子集的完成数量，总进度，完成标志
     *
     * @param downloadVideoParcel
     */
    public static void downloadAllCompleteToDB(DownloadVideoParcel downloadVideoParcel) {
        ContentValues value = new ContentValues();
        value.put("downloadStatus", downloadVideoParcel.getDownloadStatus());
        // completeCount is taken from childCount, not from the parcel's completeCount, so a
        // finished download with 12 children stores 12 even if the parcel still holds 11.
        value.put("completeCount", downloadVideoParcel.getChildCount());
        value.put("downloadProgress", downloadVideoParcel.getDownloadProgress());
        DataSupport.updateAll(DownloadVideoParcel.class, value, "localKey = ?"
                , downloadVideoParcel.getLocalKey());
        sendEnentBus(downloadVideoParcel);
    }

    /**
     * 设置文件的总长度
     *
     * @param downloadVideoParcel
     */
    public static void setFileLength(DownloadVideoParcel downloadVideoParcel) {
        ContentValues value = new ContentValues();
        value.put("fileLength", downloadVideoParcel.getFileLength());
        DataSupport.updateAll(DownloadVideoParcel.class, value, "localKey = ?"
                , downloadVideoParcel.getLocalKey());
    }

    /**
     * 更新下载进度
     *
     * @param down
     */
    public static void updateProgressInfoToDB(DownloadVideoParcel down) {
        ContentValues value = new ContentValues();
        // Writes only the progress column and then posts the event, so each progress step reaches
        // subscribers.
        value.put("downloadProgress", down.getDownloadProgress());
        DataSupport.updateAll(DownloadVideoParcel.class, value, "localKey = ?"
                , down.getLocalKey());
        sendEnentBus(down);
    }

    /**
     * 取消下载并且删除文件
     */
    public static void cancelDownloadAndDel(DownloadVideoParcel downloadVideoParcel) {
        File urlFile = new File(downloadVideoParcel.getLocalPath());
        // The name and length are read for the log before anything is deleted; length is 0 if the
        // path does not exist.
        Log.i("qian", "qian取消下载的东西" + urlFile.getName() + "          0=== " + "   " + urlFile.length());
        // The row is removed before the file, so a failed file deletion still leaves no record
        // behind.
        DataSupport.deleteAll(DownloadVideoParcel.class, "localKey = ?", downloadVideoParcel.getLocalKey());
        delete(urlFile);
    }

    /**
     * 删除所有季下载的东西
     */
    public static void delAllSeason(DownloadVideoParcel downloadVideoParcel) {
        // Every row with the same name is fetched, and each one then loses its row and its local
        // file through cancelDownloadAndDel.
        List<DownloadVideoParcel> allDownloadData = DataSupport
                .where("name = ?", String.valueOf(downloadVideoParcel.getName()))
                .find(DownloadVideoParcel.class);
        for (int i = 0; i < allDownloadData.size(); i++) {
            cancelDownloadAndDel(allDownloadData.get(i));

        }
    }

    /**
     * 删除文件
     */
    public static void delete(File file) {
        // A path that does not exist is left alone, and the boolean results of delete() are
        // ignored throughout.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // listFiles returns null if the directory cannot be read; in that case, and for an
                // empty directory, one delete attempt is made and the method returns.
                File files[] = file.listFiles();                        //声明目录下所有的文件 files[];
                if (files == null || files.length == 0) {
                    file.delete();
                    return;
                }
                for (int i = 0; i < files.length; i++) {                 //遍历目录下所有的文件
                    // Children are deleted depth-first before their parent, because File.delete
                    // does not remove a non-empty directory.
                    delete(files[i]);
                }
                file.delete();
            }
        }
    }

    public static void sendEnentBus(DownloadVideoParcel downloadVideoParcel) {
        // A new DownloadEvent wrapping the same parcel object is posted on each call, and every
        // registered subscriber for that event type receives it.
        EventBus.getDefault().post(new DownloadEvent(downloadVideoParcel));
    }
}
