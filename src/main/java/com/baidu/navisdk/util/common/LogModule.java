/*
 * Each constant carries a log tag. log and print write at debug level under that tag, and
 * isLoggable reports whether debug logging is on for it.
 */
package com.baidu.navisdk.util.common;

import android.util.Log;

/**
 * 按模块分组的日志
 */
public enum LogModule {
    TRAFFIC_LIGHT_CRUISE("TrafficLightCruise"),
    TTS("TTS");

    private final String moduleTag;

    LogModule(String moduleTag) {
        this.moduleTag = moduleTag;
    }

    public boolean isLoggable() {
        return Log.isLoggable(moduleTag, Log.DEBUG);
    }

    /**
     * log writes whether or not isLoggable is true. For example, TTS.log("Player", "start") writes
     * "Player: start" under the tag "TTS".
     */
    public void log(String tag, String msg) {
        Log.d(moduleTag, tag + ": " + msg);
    }

    public void print(String msg) {
        Log.d(moduleTag, msg);
    }
}
