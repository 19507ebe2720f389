// Stand-in for Play services' OnConnectionFailedListener (AAR-only library; see README).
package client;

public interface ConnectionFailureHandler {
    void onConnectionFailed(Exception cause);
}
