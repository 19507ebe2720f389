/*
 * Inflates the checklist layout without a parent and looks up the list, so the caller must attach
 * root itself, for example with setContentView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralnetix.protect.R

/** Views of the permission checklist layout: its root and the list of rows. */
class ActivityPermissionChecklistBinding(val root: View, val feedRv: RecyclerView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPermissionChecklistBinding {
            val root = inflater.inflate(R.layout.activity_permission_checklist, null, false)
            // requireViewById throws if the layout has no feedRv, so a missing view fails at
            // inflation instead of later.
            return ActivityPermissionChecklistBinding(root, root.requireViewById(R.id.feedRv))
        }
    }
}
