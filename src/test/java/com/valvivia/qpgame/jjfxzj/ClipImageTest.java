/*
 * Follows a picture from AppActivity.ClipImage through the clip screen and back. The test catches
 * each intent the activities start, feeds results to them by hand, and finally hands the clip
 * screen's result to AppActivity. The static ShadowAppActivity.clipImage is where the tests read
 * the image that reached the engine.
 */
package com.valvivia.qpgame.jjfxzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.valvivia.qpgame.jjfxzj.clipimage.MainActivity;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public class ClipImageTest {
    private AppActivity app;
    private Intent clip;
    private MainActivity screen;
    private Intent pick;

    @Before
    public void openClipScreen() {
        // Static state survives between tests, so it is cleared before each one.
        ShadowAppActivity.clipImage = null;
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.ClipImage();
        clip = shadowOf(app).getNextStartedActivityForResult().intent;
        // The clip screen is built from the very intent AppActivity started, so its extras match
        // what the game sent.
        screen = Robolectric.buildActivity(MainActivity.class, clip).setup().get();
        pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
    }

    /**
     * Checks that the screen has finished, then delivers its result code and intent back to
     * AppActivity as the framework would.
     */
    private void returnToGame() {
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        shadowOf(app).receiveResult(clip, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void confirmedPictureReachesTheEngineAsSquareJpeg() throws Exception {
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 x 30 picture has a shorter side of 30, so the returned square must be 30 x 30.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the picker's answer to the screen as a file URI.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        screen.findViewById(R.id.confirm).performClick();
        returnToGame();

        byte[] jpeg = Base64.decode(ShadowAppActivity.clipImage, Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap square = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(30, square.getWidth());
        assertEquals(30, square.getHeight());
    }

    @Test
    public void cancelledPickReturnsCancelledAndNothingReachesTheEngine() {
        // A cancelled pick must end the screen at once with RESULT_CANCELED, and nothing may reach
        // the engine.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        returnToGame();
        assertNull(ShadowAppActivity.clipImage);
    }
}
