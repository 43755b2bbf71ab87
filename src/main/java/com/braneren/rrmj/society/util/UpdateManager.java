/*
 * Offers an app update and installs it. A notice dialog shows the update text. Confirming opens a
 * progress dialog and starts a background thread that downloads apkUrl to a fixed APK path on
 * external storage. The worker shares progress and interceptFlag with the UI thread and posts
 * messages to mHandler, which refreshes the progress views and, once the download ends, calls
 * installApk. In forced mode the user cannot leave without updating: the notice has no dismiss
 * button, and cancelling the download brings the notice back.
 */
package com.braneren.rrmj.society.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 应用程序更新工具包
 */
public class UpdateManager {

    private Context mContext;

    /* 是否取消更新 */
    boolean interceptFlag = false;
    /* 记录进度条数量 */
    int progress;
    /* 下载包保存路径 */
    private static final String savePath = Environment.getExternalStorageDirectory() + "/updateapp/";
    /**
     * Every download overwrites this one path, and installApk reads from it, so the two must
     * agree.
     */
    private static final String saveFileName = savePath + "RRMJ_APP_Society.apk";
    /* 是否强制更新 */
    boolean isForce;
    /*升级 URL*/
    String apkUrl;
    /*升级内容*/
    private String content;
    /* 更新进度条 */
    ProgressBar mProgress;
    Dialog noticeDialog;
    Dialog downloadDialog;
    /* 通知ui刷新的handler的msg常量 */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;

    private Thread downLoadThread;
    private TextView cancelUpdate;
    private TextView clickUpdate;
    private TextView tv_update_context;
    private TextView tv_cancel_update_app;

    TextView tv_progress;

    /**
     * Both dialogs are built once here and refilled each time they are shown, so they can be
     * reopened after a cancel. Neither can be dismissed with the back key.
     */
    public UpdateManager(Context context, String apkUrl, boolean isForce, String content) {
        this.mContext = context;
        this.isForce = isForce;
        this.apkUrl = apkUrl;
        this.content = content;
        noticeDialog = new Dialog(mContext, R.style.Dialog_style);
        noticeDialog.setCancelable(false);
        downloadDialog = new Dialog(mContext, R.style.Dialog_style);
        downloadDialog.setCancelable(false);
    }

    public void checkUpdateInfo() {
        showNoticeDialog();
    }

    private void showNoticeDialog() {
        // 构造软件更新对话框
        View noticeDialogView = LayoutInflater.from(mContext).inflate(R.layout.update_app_vdialog, null);
        noticeDialog.setContentView(noticeDialogView);
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();

        cancelUpdate = (TextView) noticeDialogView.findViewById(R.id.tv_update_time);
        clickUpdate = (TextView) noticeDialogView.findViewById(R.id.tv_update_app);
        tv_update_context = (TextView) noticeDialogView.findViewById(R.id.tv_update_context);
        tv_update_context.setText(content);

        // Hiding the dismiss option is what makes a forced update impossible to skip from this
        // dialog.
        if (isForce) {
            cancelUpdate.setVisibility(View.GONE);
        } else {
            cancelUpdate.setVisibility(View.VISIBLE);
        }
        cancelUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        clickUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
                showDownloadDialog();
            }
        });
    }

    /**
     * 显示软件下载对话框
     */
    final void showDownloadDialog() {
        // 构造软件下载对话框
        View downloadDialogView = LayoutInflater.from(mContext).inflate(R.layout.update_progress, null);
        downloadDialog.setContentView(downloadDialogView);
        downloadDialog.show();

        mProgress = (ProgressBar) downloadDialogView.findViewById(R.id.progress);
        tv_progress = (TextView) downloadDialogView.findViewById(R.id.tv_progress);
        tv_cancel_update_app = (TextView) downloadDialogView.findViewById(R.id.tv_cancel_update_app);
        tv_cancel_update_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
                // 设置取消状态
                interceptFlag = true;
                // In forced mode, cancelling the download returns to the notice dialog instead of
                // closing the flow.
                if (isForce) {
                    noticeDialog.show();
                }
            }
        });

        // A previous cancel leaves the flag true. The do-while checks the flag only after a chunk,
        // so without this reset a new download would stop after one buffer.
        interceptFlag = false;
        downloadApk();
    }

    private void downloadApk() {
        //启动新线程下载软件
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }


    /**
     * Runs on the worker thread. It streams the response into saveFileName in chunks of up to 1024
     * bytes and stops at end of stream or when interceptFlag is set. Any failure is only printed,
     * so the dialog gets no error message.
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                int length = -1;
                conn.connect();

                length = conn.getContentLength();

                is = conn.getInputStream();
                File file = new File(savePath);
                if (!file.exists()) {
                    // mkdir creates only the last directory level, under the external storage
                    // root.
                    file.mkdir();
                }
                File ApkFile = new File(saveFileName);
                fos = new FileOutputStream(ApkFile);
                int count = 0;
                byte buf[] = new byte[1024];

                // Each pass reads a chunk, adds it to the running count and publishes the
                // percentage. For example, 512000 bytes of a 1024000-byte body gives 50.
                do {
                    int numread = is.read(buf);
                    count += numread;
                    // 计算进度条位置
                   progress = (int) (((float) count / length) * 100);
                    //更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // A read of zero or fewer bytes is taken as end of stream. Installation is
                    // requested through the handler, so it runs on the UI thread.
                    if (numread <= 0) {
                        // 下载完成通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        // 取消下载对话框显示
                        if (downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);// 点击取消就停止下载
                fos.close();
                is.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Covers exception paths that skip the explicit closes above. The connection is
                // also released.
                IOUtils.closeQuietly(fos);
                IOUtils.closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    };

    /**
     * Runs on the thread that created the manager. It relies on mProgress and tv_progress having
     * been set in showDownloadDialog before the worker starts.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    tv_progress.setText(progress + "%");
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Does nothing if no file exists at saveFileName. Otherwise it opens the file with the APK
     * MIME type through ACTION_VIEW, so the system installer handles it.
     */
    final void installApk() {
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

}
