/*
 * Replaces AppActivity's static native calls to the engine with methods that save their arguments
 * in static fields. The statics are shared by every test in the JVM, so a reader clears them
 * before calling into AppActivity, as DownloadTest's helper does with download.
 */
package com.valvivia.qpgame.jjfxzj;

import org.cocos2dx.javascript.AppActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Keeps what reached AppActivity's native hand-overs to the engine. */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    static String clipImage;
    static String[] download;

    @Implementation
    protected static void ClipImageResult(String base64img) {
        clipImage = base64img;
    }

    @Implementation
    protected static void DownloadFileResult(String filename, String md5str) {
        download = new String[] {filename, md5str};
    }
}
