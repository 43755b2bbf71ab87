// Stand-in for the dranero SSP ad SDK (not in the tree, not served): the SDK's shared state.
package com.dranero.sspsdk.sdk;

import com.dranero.sspsdk.network.tools.SdkImageLoader;

public final class SdkManager {

    private static SdkManager instance;
    private SdkImageLoader sdkImageLoader;

    private SdkManager() {
    }

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public synchronized SdkImageLoader getSdkImageLoader() {
        if (sdkImageLoader == null) {
            sdkImageLoader = new SdkImageLoader();
        }
        return sdkImageLoader;
    }

    /** Drops the image loader; the next use makes a new one. */
    public synchronized void releaseMemory() {
        sdkImageLoader = null;
    }
}
