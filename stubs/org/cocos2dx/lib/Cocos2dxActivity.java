/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity, which no registry serves: an Activity that
 * registers itself with Cocos2dxHelper and runs work on the GL thread (the main looper here).
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }

    public void runOnGLThread(Runnable runnable) {
        Cocos2dxHelper.runOnGLThread(runnable);
    }
}
