// Stand-in for the GDT (Tencent ads) conversion reports: each report is written to the log under this
// class's name.
package com.qq.gdt.action;

import android.util.Log;

public class a_2 {
    private static final String TAG = a_2.class.getName();

    public static void a(String type, boolean success) {
        Log.i(TAG, "a " + type + " " + success);
    }

    public static void b(String type, boolean success) {
        Log.i(TAG, "b " + type + " " + success);
    }

    public static void a(String type, String name, String id, int num, String channel, String currency,
                         int amount, boolean success) {
        Log.i(TAG, "a " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency + " "
                + amount + " " + success);
    }
}
