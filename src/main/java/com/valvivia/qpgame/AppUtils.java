/*
 * Static helpers that query the package manager, the file system and the storage environment. None
 * of them keep state. Each turns a failure into a fixed answer (false or an empty string) instead
 * of throwing, so callers always get a value back.
 */
package com.valvivia.qpgame;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Installed apps, files and the app's own version.
 */
public class AppUtils {

    /** Whether the package is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra details, because the only thing that matters is whether the
            // lookup throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The file's MD5 in lower-case hex, or an empty string when it cannot be read. */
    public static String getFileMd5(String filePath) {
        try (DigestInputStream in = new DigestInputStream(new FileInputStream(filePath), MessageDigest.getInstance("MD5"))) {
            byte[] buffer = new byte[8192];
            // Each read passes the bytes through the digest, so this empty loop is enough to hash
            // the whole file.
            while (in.read(buffer) != -1) {
                // read through the digest
            }
            // The sign 1 keeps the 16 digest bytes positive, and %032x puts back the leading zeros
            // that BigInteger drops: a digest starting with byte 0x0a still yields 32 digits,
            // "0a...".
            return String.format("%032x", new BigInteger(1, in.getMessageDigest().digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The app's version name. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The external storage path. */
    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
