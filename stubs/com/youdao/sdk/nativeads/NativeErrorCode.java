// Stand-in for the Youdao native-ads SDK (not served): why a native ad request failed.
package com.youdao.sdk.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
