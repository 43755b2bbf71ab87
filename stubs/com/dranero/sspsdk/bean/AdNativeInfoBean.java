// Stand-in for the dranero SSP ad SDK (not in the tree, not served): native ad data handed to the views.
package com.dranero.sspsdk.bean;

public class AdNativeInfoBean {

    private String adIconUrl;
    private String adImageUrl;

    public AdNativeInfoBean(String adIconUrl, String adImageUrl) {
        this.adIconUrl = adIconUrl;
        this.adImageUrl = adImageUrl;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }
}
