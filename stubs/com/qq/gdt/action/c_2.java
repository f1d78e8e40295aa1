// Stand-in for the GDT (Tencent ads) action SDK's set-up and actions: each call is written to the log
// under this class's name.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class c_2 {
    private static final String TAG = c_2.class.getName();

    public static void a(Context context, String setId, String key) {
        Log.i(TAG, "a " + setId + " " + key);
    }

    public static void a() {
        Log.i(TAG, "a");
    }

    public static void a(String action) {
        Log.i(TAG, "a " + action);
    }
}
