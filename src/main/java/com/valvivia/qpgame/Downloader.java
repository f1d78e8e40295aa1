/*
 * Runs each download on its own new thread, streaming the URL into a file while publishing the
 * running byte count to DownloadProgress. It then posts the file path and MD5 back to the engine
 * on its GL thread. init must have run before any download, since the result is posted through the
 * stored activity.
 */
package com.valvivia.qpgame;

import android.util.Log;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads for the game: each runs in the background and hands the file's MD5 to the engine.
 */
public class Downloader {
    private static final String TAG = Downloader.class.getName();
    private static Cocos2dxActivity activity;

    public static void init(Cocos2dxActivity activity) {
        Downloader.activity = activity;
    }

    /**
     * Downloads url into filename, then calls DownloadFileResult on the GL thread with the file's
     * MD5, or an empty md5 when the download failed.
     */
    public static void download(final int dId, final String url, final String filename) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String taskId = String.valueOf(dId);
                String md5 = "";
                File file = new File(filename);
                // getAbsoluteFile gives a bare file name a parent directory, and mkdirs creates
                // any missing folders so the output stream can open.
                file.getAbsoluteFile().getParentFile().mkdirs();
                // Resets the count, so a reused id does not show the total of an earlier download.
                DownloadProgress.bytes.put(taskId, 0L);
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        DownloadProgress.bytes.put(taskId, done += count);
                    }
                    // FileOutputStream writes straight to the file, so every byte is already there
                    // even though out is still open at this point.
                    md5 = AppUtils.getFileMd5(filename);
                } catch (IOException e) {
                    Log.e(TAG, "download " + url + " failed", e);
                }
                // md5 is reassigned above, so a final copy is needed for the inner Runnable to
                // capture it.
                final String md5str = md5;
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppActivity.DownloadFileResult(filename, md5str);
                    }
                });
            }
        }).start();
    }

    /** Deletes the folder with all it holds. */
    public static void deleteFolder(String filePath) {
        delete(new File(filePath));
    }

    /**
     * Works depth-first: children go before their folder because only an empty directory can be
     * deleted. listFiles returns null for a plain file or a missing path, which ends the
     * recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
