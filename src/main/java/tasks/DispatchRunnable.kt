/*
 * Acts on its kind when run: kind 9 starts the intent as a foreground service, and any other kind
 * only logs a warning.
 */
package tasks

import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * A start deferred to a handler. kind 9 starts the intent's service in the foreground
 * (SimChangedReceiver's delayed SimService start).
 */
class DispatchRunnable(val kind: Int, val context: Context, val intent: Intent) : Runnable {
    override fun run() {
        when (kind) {
            9 -> context.startForegroundService(intent)
            else -> Log.w("DispatchRunnable", "unknown kind $kind")
        }
    }
}
