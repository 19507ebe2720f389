// Stand-in for androidx.work.Logger (AAR-only library; see README): debug lines to the platform log.
package androidx.work;

import android.util.Log;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        // Always logs; the library filters by level.
        Log.d(tag, message);
    }
}
