// Stand-in for WorkManager's BroadcastReceiverConstraintTracker (AAR-only library, see README):
// a tracker fed by broadcasts (app.receiver.MultiActionReceiver kind 1). trackerType 0 power
// (charging), 1 battery level (not low), other storage (not low).
package trackers

import android.content.Context

/**
 * This stub registers no receiver, so the state changes only through setState.
 */
class BatteryTracker(context: Context, val trackerType: Int) : StateTracker(context)
