// Stand-in for Play services' GoogleApiClient.ConnectionCallbacks (AAR-only library; see README).
package client;

public interface ConnectionHandler {
    void onConnected();
}
