// Stand-in for WorkManager's set of constraint trackers (androidx.work.impl.constraints.trackers.Trackers;
// AAR-only library, see README): the context and the four trackers that the second constructor of
// network.headers.RequestHeaders builds constraint entries from.
package trackers

import android.content.Context

class Trackers(
    val context: Context,
    // battery charging
    val systemTracker: StateTracker,
    // battery not low
    val batteryTracker: BatteryTracker,
    // storage not low
    val storageTracker: StateTracker,
    // network state
    val powerTracker: StateTracker
)
