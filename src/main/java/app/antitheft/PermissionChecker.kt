/*
 * Reports which of the app's permissions and special accesses are currently granted, and holds two
 * fixed catalogues of what to ask for. checkPermissions walks a list of PermissionInfo entries in
 * order, passes each entry's action string to isGranted and records the answer under the entry's
 * type name. isGranted sends runtime permissions to the standard self-check and maps each special
 * access to the system service or setting that reports it. The two lists are the inputs for
 * checkPermissions and differ only in the storage entry and the device admin wording.
 */
package app.antitheft

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.ralnetix.protect.anti_theft.data.receivers.AntiTheftAdminReceiver
import com.ralnetix.protect.anti_theft.data.services.NSDAccessibilityService
import models.PermissionInfo

/**
 * All members live in the companion, so callers use PermissionChecker.checkPermissions and the two
 * lists without an instance.
 */
abstract class PermissionChecker {

    companion object {
        /**
         * Returns a fresh map keyed by Permission enum name, in list order; empty input gives an
         * empty map. If two entries share a type, the later answer overwrites the earlier one, but
         * the key keeps its first position because LinkedHashMap keeps insertion order on re-put.
         * Example: legacyPermissions yields thirteen keys, CAMERA first and DEVICE_ADMIN last.
         */
        fun checkPermissions(
            context: Context,
            permissions: List<PermissionInfo>,
        ): LinkedHashMap<String, Boolean> {
            val hashMap = LinkedHashMap<String, Boolean>()
            for (permission in permissions) {
                // The test is chosen by the action string, not the type, so the type only names
                // the key.
                val isGranted = isGranted(context, permission.action)
                hashMap[permission.type.name] = isGranted
            }
            return hashMap
        }

        /**
         * Each branch queries live state on every call and nothing is cached, so a map built from
         * these answers can go stale as soon as the user changes a setting.
         */
        private fun isGranted(context: Context, permission: String): Boolean {
            return when (permission) {
                // Example: ACCESS_BACKGROUND_LOCATION is checked apart from fine location, so a
                // user who allowed location only while the app is in use gets LOCATION true and
                // BACKGROUND_LOCATION false.
                Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                    // Runtime permissions are asked from the system
                    ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                }

                "ACTION_ACCESSIBILITY_SETTINGS" -> {
                    // The setting is a colon-separated list of flattened component names, or null
                    // when no service has ever been enabled; null falls through to false.
                    val enabledServicesSetting = Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                    )
                    if (enabledServicesSetting != null) {
                        val expectedComponentName =
                            ComponentName(context, NSDAccessibilityService::class.java)
                        // Example: "a/.X:b/.Y" splits into two names; each is parsed and compared
                        // with this app's service component, and the first match returns true from
                        // isGranted at once.
                        val services = enabledServicesSetting.split(":")

                        for (service in services) {
                            // unflattenFromString gives null for an entry without a slash, such as
                            // the single empty piece an empty setting splits into; null never
                            // equals the expected name, so such entries are passed over.
                            val enabledService = ComponentName.unflattenFromString(service)
                            if (enabledService == expectedComponentName) {
                                return true
                            }
                        }
                    }
                    false
                }

                "DEVICE_ADMIN" -> {
                    val devicePolicyManager =
                        context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                    // True only while this app's admin receiver component is an active device
                    // admin.
                    devicePolicyManager.isAdminActive(
                        ComponentName(
                            context,
                            AntiTheftAdminReceiver::class.java
                        )
                    )
                }

                "ACTION_USAGE_ACCESS_SETTINGS" -> {
                    val appOpsManager =
                        context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    // The op string is the platform name for usage stats access; the NoThrow form
                    // returns a mode instead of throwing when the uid and package do not match.
                    val mode = appOpsManager.checkOpNoThrow(
                        "android:get_usage_stats",
                        Process.myUid(), context.packageName
                    )

                    // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all
                    // give false.
                    mode == AppOpsManager.MODE_ALLOWED
                }

                "ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> {
                    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    // True when the user has exempted this package from battery optimization.
                    powerManager.isIgnoringBatteryOptimizations(context.packageName)
                }

                "DO_NOT_DISTURB" -> {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // True when the user has given this app access to change the Do Not Disturb
                    // policy.
                    notificationManager.isNotificationPolicyAccessGranted
                }

                "ACTION_MANAGE_OVERLAY_PERMISSION" -> {
                    // Reflects the draw-over-other-apps access granted in system settings.
                    Settings.canDrawOverlays(context)
                }

                "MOBILE_DATA" -> {
                    val connectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // activeNetwork is null when there is no default network, and capabilities can
                    // be null if that network goes away between the two calls; both cases end in
                    // false through the elvis operators.
                    val activeNetwork = connectivityManager.activeNetwork
                    activeNetwork?.let {
                        val capabilities = connectivityManager.getNetworkCapabilities(it)
                        capabilities?.let {
                            when {
                                // Example: a device on Wi-Fi only returns true, as does one on
                                // cellular only; a default network with neither transport, such as
                                // Ethernet, returns false.
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                                    NetworkCapabilities.TRANSPORT_CELLULAR
                                ) -> true

                                else -> false
                            }

                        } ?: false
                    } ?: false

                }

                else -> {
                    // Entries not handled above are reported as not granted
                    false
                }
            }
        }

        /**
         * Arguments are type, action, title, description and a final number; the action is what
         * isGranted matches on, either a manifest permission or one of the custom strings handled
         * there. This list asks for READ_EXTERNAL_STORAGE, and its device admin text also mentions
         * stopping the app from being uninstalled.
         */
        val legacyPermissions = listOf(
            PermissionInfo(
                Permission.CAMERA,
                Manifest.permission.CAMERA,
                "Camera Access",
                "Allows the app to access the camera for taking photos or videos.",
                2131230874
            ),
            PermissionInfo(
                Permission.LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                "Location Access",
                "Anti Theft uses location data to show the users location.",
                2131230961
            ),
            PermissionInfo(
                Permission.BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                "Allow Background Location",
                "Please set location permission to 'Allow all the time' for better location-based services.",
                2131230858
            ),
            PermissionInfo(
                Permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_STATE,
                "Phone State",
                "Allows the app to send alerts when the sim card is changed of the stolen device.",
                2131230873
            ),
            PermissionInfo(
                Permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                "Storage Access",
                "Allows the app to access photos, media, and files on your device.",
                2131230986
            ),
            PermissionInfo(
                Permission.POST_NOTIFICATION,
                Manifest.permission.POST_NOTIFICATIONS,
                "Turn on notifications",
                "To send notifications.",
                2131231047
            ),
            PermissionInfo(
                Permission.MANAGE_OVERLAY,
                "ACTION_MANAGE_OVERLAY_PERMISSION",
                "Manage Overlay Permission",
                "Allows the app to display important messages from your app over other apps.",
                2131230906
            ),
            PermissionInfo(
                Permission.DO_NOT_DISTURB,
                "DO_NOT_DISTURB",
                "Do Not Disturb",
                "Allows the app to manage Do Not Disturb settings, ensuring important notifications are received even when the device is in silent mode.",
                2131230907
            ),
            PermissionInfo(
                Permission.BATTERY_OPTIMIZATION,
                "ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                "Turn off battery optimization",
                "Allows the app to to monitor your location during low battery the app needs to be allowed to run in the background",
                2131230859
            ),
            PermissionInfo(
                Permission.AUTO_START,
                "AUTO_START",
                "Turn on Auto Start",
                "Allows the app to run after Reboot.",
                2131230854
            ),

            PermissionInfo(
                Permission.MIUI_AUTO_START,
                "MIUI_AUTO_START",
                "Turn on MIUI permission",
                "Allows the app to run after Reboot.",
                2131230987
            ),
            PermissionInfo(
                Permission.ACCESSIBILITY,
                "ACTION_ACCESSIBILITY_SETTINGS",
                "Allow access to Accessibility Service API",
                "Our app uses the Accessibility Service API to detect and prevent unauthorized shutdown attempts. This helps in situations where a thief or an unauthorized person tries to turn off the device to disable security features such as tracking, alarms, or theft detection.",
                2131230841
            ),
            PermissionInfo(
                Permission.DEVICE_ADMIN,
                "DEVICE_ADMIN",
                "Device Admin",
                "In order to monitor your location during low battery the app needs to be allowed to run in the background and stop robber from uninstalling app",
                2131230843
            ),
        )
        /**
         * Same thirteen entries in the same order as legacyPermissions, except that the storage
         * entry uses READ_MEDIA_IMAGES, the image permission the platform added in API 33, and the
         * device admin description leaves out the uninstall part; both storage entries share the
         * same final number.
         */
        val modernPermissions = listOf(
            PermissionInfo(
                Permission.CAMERA,
                Manifest.permission.CAMERA,
                "Camera Access",
                "Allows the app to access the camera for taking photos or videos.",
                2131230874
            ),
            PermissionInfo(
                Permission.LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                "Location Access",
                "Anti Theft uses location data to show the users location.",
                2131230961
            ),
            PermissionInfo(
                Permission.BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                "Allow Background Location",
                "Please set location permission to 'Allow all the time' for better location-based services.",
                2131230858
            ),
            PermissionInfo(
                Permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_STATE,
                "Phone State",
                "Allows the app to send alerts when the sim card is changed of the stolen device.",
                2131230873
            ),
            PermissionInfo(
                Permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_IMAGES,
                "Media Access",
                "Allows the app to access images on your device.",
                2131230986
            ),
            PermissionInfo(
                Permission.POST_NOTIFICATION,
                Manifest.permission.POST_NOTIFICATIONS,
                "Turn on notifications",
                "To send notifications.",
                2131231047
            ),
            PermissionInfo(
                Permission.MANAGE_OVERLAY,
                "ACTION_MANAGE_OVERLAY_PERMISSION",
                "Manage Overlay Permission",
                "Allows the app to display important messages from your app over other apps.",
                2131230906
            ),
            PermissionInfo(
                Permission.DO_NOT_DISTURB,
                "DO_NOT_DISTURB",
                "Do Not Disturb",
                "Allows the app to manage Do Not Disturb settings, ensuring important notifications are received even when the device is in silent mode.",
                2131230907
            ),
            PermissionInfo(
                Permission.BATTERY_OPTIMIZATION,
                "ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
                "Turn off battery optimization",
                "Allows the app to to monitor your location during low battery the app needs to be allowed to run in the background",
                2131230859
            ),
            PermissionInfo(
                Permission.AUTO_START,
                "AUTO_START",
                "Turn on Auto Start",
                "Allows the app to run after Reboot.",
                2131230854
            ),

            PermissionInfo(
                Permission.MIUI_AUTO_START,
                "MIUI_AUTO_START",
                "Turn on MIUI permission",
                "Allows the app to run after Reboot.",
                2131230987
            ),
            PermissionInfo(
                Permission.ACCESSIBILITY,
                "ACTION_ACCESSIBILITY_SETTINGS",
                "Allow access to Accessibility Service API",
                "Our app uses the Accessibility Service API to detect and prevent unauthorized shutdown attempts. This helps in situations where a thief or an unauthorized person tries to turn off the device to disable security features such as tracking, alarms, or theft detection.",
                2131230841
            ),
            PermissionInfo(
                Permission.DEVICE_ADMIN,
                "DEVICE_ADMIN",
                "Device Admin",
                "In order to monitor your location during low battery the app needs to be allowed to run in the background",
                2131230843
            ),


            )
    }
}
