// Stand-in for the TT (ByteDance) rewarded-video ads: each call is written to the log under this class's
// name; no ad is loaded or shown.
package com.b;

import android.app.Activity;
import android.util.Log;

public class a_2 {
    private static final String TAG = a_2.class.getName();

    public static void a(Activity activity) {
        Log.i(TAG, "a " + activity.getLocalClassName());
    }

    public static void a(String adId, int orientation) {
        Log.i(TAG, "a " + adId + " " + orientation);
    }

    public static void a() {
        Log.i(TAG, "a");
    }
}
