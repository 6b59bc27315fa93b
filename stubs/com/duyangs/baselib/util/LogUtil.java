/*
 * Stands in for com.duyangs.baselib.util.LogUtil of the duyangs base library.
 */
package com.duyangs.baselib.util;

import android.util.Log;

/**
 * android.util.Log behind one switch, set with {@code new LogUtil.Builder().setLogOn(on)}.
 */
public final class LogUtil {
    private static volatile boolean logOn = true;

    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        if (logOn) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (logOn) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    /**
     * Each setter takes effect at once.
     */
    public static class Builder {
        public Builder setLogOn(boolean on) {
            logOn = on;
            return this;
        }
    }
}
