// Stand-in for the ByteDance conversion SDK: its set-up is written to the log under this class's name.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public enum BDConvert {
    INSTANCE;

    public void init(Context context, BDConvertConfig config, Activity activity) {
        Log.i(BDConvert.class.getName(), "init " + config);
    }
}
