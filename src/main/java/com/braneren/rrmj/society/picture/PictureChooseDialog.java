/*
 * Shows a two-item dialog that either launches the camera or opens the multi-select picture
 * screen. When a fragment is given, it starts the activity through that fragment so the result
 * returns there. State is static and shared: picturePath is replaced each time the dialog opens,
 * so a camera result must be read from picturePath before the dialog is shown again.
 */
package com.braneren.rrmj.society.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.braneren.rrmj.society.util.ActivityUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择图片的对话框：拍照（结果请求码187，照片存到 picturePath）或从相册多选（结果请求码170，
 * 选中的路径在返回 Intent 的 key_string_array 中）。结果回到打开对话框的 Activity 或 Fragment。
 */
public class PictureChooseDialog {
    /** 拍照 */
    public static final int REQUEST_CAMERA = 187;
    /** 相册多选 */
    public static final int REQUEST_ALBUM = 170;

    /** 选中的图片 */
    public static ArrayList<String> mPictureList = new ArrayList<String>();
    /** 拍照得到的图片路径 */
    public static String picturePath = "";

    public static void openPicSelectDialog(Activity activity, int maxNumber) {
        show(activity, null, maxNumber);
    }

    /**
     * The fragment must be attached, because its Activity is used for the dialog and for the
     * storage folder.
     */
    public static void openPicSelectDialog(Fragment fragment, int maxNumber) {
        show(fragment.getActivity(), fragment, maxNumber);
    }

    private static void show(final Activity activity, final Fragment fragment, final int maxNumber) {
        // 照片的保存位置在打开对话框时定下
        picturePath = newPicturePath(activity);
        // Item 0 is the camera; any other index opens the album picker.
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes the full-size photo to the file at picturePath,
                            // chosen when the dialog opened.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picturePath)));
                            if (fragment != null) {
                                fragment.startActivityForResult(intent, REQUEST_CAMERA);
                            } else {
                                activity.startActivityForResult(intent, REQUEST_CAMERA);
                            }
                        } else if (fragment != null) {
                            // The fragment form passes only the limit and the request code, while
                            // the Activity form below also passes TYPE_SELECT_LOCAL.
                            ActivityUtils.goSelectLocalPictureActivity(fragment, maxNumber, REQUEST_ALBUM);
                        } else {
                            ActivityUtils.goSelectLocalPictureActivity(activity,
                                    SelectMultiLocalPictureActivity.TYPE_SELECT_LOCAL, REQUEST_ALBUM, maxNumber);
                        }
                    }
                }).show();
    }

    /**
     * Builds a new absolute path in the app's external Pictures folder, or in its internal files
     * folder when getExternalFilesDir returns null (external storage unavailable). The folder is
     * created if missing, and the file is named IMG_ plus the current milliseconds plus .jpg, so
     * two calls in the same millisecond get the same name.
     */
    private static String newPicturePath(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
