// Stand-in for androidx.activity.enableEdgeToEdge (AAR-only library; see README).
@file:JvmName("EdgeToEdge")

package androidx.activity

import android.graphics.Color

/** Lets the content draw behind transparent status and navigation bars. */
@JvmName("enable")
fun ComponentActivity.enableEdgeToEdge() {
    // Unlike androidx, this takes no bar styles and never sets bar icon colours.
    window.setDecorFitsSystemWindows(false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
