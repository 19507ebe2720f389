package api;

/**
 * The organisation and session values the backend calls carry, kept for the running process.
 */
public final class ApiUtils {
    /** Preference key under which the organisation id is saved. */
    public static final String ORG_ID = "orgId";

    /** Organisation id of this installation (intent extra "orgId" or the registration answer). */
    public static String orgId = "";

    /** Backend API token (intent extra "token" or the registration answer). */
    public static String token = "";

    private ApiUtils() {
    }
}
