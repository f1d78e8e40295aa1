// Stand-in for the VasDolly channel reader: the channel is the comment of the installed APK's zip file.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    /** The channel written into the installed APK, or null when the file or the comment is missing. */
    public static String getChannel(Context context) {
        // Reads only the zip comment, not VasDolly's signing-block channel.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
