package w4;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Owner of a component of the app's graph (the application, an activity, an activity's
 * component manager); c() returns the component. Hilt's stand-ins reach it as a
 * GeneratedComponentManager.
 */
public interface b_2 extends GeneratedComponentManager<Object> {
    Object c();

    @Override
    default Object generatedComponent() {
        return c();
    }
}
