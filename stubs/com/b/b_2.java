// Stand-in for the TT (ByteDance) ad SDK's set-up: the call is written to the log under this class's name.
package com.b;

import android.content.Context;
import android.util.Log;

public class b_2 {
    public static void a(Context context, String appId) {
        Log.i(b_2.class.getName(), "a " + appId);
    }
}
