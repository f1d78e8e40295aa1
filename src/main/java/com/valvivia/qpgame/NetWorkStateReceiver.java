/*
 * Ties DeviceInfo's address fields to connectivity: once registered against an activity, each
 * CONNECTIVITY_ACTION broadcast reruns readAddresses, which either sets ip and mac or clears both.
 */
package com.valvivia.qpgame;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Refreshes the local IP and MAC addresses on each connectivity change.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    public static void register(Activity activity) {
        activity.registerReceiver(new NetWorkStateReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Registered without a handler, so this runs on the main thread.
        DeviceInfo.readAddresses();
    }
}
