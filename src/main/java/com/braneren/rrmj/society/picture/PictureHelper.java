/*
 * Holds the current picture selection in static fields shared by every page. openPicker shows the
 * picker dialog and then copies the dialog's picturePath into both path fields. Callers read
 * selectedPictures or the paths afterwards, and release empties all three when a page closes.
 * Because the fields are static, one page's selection stays visible to every other page until
 * release runs.
 */
package com.braneren.rrmj.society.picture;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 发帖、回复、换头像时选中的图片：打开 PictureChooseDialog 选择，
 * 相册结果（请求码170）由页面放进 selectedPictures，拍照结果（请求码187）在 currentPicturePath / photoPath。
 */
public final class PictureHelper {

    /** 选中的图片 */
    public static ArrayList<String> selectedPictures = new ArrayList<String>();
    /** 拍照得到的图片路径 */
    public static String currentPicturePath = "";
    /** 拍照得到的图片路径（个人资料页读取） */
    public static String photoPath = "";

    private PictureHelper() {
    }

    public static int getSelectedCount() {
        // The null check is there because selectedPictures is public and not final, so other code
        // can set it to null.
        return selectedPictures == null ? 0 : selectedPictures.size();
    }

    /**
     * 选择图片，最多 max 张
     */
    public static void openPicker(Activity activity, int max) {
        PictureChooseDialog.openPicSelectDialog(activity, max);
        // Both fields take whatever picturePath holds right after the dialog call returns; a value
        // the dialog sets later is not copied here.
        currentPicturePath = PictureChooseDialog.picturePath;
        photoPath = PictureChooseDialog.picturePath;
    }

    /**
     * 选择图片（头像等单张图片）
     */
    public static void pickPicture(Activity activity, int max) {
        // Does the same as openPicker; max is passed through unchanged.
        openPicker(activity, max);
    }

    /**
     * 页面关闭时清空选择
     */
    public static void release() {
        if (selectedPictures != null) {
            // The list is cleared in place rather than replaced, so any other holder of this same
            // list reference also sees it empty.
            selectedPictures.clear();
        }
        currentPicturePath = "";
        photoPath = "";
    }
}
