package com.braneren.rrmj.society.ui;

import android.text.TextUtils;

import com.braneren.rrmj.society.common.CApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 启动页的初始化线程：取本机IP，开屏统计(saveSplashData)和行为统计(ActionEvent)用它
 */
final class InitRunnable implements Runnable {
    final AppSplashActivity activity;

    InitRunnable(AppSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String ip = getLocalIp();
        if (!TextUtils.isEmpty(ip)) {
            activity.ip = ip;
            // ActionEvent取方括号中的IP
            CApplication.clientIp = "[" + ip + "]";
        }
    }

    /**
     * 第一个不是回环地址的IPv4地址，没有时为null
     */
    private static String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces(); nis != null && nis.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses(); addrs.hasMoreElements(); ) {
                    InetAddress addr = addrs.nextElement();
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
