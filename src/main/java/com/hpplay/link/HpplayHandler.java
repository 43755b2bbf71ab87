/*
 * Runs UI updates for the link activity on the given looper, switching on msg.what. 9 refreshes
 * the device views and the list and completes a pending connect; -3 passes connectState to
 * deviceView; -4 swaps the loading view for the content view; -5 calls refreshState; -6 dismisses
 * and clears the dialog; 7 starts a push and plays the url; 8 shows a message. Any other code is
 * ignored.
 */
package com.hpplay.link;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.hpplay.model.DeviceInfo;
import com.hpplay.sysinfo.Logger;

import java.util.Iterator;

final class HpplayHandler extends Handler
{
	final HpplayLinkActivity activity;
	
	HpplayHandler(HpplayLinkActivity activity, Looper looper)
	{
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			default:
				return;

			case 9:
				try
				{
					if ((activity.searchPopup != null) && (activity.pushPopup != null))
					{
						new StringBuilder("------SEARCH_PUSH_DEVICE_POPWINDOW-------").append(LinkManager.getInstance().getDevices().size());
						Logger.debug();
						activity.pushPopup.setVisibility(View.VISIBLE);
						activity.searchPopup.setVisibility(View.GONE);
					}
					
					if((activity.pushDeviceView != null)&&(activity.deviceView != null)){
						activity.pushDeviceView.setDevices(activity.devices, false);
						activity.deviceView.setDevices(activity.devices, false);
						
					}
					if (activity.listAdapter != null)
					{
						activity.listAdapter.notifyDataSetChanged();
					}
					
					// Connect to the selected device once it shows up in the search results
					if (activity.connectPending)
					{
						// The flag is cleared before the scan, so one request gives at most one
						// connect attempt, even when this result lacks the device.
						activity.connectPending = false;
						Iterator iterator = activity.devices.iterator();
						
						while (iterator.hasNext())
						{
							// Devices are matched by ip alone; a null selectedDevice throws here
							// and is caught below.
							if (((DeviceInfo)iterator.next()).ip.equals(activity.selectedDevice.ip))
							{
								activity.connectToSelected();
								break;
							}
						}
					}
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			break;
			
			case -3:
				if (activity.deviceView != null)
				{
					activity.deviceView.setState(activity.connectState);
				}

				break;
				
			case -6:
				try
				{
					if (activity.dialog != null)
					{
						activity.dialog.dismiss();
						// Clearing the field makes later -6 messages and other null checks skip
						// the dismissed dialog.
						activity.dialog = null;
					}
				}
				catch (Exception e2)
				{
					e2.printStackTrace();
				}
				break;
			
			case -5:
				activity.refreshState();
				break;
				
			case -4:
				if ((activity.loadingView != null) && (activity.contentView != null))
				{
					activity.loadingView.setVisibility(View.GONE);
					activity.contentView.setVisibility(View.VISIBLE);
				}
				break;

			case 7:		
				new StringBuilder("----PUSH_VIDEO_TV----").append(LinkManager.getInstance().client);
				Logger.debug();
				try
				{
					LinkManager.getInstance().startPush(activity.selectedDevice, activity.videoUrl);
					// A positive pushDelay uses the timed callback and passes the delay to play;
					// otherwise the immediate callback is used with delay 0.
					if (activity.pushDelay > 0)
					{		
						activity.playbackController.play(new PushVideoTimedCallback(this), activity.url, activity.pushDelay, activity.priority);
					}
					else
					{
						activity.playbackController.play(new PushVideoImmediateCallback(this), activity.url, 0, activity.priority);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
		
				break;
			case 8:
				activity.showMessage("推送视频地址错误");
				break;
		}
	}
}
