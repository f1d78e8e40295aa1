// Stand-in for the device-id (OAID) helper. The device's id service is not here: the listener gets
// an id made once per process, and what the listener throws is logged.
package com.oaid;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class MiitHelper {
    private static final String OAID = UUID.randomUUID().toString();
    private final a_2 listener;

    public MiitHelper(a_2 listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        try {
            listener.a(OAID);
        } catch (Throwable t) {
            Log.e(MiitHelper.class.getName(), "listener failed", t);
        }
    }

    public interface a_2 {
        void a(String ids) throws Throwable;
    }
}
