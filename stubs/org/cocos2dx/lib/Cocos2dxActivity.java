// Stand-in for the Cocos2d-x game engine's Java layer (native engine, not served): the activity
// that hosts the engine's GL view. It shows the view from onCreateView and hands messages posted
// to mHandler to refreshUI on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class Cocos2dxActivity extends Activity {

    protected Activity mActivity;

    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            refreshUI(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void refreshUI(Message msg) {
    }
}
