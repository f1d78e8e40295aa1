/*
 * Gathers device and app parameters into public static strings that other code reads directly.
 * readIds fills the telephony identifiers and the addresses. readAppParams fills the signature
 * digest, the dpi and the emulator details, and stores the context that getAndroidId needs.
 * readAddresses is also rerun on connectivity changes to keep ip and mac current. Every reader
 * swallows failures, so a field is left empty, or keeps its earlier value, rather than throwing.
 */
package com.valvivia.qpgame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Device and app parameters for the bridge. Identifiers are read only once the user has agreed
 * (readIds and readAppParams run from userAgreement); until then they stay empty.
 */
@SuppressLint("HardwareIds")
public class DeviceInfo {
    /** Local IP address. */
    public static String ip = "";
    /** MAC address of that interface. */
    public static String mac = "";
    /** Screen dpi. */
    public static String dpi = "";
    /** Phone number. */
    public static String phoneNumber = "";
    /** Serial number. */
    public static String serial = "";
    /** SIM serial number. */
    public static String simSerial = "";
    /** IMEI. */
    public static String imei = "";
    /** IMSI. */
    public static String imsi = "";
    /** What the emulator judgement read. */
    public static String emulatorInfo = "";
    /** MD5 of the signing certificate. */
    public static String appSign = "";
    /** OpenInstall install parameters. */
    public static String installData = "";
    /**
     * Set only by readAppParams; while it is null, getAndroidId returns an empty string.
     */
    private static Context appContext;

    /**
     * Reads the device identifiers and the network addresses. Where the permission or the device
     * refuses an identifier, it stays empty.
     */
    @SuppressLint("MissingPermission")
    public static void readIds(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each identifier goes through read, so both a SecurityException from a missing permission
        // and a null answer leave that field as "".
        phoneNumber = read(tm::getLine1Number);
        // Build.getSerial exists from API 26 on; older releases expose the static Build.SERIAL
        // instead.
        serial = read(() -> Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL);
        simSerial = read(tm::getSimSerialNumber);
        imei = read(tm::getDeviceId);
        imsi = read(tm::getSubscriberId);
        // The addresses need no telephony permission and are refreshed together with the
        // identifiers.
        readAddresses();
    }

    /** App parameters: the signing certificate's digest, the dpi and the emulator information. */
    public static void readAppParams(Activity activity, Context context) {
        // Kept for later getAndroidId calls, so ANDROID_ID can only be read once this has run.
        appContext = context;
        try {
            // Only the first signing certificate is hashed; on any failure appSign keeps whatever
            // it held before.
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            appSign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(cert)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dpi = String.valueOf(activity.getResources().getDisplayMetrics().densityDpi);
        // The 0/1 result is not needed here; the call is made for the emulatorInfo string it
        // fills.
        checkEmulator();
    }

    /** 1 when android.os.Build tells of an emulator, else 0; emulatorInfo keeps what was read. */
    public static int checkEmulator() {
        emulatorInfo = "fingerprint=" + Build.FINGERPRINT + ";model=" + Build.MODEL + ";manufacturer=" + Build.MANUFACTURER
                + ";hardware=" + Build.HARDWARE + ";product=" + Build.PRODUCT;
        // Any single match marks an emulator: hardware "ranchu" alone gives 1, whatever the
        // fingerprint says.
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion") || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu") || Build.PRODUCT.startsWith("sdk");
        return emulator ? 1 : 0;
    }

    /** Refreshes the local IP and MAC addresses from the first IPv4 interface that is up. */
    static void readAddresses() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // isUp is tested for each address, so every address of a down interface is
                    // skipped; the first IPv4 address that is not loopback wins and the search
                    // stops.
                    if (nif.isUp() && !address.isLoopbackAddress() && address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        byte[] hardware = nif.getHardwareAddress();
                        // A six-byte hardware address becomes twelve hex digits, and the regex
                        // puts a colon after each pair except the last: bytes 0a 1b 2c 3d 4e 5f
                        // give "0a:1b:2c:3d:4e:5f".
                        mac = hardware == null ? "" : String.format("%012x", new BigInteger(1, hardware))
                                .replaceAll("(..)(?!$)", "$1:");
                        return;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when no interface qualifies or the enumeration failed, so addresses from an
        // earlier network are cleared.
        ip = "";
        mac = "";
    }

    /** Device model, such as "MI 8". */
    public static String getModel() {
        return Build.MODEL;
    }

    /** Android version. */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** ANDROID_ID, once the user has agreed. */
    public static String getAndroidId() {
        return appContext == null ? "" : Settings.Secure.getString(appContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Wraps an identifier getter so that a null result, or any exception it throws, becomes an
     * empty string.
     */
    private static String read(Callable<String> id) {
        try {
            String value = id.call();
            return value == null ? "" : value;
        } catch (Exception ex) {
            return "";
        }
    }
}
