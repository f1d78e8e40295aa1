// Stand-in for the AIHelp customer-service SDK: the call is written to the log under this class's name.
package com.aihelp.chatservice;

import android.app.Activity;
import android.util.Log;

public class ElvaChatServiceHelper {
    public static void setHostActivity(Activity activity) {
        Log.i(ElvaChatServiceHelper.class.getName(), "setHostActivity " + activity.getLocalClassName());
    }
}
