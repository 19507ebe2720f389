// Stand-ins for WorkManager's constraint controllers (AAR-only library, see README): each watches
// one tracker. ConstraintWrapper's type: 0 charging, 1 battery not low, 2 network connected,
// 3 network unmetered, 4 storage not low.
package constraints

import trackers.BatteryTracker
import trackers.StateTracker

class ConstraintWrapper(val tracker: StateTracker, val type: Int) {
    constructor(tracker: BatteryTracker) : this(tracker, 1)
}

// Network not roaming.
class StorageConstraint(val tracker: StateTracker)

// Network metered.
class NetworkConstraint(val tracker: StateTracker)
