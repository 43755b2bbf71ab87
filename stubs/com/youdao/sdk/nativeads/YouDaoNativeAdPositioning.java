// Stand-in for the Youdao native-ads SDK (not served): where ads go in a list.
package com.youdao.sdk.nativeads;

import java.util.ArrayList;
import java.util.List;

public final class YouDaoNativeAdPositioning {

    private YouDaoNativeAdPositioning() {
    }

    /** Fixed list positions chosen by the app. */
    public static class ClientPositioning {
        public final List<Integer> positions = new ArrayList<>();
    }
}
