// Stand-in for a library listener (AAR-only; see README) that MultiActionReceiver kind 2 tells
// about each broadcast it receives.
package refresh;

public interface Refresher {
    void refresh();
}
