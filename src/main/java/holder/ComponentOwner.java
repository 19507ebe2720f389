package holder;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The application, as the owner of the app's graph: receivers and services reach the graph
 * through it.
 */
public interface ComponentOwner extends GeneratedComponentManager<Object> {
}
