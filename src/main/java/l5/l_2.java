package l5;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * An activity's saved-state holder: keeps the activity's default view-model creation extras (p)
 * from onCreate until onDestroy.
 */
public final class l_2 {
    public CreationExtras p;

    /** True while no extras are held (before onCreate hands them over, or after onDestroy). */
    public final boolean n() {
        return p == null;
    }
}
