// Stand-in for the dranero SSP ad SDK (not in the tree, not served): the native attributes of one ad.
package com.dranero.sspsdk.bean;

public class AdNativeAttrsBean {

    private String adIconUrl;
    private String adImageUrl;

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }
}
