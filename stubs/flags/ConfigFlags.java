// Stand-in for Play services' Api.ClientKey (AAR-only library; see README): names the kind of
// client an Api connects with.
package flags;

public final class ConfigFlags {
    public final int kind;

    public ConfigFlags(int kind) {
        this.kind = kind;
    }
}
