/*
 * Gives the install a random id kept in a private preferences file, so every later call returns
 * the same value.
 */
package com.valvivia.qpgame;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's unique id.
 */
public class UniqueId {

    /** An id made on the first call and kept in the app's preferences. */
    public static String get(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("unique_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background, but the preferences object already holds the
            // value, so an immediate second call sees it.
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
