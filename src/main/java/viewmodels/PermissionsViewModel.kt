/*
 * Keeps the page list and current page in LiveData for the walkthrough. The list is fixed when the
 * view model is created, and the page starts at 0.
 */
package viewmodels

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.antitheft.PermissionChecker
import models.PermissionInfo

/**
 * Holds the walkthrough's pages and the page shown. The list is the one PermissionChecker keeps
 * for this Android version (media images from Android 13, external storage before).
 */
class PermissionsViewModel : ViewModel() {
    @JvmField
    val permissions = MutableLiveData<List<PermissionInfo>>(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionChecker.modernPermissions
        } else {
            PermissionChecker.legacyPermissions
        }
    )

    @JvmField
    val currentPage = MutableLiveData(0)

    /** Moves to the next page; on the last page it stays there. */
    fun onContinue() {
        // Example: with four pages, page 2 moves to 3 and page 3 stays. An empty or null list
        // gives count 0, so nothing changes.
        val page = currentPage.value ?: 0
        val count = permissions.value?.size ?: 0
        if (page < count - 1) {
            currentPage.value = page + 1
        }
    }
}
