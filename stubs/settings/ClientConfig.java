// Stand-in for Play services' ClientSettings (AAR-only library; see README): the account a service
// client acts for (none: the default account).
package settings;

public final class ClientConfig {
    public final String accountName;

    public ClientConfig() {
        this(null);
    }

    public ClientConfig(String accountName) {
        this.accountName = accountName;
    }
}
