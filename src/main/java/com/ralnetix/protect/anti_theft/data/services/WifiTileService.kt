/*
 * Only the label and the notification id differ from MyTileService. All tile behaviour is
 * inherited.
 */
package com.ralnetix.protect.anti_theft.data.services

import com.ralnetix.protect.anti_theft.R

/**
 * Fake Wi-Fi tile, the second half of the fake-airplane toggle; behaves as MyTileService.
 */
class WifiTileService : MyTileService() {
    override val labelId = R.string.tile_wifi_label
    override val notificationId = 1132
}
