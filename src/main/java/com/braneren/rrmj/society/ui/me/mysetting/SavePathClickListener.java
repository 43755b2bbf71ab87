/*
 * Click handler for the save path row. It opens a single-choice dialog over listName and saves the
 * matching entry of paths as the download path. paths and listName are parallel: the same index
 * names and locates one storage location.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.braneren.rrmj.society.session.SettingPrefs;

import java.util.List;

/**
 * 保存路径：列出手机本地和各存储卡，选中的保存为下载路径并显示
 */
final class SavePathClickListener implements View.OnClickListener {
    final MySettingActivity activity;
    final List<String> paths;
    final String[] listName;

    SavePathClickListener(MySettingActivity activity, List<String> paths, String[] listName) {
        this.activity = activity;
        this.paths = paths;
        this.listName = listName;
    }

    @Override
    public void onClick(View v) {
        int checked = SettingPrefs.getSavePathIndex();
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(listName, checked < paths.size() ? checked : 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The full path is stored, and the view shows the display name at the same
                        // index. The dialog closes on the first choice.
                        SettingPrefs.setSavePath(paths.get(which));
                        activity.tvSavePath.setText(listName[which]);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
