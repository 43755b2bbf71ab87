// Stand-in for the dranero SSP ad SDK (not in the tree, not served): settings of an ad place.
package com.dranero.sspsdk.bean;

public class AdPlaceConfigBean {

    /** Scale factor of the close button; 0 keeps the default size. */
    private float closeSize;

    public float getCloseSize() {
        return closeSize;
    }
}
