// Stand-in for the ByteDance channel reader: hands on to the channel stand-in.
package com.bytedance.hume.readapk;

import android.content.Context;

import com.tencent.vasdolly.helper.ChannelReaderUtil;

public class HumeSDK {
    public static String getChannel(Context context) {
        return ChannelReaderUtil.getChannel(context);
    }

    /** The version of this stand-in. */
    public static String getVersion() {
        return "stub-1.0";
    }
}
