// Stand-in for the Cocos2d-x game engine's Java layer (native engine, not served): the GL view
// the engine draws into. No engine runs here, so nothing is drawn.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}
