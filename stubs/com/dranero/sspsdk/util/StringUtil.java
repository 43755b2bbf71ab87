// Stand-in for the dranero SSP ad SDK (not in the tree, not served): string checks.
package com.dranero.sspsdk.util;

public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
