// Stand-in for the Cocos2d-x bridge into the JavaScript engine: there is no JavaScript VM here, so
// each script is written to the log under this class's name, to show what reached JavaScript.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i(Cocos2dxJavascriptJavaBridge.class.getName(), value);
    }
}
