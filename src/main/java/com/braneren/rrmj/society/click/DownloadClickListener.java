/*
 * Turns a tap on a download control into a start of FileDownloadService for one
 * DownloadVideoParcel. onClick gates actions 168 and 169 on the network type from NetworkUtil:
 * type 0 shows a toast and starts nothing, type 2 goes straight on, and type 1 goes on only if the
 * non-WIFI setting is on or the user turns it on in a dialog. Every other action goes to
 * operateService directly. operateService records the action in the database before starting the
 * service, then reports the action to the optional CallBack.
 */
package com.braneren.rrmj.society.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.braneren.rrmj.society.common.CommonConstant;
import com.braneren.rrmj.society.config.SettingConfig;
import com.braneren.rrmj.society.download.FileDownloadService;
import com.braneren.rrmj.society.download.DownloadUtils;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.util.NetworkUtil;
import com.braneren.rrmj.society.util.ToastUtils;

import me.drakeet.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Handles a download button: for download actions it checks the network type and the non-WIFI
 * setting before handing the parcel to FileDownloadService.
 */
public class DownloadClickListener implements OnClickListener, CommonConstant {
	private Activity mContext;
	private DownloadVideoParcel mDownloadVideoParcel;
	private CallBack callBack;

	/**
	 * Receives the parcel's action code once its download request has been handed to the service.
	 */
	public interface CallBack {
		void callback(int operationType);
	}

	public DownloadClickListener(Activity mActivity, DownloadVideoParcel mParcel, CallBack callBack) {
		super();
		this.mContext = mActivity;
		this.mDownloadVideoParcel = mParcel;
		this.callBack = callBack;
	}

	@Override
	public void onClick(View v) {
		// actions 168 and 169 start a download, so the network type is checked first
		if (mDownloadVideoParcel.getAction() == 168 || mDownloadVideoParcel.getAction() == 169) {
			// A network type other than 0, 1 or 2 matches no case, so the tap does nothing.
			switch (NetworkUtil.getCurrentNetworkType(mContext)) {
			case 0:
				ToastUtils.showLong(mContext, "请检查网络连接");
				break;

			case 1:
				if (SettingConfig.getInstance().getNotWifiDownload()) {
					operateService(false);
				} else {
					// The negative button calls operateService(true), which does nothing, so it
					// only closes the dialog; the positive button saves the setting first, so
					// later taps on non-WIFI skip this dialog.
					MaterialDialog dialog = new MaterialDialog(mContext);
					dialog.setTitle("提示").setMessage("当前网络为非WIFI，是否开启2G/3G/4G网络仍然下载？").setNegativeButton("取消", new OnClickListener() {
						@Override
						public void onClick(View v) {
							operateService(true);
							dialog.dismiss();
						}
					}).setPositiveButton("开启", new OnClickListener() {
						@Override
						public void onClick(View v) {
							SettingConfig.getInstance().setNotWifiDownload(true);
							operateService(false);
							dialog.dismiss();
						}
					}).show();
				}
				break;

			case 2:
				operateService(false);
				break;
			}

		} else {
			operateService(false);
		}

	}

	/**
	 * With isCancel true nothing happens. Otherwise the action is written to the database before
	 * the service is started, so the stored state is in place when the service picks up the
	 * parcel.
	 */
	private void operateService(boolean isCancel) {
		if (!isCancel) {
			DownloadUtils.updateDownloadActionToDB(mDownloadVideoParcel);
			Intent intent = new Intent(mContext, FileDownloadService.class);
			// A new ArrayList is needed because putParcelableArrayListExtra takes an ArrayList,
			// and Collections.singletonList returns a list that is not one.
			intent.putParcelableArrayListExtra("key_parcel_list", new ArrayList<>(Collections.singletonList(mDownloadVideoParcel)));
			mContext.startService(intent);
			// The callback is optional and receives the action code, such as 168 or 169, after the
			// service start has been requested.
			if (callBack != null) {
				callBack.callback(mDownloadVideoParcel.getAction());
			}
			// Only action 168 shows a toast, and DownloadUtils.getDownloadData picks which text.
			if (mDownloadVideoParcel.getAction() == 168) {
				if (DownloadUtils.getDownloadData(mDownloadVideoParcel)) {
					ToastUtils.showShort(mContext, "正在下载....");
				} else {
					ToastUtils.showShort(mContext, "已加入下载，请到我的视频中查看");
				}
			}
		}
	}
}
