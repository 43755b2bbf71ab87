// Stand-in for the dranero SSP ad SDK (not in the tree, not served): kinds of ad place.
package com.dranero.sspsdk.ads.info;

public enum AdType {
    AD_TYPE_SPLASH,
    AD_TYPE_INFO,
    AD_TYPE_NATIVE,
    AD_TYPE_INTERSTITIAL
}
