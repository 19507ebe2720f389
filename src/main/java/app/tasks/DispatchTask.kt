package app.tasks

import android.view.View
import adapters.PermissionViewHolder

/**
 * Work posted to a view's queue. Kind 12: scrolls a walkthrough page to its end so the consent
 * box and confirm button just shown are in sight.
 */
class DispatchTask(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            12 -> {
                val holder = target as PermissionViewHolder
                holder.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
