/*
 * Forwards to android.util.Log, passing each message through String.valueOf so a null message is
 * logged as the text "null".
 */
package com.library;

import android.util.Log;

/**
 * Logging through android.util.Log.
 */
public class AndroidLog {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void printStackTrace(String tag, Exception e) {
        // Passing the exception as well logs its stack trace along with its message.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
