/*
 * Reports connectivity from ConnectivityManager's active network: a number for the kind (none,
 * mobile or WIFI), a generation label as text, the carrier name, and the device's first
 * non-loopback IPv4 address. The number and the label both come from getActiveNetwork, and both
 * treat a missing or disconnected network as no network.
 */
package com.braneren.rrmj.society.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 网络状态
 */
public class NetworkUtil {

    /** 无网络 */
    public static final int NETWORK_NONE = 0;
    /** 移动网络 */
    public static final int NETWORK_MOBILE = 1;
    /** WIFI */
    public static final int NETWORK_WIFI = 2;

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the service is missing or no network is active; callers treat both
        // cases as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 当前网络：0 无网络，1 移动网络，2 WIFI
     */
    public static int getCurrentNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // A network that exists but is not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than WIFI, such as ethernet or bluetooth, is reported as
        // mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getCurrentNetworkType(context) != NETWORK_NONE;
    }

    /**
     * 网络类型名称：WIFI、2G、3G、4G，无网络时为空串
     */
    public static String GetNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // For networks that are not WIFI, the mobile subtype picks the label: the listed older
        // subtypes map to 2G and LTE maps to 4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // Every other subtype, including unknown values, becomes 3G.
            default:
                return "3G";
        }
    }

    /**
     * 运营商名称
     */
    public static String getOperators(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        // A missing service and an empty name both become an empty string, so this method does not
        // return null.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    /**
     * 本机IP：第一个不是回环地址的IPv4地址，没有时为null
     */
    public static String getIP() {
        try {
            // Interfaces are checked in the order the platform returns them. getNetworkInterfaces
            // can return null, and the loop condition checks for that.
            for (Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces(); nis != null && nis.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses(); addrs.hasMoreElements(); ) {
                    InetAddress addr = addrs.nextElement();
                    // Loopback and IPv6 addresses are skipped. The first match ends the whole
                    // search across all interfaces.
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a SocketException during enumeration, is printed, and the
            // method then returns null.
            e.printStackTrace();
        }
        return null;
    }
}
