// Stand-in for the Tencent GDT ad SDK (not served): when to ask before an ad downloads an app.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default
}
