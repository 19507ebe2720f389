// Stand-in for Play services' Api (AAR-only library; see README): an API's name, the builder of
// its service client and its client key.
package api;

import flags.ConfigFlags;
import options.PermissionType;

public final class ApiInfo {
    public final String name;
    public final PermissionType clientBuilder;
    public final ConfigFlags clientKey;

    public ApiInfo(String name, PermissionType clientBuilder, ConfigFlags clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
