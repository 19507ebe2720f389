package com.ralnetix.protect.anti_theft.data.services

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import app.antitheft.PreferenceStore

/**
 * The accessibility service the dashboard asks for. When the power menu (the system's
 * GlobalActions dialog) opens while the stop-shutdown guard (NO_SHUTDOWN_ENABLED) is on, it closes
 * the menu and starts FakeShutDownService, which shows the fake-shutdown screen.
 */
class NSDAccessibilityService : AccessibilityService() {

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        try {
            if (event == null || event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                return
            }
            val className = event.className?.toString() ?: ""
            // AOSP and most vendors name the dialog GlobalActions...; others are known by the
            // "Power off" entry it shows.
            val powerMenu = className.contains("GlobalActions", ignoreCase = true) ||
                event.text.any { it.toString().contains("Power off", ignoreCase = true) }
            if (powerMenu && PreferenceStore.readFlag(applicationContext, "NO_SHUTDOWN_ENABLED")) {
                Log.e("NSDAccessibilityService", "power menu: $className")
                performGlobalAction(GLOBAL_ACTION_BACK)
                startService(Intent(applicationContext, FakeShutDownService::class.java))
            }
        } catch (e: Exception) {
            Log.e("NSDAccessibilityService", e.toString())
        }
    }

    override fun onInterrupt() {
    }
}
