/*
 * Turns each battery broadcast into a whole percentage kept in a static field, which getLevel
 * returns as text; it reads 0 until the first broadcast arrives.
 */
package com.valvivia.qpgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the battery level from BATTERY_CHANGED, as a percentage.
 */
public class BatteryReceiver extends BroadcastReceiver {
    private static int level;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Multiplying before dividing keeps precision in int arithmetic: level 30 of scale 50
        // gives 3000 / 50 = 60, whereas 30 / 50 first would give 0.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    public static String getLevel() {
        return String.valueOf(level);
    }
}
