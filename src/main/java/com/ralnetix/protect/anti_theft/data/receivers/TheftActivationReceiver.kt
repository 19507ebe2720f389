/*
 * Logs screen-off events. On screen-on, it locks the device immediately through
 * DevicePolicyManager when AntiTheftAdminReceiver is an active device admin. A null context or an
 * inactive admin leaves the screen unlocked, and exceptions are printed and swallowed.
 */
package com.ralnetix.protect.anti_theft.data.receivers

import android.app.admin.DevicePolicyManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

class TheftActivationReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent) {
        if (intent.action == Intent.ACTION_SCREEN_OFF) {
            Log.i("Check", "Screen went OFF")
        } else if (intent.action == Intent.ACTION_SCREEN_ON) {
            Log.i("Check", "Screen went ON")
            if(context!=null){
                try {
                    val componentName = ComponentName(context, AntiTheftAdminReceiver::class.java)
                    val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

                    // Checks isAdminActive first because lockNow throws a SecurityException for a
                    // caller that is not an active admin.
                    if (devicePolicyManager.isAdminActive(componentName)) {
                        devicePolicyManager.lockNow()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
    }

}
