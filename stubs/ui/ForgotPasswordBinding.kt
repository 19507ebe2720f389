// Stand-in for WorkManager's set of constraint trackers (androidx.work.impl.constraints.trackers.Trackers;
// AAR-only library, see README), under the name network.headers.RequestHeaders gives it: the context
// and the four trackers its second constructor builds constraint entries from.
package ui

import android.content.Context
import trackers.BatteryTracker
import trackers.StateTracker

class ForgotPasswordBinding(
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
