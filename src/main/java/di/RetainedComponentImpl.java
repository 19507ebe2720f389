/*
 * Created anew by SingletonComponentImpl.activityComponent for every activity component, pairing
 * the application's component with the saved-state holder passed there; both fields are fixed at
 * construction.
 */
package di;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * The part of an activity's graph that outlives its views: the saved-state holder.
 */
public final class RetainedComponentImpl {
    public final SingletonComponentImpl singletonComponent;
    public final SavedStateHandleHolder savedStateHolder;

    public RetainedComponentImpl(SingletonComponentImpl singletonComponent, SavedStateHandleHolder savedStateHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHolder = savedStateHolder;
    }
}
