package callback

import androidx.activity.result.ActivityResultCallback
import permissions.PermissionsHelper

/**
 * Result callback of the multiple-permission request; [kind] selects the receiver of the result
 * (16: the [PermissionsHelper] of the dashboard).
 */
class ResultCallback(val kind: Int, val target: Any) : ActivityResultCallback<Map<String, Boolean>> {

    override fun onActivityResult(result: Map<String, Boolean>) {
        when (kind) {
            16 -> (target as PermissionsHelper).onPermissionsResult(result)
        }
    }
}
