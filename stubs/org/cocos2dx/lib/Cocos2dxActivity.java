// Stand-in for the Cocos2d-x engine's activity: it shows the GL view that the game makes and runs
// GL-thread work on the main thread, there being no engine, renderer or GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return sContext;
    }

    // The engine hides the navigation bar unless this is set; with no engine there is nothing to hide.
    public void setEnableVirtualButton(boolean value) {
    }

    /**
     * Unlike the engine's onCreate, this loads no native libraries and starts no renderer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        mHandler.post(runnable);
    }
}
