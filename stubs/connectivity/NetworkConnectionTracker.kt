// Stand-in for WorkManager's network-request constraint controller (AAR-only library, see README):
// watches the platform ConnectivityManager.
package connectivity

import android.net.ConnectivityManager

class NetworkConnectionTracker(val manager: ConnectivityManager)

object NetworkTag {
    const val TAG = "WM-NetworkRequestConstraintController"
}
