/*
 * Static debug logging with a lookup of the caller. getInstance builds an instance that holds no
 * state, while log and getCaller are both static.
 */
package br.com.alvonia.gandi;

import android.util.Log;

/**
 * Log helper of the system API clients: each line names the component, the event and who called.
 */
public class Logger {

    private static Logger instance;

    public static synchronized Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public static void log(String tag, String event, String message) {
        // Writes at debug level as "event: message" under the tag. For example, tag
        // ServiceConnection produces the line "onServiceConnected: caller=...".
        Log.d(tag, event + ": " + message);
    }

    /**
     * Class and method that called the method which asks, read from the current stack.
     */
    public static String getCaller() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // With fewer than five frames there is nothing at index 4, so "unknown" is returned
        // instead of indexing past the array.
        if (stack.length < 5) {
            return "unknown";
        }
        return stack[4].getClassName() + "." + stack[4].getMethodName();
    }
}
