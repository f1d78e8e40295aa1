// Stand-in for the OpenInstall attribution SDK. There is no attribution server here: the install
// parameters are the setting openinstall.data (a system property), empty when it is unset, as a
// server with no record for the device answers.
package com.fm.openinstall;

import android.content.Context;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void init(Context context) {
        Log.i(OpenInstall.class.getName(), "init " + context.getPackageName());
    }

    public static void getInstall(AppInstallAdapter adapter) {
        // Calls the adapter synchronously; the OpenInstall SDK calls back later, asynchronously.
        adapter.onInstall(new AppData(System.getProperty("openinstall.data", "")));
    }
}
