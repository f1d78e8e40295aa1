// Stand-in for the Kuaishou SDK's channel reader: hands on to the channel stand-in.
package com.kwai.monitor.payload;

import android.content.Context;

import com.tencent.vasdolly.helper.ChannelReaderUtil;

public class TurboHelper {
    public static String getChannel(Context context) {
        return ChannelReaderUtil.getChannel(context);
    }
}
