// Stand-in for the Umeng push SDK: user tracking (aliases).
package com.umeng.message;

public final class UTrack {

    private UTrack() {
    }

    /** Answer to an alias request. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
