// Stand-in for the Youdao native-ads SDK (not served): several renderers, one per ad style key.
package com.youdao.sdk.nativeads;

import java.util.ArrayList;
import java.util.List;

public class YouDaoMultiAdRenderer {

    private final List<String> keys = new ArrayList<>();
    private final List<YouDaoAdRenderer> renderers = new ArrayList<>();

    public void addRenderer(String key, YouDaoAdRenderer renderer) {
        keys.add(key);
        renderers.add(renderer);
    }
}
