// Stand-in for Play services' connection callbacks (AAR-only library; see README): told when a
// service client connects (true) or fails or loses its service (false).
package connection;

public interface ConnectionListener {
    void onConnectionChanged(boolean connected);
}
