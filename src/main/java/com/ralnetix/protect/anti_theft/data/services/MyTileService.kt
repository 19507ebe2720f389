package com.ralnetix.protect.anti_theft.data.services

import android.content.Intent
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.util.Log
import app.antitheft.PreferenceStore
import com.ralnetix.protect.anti_theft.R

/**
 * Fake airplane-mode tile. While FAKE_AIRPLANE_ENABLED is on, a tap only turns the tile on or off
 * (the tile keeps its own state): the radios stay on, so tracking and alerts keep working. With
 * the setting off the tile shows unavailable. The dashboard's fake-airplane toggle starts it in
 * the foreground and stops it; WifiTileService is the same for Wi-Fi.
 */
open class MyTileService : TileService() {
    open val labelId = R.string.tile_airplane_label
    open val notificationId = 1131

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started with startForegroundService, so startForeground comes first.
        startForegroundNotification(this, notificationId)
        return START_STICKY
    }

    override fun onStartListening() {
        super.onStartListening()
        showState(false)
    }

    override fun onClick() {
        super.onClick()
        showState(true)
    }

    private fun showState(toggle: Boolean) {
        try {
            val tile = qsTile ?: return
            tile.label = getString(labelId)
            tile.state = when {
                !PreferenceStore.readFlag(applicationContext, "FAKE_AIRPLANE_ENABLED") -> Tile.STATE_UNAVAILABLE
                toggle && tile.state == Tile.STATE_ACTIVE -> Tile.STATE_INACTIVE
                toggle -> Tile.STATE_ACTIVE
                tile.state == Tile.STATE_UNAVAILABLE -> Tile.STATE_INACTIVE
                else -> tile.state
            }
            Log.e("TileService", "${getString(labelId)} shows ${tile.state}")
            tile.updateTile()
        } catch (e: Exception) {
            Log.e("TileService", e.toString())
        }
    }
}
