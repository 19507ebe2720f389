/*
 * Registers a location tracker for updates from the network and satellite providers, wrapped as a
 * suspend lambda so it can be launched in a CoroutineScope. invoke builds a fresh copy through
 * create and runs invokeSuspend at once. The body never suspends, so one call does all the work
 * and returns Unit. invokeSuspend writes the LocationManager into the tracker's locationManager
 * field, which every later step reads, and passes the tracker itself as the listener, so location
 * callbacks arrive on it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.antitheft

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the tracker that every copy made by create is handed; the arity 2 given to SuspendLambda
 * matches the scope and continuation pair taken by invoke.
 */
internal class LocationUpdateLambda(
    val tracker: LocationTracker,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {


    @Suppress("UNCHECKED_CAST")
    override fun invoke(details: CoroutineScope, completion: Continuation<Unit>): Any {
        // create returns a new instance tied to this completion, so separate launches share state
        // only through the tracker.
        val action = create(details, completion)
        return (action as LocationUpdateLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(
        recipient: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        return LocationUpdateLambda(tracker, completion as Continuation<Any?>)
    }

    /**
     * The branch is chosen by the device-wide location switch; in both branches network is tried
     * before satellite, and each provider is registered only if isProviderEnabled reports it on.
     */
    override fun invokeSuspend(result: Result<Any?>): Any {
        // Named apart from the continuation's own context, which this local shadows below.
        val context = tracker
        // Stored on the tracker rather than in a local, so the tracker keeps the same manager the
        // updates are registered with; every later !! read depends on this assignment running
        // first.
        context.locationManager =
            context.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val locationEnabled = context.locationManager!!.isLocationEnabled
        // The numbered log markers 1 to 4 show which branch ran.
        Log.e("onLocationReceived", "1 " + context.locationManager!!.isLocationEnabled)
        if (locationEnabled) {
            Log.e("onLocationReceived", "2 " + context.locationManager!!.isLocationEnabled)
            // Either fine or coarse location permission is enough to register for network updates;
            // before Android 12 the satellite provider needs fine permission.
            val fineGranted = ContextCompat.checkSelfPermission(
                context.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            if (fineGranted || ContextCompat.checkSelfPermission(
                    context.context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationRequest =
                    LocationRequest.Builder(5000) // Set the desired interval in milliseconds
                        .setWaitForAccurateLocation(false)
                        .setMinUpdateIntervalMillis(5000) // Set the fastest interval in millisecond
                        .setMinUpdateDistanceMeters(0F) // Set the minimum displacement in meters

                        .build()

                val gps_enabled =
                    context.locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)

                // With minTime 10 ms and minDistance 60,000 m, after one fix the next is delivered
                // only once the device has moved about 60 km, however much longer than 10 ms that
                // takes.
                if (context.locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    context.locationManager!!.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        10L,
                        60_000f,
                        context
                    )
                }
                Log.e("onLocationReceived", "3 $gps_enabled")
                // Example: on API 30 with only coarse granted, fineGranted is false and SDK_INT is
                // below S (31), so only the network registration above happens; on API 31 or later
                // coarse alone is enough here.
                if (gps_enabled && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || fineGranted)) {
                    context.locationManager!!.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        10L,
                        60_000f,
                        context
                    )
                }
            }
        } else {
            // With the location switch off, each provider is still checked on its own and the
            // tracker is registered on whichever reports enabled.
            Log.e("onLocationReceived", "4 " + context.locationManager!!.isLocationEnabled)
            val gps_enabled =
                context.locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)

            if (context.locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                context.locationManager!!.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    10L,
                    60_000f,
                    context
                )
            }
            if (gps_enabled) {
                context.locationManager!!.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    10L,
                    60_000f,
                    context
                )
            }

        }
        return Unit
    }
}
