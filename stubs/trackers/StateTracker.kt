// Stand-in for WorkManager's ConstraintTracker (AAR-only library, see README): holds the last
// state a constraint source reported.
package trackers

import android.content.Context

open class StateTracker(val context: Context) {
    var currentState: Boolean? = null
        private set

    fun setState(newState: Boolean) {
        // This notifies no listeners, unlike ConstraintTracker.
        currentState = newState
    }
}
