package app.antitheft.toggle;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Reads one view-model property of an activity when invoked: kind 0 the default creation extras,
 * kind 1 the view-model store, kind 2 the default view-model factory.
 */
public final class ActivityPropertyGetter implements Function0 {
    public final ComponentActivity activity;
    public final int kind;

    public ActivityPropertyGetter(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelCreationExtras();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelProviderFactory();
        }
    }
}
