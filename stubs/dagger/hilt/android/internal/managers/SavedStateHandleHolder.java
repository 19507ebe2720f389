// Stand-in for dagger.hilt.android.internal.managers.SavedStateHandleHolder (AAR-only library; see README).
package dagger.hilt.android.internal.managers;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * An activity's saved-state holder: keeps the activity's default view-model creation extras
 * from onCreate until onDestroy.
 */
public final class SavedStateHandleHolder {
    public CreationExtras extras;

    /** True while no extras are held (before onCreate hands them over, or after onDestroy). */
    public final boolean isInvalid() {
        return extras == null;
    }
}
