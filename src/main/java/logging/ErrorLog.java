/*
 * The caller's builder is appended to and so changed; a null exception message is appended as the
 * text null.
 */
package logging;

import android.util.Log;

/**
 * Logs a caught exception as an error: the given prefix followed by the exception's message.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void logError(Throwable error, StringBuilder message, String tag) {
        message.append(error.getMessage());
        Log.e(tag, message.toString());
    }
}
