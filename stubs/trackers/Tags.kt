// Stand-ins for WorkManager's log tags (AAR-only library, see README) of the three broadcast trackers.
package trackers

object PowerTag {
    const val TAG = "WM-BatteryChrgTracker"
}

object BatteryLevelTag {
    const val TAG = "WM-BatteryNotLowTracker"
}

object StorageTag {
    const val TAG = "WM-StorageNotLowTracker"
}
