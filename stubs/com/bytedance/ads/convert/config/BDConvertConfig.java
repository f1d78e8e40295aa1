// Stand-in for the ByteDance conversion SDK's settings: it holds what is set.
package com.bytedance.ads.convert.config;

public class BDConvertConfig {
    private boolean enableLog;

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    @Override
    public String toString() {
        return "enableLog=" + enableLog;
    }
}
