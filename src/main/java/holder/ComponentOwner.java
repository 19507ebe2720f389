package holder;

/**
 * The application, as the owner of the app's graph: receivers and services reach the graph
 * through it.
 */
public interface ComponentOwner extends w4.b_2 {
}
