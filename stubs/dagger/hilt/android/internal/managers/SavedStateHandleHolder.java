// Stand-in for dagger.hilt.android.internal.managers.SavedStateHandleHolder (AAR-only library; see README).
package dagger.hilt.android.internal.managers;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Keeps an activity's default view-model creation extras from onCreate until onDestroy. */
public final class SavedStateHandleHolder {
    private CreationExtras extras;

    /** True while no extras are held (before onCreate hands them over, or after clear). */
    public boolean isInvalid() {
        return extras == null;
    }

    public void setExtras(CreationExtras extras) {
        this.extras = extras;
    }

    public void clear() {
        extras = null;
    }
}
