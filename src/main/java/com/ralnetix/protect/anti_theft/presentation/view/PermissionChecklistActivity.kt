/*
 * Shows the permissions and special accesses used by the anti-theft features as a checklist in a
 * RecyclerView driven by ChecklistAdapter, each entry marked granted or not. onCreate builds the
 * PermissionItem list once. Runtime permissions carry a manifest permission name; special accesses
 * carry a Settings action string instead, which isPermissionGranted maps to the matching system
 * check. onResume re-checks every item, because grants made in system settings screens only become
 * visible on return. onRequestPermissionsResult updates a single item after a runtime request, and
 * each update ends with notifyDataSetChanged on the list passed to the adapter.
 */
package com.ralnetix.protect.anti_theft.presentation.view

import app.device.AppUtils

import android.Manifest
import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.antitheft.PreferenceStore

import adapters.ChecklistAdapter

import com.ralnetix.protect.anti_theft.data.model.PermissionItem
import com.ralnetix.protect.anti_theft.data.receivers.AntiTheftAdminReceiver
import com.ralnetix.protect.anti_theft.data.services.NSDAccessibilityService

import java.util.ArrayList

import databinding.ActivityPermissionChecklistBinding

import api.ApiUtils

class PermissionChecklistActivity : AppCompatActivity() {
    /**
     * The list order is the adapter's order. onRequestPermissionsResult uses the request code as
     * an index into this list, so a request for an item must pass that item's position. The Photos
     * row exists only on Android 13 and later, which shifts every later position by one; for
     * example, Notifications is at 5 on 13+ and at 4 below it.
     */
    private val permissionItems = ArrayList<PermissionItem>()
    private lateinit var permissionsAdapter: ChecklistAdapter
    lateinit var binding: ActivityPermissionChecklistBinding

    lateinit var sharedPreferencesManager: PreferenceStore

    /**
     * Holds the string form of the stored organization id, so a missing value becomes the text
     * "null" here. It is passed to the theme helper and the adapter.
     */
    private lateinit var org_id: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Preferences are read before super.onCreate and before the binding is inflated, so the
        // organization theme is applied first. The theme is applied only when a non-empty org id
        // is stored.
        sharedPreferencesManager = PreferenceStore(this);
        org_id = sharedPreferencesManager.getString(ApiUtils.ORG_ID, "").toString()
        val orgIdStored = sharedPreferencesManager.getString(ApiUtils.ORG_ID, "")
        if (orgIdStored != null && orgIdStored.length > 0) {
            AppUtils.applyOrgTheme(this, org_id)
        }
        super.onCreate(savedInstanceState)

        binding = ActivityPermissionChecklistBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.feedRv.layoutManager = LinearLayoutManager(this)

        // Each item is (label, manifest permission, settings action, granted), and exactly one of
        // the two middle fields is non-null. onResume relies on this to choose which check to run.
        permissionItems.clear()
        permissionItems.add(
            PermissionItem(
                "Camera",
                Manifest.permission.CAMERA,
                null,
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED,
            ),
        )

        permissionItems.add(
            PermissionItem(
                "Location",
                Manifest.permission.ACCESS_FINE_LOCATION,
                null,
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED,
            ),
        )
        permissionItems.add(
            PermissionItem(
                "Location All the time",
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                null,
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED,
            ),
        )
        permissionItems.add(
            PermissionItem(
                "Sim State",
                Manifest.permission.READ_PHONE_STATE,
                null,
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED,
            ),
        )

        // READ_MEDIA_IMAGES exists only from Android 13, so the Photos row is omitted on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionItems.add(
                PermissionItem(
                    "Photos",
                    Manifest.permission.READ_MEDIA_IMAGES,
                    null,
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED,
                ),
            )
        }
        permissionItems.add(
            PermissionItem(
                "Notifications",
                Manifest.permission.POST_NOTIFICATIONS,
                null,
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED,
            ),
        )

        // Special accesses are not runtime permissions, so their state comes from
        // isPermissionGranted, keyed by the Settings action.
        permissionItems.add(
            PermissionItem(
                "Do Not Disturb",
                null,
                Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                isPermissionGranted(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS),
            ),
        )
        permissionItems.add(
            PermissionItem(
                "Display Overlay",
                null,
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                isPermissionGranted(Settings.ACTION_MANAGE_OVERLAY_PERMISSION),
            ),
        )

        permissionItems.add(
            PermissionItem(
                "Battery Optimization",
                null,
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                isPermissionGranted(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS),
            ),
        )
        permissionItems.add(
            PermissionItem(
                "Accessibility",
                null,
                Settings.ACTION_ACCESSIBILITY_SETTINGS,
                isPermissionGranted(Settings.ACTION_ACCESSIBILITY_SETTINGS),
            ),
        )
        permissionItems.add(
            PermissionItem(
                "Device Admin",
                null,
                Settings.ACTION_SECURITY_SETTINGS,
                isPermissionGranted(Settings.ACTION_SECURITY_SETTINGS),
            ),
        )

        permissionsAdapter = ChecklistAdapter(this, permissionItems, org_id)
        binding.feedRv.adapter = permissionsAdapter
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is examined. Empty arrays, as when the request is cancelled, count
        // as denied. On a grant, requestCode is the item's list index; for example, 1 marks
        // Location as granted.
        if (!(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        ) {
            // getOrElse supplies a label when the permissions array is empty.
            Toast.makeText(this, permissions.getOrElse(0) { "Permission" } + " Denied", Toast.LENGTH_SHORT).show()
        } else {
            permissionItems[requestCode].isGranted = true
            Toast.makeText(this, permissions[0] + " Granted", Toast.LENGTH_SHORT).show()
        }
        permissionsAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Items with an action use the special-access check and the rest use the runtime check.
        // The !! relies on every item having one of the two fields set.
        for (item in permissionItems) {
            val isGranted =
                if (item.action != null) {
                    isPermissionGranted(item.action)
                } else {
                    ContextCompat.checkSelfPermission(this, item.permission!!) == PackageManager.PERMISSION_GRANTED
                }
            item.isGranted = isGranted
        }
        permissionsAdapter.notifyDataSetChanged()
    }

    /**
     * Takes a Settings action string rather than a permission name. Unknown actions, and a Do Not
     * Disturb check that throws, both return false.
     */
    private fun isPermissionGranted(permission: String): Boolean {
        when (permission) {
            Settings.ACTION_ACCESSIBILITY_SETTINGS -> {
                val settingValue =
                    Settings.Secure.getString(
                        contentResolver,
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                    )
                return if (settingValue != null) {
                    val componentName = ComponentName(this, NSDAccessibilityService::class.java)
                    // ENABLED_ACCESSIBILITY_SERVICES holds a colon-separated list of flattened
                    // component names, and the access counts as on when one of them equals this
                    // app's NSDAccessibilityService. A malformed entry unflattens to null and
                    // simply does not match.
                    val components = settingValue.split(":")
                    if (components.isNotEmpty()) {
                        components.any { component ->
                            val enabledNotificationListener = ComponentName.unflattenFromString(component)
                            componentName == enabledNotificationListener
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            Settings.ACTION_MANAGE_OVERLAY_PERMISSION -> {
                return Settings.canDrawOverlays(this)
            }

            Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS -> {
                try {
                    // If this throws, the empty catch falls through to the final return false.
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    return notificationManager.isNotificationPolicyAccessGranted
                } catch (e: Exception) {
                }
            }

            Settings.ACTION_SECURITY_SETTINGS -> {
                // Device Admin counts as granted when AntiTheftAdminReceiver is an active device
                // admin.
                val dpm = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
                val compName = ComponentName(this, AntiTheftAdminReceiver::class.java)
                return dpm.isAdminActive(compName)
            }

            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS -> {
                val pm = getSystemService(POWER_SERVICE) as PowerManager
                // True when this package is exempt from battery optimizations.
                return pm.isIgnoringBatteryOptimizations(packageName)
            }
        }
        return false
    }
}
