package di;

import l5.l_2;

/**
 * The part of an activity's graph that outlives its views: the saved-state holder.
 */
public final class RetainedComponentImpl {
    public final ServiceComponent singletonComponent;
    public final l_2 savedStateHolder;

    public RetainedComponentImpl(ServiceComponent singletonComponent, l_2 savedStateHolder) {
        this.singletonComponent = singletonComponent;
        this.savedStateHolder = savedStateHolder;
    }
}
