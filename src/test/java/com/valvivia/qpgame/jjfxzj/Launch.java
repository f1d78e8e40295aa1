/*
 * Finds the launcher activity through the package manager's launch intent for this package instead
 * of naming a class, so it follows whatever the manifest marks as the launcher.
 */
package com.valvivia.qpgame.jjfxzj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: starts the game under Robolectric as the launcher does, takes it through resume,
 * pause and resume again, and prints the log. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // Without this, Robolectric keeps log lines in memory only and prints nothing.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Launching " + launcher.getName());
        Robolectric.buildActivity(launcher, intent).setup().pause().resume();
        // Runs the work posted to the main looper during the lifecycle calls, so its log lines
        // appear before the run ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
