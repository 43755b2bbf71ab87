// Stand-in for the TalkingData analytics SDK (not served): records nothing and sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public final class TCAgent {

    private TCAgent() {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
