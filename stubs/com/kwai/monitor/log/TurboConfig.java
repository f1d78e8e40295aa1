// Stand-in for the Kuaishou conversion SDK's settings: it holds what the builder is given.
package com.kwai.monitor.log;

import android.content.Context;

/**
 * Holds the three strings the builder was given, nulls included, and only prints them in toString;
 * create ignores the context it is passed.
 */
public class TurboConfig {
    private final String appId;
    private final String appName;
    private final String appChannel;

    private TurboConfig(String appId, String appName, String appChannel) {
        this.appId = appId;
        this.appName = appName;
        this.appChannel = appChannel;
    }

    @Override
    public String toString() {
        return "appId=" + appId + " appName=" + appName + " appChannel=" + appChannel;
    }

    public static class TurboConfigBuilder {
        private String appId;
        private String appName;
        private String appChannel;

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig(appId, appName, appChannel);
        }
    }
}
