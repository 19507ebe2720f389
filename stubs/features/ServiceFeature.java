// Stand-in for Play services' Feature (AAR-only library; see README): a named, versioned
// capability a service offers and a call needs.
package features;

public final class ServiceFeature {
    public final String name;
    public final long version;

    public ServiceFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
